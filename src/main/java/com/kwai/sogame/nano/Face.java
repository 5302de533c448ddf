/*
 * Protocol-buffer nano message classes, one per request, acknowledgement or notification, nested
 * in one interface with three int codes. In each class with fields, the constructor calls clear()
 * to set defaults. computeSerializedSize() and writeTo() emit only non-default fields in ascending
 * field number. mergeFrom() reads tags until the input ends and skips tags it does not handle.
 * StartGameNtf embeds Beats as a repeated sub-message, so its size and write paths depend on each
 * Beats caching its own size. The field-less classes inherit the base size and write methods, and
 * their mergeFrom only discards whatever fields arrive.
 */
package com.kwai.sogame.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested classes and fields of an interface are implicitly public and static, so callers reach
 * them as Face.ScoreReq or Face.NOT_IN_ROOM without any instance.
 */
public interface Face {

    /**
     * Interface fields are implicitly public static final; as compile-time constants they are
     * inlined into code that uses them, which must be recompiled if a value here changes.
     */
    final int SUB_COMMAND_UNDEFINED = 0;
    final int DECODE_ERROR = 1;
    final int NOT_IN_ROOM = 2;

    /**
     * Has no declared fields and so no overrides of the size or write methods; with the base
     * implementations an instance encodes to an empty byte array.
     */
    final class GameLoadedReq extends MessageNano {

        /**
         * volatile so that the double-checked initialization below publishes the fully built array
         * to other threads.
         */
        private static volatile GameLoadedReq[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first call, so callers can use it as a
         * default for repeated fields without allocating a new empty array per message.
         */
        public static GameLoadedReq[] emptyArray() {
            if (_emptyArray == null) {
                // The lock is the library-wide InternalNano.LAZY_INIT_LOCK, shared by every
                // emptyArray in this interface; the second null check inside it stops two racing
                // threads from each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameLoadedReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear() so a new instance and a reset one start from the same state.
         */
        public GameLoadedReq() {
            clear();
        }

        /**
         * Only resets cachedSize to -1, which marks the cached serialized size as unknown so the
         * next getSerializedSize() recomputes it.
         */
        public GameLoadedReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field it meets since none are declared; readTag() returns 0 at end of input,
         * and parseUnknownField() returns false on an end-group tag, and either stops the loop.
         */
        @Override
        public GameLoadedReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        /**
         * Reads from the stream's current position until its end or pushed limit, so the caller
         * must bound the input to just this message.
         */
        public static GameLoadedReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameLoadedReq().mergeFrom(input);
        }

        /**
         * A null data argument fails on data.length; malformed bytes raise
         * InvalidProtocolBufferNanoException from MessageNano.mergeFrom.
         */
        public static GameLoadedReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameLoadedReq that = new GameLoadedReq();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Same shape as GameLoadedReq: no fields, so encoding yields no bytes and decoding only
     * discards input.
     */
    final class GameLoadedAck extends MessageNano {
        private static volatile GameLoadedAck[] _emptyArray;
        public static GameLoadedAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameLoadedAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameLoadedAck() {
            clear();
        }

        public GameLoadedAck clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GameLoadedAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        /**
         * An empty stream yields a default instance, the same one the constructor builds.
         */
        public static GameLoadedAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameLoadedAck().mergeFrom(input);
        }

        public static GameLoadedAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameLoadedAck that = new GameLoadedAck();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Carries repeated strings in field 1, three int32 scalars in fields 2 to 4, repeated Beats
     * sub-messages in field 5 and another int32 in field 6.
     */
    final class StartGameNtf extends MessageNano {
        private static volatile StartGameNtf[] _emptyArray;
        public static StartGameNtf[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartGameNtf[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; null elements are skipped by both the size and write paths, so a null slot
         * disappears from the encoded form and the decoded array comes back shorter.
         */
        public String[] uids;
        public int selfSeat;
        public int seed;
        public int prepareTime;
        /**
         * Field 5; each element is written as a length-prefixed nested message.
         */
        public Beats[] beats;
        public int timeLimit;

        public StartGameNtf() {
            clear();
        }

        /**
         * Resets repeated fields to shared empty arrays rather than null so the size and write
         * paths see length 0; mergeFrom does not write into these arrays but replaces them with
         * newly allocated ones.
         */
        public StartGameNtf clear() {
            uids = WireFormatNano.EMPTY_STRING_ARRAY;
            selfSeat = 0;
            seed = 0;
            prepareTime = 0;
            beats = Beats.emptyArray();
            timeLimit = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the bytes writeTo emits, with the same conditions per field, because
         * the library sizes the output buffer from this value; changing one of the two methods
         * without the other breaks encoding.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uids != null && uids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < uids.length; i++) {
                    String element = uids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Every field-1 tag is the single byte 10 (field 1, length-delimited), hence one
                // byte per non-null element. Example: {"ab", null, "c"} gives dataSize 3 + 2 = 5
                // (length byte plus characters) and dataCount 2, adding 7 in all.
                size += 1 * dataCount;
            }
            // Scalars equal to 0 are omitted, and a reader then keeps its cleared default of 0, so
            // a sent 0 and an absent field cannot be told apart.
            if (selfSeat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, selfSeat);
            }
            if (seed != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, seed);
            }
            if (prepareTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, prepareTime);
            }
            if (beats != null && beats.length > 0) {
                for (int i = 0; i < beats.length; i++) {
                    Beats element = beats[i];
                    if (element != null) {
                        // computeMessageSize calls the element's getSerializedSize(), which also
                        // stores that size in the element; writeMessage later takes the length
                        // prefix from that cache, so elements must not change between sizing and
                        // writing. Example: a Beats with time 3 and life 0 has a 2-byte body,
                        // giving 1 tag + 1 length + 2 = 4 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (timeLimit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, timeLimit);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields in ascending number with the same null and zero checks that
            // computeSerializedSize applies.
            if (uids != null && uids.length > 0) {
                for (int i = 0; i < uids.length; i++) {
                    String element = uids[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (selfSeat != 0) {
                output.writeInt32(2, selfSeat);
            }
            if (seed != 0) {
                output.writeInt32(3, seed);
            }
            if (prepareTime != 0) {
                output.writeInt32(4, prepareTime);
            }
            if (beats != null && beats.length > 0) {
                for (int i = 0; i < beats.length; i++) {
                    Beats element = beats[i];
                    if (element != null) {
                        // Writes the element's cached size as its length prefix and then its body.
                        output.writeMessage(5, element);
                    }
                }
            }
            if (timeLimit != 0) {
                output.writeInt32(6, timeLimit);
            }
            super.writeTo(output);
        }

        /**
         * Each case value is the full tag, the field number shifted left three bits plus the wire
         * type, e.g. 16 is field 2 varint and 42 is field 5 length-delimited. Fields absent from
         * the input keep their current values, so merging into a used instance overlays scalars
         * and appends to repeated fields.
         */
        @Override
        public StartGameNtf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The default label comes first but Java matches labels by value, not
                    // position; its break is needed because case 10 follows textually and would
                    // otherwise run for an unknown tag.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts how many consecutive field-1 tags start here, including the one
                        // just read, then rewinds so the strings can be read in place; the result
                        // is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = uids == null ? 0 : uids.length;
                        // Existing elements are kept and new ones appended. Example: with 2 old
                        // uids and 3 incoming, i starts at 2 and newArray has length 5.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uids, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by readTag() to consume the next
                        // identical tag; the last is read after the loop so the tag following the
                        // run is left for the switch. In the example, indices 2 and 3 are read in
                        // the loop and index 4 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        uids = newArray;
                        break;
                    }
                    case 16: {
                        selfSeat = input.readInt32();
                        break;
                    }
                    case 24: {
                        seed = input.readInt32();
                        break;
                    }
                    case 32: {
                        prepareTime = input.readInt32();
                        break;
                    }
                    case 42: {
                        // Same counting and append pattern as uids, but each slot gets a new Beats
                        // filled by readMessage, which bounds reading to the sub-message's length
                        // prefix.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = beats == null ? 0 : beats.length;
                        Beats[] newArray = new Beats[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(beats, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Beats();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Beats();
                        input.readMessage(newArray[i]);
                        beats = newArray;
                        break;
                    }
                    case 48: {
                        timeLimit = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Starts from a freshly cleared instance, so repeated fields hold only what the stream
         * carries.
         */
        public static StartGameNtf parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StartGameNtf().mergeFrom(input);
        }

        public static StartGameNtf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            StartGameNtf that = new StartGameNtf();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Nested message holding two int32 values, time in field 1 and life in field 2, each left out
     * of the output when 0.
     */
    final class Beats extends MessageNano {
        private static volatile Beats[] _emptyArray;

        public static Beats[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Beats[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int time;
        public int life;

        public Beats() {
            clear();
        }

        public Beats clear() {
            time = 0;
            life = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Varint width depends on the value: 0 to 127 takes one byte after the one-byte tag, while
         * any negative int32 is sign-extended to ten bytes, so time = -1 adds 11 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, time);
            }
            if (life != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, life);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (time != 0) {
                output.writeInt32(1, time);
            }
            if (life != 0) {
                output.writeInt32(2, life);
            }
            super.writeTo(output);
        }

        /**
         * When reached through StartGameNtf, readMessage has pushed a limit at the sub-message's
         * end, so readTag() returns 0 there and this loop returns. The default label is last, so
         * leaving it needs no break.
         */
        @Override
        public Beats mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        // A repeated occurrence overwrites the earlier value, so the last one on
                        // the wire wins.
                        time = input.readInt32();
                        break;
                    }
                    case 16: {
                        life = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static Beats parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Beats().mergeFrom(input);
        }

        public static Beats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Beats that = new Beats();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Single int32 win in field 1; a value of 0 is not written, so a decoded message without the
     * field reads back as 0.
     */
    final class ResultNtf extends MessageNano {
        private static volatile ResultNtf[] _emptyArray;
        public static ResultNtf[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResultNtf[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int win;

        public ResultNtf() {
            clear();
        }

        public ResultNtf clear() {
            win = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * For win = 1 this adds 2 bytes: tag byte 8 and value byte 1.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (win != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, win);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (win != 0) {
                output.writeInt32(1, win);
            }
            super.writeTo(output);
        }

        /**
         * Tag 8 is field 1 with varint wire type; a field-1 value sent with any other wire type
         * falls to default and is skipped.
         */
        @Override
        public ResultNtf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        win = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static ResultNtf parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResultNtf().mergeFrom(input);
        }

        public static ResultNtf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ResultNtf that = new ResultNtf();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * One int32 score in field 1, encoded the same way as ResultNtf's field.
     */
    final class ScoreReq extends MessageNano {
        private static volatile ScoreReq[] _emptyArray;
        public static ScoreReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScoreReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int score;

        public ScoreReq() {
            clear();
        }

        public ScoreReq clear() {
            score = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A score of 300 needs a two-byte varint, so the total is 3 bytes: the tag, then 0xAC
         * 0x02.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (score != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, score);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (score != 0) {
                output.writeInt32(1, score);
            }
            super.writeTo(output);
        }

        /**
         * Only the last score seen is kept when field 1 repeats.
         */
        @Override
        public ScoreReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        score = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static ScoreReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ScoreReq().mergeFrom(input);
        }

        public static ScoreReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ScoreReq that = new ScoreReq();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Single int32 result in field 1, under the same zero-omission rule as the other one-field
     * messages.
     */
    final class ScoreAck extends MessageNano {
        private static volatile ScoreAck[] _emptyArray;
        public static ScoreAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScoreAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        public ScoreAck() {
            clear();
        }

        /**
         * Resetting result to 0 matters before reusing an instance for mergeFrom, since an absent
         * field would otherwise keep the old value.
         */
        public ScoreAck clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        @Override
        public ScoreAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        result = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Returns a new instance, so no earlier result carries over.
         */
        public static ScoreAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ScoreAck().mergeFrom(input);
        }

        public static ScoreAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ScoreAck that = new ScoreAck();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Repeated int32 scores in field 1, written unpacked but accepted in both unpacked and packed
     * form on reading.
     */
    final class ScoreNtf extends MessageNano {
        private static volatile ScoreNtf[] _emptyArray;
        public static ScoreNtf[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScoreNtf[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty int array; primitive elements cannot be null, so unlike
         * uids every entry is written.
         */
        public int[] scores;

        public ScoreNtf() {
            clear();
        }

        public ScoreNtf clear() {
            scores = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (scores != null && scores.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < scores.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(scores[i]);
                }
                size += dataSize;
                // Each value gets its own tag byte 8. Example: {5, 300} gives dataSize 1 + 2 = 3
                // plus 2 tag bytes, adding 5.
                size += 1 * scores.length;
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (scores != null && scores.length > 0) {
                for (int i = 0; i < scores.length; i++) {
                    // The unpacked encoding, one tag per value, is what case 8 of mergeFrom reads
                    // back.
                    output.writeInt32(1, scores[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public ScoreNtf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        // Same counting and append approach as StartGameNtf.uids, applied to a run
                        // of consecutive unpacked values.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = scores == null ? 0 : scores.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(scores, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        scores = newArray;
                        break;
                    }
                    case 10: {
                        // Packed form: tag 10 is field 1 length-delimited, followed by a byte
                        // length and back-to-back varints. pushLimit confines reading to those
                        // bytes and returns the previous limit for popLimit.
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // The first pass only counts values because varint widths vary;
                        // rewindToPosition then returns to the start for the second pass that
                        // stores them. Example: length 3 with bytes 05 AC 02 counts 2 values, 5
                        // and 300.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = scores == null ? 0 : scores.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(scores, 0, newArray, 0, i);
                        }
                        // No readTag() between values here, since packed elements carry no tags;
                        // the loop fills every new slot before the limit.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        scores = newArray;
                        // Restoring the outer limit once the packed bytes are consumed lets the
                        // loop go on to any fields that follow.
                        input.popLimit(oldLimit);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static ScoreNtf parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ScoreNtf().mergeFrom(input);
        }

        public static ScoreNtf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ScoreNtf that = new ScoreNtf();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * No fields: encodes to no bytes, and decoding consumes and discards any fields present.
     */
    final class EndGameReq extends MessageNano {
        private static volatile EndGameReq[] _emptyArray;
        public static EndGameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndGameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EndGameReq() {
            clear();
        }

        public EndGameReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EndGameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        public static EndGameReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EndGameReq().mergeFrom(input);
        }

        public static EndGameReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            EndGameReq that = new EndGameReq();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * One int32 result in field 1 with tag 8, read and written like ScoreAck.
     */
    final class EndGameAck extends MessageNano {
        private static volatile EndGameAck[] _emptyArray;
        public static EndGameAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndGameAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        public EndGameAck() {
            clear();
        }

        public EndGameAck clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        @Override
        public EndGameAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        result = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static EndGameAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EndGameAck().mergeFrom(input);
        }

        public static EndGameAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            EndGameAck that = new EndGameAck();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Carries one int32 errorCode in field 1; this class does not tie it to the constants declared
     * at the top of the interface.
     */
    final class ErrorNtf extends MessageNano {
        private static volatile ErrorNtf[] _emptyArray;
        public static ErrorNtf[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ErrorNtf[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int errorCode;

        public ErrorNtf() {
            clear();
        }

        public ErrorNtf clear() {
            errorCode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An errorCode of 0 is not sent, so a receiver sees 0 both when the code is 0 and when
            // the field is missing.
            if (errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, errorCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (errorCode != 0) {
                output.writeInt32(1, errorCode);
            }
            super.writeTo(output);
        }

        @Override
        public ErrorNtf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        errorCode = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static ErrorNtf parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ErrorNtf().mergeFrom(input);
        }

        public static ErrorNtf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ErrorNtf that = new ErrorNtf();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Field-less message; instances differ only by type, not by content.
     */
    final class LeaveReq extends MessageNano {
        private static volatile LeaveReq[] _emptyArray;
        public static LeaveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LeaveReq() {
            clear();
        }

        public LeaveReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public LeaveReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        public static LeaveReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LeaveReq().mergeFrom(input);
        }

        public static LeaveReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            LeaveReq that = new LeaveReq();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * One int32 result in field 1, with the same zero-omission and last-value-wins reading.
     */
    final class LeaveAck extends MessageNano {
        private static volatile LeaveAck[] _emptyArray;
        public static LeaveAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        public LeaveAck() {
            clear();
        }

        public LeaveAck clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        @Override
        public LeaveAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        result = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static LeaveAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LeaveAck().mergeFrom(input);
        }

        public static LeaveAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            LeaveAck that = new LeaveAck();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * One string uid in field 1, carried under tag 10 (length-delimited).
     */
    final class LeaveNtf extends MessageNano {
        private static volatile LeaveNtf[] _emptyArray;
        public static LeaveNtf[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveNtf[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must stay non-null because the size and write methods call uid.equals on it; clear()
         * resets it to a non-null default, and a uid equal to that default is left out of the
         * output.
         */
        public String uid;

        public LeaveNtf() {
            clear();
        }

        public LeaveNtf clear() {
            uid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!uid.equals("")) {
                // computeStringSize counts the tag byte, a varint length and the UTF-8 bytes, so
                // non-ASCII characters take more than one byte each; a 5-character ASCII uid adds
                // 1 + 1 + 5 = 7.
                size += CodedOutputByteBufferNano.computeStringSize(1, uid);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!uid.equals("")) {
                output.writeString(1, uid);
            }
            super.writeTo(output);
        }

        @Override
        public LeaveNtf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // readString decodes the length-prefixed bytes as UTF-8; a second
                        // occurrence replaces the first.
                        uid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        public static LeaveNtf parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LeaveNtf().mergeFrom(input);
        }

        public static LeaveNtf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            LeaveNtf that = new LeaveNtf();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * No fields; its encoded form is empty and its reader only skips input.
     */
    final class HeartBeatsReq extends MessageNano {
        private static volatile HeartBeatsReq[] _emptyArray;
        public static HeartBeatsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeartBeatsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HeartBeatsReq() {
            clear();
        }

        public HeartBeatsReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * End of input and an end-group tag both end the loop, and both return the same instance.
         */
        @Override
        public HeartBeatsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        public static HeartBeatsReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HeartBeatsReq().mergeFrom(input);
        }

        public static HeartBeatsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            HeartBeatsReq that = new HeartBeatsReq();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

    /**
     * Field-less message with the same empty encoding as HeartBeatsReq.
     */
    final class HeartBeatsAck extends MessageNano {
        private static volatile HeartBeatsAck[] _emptyArray;
        public static HeartBeatsAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeartBeatsAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HeartBeatsAck() {
            clear();
        }

        public HeartBeatsAck clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public HeartBeatsAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        public static HeartBeatsAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HeartBeatsAck().mergeFrom(input);
        }

        /**
         * With no declared fields, any bytes in data are parsed only to be discarded, but
         * malformed bytes still throw.
         */
        public static HeartBeatsAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            HeartBeatsAck that = new HeartBeatsAck();
            MessageNano.mergeFrom(that, data, 0, data.length);
            return that;
        }
    }

}
