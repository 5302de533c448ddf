/*
 * Defines protobuf nano message classes for an IM error response together with its integer result
 * codes. ErrorMessage holds a repeated field 1 of LocaleMessage, and each LocaleMessage pairs a
 * locale string with a map from integer keys to string texts in field 2. Both classes follow the
 * nano pattern: clear() resets fields to defaults and invalidates the cached size.
 * computeSerializedSize and writeTo walk the same fields in the same order and skip defaults.
 * mergeFrom reads tags until the end of input and skips unknown fields.
 */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public interface ImResponse {
    final class ErrorMessage extends MessageNano {
        /**
         * Shared zero-length array, created lazily under the library's lazy-init lock so that all
         * empty instances use one object.
         */
        private static volatile ErrorMessage[] _emptyArray;
        /**
         * clear() sets this to the shared empty array; null elements are skipped when sizing and
         * writing.
         */
        public LocaleMessage[] localeMessages;

        public ErrorMessage() {
            clear();
        }

        public static ErrorMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ErrorMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses a whole buffer; malformed bytes raise InvalidProtocolBufferNanoException, and a
         * null array throws NullPointerException at data.length.
         */
        public static ErrorMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ErrorMessage errorMessage = new ErrorMessage();
            MessageNano.mergeFrom(errorMessage, data, 0, data.length);
            return errorMessage;
        }

        public static ErrorMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ErrorMessage().mergeFrom(input);
        }

        public ErrorMessage clear() {
            this.localeMessages = LocaleMessage.emptyArray();
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = 0;
            LocaleMessage[] current = this.localeMessages;
            if (current != null && current.length > 0) {
                int i = 0;
                while (true) {
                    LocaleMessage[] messages = this.localeMessages;
                    if (i >= messages.length) {
                        break;
                    }
                    LocaleMessage localeMessage = messages[i];
                    if (localeMessage != null) {
                        // Each element costs its tag, a length prefix and its own encoded size, as
                        // computed by computeMessageSize.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, localeMessage);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            LocaleMessage[] current = this.localeMessages;
            if (current != null && current.length > 0) {
                int i = 0;
                while (true) {
                    LocaleMessage[] messages = this.localeMessages;
                    if (i < messages.length) {
                        LocaleMessage localeMessage = messages[i];
                        if (localeMessage != null) {
                            output.writeMessage(1, localeMessage);
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ErrorMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                // LocaleMessage entries. Any other tag is skipped, and parseUnknownField returning
                // false, as on an end-group tag, stops parsing.
                if (readTag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                } else {
                    // Counts how many consecutive tag-10 entries start here without consuming
                    // them, so the whole run is read into one array; new entries are appended
                    // after existing ones rather than replacing them.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    LocaleMessage[] current = this.localeMessages;
                    int length = current == null ? 0 : current.length;
                    LocaleMessage[] merged = new LocaleMessage[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.localeMessages, 0, merged, 0, length);
                    }
                    // Each element but the last is followed by a readTag that consumes the next
                    // entry's tag. The last is read without it, so the loop head reads the tag
                    // after the run. Example: 1 existing plus 3 incoming gives length 4; indices 1
                    // and 2 are read here and index 3 below.
                    while (length < merged.length - 1) {
                        merged[length] = new LocaleMessage();
                        input.readMessage(merged[length]);
                        input.readTag();
                        length++;
                    }
                    merged[length] = new LocaleMessage();
                    input.readMessage(merged[length]);
                    this.localeMessages = merged;
                }
            }
        }
    }

    /**
     * Result codes: SUCC is 0, and every other code listed here lies in the BASIC_MIN to BASIC_MAX
     * range of 10000 to 19999.
     */
    int BASIC_MAX = 19999;
    int BASIC_MIN = 10000;
    int CLIENT_LOCALE_NOT_MATCH = 10024;
    int CLIENT_TIMEOUT = 10030;
    int COMPRESS_FAIL = 10034;
    int DECODED_LEN_FAIL = 10009;
    int DECOMPRESS_FAIL = 10035;
    int DECRYPT_FAIL = 10012;
    int EMPTY_PAYLOAD = 10033;
    int ENCRYPT_FAIL = 10011;
    int FORCE_RECONNECT = 10029;
    int INTERNEL_ERROR = 10001;
    int INVALID_ARGUMENT = 10031;
    int INVALID_COMMAND = 10020;
    int INVALID_COMPRESS_TYPE = 10016;
    int INVALID_ENCRYPT_TYPE = 10017;
    int INVALID_FORMAT_TOKEN = 10032;
    int INVALID_INSTANCE_ID = 10023;
    int INVALID_KEY = 10010;
    int INVALID_SID = 10022;
    int INVALID_TAG = 10013;
    int INVALID_TOKEN = 10004;
    int INVALID_TOKEN_LOGIN_ON_OTHER_DEVICE = 10028;
    int INVALID_TOKEN_PASSWORD_CHANGED = 10025;
    int INVALID_TOKEN_TOKEN_EXPIRED = 10026;
    int INVALID_TOKEN_TOKEN_VALUE_ERROR = 10027;
    int INVALID_VER = 10014;
    int NOT_REGISTER = 10018;
    int OUT_OF_LIMIT = 10037;
    int OUT_OF_ORDER = 10036;
    int PARSE_PB_FAIL = 10008;
    int PARSE_PB_HDR_FAIL = 10006;
    int PARSE_PB_PLD_FAIL = 10007;
    int PUSH_UNREGISTER_ERROR = 10021;
    int REG_ENCYRPT_WITHOUT_TOKEN = 10005;
    int SERVICE_TIMEOUT = 10003;
    int SERVICE_UNAVAILABLE = 10002;
    int SUCC = 0;
    int USER_NOT_ONLINE = 10019;

    final class LocaleMessage extends MessageNano {
        private static volatile LocaleMessage[] _emptyArray;
        /**
         * Null until a map entry is parsed or the field is set; writeTo and computeSerializedSize
         * skip it while null.
         */
        public Map<Integer, String> errorMessage;
        public String locale;

        public LocaleMessage() {
            clear();
        }

        public static LocaleMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocaleMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static LocaleMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            LocaleMessage localeMessage = new LocaleMessage();
            MessageNano.mergeFrom(localeMessage, data, 0, data.length);
            return localeMessage;
        }

        public static LocaleMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocaleMessage().mergeFrom(input);
        }

        public LocaleMessage clear() {
            this.locale = "";
            this.errorMessage = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = 0;
            // An empty locale is the default and is neither counted nor written, matching writeTo.
            if (!this.locale.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.locale);
            }
            Map<Integer, String> map = this.errorMessage;
            // Arguments are field number 2, key type 5 (int32) and value type 9 (string), the
            // protobuf field-type numbers that match Map<Integer, String>.
            return map != null ? size + InternalNano.computeMapFieldSize(map, 2, 5, 9) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.locale.equals("")) {
                output.writeString(1, this.locale);
            }
            Map<Integer, String> map = this.errorMessage;
            if (map != null) {
                InternalNano.serializeMapField(output, map, 2, 5, 9);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public LocaleMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // A repeated locale tag overwrites the earlier value, so the last one wins.
                    this.locale = input.readString();
                } else if (readTag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                } else {
                    // Tag 18 is field 2, length-delimited. Within each entry the key comes under
                    // tag 8 (field 1, varint) and the value under tag 18 (field 2), and the map is
                    // created through the factory on the first entry.
                    this.errorMessage = InternalNano.mergeMapEntry(input, this.errorMessage, mapFactory, 5, 9, null, 8, 18);
                }
            }
        }
    }
}
