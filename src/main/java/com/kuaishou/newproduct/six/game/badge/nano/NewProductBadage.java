/*
 * Defines protobuf nano messages for badges: a push carrying a server timestamp, badge type and
 * opaque content bytes, a clear request and response, and a get request whose response lists badge
 * types. The int constants are the values the badgeType fields hold. Every class's constructor
 * calls clear() to set defaults. Where a class writes fields, computeSerializedSize and writeTo
 * skip any field equal to its default, and mergeFrom reads tags until input ends. The field
 * numbers in writeTo, computeSerializedSize and the tag cases of mergeFrom must agree, since each
 * tag is the field number shifted left by three, plus the wire type.
 */
package com.kuaishou.newproduct.six.game.badge.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Members of an interface are implicitly public and static, so the constants are compile-time
 * values and the nested classes need no outer instance.
 */
public interface NewProductBadage {

    /** invalid badge type */
    int INVALIDT = 0;

    /** notification badge */
    int NOTIFICATION = 1;

    /** lottery result badge */
    int LOTTERY_RESULT = 2;

    /**
     * Field 1 is serverTs (int64), field 2 is badgeType (int32), and field 3 is content
     * (length-delimited bytes).
     */
    final class ClientBadgePush extends MessageNano {
        /**
         * Volatile so the double-checked lazy initialisation in emptyArray publishes a fully built
         * array to other threads.
         */
        private static volatile ClientBadgePush[] _emptyArray;
        public long serverTs;
        /**
         * one of the badge type constants
         */
        public int badgeType;
        /**
         * After clear this holds the shared empty array rather than null; mergeFrom replaces the
         * reference with a freshly read array instead of filling the old one.
         */
        public byte[] content;

        public ClientBadgePush() {
            clear();
        }

        /**
         * The first null check avoids locking once the array exists, and the second, under the
         * lock shared by the nano runtime, stops two threads from each creating an instance.
         */
        public static ClientBadgePush[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientBadgePush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ClientBadgePush parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Delegates to the MessageNano helper, which wraps the bytes in an input buffer and
            // reports malformed input as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new ClientBadgePush(), data);
        }

        public static ClientBadgePush parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientBadgePush().mergeFrom(input);
        }

        public ClientBadgePush clear() {
            serverTs = 0L;
            badgeType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            // Minus one marks the cached size as stale, so the next size query calls
            // computeSerializedSize again after the fields were reset.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.serverTs != 0L) {
                // The tag takes one byte and the value a varint; serverTs = 1 costs 2 bytes, while
                // any negative value takes a 10-byte varint, 11 bytes in all.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.serverTs);
            }
            if (this.badgeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.badgeType);
            }
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is omitted, not just the shared instance.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The bytes written here must match what computeSerializedSize counted, because the
            // nano runtime sizes the output buffer from that count before calling writeTo.
            if (this.serverTs != 0L) {
                output.writeInt64(1, this.serverTs);
            }
            if (this.badgeType != 0) {
                output.writeInt32(2, this.badgeType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.content);
            }
        }

        @Override
        public ClientBadgePush mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 when the input is exhausted, which the case 0 branch treats as
                // the normal end of the message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type; 16 is field 2 varint; 26 is field 3
                    // with length-delimited wire type.
                    case 8: {
                        // If the field appears more than once, the last occurrence overwrites
                        // earlier ones.
                        this.serverTs = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.badgeType = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.content = input.readBytes();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so re-serialising the message
                        // drops them; a false result means an end-group tag was reached, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Carries only serverTs as field 1; a zero timestamp yields an empty serialised message.
     */
    final class ClientBadgeClearResponse extends MessageNano {
        private static volatile ClientBadgeClearResponse[] _emptyArray;
        public long serverTs;

        public ClientBadgeClearResponse() {
            clear();
        }

        public static ClientBadgeClearResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientBadgeClearResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ClientBadgeClearResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientBadgeClearResponse(), data);
        }

        public static ClientBadgeClearResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientBadgeClearResponse().mergeFrom(input);
        }

        public ClientBadgeClearResponse clear() {
            // Resetting cachedSize alongside the field keeps a previously computed size from being
            // reused.
            serverTs = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.serverTs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.serverTs);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.serverTs != 0L) {
                output.writeInt64(1, this.serverTs);
            }
        }

        @Override
        public ClientBadgeClearResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.serverTs = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Carries only badgeType, here as field 1, so its tag is 8, unlike the push, where badgeType
     * is field 2.
     */
    final class ClientBadgeClearRequest extends MessageNano {
        private static volatile ClientBadgeClearRequest[] _emptyArray;
        /**
         * one of the badge type constants
         */
        public int badgeType;

        public ClientBadgeClearRequest() {
            clear();
        }

        public static ClientBadgeClearRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientBadgeClearRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ClientBadgeClearRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientBadgeClearRequest(), data);
        }

        public static ClientBadgeClearRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientBadgeClearRequest().mergeFrom(input);
        }

        public ClientBadgeClearRequest clear() {
            badgeType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A badgeType of INVALIDT (0) is omitted, giving an empty serialised request.
            if (this.badgeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.badgeType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.badgeType != 0) {
                output.writeInt32(1, this.badgeType);
            }
        }

        @Override
        public ClientBadgeClearRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.badgeType = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * badgeTypes is repeated field 1 and serverTs is field 2; values are written unpacked but
     * mergeFrom accepts both the unpacked and the packed encoding.
     */
    final class ClientBadgeGetResponse extends MessageNano {
        private static volatile ClientBadgeGetResponse[] _emptyArray;
        /**
         * Badge types, each one of the badge type constants
         */
        public int[] badgeTypes;
        public long serverTs;

        public ClientBadgeGetResponse() {
            clear();
        }

        public static ClientBadgeGetResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientBadgeGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ClientBadgeGetResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientBadgeGetResponse(), data);
        }

        public static ClientBadgeGetResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientBadgeGetResponse().mergeFrom(input);
        }

        public ClientBadgeGetResponse clear() {
            badgeTypes = WireFormatNano.EMPTY_INT_ARRAY;
            serverTs = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The null check lets a caller assign null without a failure here; null and empty both
            // write nothing.
            if (this.badgeTypes != null && this.badgeTypes.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.badgeTypes.length; i++) {
                    // Sums the varint payloads; a negative badge type is sign-extended and costs
                    // 10 bytes.
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.badgeTypes[i]);
                }
                size += dataSize;
                // In unpacked form each element carries its own one-byte tag; for {1, 2} dataSize
                // is 2 and the tags add 2, giving 4.
                size += 1 * this.badgeTypes.length;
            }
            if (this.serverTs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.serverTs);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.badgeTypes != null && this.badgeTypes.length > 0) {
                for (int i = 0; i < this.badgeTypes.length; i++) {
                    // One tag-8 entry per element, in array order, matching the per-element tag
                    // bytes counted in computeSerializedSize.
                    output.writeInt32(1, this.badgeTypes[i]);
                }
            }
            if (this.serverTs != 0L) {
                output.writeInt64(2, this.serverTs);
            }
        }

        @Override
        public ClientBadgeGetResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Counts this entry plus the consecutive tag-8 entries that follow, then
                        // returns the input to the first value so the values can be read.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // Values already present are kept and the new ones appended, so repeated
                        // runs of the field across the input accumulate.
                        int i = this.badgeTypes == null ? 0 : this.badgeTypes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.badgeTypes, 0, newArray, 0, i);
                        }
                        // Each pass reads a value and then consumes the following tag, known to be
                        // 8 from the count; with three entries it reads value, tag, value, tag,
                        // value.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readInt32();
                        this.badgeTypes = newArray;
                        break;
                    }
                    case 10: {
                        // Tag 10 is field 1 in packed form: a byte length, then back-to-back
                        // varints; pushLimit stops reads at the end of that payload.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        // The first pass only counts varints so the array can be sized exactly;
                        // rewinding allows the second pass to store them.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.badgeTypes == null ? 0 : this.badgeTypes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.badgeTypes, 0, newArray, 0, i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            newArray[i++] = input.readInt32();
                        }
                        this.badgeTypes = newArray;
                        // Restores the enclosing limit so parsing continues with the fields after
                        // the packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        // Tag 16 is field 2, serverTs, as a varint.
                        this.serverTs = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Has no fields and does not override computeSerializedSize or writeTo, so serialisation falls
     * to the MessageNano base behaviour.
     */
    final class ClientBadgeGetRequest extends MessageNano {
        private static volatile ClientBadgeGetRequest[] _emptyArray;

        public ClientBadgeGetRequest() {
            clear();
        }

        public static ClientBadgeGetRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientBadgeGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ClientBadgeGetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientBadgeGetRequest(), data);
        }

        public static ClientBadgeGetRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientBadgeGetRequest().mergeFrom(input);
        }

        public ClientBadgeGetRequest clear() {
            // With no fields, resetting the cached size is all clear has to do.
            cachedSize = -1;
            return this;
        }

        @Override
        public ClientBadgeGetRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Every tag is unknown to this message, so all input is skipped until the
                        // end of input or an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
}
