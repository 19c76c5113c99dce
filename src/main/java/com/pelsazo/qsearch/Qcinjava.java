/*
 * Defines two message types on the protobuf lite library: Qcin, a pair of strings word (field 1)
 * and code (field 2) that must both be present, and Qincinlist, a repeated field 1 of Qcin
 * entries. Incoming data goes through a static parseFrom or parseDelimitedFrom method, which runs
 * a fresh Builder's mergeFrom loop and then buildParsed, rejecting any message with an entry that
 * lacks word or code. Outgoing data goes through getSerializedSize, which caches sizes, and then
 * writeTo. Each message tracks field presence in bitField0_, while its Builder keeps separate
 * fields and copies them into a new message in buildPartial. A static block at the end of each
 * class creates the empty default instance that merges and clears compare against.
 */
package com.pelsazo.qsearch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the two message types; the private constructor keeps it from being instantiated.
 */
public final class Qcinjava {
    private Qcinjava() {
    }

    /**
     * Does nothing because no extensions are declared here; callers can still pass a registry
     * through the same setup path.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read accessors shared by Qcin and its Builder, so code can read either one through a single
     * type.
     */
    public interface QcinOrBuilder extends MessageLiteOrBuilder {

        boolean hasWord();

        String getWord();

        boolean hasCode();

        String getCode();
    }

    public static final class Qcin extends GeneratedMessageLite implements QcinOrBuilder {
        // Use Qcin.newBuilder() to construct.
        private Qcin(Qcin.Builder builder) {
            super(builder);
        }

        private Qcin(boolean noInit) {
        }

        /**
         * Empty shared instance created in the static block at the end of the class; its presence
         * bits are zero, so hasWord and hasCode report false and both strings read as empty.
         */
        private static final Qcin defaultInstance;
        /**
         * Field numbers line up with the wire tags in Builder.mergeFrom: field 1 with
         * length-delimited wire type 2 gives tag (1 << 3) | 2 = 10, and field 2 gives (2 << 3) | 2
         * = 18.
         */
        public static final int WORD_FIELD_NUMBER = 1;
        public static final int CODE_FIELD_NUMBER = 2;

        public static Qcin getDefaultInstance() {
            return defaultInstance;
        }

        public Qcin getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x1 means word was set or parsed, 0x2 means code was. A field can hold an
         * empty string while its bit is set, so presence is read from these bits and not from the
         * value.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString; the getters convert between the two lazily and
         * store the converted form back here.
         */
        private Object word_;
        private Object code_;

        public boolean hasWord() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns a cached String directly; otherwise decodes the parsed bytes as UTF-8.
         */
        public String getWord() {
            Object ref = word_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Cache the decoded string only when the bytes are valid UTF-8
                if (Internal.isValidUtf8(bs)) {
                    word_ = s;
                }
                return s;
            }
        }

        /**
         * Inverse of getWord: encodes a String to UTF-8 once and keeps the ByteString, so
         * getSerializedSize and writeTo share one encoding.
         */
        private ByteString getWordBytes() {
            Object ref = word_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                word_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same lazy decode-and-cache scheme as getWord, applied to code_.
         */
        public String getCode() {
            Object ref = code_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Cache the decoded string only when the bytes are valid UTF-8
                if (Internal.isValidUtf8(bs)) {
                    code_ = s;
                }
                return s;
            }
        }

        /**
         * Same encode-once scheme as getWordBytes, applied to code_.
         */
        private ByteString getCodeBytes() {
            Object ref = code_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                code_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets both values to empty strings without touching bitField0_; the static block calls it
         * for the default instance.
         */
        private void initFields() {
            word_ = "";
            code_ = "";
        }

        /**
         * -1 means not yet checked, 0 means a required field is missing, 1 means both are present;
         * presence bits are fixed once buildPartial returns, so one check is enough.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Both word and code must be present; an empty string whose bit is set counts as present.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            if (!hasWord()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields whose presence bits are set, word before code, each as a
         * length-delimited field.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Called for its side effects: it caches the size and turns both strings into
            // ByteStrings, which the writes below then reuse.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getWordBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getCodeBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each present field costs one tag byte, a varint length and the UTF-8 bytes; for word
         * "abc" and code "x" that is (1 + 1 + 3) + (1 + 1 + 1) = 8. The total is cached in
         * memoizedSerializedSize, so later calls skip the count.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getWordBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getCodeBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to GeneratedMessageLite.writeReplace, which chooses the
         * object actually written.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom variant takes the same route: a fresh Builder merges the input, then
         * buildParsed turns a missing word or code into an InvalidProtocolBufferException instead
         * of returning a partial message.
         */
        public static Qcin parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return ((Qcin.Builder)newBuilder().mergeFrom(data)).buildParsed();
        }

        public static Qcin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder()
                    .mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Qcin parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((Qcin.Builder)newBuilder().mergeFrom(data)).buildParsed();
        }

        public static Qcin parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder()
                    .mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Qcin parseFrom(InputStream input)
                throws IOException {
            return ((Qcin.Builder)newBuilder().mergeFrom(input)).buildParsed();
        }

        public static Qcin parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads a varint length prefix and then that many bytes; returns null instead of throwing
         * when mergeDelimitedFrom reports that no message was read, so a caller can loop until
         * null over a stream of messages.
         */
        public static Qcin parseDelimitedFrom(InputStream input)
                throws IOException {
            Qcin.Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Qcin parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Qcin.Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Qcin parseFrom(CodedInputStream input)
                throws IOException {
            return ((Qcin.Builder)newBuilder().mergeFrom(input)).buildParsed();
        }

        public static Qcin parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Qcin.Builder newBuilder() {
            return Qcin.Builder.create();
        }

        public Qcin.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields that are present in prototype into the new builder.
         */
        public static Qcin.Builder newBuilder(Qcin prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Qcin.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Qcin with its own bitField0_, word_ and code_; buildPartial
         * copies them into a new message, so the builder can go on changing afterwards.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Qcin, Qcin.Builder>
                implements QcinOrBuilder {
            // Construct using Qcin.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Qcin.Builder create() {
                return new Qcin.Builder();
            }

            /**
             * After the base class clears its state, resets both values to empty strings and
             * clears both presence bits.
             */
            public Qcin.Builder clear() {
                super.clear();
                word_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                code_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through a partial build, so cloning a builder that still lacks fields does
             * not throw.
             */
            public Qcin.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Qcin getDefaultInstanceForType() {
                return Qcin.getDefaultInstance();
            }

            /**
             * Throws an unchecked UninitializedMessageException when word or code is missing;
             * parsing uses buildParsed so that the same failure surfaces as
             * InvalidProtocolBufferException.
             */
            public Qcin build() {
                Qcin result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private Qcin buildParsed()
                    throws InvalidProtocolBufferException {
                Qcin result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result)
                            .asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies the presence bits one at a time and copies both values even when absent, so
             * an absent field keeps its empty default in the result.
             */
            public Qcin buildPartial() {
                Qcin result = new Qcin(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.word_ = word_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.code_ = code_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Returns at once for the default instance, which has nothing present; otherwise each
             * present field of other overwrites the builder's value and absent fields leave it
             * unchanged.
             */
            public Qcin.Builder mergeFrom(Qcin other) {
                if (other == Qcin.getDefaultInstance()) return this;
                if (other.hasWord()) {
                    setWord(other.getWord());
                }
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                return this;
            }

            /**
             * Same rule as Qcin.isInitialized but recomputed on every call, since the builder's
             * fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasWord()) {

                    return false;
                }
                if (!hasCode()) {

                    return false;
                }
                return true;
            }

            /**
             * Reads tags until the input ends, storing raw bytes so UTF-8 decoding waits until a
             * getter asks; a field number seen twice overwrites the earlier value, so the last
             * occurrence wins.
             */
            public Qcin.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input.
                        case 0:

                            return this;
                        case 10: {
                            bitField0_ |= 0x00000001;
                            word_ = input.readBytes();

                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            code_ = input.readBytes();

                            break;
                        }
                        // parseUnknownField skips fields this message does not know; it returns
                        // false at an end-group tag, which also ends this message.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            private int bitField0_;
            /**
             * Builder values start as empty strings, so the getters never see null.
             */
            private Object word_ = "";
            private Object code_ = "";

            public boolean hasWord() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike Qcin.getWord, caches the decoded String whatever the bytes were.
             */
            public String getWord() {
                Object ref = word_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    word_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Rejects null before changing any state, so a failed call leaves the builder as it
             * was.
             */
            public Qcin.Builder setWord(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                word_ = value;

                return this;
            }

            /**
             * Clears the presence bit and restores the default instance's empty word.
             */
            public Qcin.Builder clearWord() {
                bitField0_ = (bitField0_ & ~0x00000001);
                word_ = getDefaultInstance().getWord();

                return this;
            }

            /**
             * Package-private path for raw bytes: marks word present without decoding it.
             */
            void setWord(ByteString value) {
                bitField0_ |= 0x00000001;
                word_ = value;

            }


            public boolean hasCode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Decodes and caches the same way as the builder's getWord.
             */
            public String getCode() {
                Object ref = code_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    code_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Rejects null before changing any state, as setWord does.
             */
            public Qcin.Builder setCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                code_ = value;

                return this;
            }

            /**
             * Clears the presence bit and restores the default instance's empty code.
             */
            public Qcin.Builder clearCode() {
                bitField0_ = (bitField0_ & ~0x00000002);
                code_ = getDefaultInstance().getCode();

                return this;
            }

            /**
             * Package-private path for raw bytes: marks code present without decoding it.
             */
            void setCode(ByteString value) {
                bitField0_ |= 0x00000002;
                code_ = value;

            }
        }

        static {
            // Runs when the class loads: the noInit constructor skips copying from a builder, and
            // initFields then puts empty strings in place so the default instance reads as an
            // empty message.
            defaultInstance = new Qcin(true);
            defaultInstance.initFields();
        }
    }

    public interface QincinlistOrBuilder extends MessageLiteOrBuilder {

        List<Qcin> getQcinList();

        Qcin getQcin(int index);

        int getQcinCount();
    }

    /**
     * Message holding a repeated field 1 of Qcin entries, each written as a length-delimited
     * nested message.
     */
    public static final class Qincinlist extends GeneratedMessageLite implements QincinlistOrBuilder {
        // Use Qincinlist.newBuilder() to construct.
        private Qincinlist(Qincinlist.Builder builder) {
            super(builder);
        }

        private Qincinlist(boolean noInit) {
        }

        private static final Qincinlist defaultInstance;

        public static Qincinlist getDefaultInstance() {
            return defaultInstance;
        }

        public Qincinlist getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final int QCIN_FIELD_NUMBER = 1;
        /**
         * Set to an empty list by the static block, or to the builder's read-only wrapped list by
         * Builder.buildPartial.
         */
        private List<Qcin> qcin_;

        public List<Qcin> getQcinList() {
            return qcin_;
        }

        /**
         * Returns the same list, typed for readers that only need QcinOrBuilder.
         */
        public List<? extends QcinOrBuilder>
        getQcinOrBuilderList() {
            return qcin_;
        }

        public int getQcinCount() {
            return qcin_.size();
        }

        /**
         * An index outside 0..size-1 throws from List.get.
         */
        public Qcin getQcin(int index) {
            return qcin_.get(index);
        }

        public QcinOrBuilder getQcinOrBuilder(
                int index) {
            return qcin_.get(index);
        }

        private void initFields() {
            qcin_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * True only when every entry has both word and code; an empty list counts as valid. The
         * result is cached as in Qcin, with -1 meaning not yet checked.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == -1) {
                for (int i = 0; i < getQcinCount(); i++) {
                    if (!getQcin(i).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                memoizedIsInitialized = 1;
                return true;
            } else {
                return isInitialized == 1;
            }
        }

        /**
         * Writes the entries in list order, each under field 1.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size caches of this list and of each entry first, so the length prefix
            // written before each entry is not recounted.
            getSerializedSize();
            for (int i = 0; i < qcin_.size(); i++) {
                output.writeMessage(1, qcin_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each entry costs one tag byte, a varint of its size and then its bytes; an entry of size
         * 8 costs 1 + 1 + 8 = 10, two such entries give 20, and an empty list gives 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < qcin_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, qcin_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Qincinlist parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return ((Qincinlist.Builder)newBuilder().mergeFrom(data)).buildParsed();
        }

        public static Qincinlist parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder()
                    .mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Qincinlist parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((Qincinlist.Builder)newBuilder().mergeFrom(data)).buildParsed();
        }

        public static Qincinlist parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder()
                    .mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Qincinlist parseFrom(InputStream input)
                throws IOException {
            return ((Qincinlist.Builder)newBuilder().mergeFrom(input)).buildParsed();
        }

        public static Qincinlist parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((Qincinlist.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        /**
         * Reads one length-prefixed message and returns null when mergeDelimitedFrom reports that
         * nothing was read, as Qcin.parseDelimitedFrom does.
         */
        public static Qincinlist parseDelimitedFrom(InputStream input)
                throws IOException {
            Qincinlist.Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Qincinlist parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Qincinlist.Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Qincinlist parseFrom(CodedInputStream input)
                throws IOException {
            return ((Qincinlist.Builder)newBuilder().mergeFrom(input)).buildParsed();
        }

        public static Qincinlist parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Qincinlist.Builder newBuilder() {
            return Qincinlist.Builder.create();
        }

        public Qincinlist.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through Builder.mergeFrom, which adopts the prototype's list without copying until
         * the builder first changes it.
         */
        public static Qincinlist.Builder newBuilder(Qincinlist prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Qincinlist.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Bit 0x1 of bitField0_ here means qcin_ is an ArrayList owned by this builder and can be
         * changed in place; while the bit is clear the list may be shared with a built message, so
         * every edit first calls ensureQcinIsMutable.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Qincinlist, Qincinlist.Builder>
                implements QincinlistOrBuilder {
            // Construct using Qincinlist.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Qincinlist.Builder create() {
                return new Qincinlist.Builder();
            }

            /**
             * Replaces the list with the shared empty list and clears the ownership bit, without
             * touching a list a built message may hold.
             */
            public Qincinlist.Builder clear() {
                super.clear();
                qcin_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * buildPartial clears the ownership bit, so both this builder and the clone copy the
             * shared list before their next edit.
             */
            public Qincinlist.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Qincinlist getDefaultInstanceForType() {
                return Qincinlist.getDefaultInstance();
            }

            public Qincinlist build() {
                Qincinlist result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Checks every entry as well, since the parse loop adds entries through buildPartial
             * without checking them one by one.
             */
            private Qincinlist buildParsed()
                    throws InvalidProtocolBufferException {
                Qincinlist result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result)
                            .asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Hands the list to the message wrapped read-only and clears the ownership bit, so the
             * next edit copies first and the built message stays as it was. Example: add A, build,
             * add B; the builder now holds a new [A, B] while the message still holds [A].
             */
            public Qincinlist buildPartial() {
                Qincinlist result = new Qincinlist(this);
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    qcin_ = Collections.unmodifiableList(qcin_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.qcin_ = qcin_;
                return result;
            }

            /**
             * An empty builder adopts other's list without copying and leaves the ownership bit
             * clear, so its first later edit makes a copy; a builder that already has entries
             * appends other's entries to its own list.
             */
            public Qincinlist.Builder mergeFrom(Qincinlist other) {
                if (other == Qincinlist.getDefaultInstance()) return this;
                if (!other.qcin_.isEmpty()) {
                    if (qcin_.isEmpty()) {
                        qcin_ = other.qcin_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureQcinIsMutable();
                        qcin_.addAll(other.qcin_);
                    }

                }
                return this;
            }

            /**
             * Recomputed on every call: false as soon as any entry lacks word or code, true for an
             * empty list.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getQcinCount(); i++) {
                    if (!getQcin(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Each tag-10 record is parsed into a fresh Qcin builder and added through
             * buildPartial, so entries missing word or code pass here and are caught later by
             * buildParsed or build.
             */
            public Qincinlist.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        case 10: {
                            Qcin.Builder subBuilder = Qcin.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addQcin(subBuilder.buildPartial());

                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Bit 0x1 set means qcin_ is a private ArrayList owned by this builder.
             */
            private int bitField0_;


            /**
             * Starts as the shared empty list with the ownership bit clear, so the first add
             * copies it into a new ArrayList.
             */
            private List<Qcin> qcin_ = Collections.emptyList();

            /**
             * Copy-on-write step: when the bit is clear, copies the current entries into a new
             * ArrayList and sets the bit; when it is already set, does nothing, so a run of edits
             * copies only once.
             */
            private void ensureQcinIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    qcin_ = new ArrayList<Qcin>(qcin_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Read-only view, so callers cannot change the builder's entries through it.
             */
            public List<Qcin> getQcinList() {
                return Collections.unmodifiableList(qcin_);
            }

            public int getQcinCount() {
                return qcin_.size();
            }

            public Qcin getQcin(int index) {
                return qcin_.get(index);
            }

            /**
             * Rejects null before copying the list; an index outside 0..size-1 throws from
             * List.set.
             */
            public Qincinlist.Builder setQcin(
                    int index, Qcin value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQcinIsMutable();
                qcin_.set(index, value);

                return this;
            }

            /**
             * build() throws when the given builder lacks word or code, so only complete entries
             * enter this way.
             */
            public Qincinlist.Builder setQcin(
                    int index, Qcin.Builder builderForValue) {
                ensureQcinIsMutable();
                qcin_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Rejects null before copying the list, then appends at the end.
             */
            public Qincinlist.Builder addQcin(Qcin value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQcinIsMutable();
                qcin_.add(value);

                return this;
            }

            /**
             * index may equal the size to append; otherwise later entries shift one place to the
             * right.
             */
            public Qincinlist.Builder addQcin(
                    int index, Qcin value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQcinIsMutable();
                qcin_.add(index, value);

                return this;
            }

            /**
             * build() throws when the given builder lacks word or code, so only complete entries
             * are appended this way.
             */
            public Qincinlist.Builder addQcin(
                    Qcin.Builder builderForValue) {
                ensureQcinIsMutable();
                qcin_.add(builderForValue.build());

                return this;
            }

            /**
             * Builds a complete entry first, then inserts it at index as the index-based addQcin
             * does.
             */
            public Qincinlist.Builder addQcin(
                    int index, Qcin.Builder builderForValue) {
                ensureQcinIsMutable();
                qcin_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Makes the list owned first, then appends the values in iteration order.
             */
            public Qincinlist.Builder addAllQcin(
                    Iterable<? extends Qcin> values) {
                ensureQcinIsMutable();
                GeneratedMessageLite.Builder.addAll(values, qcin_);

                return this;
            }

            /**
             * Swaps in the shared empty list instead of clearing in place, because the current
             * list may be held by a built message.
             */
            public Qincinlist.Builder clearQcin() {
                qcin_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            /**
             * Makes the list owned first; later entries shift one place left, and an index outside
             * 0..size-1 throws from List.remove.
             */
            public Qincinlist.Builder removeQcin(int index) {
                ensureQcinIsMutable();
                qcin_.remove(index);

                return this;
            }
        }

        static {
            // Runs when the class loads: creates the default instance without a builder, and
            // initFields gives it an empty list so getQcinCount returns 0.
            defaultInstance = new Qincinlist(true);
            defaultInstance.initFields();
        }
    }
}
