/*
 * Holds two message types for the stored dial codes, each with a builder: Qex, one entry with
 * three strings and an int, and Qexlist, a list of Qex stored as repeated field 1. Builder setters
 * mark set fields in bitField0_, buildPartial copies values and bits into a new message, and
 * writeTo emits only the marked fields after computing the size. Parsing runs back through
 * mergeFrom, where Qexlist reads each length-prefixed entry into a fresh Qex.Builder and appends
 * it. The list builder can also drop a single entry by index with removeQex, and Qex carries no
 * ordering field.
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
 * The file "fqex": the dial codes the user set, each with the contact's name, phone and id.
 */
public final class Qexjava {
    /**
     * Private and empty, so the class only groups the nested types and is never instantiated.
     */
    private Qexjava() {
    }

    /**
     * Read methods shared by Qex and its Builder, so an entry can be read whether it is built or
     * still being filled.
     */
    public interface QexOrBuilder extends MessageLiteOrBuilder {

        String getName();

        String getPhone();

        String getCode();

        int getId();
    }

    /**
     * One dial-code entry; its fields are written only by Builder.buildPartial right after
     * construction, and it has no setters.
     */
    public static final class Qex extends GeneratedMessageLite implements QexOrBuilder {
        // Use Qex.newBuilder() to construct.
        private Qex(Qex.Builder builder) {
            // The builder goes to the superclass here; buildPartial then copies the values in.
            super(builder);
        }

        /**
         * Used only by the static block, so the default instance keeps empty strings, id 0 and no
         * bits set.
         */
        private Qex(boolean noInit) {
        }

        /**
         * Shared empty entry that Builder.mergeFrom compares against by identity.
         */
        private static final Qex defaultInstance;

        public static Qex getDefaultInstance() {
            return defaultInstance;
        }

        public Qex getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Field numbers 1 to 4 match the tags 10, 18, 26 and 32 used in parsing.
         */
        private int bitField0_;
        /**
         * Presence bits: 0x01 name, 0x02 phone, 0x04 code, 0x08 id. Strings start empty and the
         * setters refuse null, so the getters never return null.
         */
        private String name_ = "";
        private String phone_ = "";
        private String code_ = "";
        private int id_;

        public String getName() {
            return name_;
        }

        public String getPhone() {
            return phone_;
        }

        public String getCode() {
            return code_;
        }

        /**
         * No has-methods exist here, so callers cannot tell an unset field from a default one;
         * only writeTo and mergeFrom read the bits.
         */
        public int getId() {
            return id_;
        }

        /**
         * All fields are optional, so every message is initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Filling the size cache first matters when this entry is written inside a Qexlist,
            // whose length prefix uses that size.
            getSerializedSize();
            // Writes only fields whose bit is set, in field-number order; an entry with only code
            // "12" set is 4 bytes: tag 26, length 2 and two bytes.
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
        }

        /**
         * -1 marks a size not computed yet; since a built message never changes, the cached value
         * is never reset.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Sums, for each set field, its tag byte and encoding; id 7 adds 2 bytes, while a
            // negative id takes 10 varint bytes plus the tag.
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
            memoizedSerializedSize = size;
            return size;
        }

        public static Qex.Builder newBuilder() {
            return new Qex.Builder();
        }

        public Qex.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Gives a builder holding this entry's set fields, for editing a copy rather than the
         * entry.
         */
        public Qex.Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Mutable twin of Qex with the same fields and bit layout, with no locking of its own.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Qex, Qex.Builder>
                implements QexOrBuilder {
            // Construct using Qex.newBuilder()
            private Builder() {
            }

            private int bitField0_;
            private String name_ = "";
            private String phone_ = "";
            private String code_ = "";
            private int id_;

            public Qex.Builder clear() {
                // Clears values and every presence bit, so a reused builder starts like a fresh
                // one.
                super.clear();
                name_ = "";
                phone_ = "";
                code_ = "";
                id_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Qex.Builder clone() {
                // Copies by way of a built message, so the clone is independent of this builder.
                return newBuilder().mergeFrom(buildPartial());
            }

            public Qex getDefaultInstanceForType() {
                return Qex.getDefaultInstance();
            }

            public Qex build() {
                // All fields are optional, so nothing is checked before building.
                return buildPartial();
            }

            public Qex buildPartial() {
                Qex result = new Qex(this);
                // Strings are immutable, so the references are shared; later setter calls on the
                // builder do not reach result.
                result.name_ = name_;
                result.phone_ = phone_;
                result.code_ = code_;
                result.id_ = id_;
                result.bitField0_ = bitField0_;
                return result;
            }

            /**
             * Only fields set in other overwrite this builder.
             */
            public Qex.Builder mergeFrom(Qex other) {
                // The default instance has no bits set, so this shortcut changes no outcome.
                if (other == Qex.getDefaultInstance()) return this;
                if ((other.bitField0_ & 0x00000001) != 0) setName(other.getName());
                if ((other.bitField0_ & 0x00000002) != 0) setPhone(other.getPhone());
                if ((other.bitField0_ & 0x00000004) != 0) setCode(other.getCode());
                if ((other.bitField0_ & 0x00000008) != 0) setId(other.getId());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Qex.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Loops until tag 0 at the end of the input or of the enclosing entry; a repeated
                // field number overwrites the earlier value.
                while (true) {
                    // Tag = (field number << 3) | wire type; 0 means the input is exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2, each a
                        // length-prefixed string.
                        case 10:
                            setName(input.readString());
                            break;
                        case 18:
                            setPhone(input.readString());
                            break;
                        case 26:
                            setCode(input.readString());
                            break;
                        // Tag 32 is field 4 with wire type 0, an int32 varint.
                        case 32:
                            setId(input.readInt32());
                            break;
                        default:
                            // Unknown fields are skipped and not kept; an end-group tag makes
                            // parseUnknownField return false and ends this entry.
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

            public Qex.Builder setName(String value) {
                // Null is refused, but an empty string is stored and still marks the bit, so it is
                // written.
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

            public Qex.Builder setPhone(String value) {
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

            public Qex.Builder setCode(String value) {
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

            public Qex.Builder setId(int value) {
                // Any int is accepted, and 0 still sets the bit, so an explicit 0 id is written.
                bitField0_ |= 0x00000008;
                id_ = value;
                return this;
            }
        }

        static {
            // Created once at class load, before getDefaultInstance can hand it out.
            defaultInstance = new Qex(true);
        }
    }

    /**
     * Read methods shared by Qexlist and its builder.
     */
    public interface QexlistOrBuilder extends MessageLiteOrBuilder {

        List<Qex> getQexList();

        Qex getQex(int index);

        int getQexCount();
    }

    /**
     * All stored dial codes: a list of Qex written as repeated field 1, one length-prefixed entry
     * each.
     */
    public static final class Qexlist extends GeneratedMessageLite implements QexlistOrBuilder {
        // Use Qexlist.newBuilder() to construct.
        private Qexlist(Qexlist.Builder builder) {
            super(builder);
        }

        private Qexlist(boolean noInit) {
        }

        private static final Qexlist defaultInstance;

        public static Qexlist getDefaultInstance() {
            return defaultInstance;
        }

        public Qexlist getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Shared empty list until buildPartial installs an unmodifiable copy, so callers cannot
         * change a built list.
         */
        private List<Qex> qex_ = Collections.emptyList();

        public List<Qex> getQexList() {
            return qex_;
        }

        public int getQexCount() {
            return qex_.size();
        }

        /**
         * Throws IndexOutOfBoundsException when index is not in 0 to getQexCount() - 1.
         */
        public Qex getQex(int index) {
            return qex_.get(index);
        }

        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // This also caches each entry's size, which writeMessage reads for the length
            // prefixes.
            getSerializedSize();
            for (int i = 0; i < qex_.size(); i++) {
                output.writeMessage(1, qex_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each entry adds its tag byte, a varint length and its body: the 4-byte entry above
            // adds 6, and an entry with no fields still adds 2.
            for (int i = 0; i < qex_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, qex_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Qexlist.Builder newBuilder() {
            return new Qexlist.Builder();
        }

        public Qexlist.Builder newBuilderForType() {
            return newBuilder();
        }

        public Qexlist.Builder toBuilder() {
            // The new builder starts with this list's entries, so one can be removed or added and
            // a new list built.
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<Qexlist, Qexlist.Builder>
                implements QexlistOrBuilder {
            // Construct using Qexlist.newBuilder()
            private Builder() {
            }

            /**
             * The builder always owns its list; buildPartial hands the message a copy.
             */
            private final List<Qex> qex_ = new ArrayList<Qex>();

            public Qexlist.Builder clear() {
                super.clear();
                // Empties only the builder's list; lists built earlier keep their entries.
                qex_.clear();
                return this;
            }

            public Qexlist.Builder clone() {
                return newBuilder().mergeFrom(buildPartial());
            }

            public Qexlist getDefaultInstanceForType() {
                return Qexlist.getDefaultInstance();
            }

            public Qexlist build() {
                return buildPartial();
            }

            public Qexlist buildPartial() {
                Qexlist result = new Qexlist(this);
                // The unmodifiable wrapper means later addQex or removeQex calls on the builder
                // leave result unchanged.
                result.qex_ = Collections.unmodifiableList(new ArrayList<Qex>(qex_));
                return result;
            }

            /**
             * Repeated elements are appended after the builder's existing ones.
             */
            public Qexlist.Builder mergeFrom(Qexlist other) {
                // Merging the default instance appends nothing, since its list is empty; entries
                // are shared, as a Qex has no setters.
                qex_.addAll(other.qex_);
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Qexlist.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tag 10 is field 1 with wire type 2, a length-prefixed nested Qex.
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // A fresh builder per entry; readMessage caps reading at the entry's
                            // length prefix, so the nested mergeFrom stops at the entry's end.
                            Qex.Builder subBuilder = Qex.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            qex_.add(subBuilder.buildPartial());
                            break;
                        }
                        default:
                            // Unknown fields are skipped and dropped; an end-group tag stops the
                            // parse.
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
            public List<Qex> getQexList() {
                return Collections.unmodifiableList(qex_);
            }

            public int getQexCount() {
                return qex_.size();
            }

            public Qex getQex(int index) {
                return qex_.get(index);
            }

            public Qexlist.Builder addQex(Qex.Builder builderForValue) {
                // The builder is built at once, so later changes to builderForValue do not alter
                // the added entry.
                qex_.add(builderForValue.build());
                return this;
            }

            public Qexlist.Builder removeQex(int index) {
                // Later entries shift down by one, so removing index 1 from three entries leaves
                // the old index 2 at 1; an index outside the list throws
                // IndexOutOfBoundsException.
                qex_.remove(index);
                return this;
            }
        }

        static {
            // Built at class load; its list is the shared empty one.
            defaultInstance = new Qexlist(true);
        }
    }
}
