/*
 * Holds two message types for the contact index, each with a builder: Qct, one entry with three
 * strings, an int and a long, and Qctlist, a list of Qct stored as repeated field 1. Each
 * builder's setters mark in bitField0_ which fields were set. buildPartial copies the values and
 * those bits into a new message, and writeTo then writes only the marked fields, computing the
 * size first so nested length prefixes are known. Parsing runs the other way: Qctlist's mergeFrom
 * reads each length-prefixed entry into a fresh Qct.Builder and appends the built entry. A built
 * message has no setters, which is what lets its serialized size be cached.
 */
package com.pelsazo.qsearch;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file "fqct": the contact index, each entry a name, its key code, a phone, the contact id and
 * its rank.
 */
public final class Qctjava {
    /**
     * Private and empty, so the class only groups the nested types and is never instantiated.
     */
    private Qctjava() {
    }

    /**
     * Read methods shared by Qct and its Builder, so code can read an entry whether it is built or
     * still being filled.
     */
    public interface QctOrBuilder extends MessageLiteOrBuilder {

        String getName();

        String getPhone();

        String getCode();

        int getId();

        boolean hasOrd();

        long getOrd();
    }

    /**
     * One index entry; its fields are written only by Builder.buildPartial, right after
     * construction, and the message itself has no setters.
     */
    public static final class Qct extends GeneratedMessageLite implements QctOrBuilder {
        // Use Qct.newBuilder() to construct.
        private Qct(Qct.Builder builder) {
            // The superclass gets the builder here; the field values are copied in by buildPartial
            // afterwards, not in this constructor.
            super(builder);
        }

        /**
         * Used only by the static block for the default instance, which leaves every field at its
         * initial value: empty strings, zero numbers and no bits set.
         */
        private Qct(boolean noInit) {
        }

        /**
         * Shared empty entry; Builder.mergeFrom compares against it by identity to skip merging.
         */
        private static final Qct defaultInstance;

        public static Qct getDefaultInstance() {
            return defaultInstance;
        }

        public Qct getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Field numbers 1 to 5 match the tags 10, 18, 26, 32 and 40 used in parsing.
         */
        private int bitField0_;
        /**
         * Presence bits: 0x01 name, 0x02 phone, 0x04 code, 0x08 id, 0x10 ord. Strings start empty
         * rather than null, and the builder refuses null, so the getters never return null.
         */
        private String name_ = "";
        private String phone_ = "";
        private String code_ = "";
        private int id_;
        private long ord_;

        public String getName() {
            return name_;
        }

        public String getPhone() {
            return phone_;
        }

        public String getCode() {
            return code_;
        }

        public int getId() {
            return id_;
        }

        /**
         * Only ord exposes its presence bit, so callers cannot tell an unset name, phone, code or
         * id from one set to its default, though writeTo still can.
         */
        public boolean hasOrd() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getOrd() {
            return ord_;
        }

        /**
         * All fields are optional, so every message is initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Computing the size first fills memoizedSerializedSize before anything is written;
            // when this entry sits inside a Qctlist, the same size is the one its length prefix
            // uses.
            getSerializedSize();
            // Fields go out in field-number order and only when their bit is set: an entry with
            // only name "Ann" set takes 5 bytes (tag 10, length 3, then three UTF-8 bytes).
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, name_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, phone_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, code_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, id_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, ord_);
            }
        }

        /**
         * -1 means not computed yet; a real size is 0 or more, so it cannot clash. The cache is
         * never reset, which holds because a built message does not change.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each set field adds its tag byte plus its encoding. id is an int32 varint, so id 5
            // adds 2 bytes with its tag, while a negative id is sign-extended to 10 varint bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeStringSize(1, name_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, phone_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, code_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, id_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // ord is an int64 varint: ord 300 needs two varint bytes, so with its tag it adds
                // 3.
                size += CodedOutputStream.computeInt64Size(5, ord_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Qct.Builder newBuilder() {
            return new Qct.Builder();
        }

        public Qct.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Gives a builder holding this entry's set fields and bits, for changing one field and
         * building a new entry.
         */
        public Qct.Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Mutable twin of Qct, with the same fields and bit layout; it has no locking of its own.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Qct, Qct.Builder>
                implements QctOrBuilder {
            // Construct using Qct.newBuilder()
            private Builder() {
            }

            private int bitField0_;
            private String name_ = "";
            private String phone_ = "";
            private String code_ = "";
            private int id_;
            private long ord_;

            public Qct.Builder clear() {
                // Resets values and every presence bit, so a reused builder then builds an entry
                // whose content equals the default instance.
                super.clear();
                name_ = "";
                phone_ = "";
                code_ = "";
                id_ = 0;
                ord_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Qct.Builder clone() {
                // Copies by way of a built message, so the new builder gets the same values and
                // presence bits, and later changes to either builder do not reach the other.
                return newBuilder().mergeFrom(buildPartial());
            }

            public Qct getDefaultInstanceForType() {
                return Qct.getDefaultInstance();
            }

            public Qct build() {
                // Same as buildPartial: with all fields optional there is nothing to check first.
                return buildPartial();
            }

            public Qct buildPartial() {
                Qct result = new Qct(this);
                // Strings are immutable, so sharing their references is enough; later setter calls
                // on this builder replace its own fields and leave result unchanged.
                result.name_ = name_;
                result.phone_ = phone_;
                result.code_ = code_;
                result.id_ = id_;
                result.ord_ = ord_;
                result.bitField0_ = bitField0_;
                return result;
            }

            /**
             * Only fields set in other overwrite this builder.
             */
            public Qct.Builder mergeFrom(Qct other) {
                // The default instance has no bits set, so merging it would change nothing; the
                // identity check just skips the work.
                if (other == Qct.getDefaultInstance()) return this;
                if ((other.bitField0_ & 0x00000001) != 0) setName(other.getName());
                if ((other.bitField0_ & 0x00000002) != 0) setPhone(other.getPhone());
                if ((other.bitField0_ & 0x00000004) != 0) setCode(other.getCode());
                if ((other.bitField0_ & 0x00000008) != 0) setId(other.getId());
                if (other.hasOrd()) setOrd(other.getOrd());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Qct.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Reads tags until the end of the input, or the end of the enclosing entry when
                // nested; a field number seen twice overwrites the earlier value.
                while (true) {
                    // Tag = (field number << 3) | wire type; 0 means the input is exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 10 is field 1 with wire type 2 (length-delimited), the name; tags 18
                        // and 26 are fields 2 and 3 the same way.
                        case 10:
                            setName(input.readString());
                            break;
                        case 18:
                            setPhone(input.readString());
                            break;
                        case 26:
                            setCode(input.readString());
                            break;
                        // Tags 32 and 40 use wire type 0, a varint: field 4 is read as int32 and
                        // field 5 as int64.
                        case 32:
                            setId(input.readInt32());
                            break;
                        case 40:
                            setOrd(input.readInt64());
                            break;
                        default:
                            // Unknown fields are skipped and not kept; parseUnknownField returns
                            // false on an end-group tag, and that also ends this entry.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public String getName() {
                return name_;
            }

            public Qct.Builder setName(String value) {
                // Refusing null keeps the getters non-null; an empty string is accepted and still
                // sets the bit, so it is written out.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                name_ = value;
                return this;
            }

            public String getPhone() {
                return phone_;
            }

            public Qct.Builder setPhone(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                phone_ = value;
                return this;
            }

            public String getCode() {
                return code_;
            }

            public Qct.Builder setCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                code_ = value;
                return this;
            }

            public int getId() {
                return id_;
            }

            /**
             * Any int is allowed, and the bit is set even for 0, so an explicit 0 is written while
             * an unset id is not.
             */
            public Qct.Builder setId(int value) {
                bitField0_ |= 0x00000008;
                id_ = value;
                return this;
            }

            public boolean hasOrd() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public long getOrd() {
                return ord_;
            }

            /**
             * As with setId, the bit is set even for 0, so hasOrd then returns true.
             */
            public Qct.Builder setOrd(long value) {
                bitField0_ |= 0x00000010;
                ord_ = value;
                return this;
            }
        }

        static {
            // Built once when the class loads, before any getDefaultInstance call can return it.
            defaultInstance = new Qct(true);
        }
    }

    /**
     * Read methods shared by Qctlist and its builder.
     */
    public interface QctlistOrBuilder extends MessageLiteOrBuilder {

        List<Qct> getQctList();

        Qct getQct(int index);

        int getQctCount();
    }

    /**
     * The whole index: a list of Qct written as repeated field 1, each entry length-prefixed.
     */
    public static final class Qctlist extends GeneratedMessageLite implements QctlistOrBuilder {
        // Use Qctlist.newBuilder() to construct.
        private Qctlist(Qctlist.Builder builder) {
            super(builder);
        }

        private Qctlist(boolean noInit) {
        }

        private static final Qctlist defaultInstance;

        public static Qctlist getDefaultInstance() {
            return defaultInstance;
        }

        public Qctlist getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Starts as the shared empty list; buildPartial replaces it with an unmodifiable copy, so
         * callers of getQctList cannot change it.
         */
        private List<Qct> qct_ = Collections.emptyList();

        public List<Qct> getQctList() {
            return qct_;
        }

        public int getQctCount() {
            return qct_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getQctCount() - 1.
         */
        public Qct getQct(int index) {
            return qct_.get(index);
        }

        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // This also fills each entry's cached size, which writeMessage reads for every length
            // prefix.
            getSerializedSize();
            for (int i = 0; i < qct_.size(); i++) {
                output.writeMessage(1, qct_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each entry costs its tag byte, a varint length and its body: a 5-byte entry adds 7,
            // and an entry with no fields set still adds 2.
            for (int i = 0; i < qct_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, qct_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Qctlist.Builder newBuilder() {
            return new Qctlist.Builder();
        }

        public Qctlist.Builder newBuilderForType() {
            return newBuilder();
        }

        public Qctlist.Builder toBuilder() {
            // The new builder starts with this list's entries, so entries can be added to an
            // existing index.
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<Qctlist, Qctlist.Builder>
                implements QctlistOrBuilder {
            // Construct using Qctlist.newBuilder()
            private Builder() {
            }

            /**
             * The builder always owns its list; buildPartial hands the message a copy.
             */
            private final List<Qct> qct_ = new ArrayList<Qct>();

            public Qctlist.Builder clear() {
                super.clear();
                // Empties only the builder's own list; lists already built keep their entries.
                qct_.clear();
                return this;
            }

            public Qctlist.Builder clone() {
                return newBuilder().mergeFrom(buildPartial());
            }

            public Qctlist getDefaultInstanceForType() {
                return Qctlist.getDefaultInstance();
            }

            public Qctlist build() {
                return buildPartial();
            }

            public Qctlist buildPartial() {
                Qctlist result = new Qctlist(this);
                // The unmodifiable wrapper keeps the built list read-only as well as separate from
                // the builder.
                result.qct_ = Collections.unmodifiableList(new ArrayList<Qct>(qct_));
                return result;
            }

            /**
             * Repeated elements are appended after the builder's existing ones.
             */
            public Qctlist.Builder mergeFrom(Qctlist other) {
                // Merging the default instance adds nothing, since its list is empty. Entries are
                // shared, not copied, and that is enough because a Qct has no setters.
                qct_.addAll(other.qct_);
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Qctlist.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tag 10 is field 1 with wire type 2, a length-prefixed nested Qct.
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // Each entry gets its own builder; readMessage limits reading to the
                            // entry's length prefix, so the nested mergeFrom sees tag 0 at the
                            // entry's end.
                            Qct.Builder subBuilder = Qct.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            qct_.add(subBuilder.buildPartial());
                            break;
                        }
                        default:
                            // Unknown fields are skipped and dropped, and an end-group tag stops
                            // the parse.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            /**
             * Read-only view, so elements change only through the builder.
             */
            public List<Qct> getQctList() {
                return Collections.unmodifiableList(qct_);
            }

            public int getQctCount() {
                return qct_.size();
            }

            public Qct getQct(int index) {
                return qct_.get(index);
            }

            public Qctlist.Builder addQct(Qct.Builder builderForValue) {
                // Builds the given builder now, so later changes to builderForValue do not alter
                // the added entry.
                qct_.add(builderForValue.build());
                return this;
            }

            public Qctlist.Builder clearQct() {
                // Same effect on the list as clear().
                qct_.clear();
                return this;
            }
        }

        static {
            // Created when the class loads; its list is the shared empty one.
            defaultInstance = new Qctlist(true);
        }
    }
}
