/*
 * Defines protocol-buffer nano message classes for arena data, and each class serializes itself
 * field by field through the nano runtime. The messages nest: GameArenaListResponse holds two
 * GameArenaWraper values. Each wrapper holds one GameArenaSeason and a repeated list of
 * GameArenaInfo, and each GameArenaInfo holds one SixGameInfo.GameBrief and a repeated list of
 * GameArena. Every class uses the same cycle: clear() resets fields to defaults,
 * computeSerializedSize() and writeTo() emit only non-default fields in ascending field order, and
 * mergeFrom() reads tags until the input ends, skipping unknown ones. Static parseFrom overloads
 * build a fresh instance and merge into it.
 */
package com.kuaishou.newproduct.six.game.arena.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

import java.io.IOException;

/**
 * The interface declares no methods of its own; it only groups the message classes as nested
 * static types under one name.
 */
public interface SixGameArena {
    /**
     * A flat message of five scalar fields numbered 1 to 5. It has no nested messages, so its
     * serialized size depends only on string lengths and varint widths.
     */
    public static final class GameArenaSeason extends MessageNano {
        /**
         * Holds one shared zero-length array, created on the first call to emptyArray(). It is
         * volatile so that the double-checked lock below publishes a fully built array to other
         * threads.
         */
        private static volatile GameArenaSeason[] _emptyArray;
        /**
         * Field 1. It must be non-null because the size and write paths call equals on it; clear()
         * sets it to the empty string rather than null.
         */
        public String seasonId;
        /**
         * Field 2, written as a varint int64, so a negative value takes ten bytes on the wire.
         */
        public long startTime;
        public long endTime;
        public boolean subscribe;
        public String seasonName;

        /**
         * Returns the same zero-length array on every call. The outer null check avoids taking the
         * lock after the first call, and the inner check stops two racing threads from each
         * creating an array.
         */
        public static GameArenaSeason[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaSeason[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaSeason() {
            // Delegates to clear(), so a new message starts with exactly the defaults that
            // serialization treats as absent.
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. Call it before reusing
         * an instance for another mergeFrom, because mergeFrom alone keeps old values for any
         * field the new input lacks.
         */
        public GameArenaSeason clear() {
            this.seasonId = "";
            this.startTime = 0;
            this.endTime = 0;
            this.subscribe = false;
            this.seasonName = "";
            // -1 marks the cached serialized size as not yet computed, so the next size query
            // recomputes it instead of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // The base MessageNano contributes nothing here; each present field adds its tag size
            // plus its payload size. For example, seasonId "abc" adds 1 tag byte, 1 length byte
            // and 3 UTF-8 bytes, so 5 bytes in total.
            int size = super.computeSerializedSize();
            // Default values are left off the wire, matching clear(). A field that round-trips as
            // empty, zero or false therefore cannot be told apart from one that was never set.
            if (!this.seasonId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seasonId);
            }
            if (this.startTime != 0L) {
                // startTime = 1 adds 2 bytes: one for tag 16 (field 2 << 3 | wire type 0) and one
                // varint byte. Values up to 127 fit in a single varint byte.
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
            }
            // subscribe = true adds 2 bytes: tag 32 and one value byte.
            if (this.subscribe != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.subscribe);
            }
            if (!this.seasonName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.seasonName);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Write order and skip conditions must match computeSerializedSize exactly, because
            // the size computed there is what an enclosing message writes as this message's length
            // prefix.
            if (!this.seasonId.equals("")) {
                output.writeString(1, this.seasonId);
            }
            if (this.startTime != 0L) {
                output.writeInt64(2, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeInt64(3, this.endTime);
            }
            if (this.subscribe != false) {
                output.writeBool(4, this.subscribe);
            }
            if (!this.seasonName.equals("")) {
                output.writeString(5, this.seasonName);
            }
            // The base writeTo writes nothing for a plain MessageNano. Unknown fields skipped
            // during mergeFrom are not kept, so they do not reappear here.
            super.writeTo(output);
        }

        @Override
        public GameArenaSeason mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Reads one field per pass until readTag returns 0 or an end-group tag ends the
            // message. A scalar field seen twice keeps its last value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the buffer, or the current length-limited nested
                    // message, is exhausted.
                    case 0:
                        return this;
                    default: {
                        // Any tag not matched below is skipped, including fields added to the
                        // schema later. parseUnknownField returns false only for an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
                    case 10: {
                        this.seasonId = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (varint). The later cases follow the same
                    // field << 3 | type rule, so 24, 32 and 42 are fields 3, 4 and 5, with 42
                    // length-delimited.
                    case 16: {
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.endTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.subscribe = input.readBool();
                        break;
                    }
                    case 42: {
                        this.seasonName = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array. MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException when the bytes are truncated or malformed, rather
         * than returning a partly filled message.
         */
        public static GameArenaSeason parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaSeason(), data);
        }

        /**
         * Reads from a stream the caller has positioned. Parsing stops at the stream's current
         * limit or at an end-group tag, and the stream is left where parsing stopped.
         */
        public static GameArenaSeason parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaSeason().mergeFrom(input);
        }
    }

    /**
     * Pairs one GameArenaSeason (field 1) with a repeated list of GameArenaInfo (field 2). After
     * clear(), the season is null and the list is empty but never null.
     */
    public static final class GameArenaWraper extends MessageNano {
        private static volatile GameArenaWraper[] _emptyArray;
        public GameArenaSeason season;
        /**
         * Repeated field 2. Null elements are skipped when sizing and writing, so they disappear
         * on a round trip.
         */
        public GameArenaInfo[] arenaInfo;

        public static GameArenaWraper[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaWraper[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaWraper() {
            clear();
        }

        public GameArenaWraper clear() {
            this.season = null;
            // Uses the shared empty array so that the loops below and the append logic in
            // mergeFrom can rely on a non-null array.
            this.arenaInfo = GameArenaInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A nested message adds tag, length prefix and body, so a season whose own size is 5
            // adds 1 + 1 + 5 = 7 bytes. computeMessageSize also refreshes the nested message's
            // cached size.
            if (this.season != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.season);
            }
            // Each element is written as its own tag-18 entry. An empty or null array contributes
            // nothing, and three elements of size 4 add 3 × (1 + 1 + 4) = 18 bytes.
            if (this.arenaInfo != null && this.arenaInfo.length > 0) {
                for (int i = 0; i < this.arenaInfo.length; i++) {
                    GameArenaInfo element = this.arenaInfo[i];
                    // Null slots are skipped here and in writeTo alike, which keeps the computed
                    // size consistent with the bytes actually written.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.season != null) {
                // writeMessage uses the nested message's cached size as its length prefix. A
                // season changed after its size was last computed must be sized again before
                // writing; serializing from the top with toByteArray recomputes sizes all the way
                // down.
                output.writeMessage(1, this.season);
            }
            if (this.arenaInfo != null && this.arenaInfo.length > 0) {
                for (int i = 0; i < this.arenaInfo.length; i++) {
                    GameArenaInfo element = this.arenaInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public GameArenaWraper mergeFrom(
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
                        // A repeated field-1 entry merges into the existing season instance
                        // instead of replacing it, so later scalar values overwrite earlier ones
                        // field by field.
                        if (this.season == null) {
                            this.season = new GameArenaSeason();
                        }
                        input.readMessage(this.season);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts this tag-18 entry plus any that
                        // immediately follow with the same tag, then rewinds. This lets all
                        // consecutive elements be read in one pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New elements are appended after existing ones. For example, with 2
                        // elements already held and 3 consecutive tag-18 entries, the new array
                        // has length 5: indices 0–1 are copied and 2–4 are read.
                        int i = this.arenaInfo == null ? 0 : this.arenaInfo.length;
                        GameArenaInfo[] newArray = new GameArenaInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.arenaInfo, 0, newArray, 0, i);
                        }
                        // Each element except the last consumes the following tag, which the count
                        // above guarantees is 18.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameArenaInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GameArenaInfo();
                        // The tag after the last element is left unread, so the outer loop's
                        // readTag sees it and dispatches it normally.
                        input.readMessage(newArray[i]);
                        // The field is assigned only after every element has been parsed, so an
                        // IOException partway through leaves the previous array in place.
                        this.arenaInfo = newArray;
                        break;
                    }
                }
            }
        }

        public static GameArenaWraper parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaWraper(), data);
        }

        public static GameArenaWraper parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaWraper().mergeFrom(input);
        }
    }

    /**
     * Eleven scalar fields numbered 1 to 11. The int32 fields use varint encoding, so a negative
     * reward, bet, textColor, arenaEntrance or adNum takes ten bytes on the wire.
     */
    public static final class GameArena extends MessageNano {
        private static volatile GameArena[] _emptyArray;
        public String arenaId;
        public String name;
        public int reward;
        public int bet;
        public boolean disabled;
        public boolean recommended;
        public String backgroundImage;
        public int textColor;
        public int arenaEntrance;
        public int adNum;
        public long adCdEndTime;

        public static GameArena[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArena[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArena() {
            clear();
        }

        /**
         * Resets all eleven fields. Strings go to empty rather than null because the size and
         * write paths call equals on them.
         */
        public GameArena clear() {
            this.arenaId = "";
            this.name = "";
            this.reward = 0;
            this.bet = 0;
            this.disabled = false;
            this.recommended = false;
            this.backgroundImage = "";
            this.textColor = 0;
            this.arenaEntrance = 0;
            this.adNum = 0;
            this.adCdEndTime = 0L;
            this.cachedSize = -1;
            return this;
        }

        /**
         * These are static int constants, not message fields, so computeSerializedSize and writeTo
         * never emit them.
         */
        public static final int DEFAULT_BET = 0;
        public static final int NOVICE_FREE = 1;
        public static final int VIEW_AD = 2;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.arenaId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.arenaId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            // reward = 300 adds 3 bytes: 1 for tag 24 and 2 for the varint, since 300 exceeds the
            // one-byte limit of 127.
            if (this.reward != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.reward);
            }
            if (this.bet != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.bet);
            }
            if (this.disabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.disabled);
            }
            if (this.recommended != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.recommended);
            }
            if (!this.backgroundImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.backgroundImage);
            }
            if (this.textColor != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.textColor);
            }
            if (this.arenaEntrance != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.arenaEntrance);
            }
            if (this.adNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.adNum);
            }
            // Field 11's tag, 88, still fits in one byte because tags below 128 encode as
            // single-byte varints.
            if (this.adCdEndTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.adCdEndTime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.arenaId.equals("")) {
                output.writeString(1, this.arenaId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.reward != 0) {
                output.writeInt32(3, this.reward);
            }
            if (this.bet != 0) {
                output.writeInt32(4, this.bet);
            }
            if (this.disabled != false) {
                output.writeBool(5, this.disabled);
            }
            if (this.recommended != false) {
                output.writeBool(6, this.recommended);
            }
            if (!this.backgroundImage.equals("")) {
                output.writeString(7, this.backgroundImage);
            }
            if (this.textColor != 0) {
                output.writeInt32(8, this.textColor);
            }
            if (this.arenaEntrance != 0) {
                output.writeInt32(9, this.arenaEntrance);
            }
            if (this.adNum != 0) {
                output.writeInt32(10, this.adNum);
            }
            // The int literal 0 is promoted to long here, so this check matches the 0L check in
            // computeSerializedSize.
            if (this.adCdEndTime != 0) {
                output.writeInt64(11, this.adCdEndTime);
            }
            super.writeTo(output);
        }

        @Override
        public GameArena mergeFrom(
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
                    // Cases 10 through 88 map to fields 1 through 11 by field << 3 | wire type.
                    // The strings use type 2 (tags 10, 18 and 58); every other case is a varint
                    // with type 0.
                    case 10: {
                        this.arenaId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 24: {
                        this.reward = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.bet = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.disabled = input.readBool();
                        break;
                    }
                    case 48: {
                        this.recommended = input.readBool();
                        break;
                    }
                    case 58: {
                        this.backgroundImage = input.readString();
                        break;
                    }
                    case 64: {
                        this.textColor = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.arenaEntrance = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.adNum = input.readInt32();
                        break;
                    }
                    case 88: {
                        this.adCdEndTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static GameArena parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArena(), data);
        }

        public static GameArena parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArena().mergeFrom(input);
        }
    }

    /**
     * Pairs one SixGameInfo.GameBrief (field 1) with a repeated list of GameArena (field 2). It
     * uses the same null-means-absent and append-on-merge handling as GameArenaWraper.
     */
    public static final class GameArenaInfo extends MessageNano {
        private static volatile GameArenaInfo[] _emptyArray;
        public SixGameInfo.GameBrief game;
        public GameArena[] arena;

        public static GameArenaInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaInfo() {
            clear();
        }

        public GameArenaInfo clear() {
            this.game = null;
            // Starts from the shared empty array so the loops and the append logic can rely on a
            // non-null value.
            this.arena = GameArena.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Only presence is checked here; the brief's byte count comes from its own size
            // computation inside computeMessageSize.
            if (this.game != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.game);
            }
            if (this.arena != null && this.arena.length > 0) {
                for (int i = 0; i < this.arena.length; i++) {
                    GameArena element = this.arena[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.game != null) {
                output.writeMessage(1, this.game);
            }
            if (this.arena != null && this.arena.length > 0) {
                for (int i = 0; i < this.arena.length; i++) {
                    GameArena element = this.arena[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public GameArenaInfo mergeFrom(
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
                        // As with the season in GameArenaWraper, a second field-1 entry merges
                        // into the existing GameBrief instead of replacing it.
                        if (this.game == null) {
                            this.game = new SixGameInfo.GameBrief();
                        }
                        input.readMessage(this.game);
                        break;
                    }
                    case 18: {
                        // Uses the same append scheme as GameArenaWraper.arenaInfo: count the
                        // consecutive tag-18 entries, grow the array by that many, read each one,
                        // and leave the tag after the last for the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.arena == null ? 0 : this.arena.length;
                        GameArena[] newArray = new GameArena[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.arena, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameArena();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GameArena();
                        input.readMessage(newArray[i]);
                        // Assigned only after every element has been read, so a failure partway
                        // through keeps the old list.
                        this.arena = newArray;
                        break;
                    }
                }
            }
        }

        public static GameArenaInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaInfo(), data);
        }

        public static GameArenaInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaInfo().mergeFrom(input);
        }
    }

    /**
     * A message with no fields. It inherits the base size and write methods, so it serializes to
     * zero bytes.
     */
    public static final class GameArenaListRequest extends MessageNano {
        private static volatile GameArenaListRequest[] _emptyArray;

        public static GameArenaListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaListRequest() {
            clear();
        }

        public GameArenaListRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameArenaListRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Every incoming field is unknown here and gets skipped, so parsing accepts any
            // well-formed input and keeps nothing.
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

        public static GameArenaListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaListRequest(), data);
        }

        public static GameArenaListRequest parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaListRequest().mergeFrom(input);
        }
    }

    /**
     * Wraps one optional GameArenaInfo as field 1. Null means absent and adds nothing to the size.
     */
    public static final class GameArenaInfoResponse extends MessageNano {
        private static volatile GameArenaInfoResponse[] _emptyArray;
        public GameArenaInfo arena;

        public static GameArenaInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaInfoResponse() {
            clear();
        }

        public GameArenaInfoResponse clear() {
            this.arena = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.arena != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.arena);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.arena != null) {
                output.writeMessage(1, this.arena);
            }
            super.writeTo(output);
        }

        @Override
        public GameArenaInfoResponse mergeFrom(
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
                        // A second field-1 entry merges into the existing instance, so its arena
                        // list grows rather than being replaced.
                        if (this.arena == null) {
                            this.arena = new GameArenaInfo();
                        }
                        input.readMessage(this.arena);
                        break;
                    }
                }
            }
        }

        public static GameArenaInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaInfoResponse(), data);
        }

        public static GameArenaInfoResponse parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaInfoResponse().mergeFrom(input);
        }
    }

    /**
     * A single string field 1. An empty gameId is not written, so it parses back as empty.
     */
    public static final class GameArenaInfoRequest extends MessageNano {
        private static volatile GameArenaInfoRequest[] _emptyArray;
        public String gameId;

        public static GameArenaInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaInfoRequest() {
            clear();
        }

        public GameArenaInfoRequest clear() {
            this.gameId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Size is counted in UTF-8 bytes, so gameId "abcd" adds 1 + 1 + 4 = 6 bytes, while
            // non-ASCII characters add more than one byte each.
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            super.writeTo(output);
        }

        @Override
        public GameArenaInfoRequest mergeFrom(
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
                        this.gameId = input.readString();
                        break;
                    }
                }
            }
        }

        public static GameArenaInfoRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaInfoRequest(), data);
        }

        public static GameArenaInfoRequest parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Holds two optional GameArenaWraper values as fields 1 and 2. They share a type, so only the
     * field number tells them apart on the wire.
     */
    public static final class GameArenaListResponse extends MessageNano {
        private static volatile GameArenaListResponse[] _emptyArray;
        public GameArenaWraper curSeason;
        public GameArenaWraper nextSeason;

        public static GameArenaListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameArenaListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameArenaListResponse() {
            clear();
        }

        public GameArenaListResponse clear() {
            this.curSeason = null;
            this.nextSeason = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each wrapper's size covers its season and every arena entry below it, so this call
            // walks the whole nested tree and refreshes each cached size along the way.
            if (this.curSeason != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.curSeason);
            }
            if (this.nextSeason != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.nextSeason);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.curSeason != null) {
                output.writeMessage(1, this.curSeason);
            }
            if (this.nextSeason != null) {
                output.writeMessage(2, this.nextSeason);
            }
            super.writeTo(output);
        }

        @Override
        public GameArenaListResponse mergeFrom(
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
                        // Created on the first field-1 entry; later entries merge into it and
                        // append to its arenaInfo list.
                        if (this.curSeason == null) {
                            this.curSeason = new GameArenaWraper();
                        }
                        input.readMessage(this.curSeason);
                        break;
                    }
                    // Tag 18 here is field 2 of this message and is unrelated to tag 18 inside
                    // GameArenaWraper, because tags are scoped to the message being parsed.
                    case 18: {
                        if (this.nextSeason == null) {
                            this.nextSeason = new GameArenaWraper();
                        }
                        input.readMessage(this.nextSeason);
                        break;
                    }
                }
            }
        }

        public static GameArenaListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameArenaListResponse(), data);
        }

        public static GameArenaListResponse parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GameArenaListResponse().mergeFrom(input);
        }
    }

    /**
     * A single string field 1, with the same empty-means-absent rule as GameArenaInfoRequest.
     */
    public static final class SubscribeGameArenaRequest extends MessageNano {
        private static volatile SubscribeGameArenaRequest[] _emptyArray;
        public String seasonId;

        public static SubscribeGameArenaRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeGameArenaRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubscribeGameArenaRequest() {
            clear();
        }

        public SubscribeGameArenaRequest clear() {
            this.seasonId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // seasonId must be non-null; clear() sets it to the empty string so this check cannot
            // fail on a fresh instance.
            if (!this.seasonId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seasonId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.seasonId.equals("")) {
                output.writeString(1, this.seasonId);
            }
            super.writeTo(output);
        }

        @Override
        public SubscribeGameArenaRequest mergeFrom(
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
                        // If field 1 appears more than once, the last occurrence wins.
                        this.seasonId = input.readString();
                        break;
                    }
                }
            }
        }

        public static SubscribeGameArenaRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeGameArenaRequest(), data);
        }

        public static SubscribeGameArenaRequest parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SubscribeGameArenaRequest().mergeFrom(input);
        }
    }

    /**
     * A fieldless message like GameArenaListRequest: it serializes to zero bytes, and any fields
     * in the input are skipped.
     */
    public static final class SubscribeGameArenaResponse extends MessageNano {
        private static volatile SubscribeGameArenaResponse[] _emptyArray;

        public static SubscribeGameArenaResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeGameArenaResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubscribeGameArenaResponse() {
            clear();
        }

        public SubscribeGameArenaResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public SubscribeGameArenaResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An end-group tag stops parsing early. In the byte-array parseFrom, this
                        // leaves a last tag other than 0, which makes MessageNano.mergeFrom throw.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Returns a new empty instance for any well-formed bytes, since nothing from the input is
         * kept.
         */
        public static SubscribeGameArenaResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeGameArenaResponse(), data);
        }

        public static SubscribeGameArenaResponse parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SubscribeGameArenaResponse().mergeFrom(input);
        }
    }
}
