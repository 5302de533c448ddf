/*
 * Defines protobuf nano message classes for uploading a single-player game result (score, coins,
 * rounds reached and per-round maps) and for querying a user's stored records, plus int rank-mode
 * constants. Each message follows the same cycle: clear() sets proto3 defaults, and writeTo and
 * computeSerializedSize skip each field still at its default, in the same order. mergeFrom reads
 * tags until end of input, keeping the last value for scalars and adding entries for maps. The
 * parseFrom helpers build a fresh message and pass it to mergeFrom, either directly on a stream or
 * through MessageNano.mergeFrom for a byte array. Size and write logic must change together, since
 * the base class caches the computed size and sizes the output from it.
 */
package com.kuaishou.newproduct.six.game.single.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Messages are nested static classes, so callers name them as SixGameSingle.GameDataUploadRequest
 * and so on; the interface itself only holds them and the constants.
 */
public interface SixGameSingle {

    /**
     * Upload payload under field numbers 1 to 8: gameId, uniqSeq, gameRankMode, score, coin,
     * maxRound, then two maps keyed by int32, the first with float values and the second with
     * int32 values.
     */
    public static final class GameDataUploadRequest extends MessageNano {
        /**
         * Holds the shared zero-length array; volatile so the double-checked read in emptyArray
         * sees the array fully built by whichever thread created it.
         */
        private static volatile GameDataUploadRequest[] _emptyArray;
        public String gameId;
        public String uniqSeq;
        public int gameRankMode;
        public float score;
        public int coin;
        public int maxRound;
        /**
         * Null means absent and nothing is written; mergeFrom creates the map through the factory
         * when its first entry arrives.
         */
        public Map<Integer, Float> roundInfo;
        public Map<Integer, Integer> roundCoin;

        /**
         * Lazily builds one shared empty array under the library lock; the second null check
         * inside the block stops two threads that both saw null from each creating their own
         * array.
         */
        public static GameDataUploadRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameDataUploadRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameDataUploadRequest() {
            clear();
        }

        /**
         * Resets every field to its wire default and sets cachedSize to -1 so the next size query
         * recomputes; returns this so calls can be chained.
         */
        public GameDataUploadRequest clear() {
            this.gameId = "";
            this.uniqSeq = "";
            this.gameRankMode = 0;
            this.score = 0.0f;
            this.coin = 0;
            this.maxRound = 0;
            // Maps go back to null rather than empty, so a cleared message writes no entries for
            // fields 7 and 8.
            this.roundInfo = null;
            this.roundCoin = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-default fields, in ascending field number; an empty string, zero int,
         * positive-zero float or null map is skipped, so a field set to its default cannot be told
         * apart from an unset one on the wire.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.uniqSeq.equals("")) {
                output.writeString(2, this.uniqSeq);
            }
            if (this.gameRankMode != 0) {
                output.writeInt32(3, this.gameRankMode);
            }
            // Compares bit patterns instead of using !=: with != the value -0.0f equals 0.0f and
            // would be skipped, but its sign bit differs, so here -0.0f is written while +0.0f is
            // not.
            if (Float.floatToIntBits(this.score) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(4, this.score);
            }
            if (this.coin != 0) {
                output.writeInt32(5, this.coin);
            }
            if (this.maxRound != 0) {
                output.writeInt32(6, this.maxRound);
            }
            if (this.roundInfo != null) {
                // The numbers after the field number are the key and value types in descriptor
                // numbering, 5 for int32 and 2 for float; each entry goes out as its own
                // length-delimited record under field 7.
                InternalNano.serializeMapField(output, this.roundInfo, 7, 5, 2);
            }
            if (this.roundCoin != null) {
                // Same layout with int32 values, type 5 for both key and value, under field 8.
                InternalNano.serializeMapField(output, this.roundCoin, 8, 5, 5);
            }
        }

        /**
         * Must mirror writeTo exactly, condition for condition; the sum is the byte count the base
         * class caches and uses to size the output. Example: gameId "g1" alone costs 1 tag byte, 1
         * length byte and 2 data bytes, 4 in all.
         */
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.uniqSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.uniqSeq);
            }
            if (this.gameRankMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gameRankMode);
            }
            if (Float.floatToIntBits(this.score) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.score);
            }
            if (this.coin != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.coin);
            }
            if (this.maxRound != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.maxRound);
            }
            if (this.roundInfo != null) {
                size += InternalNano.computeMapFieldSize(this.roundInfo, 7, 5, 2);
            }
            if (this.roundCoin != null) {
                // The last optional field returns directly instead of adding and falling through;
                // the result is the same sum.
                return size + InternalNano.computeMapFieldSize(this.roundCoin, 8, 5, 5);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at end of input; each tag is the field number shifted
         * left three bits plus the wire type, so 10 is field 1 length-delimited, 24 field 3
         * varint, 37 field 4 fixed32 and 58 field 7 length-delimited. A scalar field seen twice
         * keeps the later value.
         */
        public GameDataUploadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and passed to mergeMapEntry, which uses it to create a map the
            // first time an entry arrives for a null map field.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gameId = input.readString();
                        break;
                    case 18:
                        this.uniqSeq = input.readString();
                        break;
                    case 24:
                        this.gameRankMode = input.readInt32();
                        break;
                    case 37:
                        this.score = input.readFloat();
                        break;
                    case 40:
                        this.coin = input.readInt32();
                        break;
                    case 48:
                        this.maxRound = input.readInt32();
                        break;
                    case 58:
                        // Reads one map entry and puts it into roundInfo, creating the map if
                        // null; 8 and 21 are the inner tags expected for the key (field 1 varint)
                        // and value (field 2 fixed32). A repeated key replaces the earlier value.
                        this.roundInfo = InternalNano.mergeMapEntry(input, this.roundInfo, factory, 5, 2, null, 8, 21);
                        break;
                    case 66:
                        // Value tag 16 is field 2 as a varint, matching the int32 values of
                        // roundCoin.
                        this.roundCoin = InternalNano.mergeMapEntry(input, this.roundCoin, factory, 5, 5, null, 8, 16);
                        break;
                    // Unknown fields are skipped; parseUnknownField returns false only for an
                    // end-group tag, which ends this message's parse and returns what was read so
                    // far.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a whole byte array; malformed or truncated data surfaces as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static GameDataUploadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GameDataUploadRequest) MessageNano.mergeFrom(new GameDataUploadRequest(), data);
        }

        /**
         * Consumes tags from the stream's current position until it reports end of input.
         */
        public static GameDataUploadRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameDataUploadRequest().mergeFrom(input);
        }
    }

    /**
     * Single-field reply: uniqSeq as field 1 string.
     */
    public static final class GameDataUploadResponse extends MessageNano {
        private static volatile GameDataUploadResponse[] _emptyArray;
        public String uniqSeq;

        public static GameDataUploadResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameDataUploadResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameDataUploadResponse() {
            clear();
        }

        public GameDataUploadResponse clear() {
            this.uniqSeq = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.uniqSeq.equals("")) {
                output.writeString(1, this.uniqSeq);
            }
        }

        /**
         * With one field, an empty uniqSeq gives size 0, so the serialized reply is zero bytes
         * long.
         */
        protected int computeSerializedSize() {
            int size = 0;
            if (this.uniqSeq.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(1, this.uniqSeq);
        }

        /**
         * Same tag loop in if-else form: 0 ends the parse, tag 10 (field 1, length-delimited) sets
         * uniqSeq, and anything else is skipped or ends the parse on an end-group tag.
         */
        public GameDataUploadResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.uniqSeq = input.readString();
                }
            }
        }

        public static GameDataUploadResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GameDataUploadResponse) MessageNano.mergeFrom(new GameDataUploadResponse(), data);
        }

        public static GameDataUploadResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameDataUploadResponse().mergeFrom(input);
        }
    }

    /**
     * Query carrying gameId as field 1 string and gameRankMode as field 2 int32; the mode sits at
     * field 2 here, unlike field 3 in the upload request.
     */
    public static final class UserGameRecordRequest extends MessageNano {
        private static volatile UserGameRecordRequest[] _emptyArray;
        public String gameId;
        public int gameRankMode;

        public static UserGameRecordRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGameRecordRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGameRecordRequest() {
            clear();
        }

        public UserGameRecordRequest clear() {
            this.gameId = "";
            this.gameRankMode = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            // A gameRankMode of 0, the same value as UNKNOWN_RANK_MODE, is never sent, and a
            // receiver reads the missing field back as 0.
            if (this.gameRankMode != 0) {
                output.writeInt32(2, this.gameRankMode);
            }
        }

        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (this.gameRankMode != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.gameRankMode);
            }
            return size;
        }

        /**
         * Tag 16 is field 2 as a varint; a negative gameRankMode still round-trips, because
         * writeInt32 sign-extends it to a ten-byte varint and readInt32 keeps the low 32 bits.
         */
        public UserGameRecordRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 16) {
                    this.gameRankMode = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UserGameRecordRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserGameRecordRequest) MessageNano.mergeFrom(new UserGameRecordRequest(), data);
        }

        public static UserGameRecordRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGameRecordRequest().mergeFrom(input);
        }
    }

    /**
     * Record summary: best score, best weekly score, rank mode, maxRound as a float, a
     * round-to-float map as field 5, and two JSON text strings as fields 6 and 7.
     */
    public static final class UserGameRecordResponse extends MessageNano {
        private static volatile UserGameRecordResponse[] _emptyArray;
        public float maxRecordScore;
        public float maxWeekRecordScore;
        public int gameRankMode;
        /**
         * Declared float, so writeTo sends it as fixed32 under field 4 and mergeFrom reads tag 37
         * with readFloat.
         */
        public float maxRound;
        public Map<Integer, Float> roundInfo;
        /**
         * Held as plain text; this class neither parses nor checks the JSON.
         */
        public String roundInfoJson;
        public String roundCoinJson;

        public static UserGameRecordResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGameRecordResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGameRecordResponse() {
            clear();
        }

        /**
         * Maps reset to null and JSON strings to "", so a cleared response serializes to zero
         * bytes.
         */
        public UserGameRecordResponse clear() {
            this.maxRecordScore = 0.0f;
            this.maxWeekRecordScore = 0.0f;
            this.gameRankMode = 0;
            this.maxRound = 0.0f;
            this.roundInfo = null;
            this.roundInfoJson = "";
            this.roundCoinJson = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (Float.floatToIntBits(this.maxRecordScore) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(1, this.maxRecordScore);
            }
            if (Float.floatToIntBits(this.maxWeekRecordScore) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.maxWeekRecordScore);
            }
            if (this.gameRankMode != 0) {
                output.writeInt32(3, this.gameRankMode);
            }
            if (Float.floatToIntBits(this.maxRound) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(4, this.maxRound);
            }
            if (this.roundInfo != null) {
                InternalNano.serializeMapField(output, this.roundInfo, 5, 5, 2);
            }
            if (!this.roundInfoJson.equals("")) {
                output.writeString(6, this.roundInfoJson);
            }
            if (!this.roundCoinJson.equals("")) {
                output.writeString(7, this.roundCoinJson);
            }
        }

        /**
         * Each float present costs 5 bytes, one tag byte and four fixed bytes, so the two scores
         * set alone give 10.
         */
        protected int computeSerializedSize() {
            int size = 0;
            if (Float.floatToIntBits(this.maxRecordScore) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.maxRecordScore);
            }
            if (Float.floatToIntBits(this.maxWeekRecordScore) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.maxWeekRecordScore);
            }
            if (this.gameRankMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gameRankMode);
            }
            if (Float.floatToIntBits(this.maxRound) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.maxRound);
            }
            if (this.roundInfo != null) {
                size += InternalNano.computeMapFieldSize(this.roundInfo, 5, 5, 2);
            }
            if (!this.roundInfoJson.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.roundInfoJson);
            }
            // Returns early when roundCoinJson is empty; otherwise its string size is added last.
            if (this.roundCoinJson.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(7, this.roundCoinJson);
        }

        /**
         * Float fields arrive as wire type 5: tags 13, 21 and 37 are fields 1, 2 and 4; tag 42 is
         * a roundInfo map entry, and 50 and 58 are the two JSON strings.
         */
        public UserGameRecordResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 13) {
                    this.maxRecordScore = input.readFloat();
                } else if (tag == 21) {
                    this.maxWeekRecordScore = input.readFloat();
                } else if (tag == 24) {
                    this.gameRankMode = input.readInt32();
                } else if (tag == 37) {
                    this.maxRound = input.readFloat();
                } else if (tag == 42) {
                    this.roundInfo = InternalNano.mergeMapEntry(input, this.roundInfo, factory, 5, 2, null, 8, 21);
                } else if (tag == 50) {
                    this.roundInfoJson = input.readString();
                } else if (tag == 58) {
                    this.roundCoinJson = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UserGameRecordResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserGameRecordResponse) MessageNano.mergeFrom(new UserGameRecordResponse(), data);
        }

        public static UserGameRecordResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGameRecordResponse().mergeFrom(input);
        }
    }

    /**
     * Wraps only the int32-to-float round map as field 1, so that map can be serialized as a
     * message of its own.
     */
    public static final class UserRoundInfo extends MessageNano {
        private static volatile UserRoundInfo[] _emptyArray;
        public Map<Integer, Float> roundInfo;

        public static UserRoundInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserRoundInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserRoundInfo() {
            clear();
        }

        public UserRoundInfo clear() {
            this.roundInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roundInfo != null) {
                InternalNano.serializeMapField(output, this.roundInfo, 1, 5, 2);
            }
        }

        protected int computeSerializedSize() {
            int size = 0;
            // A non-null but empty map adds 0 bytes, just as null does, since it has no entries to
            // write.
            if (this.roundInfo != null) {
                return size + InternalNano.computeMapFieldSize(this.roundInfo, 1, 5, 2);
            }
            return size;
        }

        public UserRoundInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Each tag-10 record holds one entry; entries may be spread across the input,
                    // and all of them end up in one map.
                    this.roundInfo = InternalNano.mergeMapEntry(input, this.roundInfo, factory, 5, 2, null, 8, 21);
                }
            }
        }

        public static UserRoundInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserRoundInfo) MessageNano.mergeFrom(new UserRoundInfo(), data);
        }

        public static UserRoundInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserRoundInfo().mergeFrom(input);
        }
    }

    /**
     * Same shape as UserRoundInfo, with int32 values instead of floats.
     */
    public static final class UserRoundCoinInfo extends MessageNano {
        private static volatile UserRoundCoinInfo[] _emptyArray;
        public Map<Integer, Integer> roundCoin;

        public static UserRoundCoinInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserRoundCoinInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserRoundCoinInfo() {
            clear();
        }

        public UserRoundCoinInfo clear() {
            this.roundCoin = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A null map writes nothing; each entry is written as a nested key/value record under
         * field 1, with both types int32.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roundCoin != null) {
                InternalNano.serializeMapField(output, this.roundCoin, 1, 5, 5);
            }
        }

        protected int computeSerializedSize() {
            int size = 0;
            if (this.roundCoin != null) {
                return size + InternalNano.computeMapFieldSize(this.roundCoin, 1, 5, 5);
            }
            return size;
        }

        public UserRoundCoinInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Inner value tag 16 reads each value as a varint int32.
                    this.roundCoin = InternalNano.mergeMapEntry(input, this.roundCoin, factory, 5, 5, null, 8, 16);
                }
            }
        }

        public static UserRoundCoinInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserRoundCoinInfo) MessageNano.mergeFrom(new UserRoundCoinInfo(), data);
        }

        public static UserRoundCoinInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserRoundCoinInfo().mergeFrom(input);
        }
    }

    /**
     * One stored game: roomId, score, maxRound and both per-round maps, under fields 1 to 5.
     */
    public static final class UserGameRecord extends MessageNano {
        private static volatile UserGameRecord[] _emptyArray;
        public int maxRound;
        public String roomId;
        public float score;
        public Map<Integer, Float> roundInfo;
        public Map<Integer, Integer> roundCoin;

        public static UserGameRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGameRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGameRecord() {
            clear();
        }

        public UserGameRecord clear() {
            this.roomId = "";
            this.score = 0.0f;
            this.maxRound = 0;
            this.roundInfo = null;
            this.roundCoin = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in ascending order and skips defaults, the same way the other
         * messages do.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.roomId.equals("")) {
                output.writeString(1, this.roomId);
            }
            if (Float.floatToIntBits(this.score) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.score);
            }
            if (this.maxRound != 0) {
                output.writeInt32(3, this.maxRound);
            }
            if (this.roundInfo != null) {
                InternalNano.serializeMapField(output, this.roundInfo, 4, 5, 2);
            }
            if (this.roundCoin != null) {
                InternalNano.serializeMapField(output, this.roundCoin, 5, 5, 5);
            }
        }

        /**
         * Example: score 1.5 and maxRound 3 give 5 bytes for the float plus 2 for the int32 (tag
         * byte and one varint byte), 7 in all.
         */
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if (Float.floatToIntBits(this.score) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.score);
            }
            if (this.maxRound != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.maxRound);
            }
            if (this.roundInfo != null) {
                size += InternalNano.computeMapFieldSize(this.roundInfo, 4, 5, 2);
            }
            if (this.roundCoin != null) {
                return size + InternalNano.computeMapFieldSize(this.roundCoin, 5, 5, 5);
            }
            return size;
        }

        /**
         * Tag 21 is field 2 fixed32 (score), 24 is field 3 varint, and 34 and 42 are map entries
         * for fields 4 and 5.
         */
        public UserGameRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.roomId = input.readString();
                } else if (tag == 21) {
                    this.score = input.readFloat();
                } else if (tag == 24) {
                    this.maxRound = input.readInt32();
                } else if (tag == 34) {
                    this.roundInfo = InternalNano.mergeMapEntry(input, this.roundInfo, factory, 5, 2, null, 8, 21);
                } else if (tag == 42) {
                    this.roundCoin = InternalNano.mergeMapEntry(input, this.roundCoin, factory, 5, 5, null, 8, 16);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UserGameRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserGameRecord) MessageNano.mergeFrom(new UserGameRecord(), data);
        }

        public static UserGameRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGameRecord().mergeFrom(input);
        }
    }

    /**
     * Int values for the rank modes; UNKNOWN_RANK_MODE equals 0, the value clear() gives every
     * gameRankMode field and the one writeTo leaves out.
     */
    public static final int HISTORY_SCORE_RANK_MODE = 4;
    public static final int ROUND_RANK_MODE = 1;
    public static final int STAR_ROUND_RANK_MODE = 3;
    public static final int UNKNOWN_RANK_MODE = 0;
    public static final int WEEK_SCORE_RANK_MODE = 2;
}
