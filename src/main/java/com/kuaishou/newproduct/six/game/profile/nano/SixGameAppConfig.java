/*
 * Holds protobuf-nano message classes, nested as static classes of one interface, that turn
 * request and response fields into protobuf wire bytes and back. Each class sets its defaults in
 * clear(), which its constructor calls. computeSerializedSize and writeTo visit the fields in the
 * same order and skip the same default values, so the size MessageNano caches matches the bytes
 * written. mergeFrom reads tags until input ends: scalar fields are overwritten and repeated
 * fields are appended. The config responses and the config request hold arrays of AppConfigItem or
 * AbtestConfig and hand each element to that class's own writeTo and mergeFrom, while each class's
 * lazily built empty array is the only state shared across instances.
 */
package com.kuaishou.newproduct.six.game.profile.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameAppConfig {

    /**
     * Response message with a string at field 1 and a boolean at field 2;
     * RegisterRewardTipsResponse uses the same field numbers and types, so bytes written by one
     * parse as the other.
     */
    public static final class RegisterReportResponse extends MessageNano {
        /**
         * Declared volatile so that the double-checked lazy set-up in emptyArray hands other
         * threads a fully built array.
         */
        private static volatile RegisterReportResponse[] _emptyArray;
        public String money;
        public boolean invalidInviteCode;

        /**
         * Returns one shared zero-length array, created on the first call under the library-wide
         * LAZY_INIT_LOCK; the second null check inside the lock keeps two racing threads from each
         * assigning their own array.
         */
        public static RegisterReportResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterReportResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the defaults in clear(), so money is an empty string rather than null; the
         * serialize methods call money.equals, so callers that assign the public field must keep
         * it non-null.
         */
        public RegisterReportResponse() {
            clear();
        }

        /**
         * Resets both fields to the values the serializer treats as absent and sets cachedSize to
         * -1 so a size computed before the reset is not reused; returns this so calls can chain.
         */
        public RegisterReportResponse clear() {
            money = "";
            invalidInviteCode = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Adds up exactly the bytes writeTo emits and must skip the same fields under the same
            // tests; otherwise a buffer or length prefix sized from this count will not match the
            // body. Example: money "10" and a true flag give 1 tag byte + 1 length byte + 2 bytes
            // = 4 for field 1, plus 1 tag byte + 1 value byte = 2 for field 2, for 6 in all.
            int size = 0;
            if (!this.money.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.money);
            }
            if (this.invalidInviteCode) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.invalidInviteCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty money and a false flag are not written; a reader falls back to the same
            // defaults, so leaving them out loses nothing on a round trip.
            if (!this.money.equals("")) {
                output.writeString(1, this.money);
            }
            if (this.invalidInviteCode) {
                output.writeBool(2, this.invalidInviteCode);
            }
        }

        @Override
        public RegisterReportResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Each tag packs field number and wire type as (number << 3) | type; readTag returns 0
            // at the end of input, which ends the parse.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags not listed below are skipped and their data dropped rather than kept;
                    // parseUnknownField returns false on an end-group tag, which stops this
                    // message's parse there.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10. If
                    // the field appears twice, the later value replaces the earlier one.
                    case 10: {
                        this.money = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16. readBool treats any
                    // nonzero varint as true, and field 2 arriving with another wire type lands in
                    // default and is skipped.
                    case 16: {
                        this.invalidInviteCode = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; malformed or truncated bytes surface
         * as InvalidProtocolBufferNanoException.
         */
        public static RegisterReportResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RegisterReportResponse(), data);
        }

        /**
         * Reads from a stream the caller already holds and stops where the tag loop ends, so the
         * caller decides how far the message runs.
         */
        public static RegisterReportResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RegisterReportResponse().mergeFrom(input);
        }
    }

    /**
     * Request carrying one string at field 1; with inviteCode empty, computeSerializedSize returns
     * 0 and the message encodes to no bytes at all.
     */
    public static final class RegisterReportRequest extends MessageNano {
        private static volatile RegisterReportRequest[] _emptyArray;
        public String inviteCode;

        public static RegisterReportRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterReportRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Leaves inviteCode as an empty string, which the equals checks below rely on being
         * non-null.
         */
        public RegisterReportRequest() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks the size as not yet computed, so MessageNano works it out
         * again on the next request.
         */
        public RegisterReportRequest clear() {
            inviteCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Example: inviteCode "AB" costs 1 tag byte + 1 length byte + 2 data bytes = 4; a
            // string longer than 127 UTF-8 bytes needs a two-byte length varint.
            if (!this.inviteCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.inviteCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Mirrors the test in computeSerializedSize; both must change together if the default
            // for this field changes.
            if (!this.inviteCode.equals("")) {
                output.writeString(1, this.inviteCode);
            }
        }

        @Override
        public RegisterReportRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Merging into an instance that already holds an inviteCode overwrites it, since a
            // single string field has nothing to append to.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited; readString decodes the bytes as UTF-8.
                    case 10: {
                        this.inviteCode = input.readString();
                        break;
                    }
                }
            }
        }

        public static RegisterReportRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Delegates to MessageNano.mergeFrom, which wraps the array in an input buffer and
            // runs this class's mergeFrom over all of it.
            return MessageNano.mergeFrom(new RegisterReportRequest(), data);
        }

        public static RegisterReportRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RegisterReportRequest().mergeFrom(input);
        }
    }

    /**
     * Uses the same field numbers, types and skip rules as RegisterReportResponse; only the class
     * differs.
     */
    public static final class RegisterRewardTipsResponse extends MessageNano {
        private static volatile RegisterRewardTipsResponse[] _emptyArray;
        public String money;
        // true means inviteCode is wrong.
        public boolean invalidInviteCode;

        public static RegisterRewardTipsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterRewardTipsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor goes through clear() so a new instance and a cleared one are in exactly
         * the same state.
         */
        public RegisterRewardTipsResponse() {
            clear();
        }

        public RegisterRewardTipsResponse clear() {
            // Both fields return to the values that computeSerializedSize and writeTo treat as
            // absent, so a cleared instance writes zero bytes.
            money = "";
            invalidInviteCode = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // The string test comes before the boolean test, matching writeTo's order; the two
            // methods must keep the same field order and conditions.
            if (!this.money.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.money);
            }
            if (this.invalidInviteCode) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.invalidInviteCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 is written before field 2; readers accept either order, but keeping it
            // matches the size count above.
            if (!this.money.equals("")) {
                output.writeString(1, this.money);
            }
            if (this.invalidInviteCode) {
                output.writeBool(2, this.invalidInviteCode);
            }
        }

        @Override
        public RegisterRewardTipsResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag yields 0 or an end-group tag stops the skip in default; each
            // known tag overwrites its field.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.money = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 as a varint; a false value is never written by writeTo, so
                    // reading one back only happens with bytes from elsewhere.
                    case 16: {
                        this.invalidInviteCode = input.readBool();
                        break;
                    }
                }
            }
        }

        public static RegisterRewardTipsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RegisterRewardTipsResponse(), data);
        }

        public static RegisterRewardTipsResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RegisterRewardTipsResponse().mergeFrom(input);
        }
    }

    /**
     * Request with one string at field 1, laid out the same way as RegisterReportRequest.
     */
    public static final class RegisterRewardTipsRequest extends MessageNano {
        private static volatile RegisterRewardTipsRequest[] _emptyArray;
        public String inviteCode;

        public static RegisterRewardTipsRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterRewardTipsRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RegisterRewardTipsRequest() {
            clear();
        }

        /**
         * Returns this after resetting, so a caller can reuse one instance by clearing it before
         * each new merge.
         */
        public RegisterRewardTipsRequest clear() {
            inviteCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // An empty inviteCode adds nothing; any other value costs a tag byte, a length varint
            // and its UTF-8 bytes.
            if (!this.inviteCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.inviteCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.inviteCode.equals("")) {
                output.writeString(1, this.inviteCode);
            }
        }

        @Override
        public RegisterRewardTipsRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Unknown tags are skipped, so fields added to this message by a newer writer do not
            // break parsing here.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A later tag 10 in the same input replaces the value read from an earlier
                        // one.
                        this.inviteCode = input.readString();
                        break;
                    }
                }
            }
        }

        public static RegisterRewardTipsRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RegisterRewardTipsRequest(), data);
        }

        public static RegisterRewardTipsRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RegisterRewardTipsRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding one int64 at field 1, written as a varint.
     */
    public static final class GetTimeResponse extends MessageNano {
        private static volatile GetTimeResponse[] _emptyArray;

        /**
         * A ts of 0 is not written, so a zero value and a missing field read back the same.
         */
        public long ts;

        public static GetTimeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTimeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetTimeResponse() {
            clear();
        }

        public GetTimeResponse clear() {
            // 0L is the value computeSerializedSize and writeTo treat as absent.
            ts = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Example: ts = 1000 needs 10 bits, so its varint takes 2 bytes, plus 1 tag byte,
            // giving 3; a negative ts is sign-extended and its varint takes the full 10 bytes.
            if (this.ts != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ts);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The same zero test as in computeSerializedSize keeps the counted size equal to the
            // bytes written.
            if (this.ts != 0L) {
                output.writeInt64(1, this.ts);
            }
        }

        @Override
        public GetTimeResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0: (1 << 3) | 0 = 8.
                    case 8: {
                        this.ts = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance, so no ts from an earlier parse can carry over.
         */
        public static GetTimeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTimeResponse(), data);
        }

        public static GetTimeResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetTimeResponse().mergeFrom(input);
        }
    }

    /**
     * Message with no fields; it does not override computeSerializedSize or writeTo, so
     * MessageNano's base versions count 0 bytes and write nothing.
     */
    public static final class GetTimeRequest extends MessageNano {
        private static volatile GetTimeRequest[] _emptyArray;

        public static GetTimeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTimeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetTimeRequest() {
            clear();
        }

        /**
         * With no fields to reset, clear only marks the cached size as not computed.
         */
        public GetTimeRequest clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetTimeRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Every nonzero tag falls to default and is skipped, so any well-formed input parses
            // and its content is discarded.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * An empty array parses to a fresh instance, since the first readTag returns 0.
         */
        public static GetTimeRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTimeRequest(), data);
        }

        public static GetTimeRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetTimeRequest().mergeFrom(input);
        }
    }

    /**
     * Response with seven scalar fields: strings at 1, 2, 3, 5 and 7, an int64 at 4 and a boolean
     * at 6.
     */
    public static final class ClientUpdateResponse extends MessageNano {
        private static volatile ClientUpdateResponse[] _emptyArray;
        public String latestVersionName;
        public String downloadUrl;
        public String md5;
        /**
         * Field number 4; the running total in computeSerializedSize is also named size, so that
         * method reaches this field only through this.size.
         */
        public long size;
        public String desc;
        public boolean forceUpdate;
        public String title;

        public static ClientUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientUpdateResponse() {
            clear();
        }

        /**
         * Every string starts as "" and the numbers and flag as 0 and false, the values that the
         * writer leaves out.
         */
        public ClientUpdateResponse clear() {
            latestVersionName = "";
            downloadUrl = "";
            md5 = "";
            size = 0L;
            desc = "";
            forceUpdate = false;
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Here the bare name size is the running total declared on this line, and this.size is
            // field 4; removing the this. in the check below would test the total instead of the
            // field. Example: only size = 5 and forceUpdate true set gives 1 + 1 for field 4 and 1
            // + 1 for field 6, a total of 4.
            int size = 0;
            if (!this.latestVersionName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.latestVersionName);
            }
            if (!this.downloadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.downloadUrl);
            }
            if (!this.md5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.md5);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.size);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.desc);
            }
            if (this.forceUpdate) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.forceUpdate);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.title);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending number order with the same skip tests as
            // computeSerializedSize.
            if (!this.latestVersionName.equals("")) {
                output.writeString(1, this.latestVersionName);
            }
            if (!this.downloadUrl.equals("")) {
                output.writeString(2, this.downloadUrl);
            }
            if (!this.md5.equals("")) {
                output.writeString(3, this.md5);
            }
            // A size of 0 is left out, so a reader cannot tell a zero from a missing field.
            if (this.size != 0L) {
                output.writeInt64(4, this.size);
            }
            if (!this.desc.equals("")) {
                output.writeString(5, this.desc);
            }
            if (this.forceUpdate) {
                output.writeBool(6, this.forceUpdate);
            }
            if (!this.title.equals("")) {
                output.writeString(7, this.title);
            }
        }

        @Override
        public ClientUpdateResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags follow (number << 3) | type: the strings use type 2, giving 10, 18, 26, 42
                // and 58, and the int64 and boolean use type 0, giving 32 for field 4 and 48 for
                // field 6.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.latestVersionName = input.readString();
                        break;
                    }
                    case 18: {
                        this.downloadUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.md5 = input.readString();
                        break;
                    }
                    case 32: {
                        // Assigns field 4 through this.size; this method declares no local named
                        // size.
                        this.size = input.readInt64();
                        break;
                    }
                    case 42: {
                        this.desc = input.readString();
                        break;
                    }
                    case 48: {
                        this.forceUpdate = input.readBool();
                        break;
                    }
                    case 58: {
                        this.title = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * A fresh instance means any field absent from the bytes keeps its default from clear().
         */
        public static ClientUpdateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientUpdateResponse(), data);
        }

        public static ClientUpdateResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientUpdateResponse().mergeFrom(input);
        }
    }

    /**
     * Request with an int32 at field 1 and strings at fields 2 and 3.
     */
    public static final class ClientUpdateRequest extends MessageNano {
        private static volatile ClientUpdateRequest[] _emptyArray;
        /**
         * Values meant for clientType; INVALID equals the int default 0, so a request left at
         * INVALID does not write field 1.
         */
        public static final int INVALID = 0;
        public static final int ANDROID = 1;
        public static final int IPHONE = 2;
        /**
         * A plain int, so mergeFrom stores any int32 from the wire, including values outside the
         * three constants above.
         */
        public int clientType;
        public String versionName;
        public String channel;

        public static ClientUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientUpdateRequest() {
            clear();
        }

        /**
         * Puts clientType at 0, which is INVALID, and both strings at "".
         */
        public ClientUpdateRequest clear() {
            clientType = 0;
            versionName = "";
            channel = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Example: clientType ANDROID costs 1 tag byte + 1 value byte = 2, and versionName
            // "1.0" costs 1 + 1 + 3 = 5, so with channel empty the total is 7.
            if (this.clientType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.clientType);
            }
            if (!this.versionName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.versionName);
            }
            if (!this.channel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.channel);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field order and skip tests match computeSerializedSize.
            if (this.clientType != 0) {
                output.writeInt32(1, this.clientType);
            }
            if (!this.versionName.equals("")) {
                output.writeString(2, this.versionName);
            }
            if (!this.channel.equals("")) {
                output.writeString(3, this.channel);
            }
        }

        @Override
        public ClientUpdateRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint, tag 18 is field 2 and tag 26 is field 3, both
                    // length-delimited.
                    case 8: {
                        this.clientType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.versionName = input.readString();
                        break;
                    }
                    case 26: {
                        this.channel = input.readString();
                        break;
                    }
                }
            }
        }

        public static ClientUpdateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientUpdateRequest(), data);
        }

        /**
         * Reads until the tag loop ends, leaving the stream after the last byte consumed.
         */
        public static ClientUpdateRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientUpdateRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding a repeated AppConfigItem at field 1, each element written as its own
     * length-delimited entry with tag 10.
     */
    public static final class GameAppConfigGetResponse extends MessageNano {
        private static volatile GameAppConfigGetResponse[] _emptyArray;
        /**
         * Starts as the shared array from AppConfigItem.emptyArray(); mergeFrom assigns a new
         * array instead of writing into the old one, so this class never changes the shared
         * instance.
         */
        public AppConfigItem[] appConfigItem;

        public static GameAppConfigGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAppConfigGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameAppConfigGetResponse() {
            clear();
        }

        public GameAppConfigGetResponse clear() {
            // Points at the shared zero-length array instead of allocating one, so clearing many
            // messages creates no garbage.
            appConfigItem = AppConfigItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // A null array counts as empty and null elements are skipped, here and in writeTo
            // alike. Example: one item whose only set field is key "k" is 3 bytes long, so with a
            // tag byte and a length byte it adds 5.
            if (this.appConfigItem != null && this.appConfigItem.length > 0) {
                for (int i = 0; i < this.appConfigItem.length; i++) {
                    AppConfigItem element = this.appConfigItem[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes one tag-10 entry per non-null element, each prefixed by its length as
            // computed by the element itself.
            if (this.appConfigItem != null && this.appConfigItem.length > 0) {
                for (int i = 0; i < this.appConfigItem.length; i++) {
                    AppConfigItem element = this.appConfigItem[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
        }

        @Override
        public GameAppConfigGetResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many tag-10 entries sit back to
                        // back from the current one, which is already consumed and counts as the
                        // first, then rewinds so the items can be read in one pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New items go after those already held, so merging a second input appends
                        // to the array rather than replacing it.
                        int i = this.appConfigItem == null ? 0 : this.appConfigItem.length;
                        // Example: with 2 items held and 3 consecutive entries on the wire,
                        // newArray has 5 slots; indexes 0 and 1 are copied, the loop fills 2 and
                        // 3, and the step after it fills 4.
                        AppConfigItem[] newArray = new AppConfigItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.appConfigItem, 0, newArray, 0, i);
                        }
                        // Each pass reads one item and then consumes the following tag, which the
                        // count guarantees is another tag 10; the last item is read after the loop
                        // so the tag that follows it is left for the outer readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new AppConfigItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Runs even when the loop body does not, because the tag already read
                        // always has one item behind it.
                        newArray[i] = new AppConfigItem();
                        input.readMessage(newArray[i]);
                        // The field changes only after every item has been read; if a read throws,
                        // the previous array stays in place.
                        this.appConfigItem = newArray;
                        break;
                    }
                }
            }
        }

        public static GameAppConfigGetResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAppConfigGetResponse(), data);
        }

        public static GameAppConfigGetResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GameAppConfigGetResponse().mergeFrom(input);
        }
    }

    /**
     * Same field number, element type and parse steps as GameAppConfigGetResponse, so bytes
     * written by either one parse as the other.
     */
    public static final class GameAppConfigGetRequest extends MessageNano {
        private static volatile GameAppConfigGetRequest[] _emptyArray;
        public AppConfigItem[] appConfigItem;

        public static GameAppConfigGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAppConfigGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameAppConfigGetRequest() {
            clear();
        }

        public GameAppConfigGetRequest clear() {
            // Shares AppConfigItem's zero-length array, which the response class also uses as its
            // default.
            appConfigItem = AppConfigItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Each non-null element contributes its tag byte, its length varint and its own
            // serialized size; null slots contribute nothing.
            if (this.appConfigItem != null && this.appConfigItem.length > 0) {
                for (int i = 0; i < this.appConfigItem.length; i++) {
                    AppConfigItem element = this.appConfigItem[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A null array is skipped entirely, so a request built with no items writes no bytes.
            if (this.appConfigItem != null && this.appConfigItem.length > 0) {
                for (int i = 0; i < this.appConfigItem.length; i++) {
                    AppConfigItem element = this.appConfigItem[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
        }

        @Override
        public GameAppConfigGetRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts the consecutive tag-10 entries starting at the one just read,
                        // then rewinds so the array can be sized once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starting index equals the number of items already held, so earlier items
                        // keep their positions at the front.
                        int i = this.appConfigItem == null ? 0 : this.appConfigItem.length;
                        AppConfigItem[] newArray = new AppConfigItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.appConfigItem, 0, newArray, 0, i);
                        }
                        // Stops one slot short of the end so the loop never reads the tag after
                        // the last item; that tag belongs to the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new AppConfigItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Fills the final slot, which always exists since the count is at least 1
                        // for the tag already read.
                        newArray[i] = new AppConfigItem();
                        input.readMessage(newArray[i]);
                        // Assigned only after all reads succeed, so a failed read leaves the old
                        // array unchanged.
                        this.appConfigItem = newArray;
                        break;
                    }
                }
            }
        }

        public static GameAppConfigGetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAppConfigGetRequest(), data);
        }

        public static GameAppConfigGetRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GameAppConfigGetRequest().mergeFrom(input);
        }
    }

    /**
     * Item with a string key at field 1, an int64 version at field 2, a string content at field 3
     * and a boolean update at field 4; both config messages use it as their element type, so
     * changing it changes both.
     */
    public static final class AppConfigItem extends MessageNano {
        private static volatile AppConfigItem[] _emptyArray;
        public String key;
        public long version;
        public String content;
        public boolean update;

        /**
         * Also the default for the appConfigItem arrays in both config messages; a zero-length
         * array has no slots, so one instance can serve all of them.
         */
        public static AppConfigItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppConfigItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppConfigItem() {
            clear();
        }

        /**
         * Resets all four fields to the values the writer leaves out, so a cleared item serializes
         * to zero bytes.
         */
        public AppConfigItem clear() {
            key = "";
            version = 0L;
            content = "";
            update = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Example: key "a", version 3, empty content and update false give 1 + 1 + 1 = 3 for
            // field 1 and 1 + 1 = 2 for field 2, a total of 5.
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.version != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.version);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.update) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.update);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes the fields in number order under the same tests as computeSerializedSize,
            // which the enclosing message relies on when it writes this item's length before its
            // body.
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.version != 0L) {
                output.writeInt64(2, this.version);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.update) {
                output.writeBool(4, this.update);
            }
        }

        @Override
        public AppConfigItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10 and 26 are the two strings, 16 is version as a varint and 32 is update
                // as a varint; any other tag is skipped.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 16: {
                        this.version = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 32: {
                        this.update = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a single item from bytes that hold only that item, with no length prefix.
         */
        public static AppConfigItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppConfigItem(), data);
        }

        public static AppConfigItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AppConfigItem().mergeFrom(input);
        }
    }

    /**
     * Response holding a repeated AbtestConfig at field 1, stored and parsed like the
     * AppConfigItem arrays.
     */
    public static final class AbtestConfigGetResponse extends MessageNano {
        private static volatile AbtestConfigGetResponse[] _emptyArray;
        public AbtestConfig[] abtestConfig;

        public static AbtestConfigGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AbtestConfigGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AbtestConfigGetResponse() {
            clear();
        }

        public AbtestConfigGetResponse clear() {
            // Uses AbtestConfig's shared zero-length array as the starting value.
            abtestConfig = AbtestConfig.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Each non-null element adds a tag byte, a length varint and its own size; a null
            // array or null slot adds nothing.
            if (this.abtestConfig != null && this.abtestConfig.length > 0) {
                for (int i = 0; i < this.abtestConfig.length; i++) {
                    AbtestConfig element = this.abtestConfig[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.abtestConfig != null && this.abtestConfig.length > 0) {
                for (int i = 0; i < this.abtestConfig.length; i++) {
                    AbtestConfig element = this.abtestConfig[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
        }

        @Override
        public AbtestConfigGetResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // The count includes the entry whose tag was just read, so it is always at
                        // least 1 and newArray gains at least one slot.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing items stay at the front and the new ones are appended after
                        // them.
                        int i = this.abtestConfig == null ? 0 : this.abtestConfig.length;
                        AbtestConfig[] newArray = new AbtestConfig[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.abtestConfig, 0, newArray, 0, i);
                        }
                        // Reading the tag inside the loop moves past the tag 10 that leads into
                        // the next item; the count above guarantees that tag is there.
                        while (i < newArray.length - 1) {
                            newArray[i] = new AbtestConfig();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last item's trailing tag is left unread so the outer loop dispatches
                        // it.
                        newArray[i] = new AbtestConfig();
                        input.readMessage(newArray[i]);
                        // Swapped in only once every item has been read.
                        this.abtestConfig = newArray;
                        break;
                    }
                }
            }
        }

        public static AbtestConfigGetResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AbtestConfigGetResponse(), data);
        }

        public static AbtestConfigGetResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AbtestConfigGetResponse().mergeFrom(input);
        }
    }

    /**
     * Pair of a string at field 1 and an int32 at field 2; a key that is "" and a value of 0 are
     * both left out when writing.
     */
    public static final class AbtestConfig extends MessageNano {
        private static volatile AbtestConfig[] _emptyArray;
        // 字段
        public String key;
        // 值
        public int value;

        /**
         * Shared zero-length default for the abtestConfig array in AbtestConfigGetResponse.
         */
        public static AbtestConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AbtestConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AbtestConfig() {
            clear();
        }

        /**
         * Resets key to "" and value to 0, the pair that serializes to no bytes.
         */
        public AbtestConfig clear() {
            key = "";
            value = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Example: key "x" and value 1 give 1 + 1 + 1 = 3 for field 1 and 1 + 1 = 2 for field
            // 2, a total of 5; a negative value is sign-extended and takes 10 bytes as a varint.
            int size = 0;
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The same tests as computeSerializedSize, so a pair with value 0 writes only its key.
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != 0) {
                output.writeInt32(2, this.value);
            }
        }

        @Override
        public AbtestConfig mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is the key, length-delimited, and tag 16 is the value as a varint; a
                    // repeated tag overwrites the earlier value.
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 16: {
                        this.value = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static AbtestConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AbtestConfig(), data);
        }

        public static AbtestConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AbtestConfig().mergeFrom(input);
        }
    }

    /**
     * Message with no fields; it relies on MessageNano's base computeSerializedSize and writeTo,
     * which count 0 bytes and write nothing.
     */
    public static final class AbtestConfigGetRequest extends MessageNano {
        private static volatile AbtestConfigGetRequest[] _emptyArray;

        public static AbtestConfigGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AbtestConfigGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AbtestConfigGetRequest() {
            clear();
        }

        public AbtestConfigGetRequest clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public AbtestConfigGetRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Every nonzero tag is skipped in default, so well-formed input of any content parses
            // to an empty instance.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AbtestConfigGetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AbtestConfigGetRequest(), data);
        }

        public static AbtestConfigGetRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AbtestConfigGetRequest().mergeFrom(input);
        }
    }
}
