/*
 * Defines the nano-protobuf messages for a game hall's match flow: match, single match, match
 * sync, match cancel, leave, launch and load-cancel, plus the ViewAd record carried inside a match
 * request. Each class follows one cycle: the constructor calls clear to put every field at its
 * default, computeSerializedSize and writeTo emit only fields that differ from that default in
 * ascending field-number order, and mergeFrom reads tags until the input ends, skipping numbers it
 * does not know. Team, GameInfo and GameEngineInfo are nested messages of other types, written as
 * length-delimited submessages. Field numbers are per message, so the same name can sit at
 * different numbers in different classes.
 */
package com.kuaishou.newproduct.six.game.hall.nano;

import common.base.nano.util.NanoReadHelper;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds the message classes as static nested types so callers name them as SixGameMatch.X. The
 * interface declares no methods of its own.
 */
public interface SixGameMatch {
    /**
     * Reply to a single-match request, carrying the room id at field 1 and the echoed client
     * sequence at field 2.
     */
    public static final class GameSingleMatchResponse extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray. It is volatile so a thread that sees
         * it non-null also sees the finished array.
         */
        private static volatile GameSingleMatchResponse[] _emptyArray;
        public String clientSeq;
        public String roomId;

        /**
         * Calling clear here is what makes the string fields non-null; computeSerializedSize and
         * writeTo call equals on them and rely on that.
         */
        public GameSingleMatchResponse() {
            clear();
        }

        /**
         * Lazily creates the shared empty array with double-checked locking. The first null test
         * avoids the lock on the common path. The lock is the library-wide
         * InternalNano.LAZY_INIT_LOCK, shared by every message class, not one lock per class.
         */
        public static GameSingleMatchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first test and acquiring the lock; without it two
                    // different arrays could be published.
                    if (_emptyArray == null) {
                        _emptyArray = new GameSingleMatchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Decodes a whole byte array into a fresh message. MessageNano.mergeFrom wraps the bytes
         * in a reader over offset 0 to data.length and reports malformed input as
         * InvalidProtocolBufferNanoException. A null array fails at data.length before any parsing
         * starts.
         */
        public static GameSingleMatchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameSingleMatchResponse response = new GameSingleMatchResponse();
            MessageNano.mergeFrom(response, data, 0, data.length);
            return response;
        }

        /**
         * Resets the fields to their wire defaults and returns this so calls can be chained.
         * Because writeTo skips default values, a cleared message serializes to zero bytes.
         */
        public GameSingleMatchResponse clear() {
            this.roomId = "";
            this.clientSeq = "";
            // -1 tells the MessageNano base that no size has been computed yet. Any code that
            // changes fields after a size was taken relies on a reset like this one, or the stale
            // cached size would be used when framing the message.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the encoded length of each non-default field. Worked example: roomId "abc" and
            // an empty clientSeq give computeStringSize(1, "abc") = 1 tag byte + 1 length byte + 3
            // data bytes = 5, and clientSeq adds nothing, so the result is 5.
            int size = 0;
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if (!this.clientSeq.equals("")) {
                // Returning early here is the same as adding and then falling through; the last
                // field of every size method in this file is written this way.
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.clientSeq);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The conditions and order here must match computeSerializedSize exactly. The output
            // buffer is sized from that computation, so a field written here but not counted there
            // would overrun it.
            if (!this.roomId.equals("")) {
                output.writeString(1, this.roomId);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(2, this.clientSeq);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameSingleMatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops one field per iteration. A tag packs the field number and wire type as (number
            // << 3) | type, so each branch below matches one field of a known type.
            while (true) {
                int tag = input.readTag();
                // readTag yields 0 when the input is exhausted, which is the normal end of a
                // message.
                if (tag == 0) {
                    return this;
                }
                // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string; 18 below
                // is field 2 of the same type. A repeated field number overwrites the earlier
                // value, so the last one read wins.
                if (tag == 10) {
                    this.roomId = input.readString();
                } else if (tag == 18) {
                    this.clientSeq = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Builds a new message and merges from the current position of an existing reader, for
         * callers that already hold a CodedInputByteBufferNano.
         */
        public static GameSingleMatchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameSingleMatchResponse().mergeFrom(input);
        }
    }

    /**
     * Single-match request: game id at field 1, client sequence at field 2. Same layout and tags
     * as the response above, with gameId in the roomId slot.
     */
    public static final class GameSingleMatchRequest extends MessageNano {
        private static volatile GameSingleMatchRequest[] _emptyArray;
        public String clientSeq;
        public String gameId;

        public GameSingleMatchRequest() {
            clear();
        }

        public static GameSingleMatchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameSingleMatchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameSingleMatchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameSingleMatchRequest request = new GameSingleMatchRequest();
            MessageNano.mergeFrom(request, data, 0, data.length);
            return request;
        }

        /**
         * Sets both strings to "" so the equals checks in the size and write methods never see
         * null.
         */
        public GameSingleMatchRequest clear() {
            this.gameId = "";
            this.clientSeq = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // An empty gameId is not written at all, so a receiver cannot tell "" from an absent
            // field.
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.clientSeq);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(2, this.clientSeq);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameSingleMatchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.clientSeq = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameSingleMatchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameSingleMatchRequest().mergeFrom(input);
        }
    }

    /**
     * Push message with game id, room id and a tips string at fields 1 to 3, all length-delimited
     * strings.
     */
    public static final class GameLoadCancelPush extends MessageNano {
        private static volatile GameLoadCancelPush[] _emptyArray;
        public String gameId;
        public String roomId;
        public String tips;

        public GameLoadCancelPush() {
            clear();
        }

        public static GameLoadCancelPush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameLoadCancelPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameLoadCancelPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameLoadCancelPush push = new GameLoadCancelPush();
            MessageNano.mergeFrom(push, data, 0, data.length);
            return push;
        }

        public GameLoadCancelPush clear() {
            this.gameId = "";
            this.roomId = "";
            this.tips = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // With all three strings set, e.g. gameId "g1", roomId "r" and tips "ok", the size is
            // (1+1+2) + (1+1+1) + (1+1+2) = 11 bytes: one tag byte and one length byte per field
            // plus the UTF-8 bytes.
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            if (!this.tips.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.tips);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(2, this.roomId);
            }
            // tips is written last because it carries the highest field number; writeTo keeps
            // ascending order.
            if (!this.tips.equals("")) {
                output.writeString(3, this.tips);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameLoadCancelPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.roomId = input.readString();
                } else if (tag == 26) {
                    this.tips = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameLoadCancelPush parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameLoadCancelPush().mergeFrom(input);
        }
    }

    /**
     * Reply to a match sync carrying the matched state: ids at fields 1 and 2, the caller's team
     * at 3, a repeated enemy team list at 4, a link id at 5, engineType and chatRoomId as varints
     * at 6 and 7, game and engine info at 8 and 9, and the client sequence at 10.
     */
    public static final class GameMatchSyncResponse extends MessageNano {
        private static volatile GameMatchSyncResponse[] _emptyArray;
        /**
         * Encoded as a signed int64 varint; 0 is the default and is not written.
         */
        public long chatRoomId;
        public String clientSeq;
        /**
         * Repeated field; each element is sent as its own field-4 record. clear sets it to the
         * shared empty array, and parsing replaces it with a longer array rather than growing it
         * in place.
         */
        public SixGameBase.Team[] enemy;
        public SixGameInfo.GameEngineInfo engineInfo;
        public int engineType;
        public String gameId;
        public SixGameInfo.GameInfo gameInfo;
        public String linkMicId;
        /**
         * Null means "not present"; when present it is written even if all its own fields are
         * defaults.
         */
        public SixGameBase.Team myTeam;
        public String roomId;

        public GameMatchSyncResponse() {
            clear();
        }

        public static GameMatchSyncResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMatchSyncResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMatchSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameMatchSyncResponse response = new GameMatchSyncResponse();
            MessageNano.mergeFrom(response, data, 0, data.length);
            return response;
        }

        /**
         * Message fields go back to null, not to empty instances, so a cleared message writes none
         * of them. enemy gets the shared zero-length array, which is safe to share because it has
         * no slots to write.
         */
        public GameMatchSyncResponse clear() {
            this.gameId = "";
            this.roomId = "";
            this.myTeam = null;
            this.enemy = SixGameBase.Team.emptyArray();
            this.linkMicId = "";
            this.engineType = 0;
            this.chatRoomId = 0;
            this.gameInfo = null;
            this.engineInfo = null;
            this.clientSeq = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            // Fields are copied to locals before the null test; each submessage's size is computed
            // through the base class, which can cache it on that object.
            SixGameBase.Team team = this.myTeam;
            if (team != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, team);
            }
            SixGameBase.Team[] enemyTeams = this.enemy;
            // Both a null array and an empty one contribute nothing.
            if (enemyTeams != null && enemyTeams.length > 0) {
                int i = 0;
                while (true) {
                    // The array is read from the field again on every pass; with no other writer
                    // it is the same array as the guard checked.
                    SixGameBase.Team[] currentEnemyTeams = this.enemy;
                    if (i >= currentEnemyTeams.length) {
                        break;
                    }
                    SixGameBase.Team element = currentEnemyTeams[i];
                    // Null slots are skipped rather than counted, and writeTo skips the same
                    // slots, so the size and the bytes stay consistent. Each non-null element
                    // costs one tag byte, its length varint and its body.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                    i++;
                }
            }
            if (!this.linkMicId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.linkMicId);
            }
            // Encoded as an int32 varint. A positive value such as 3 costs 2 bytes with its tag; a
            // negative value is sign-extended to 10 varint bytes, so computeInt32Size(6, -1) is
            // 11.
            int engineType = this.engineType;
            if (engineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, engineType);
            }
            // A value such as 300 needs a 2-byte varint, giving 3 bytes with the tag.
            long chatRoomId = this.chatRoomId;
            if (chatRoomId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, chatRoomId);
            }
            SixGameInfo.GameInfo gameInfo = this.gameInfo;
            if (gameInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, gameInfo);
            }
            SixGameInfo.GameEngineInfo gameEngineInfo = this.engineInfo;
            if (gameEngineInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, gameEngineInfo);
            }
            if (!this.clientSeq.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(10, this.clientSeq);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(2, this.roomId);
            }
            // Writes in the same order and with the same null and default checks as
            // computeSerializedSize above; changing one without the other breaks the buffer size.
            SixGameBase.Team team = this.myTeam;
            if (team != null) {
                output.writeMessage(3, team);
            }
            // Each non-null team becomes a separate field-4 record, so a reader sees them as
            // consecutive tag-34 entries.
            SixGameBase.Team[] enemyTeams = this.enemy;
            if (enemyTeams != null && enemyTeams.length > 0) {
                int i = 0;
                while (true) {
                    SixGameBase.Team[] currentEnemyTeams = this.enemy;
                    if (i >= currentEnemyTeams.length) {
                        break;
                    }
                    SixGameBase.Team element = currentEnemyTeams[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                    i++;
                }
            }
            if (!this.linkMicId.equals("")) {
                output.writeString(5, this.linkMicId);
            }
            int engineType = this.engineType;
            if (engineType != 0) {
                output.writeInt32(6, engineType);
            }
            long chatRoomId = this.chatRoomId;
            if (chatRoomId != 0) {
                output.writeInt64(7, chatRoomId);
            }
            SixGameInfo.GameInfo gameInfo = this.gameInfo;
            if (gameInfo != null) {
                output.writeMessage(8, gameInfo);
            }
            SixGameInfo.GameEngineInfo gameEngineInfo = this.engineInfo;
            if (gameEngineInfo != null) {
                output.writeMessage(9, gameEngineInfo);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(10, this.clientSeq);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameMatchSyncResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Besides strings, this loop merges submessages and appends to the repeated enemy
            // list, so calling mergeFrom twice on the same object accumulates rather than replaces
            // those fields.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.roomId = input.readString();
                } else if (tag == 26) {
                    // A second field-3 record merges into the existing team instead of replacing
                    // it, which is the protobuf rule for singular message fields.
                    if (this.myTeam == null) {
                        this.myTeam = new SixGameBase.Team();
                    }
                    input.readMessage(this.myTeam);
                } else if (tag == 34) {
                    // The tag-34 that triggered this branch has already been consumed.
                    // getRepeatedFieldArrayLength counts it plus any directly following tag-34
                    // records and then rewinds, so arrayLength is at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    SixGameBase.Team[] enemyTeams = this.enemy;
                    int length = enemyTeams == null ? 0 : enemyTeams.length;
                    // Existing elements are kept and the new ones appended. Example: two teams
                    // already parsed and three consecutive tag-34 records give a new array of 5;
                    // slots 0 and 1 are copied, 2 and 3 are filled in the loop, and 4 after it.
                    SixGameBase.Team[] newArray = new SixGameBase.Team[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.enemy, 0, newArray, 0, length);
                    }
                    // Stops one short of the end; the helper receives the fresh element and the
                    // current index, and its return value becomes the next index.
                    while (length < newArray.length - 1) {
                        newArray[length] = new SixGameBase.Team();
                        length = NanoReadHelper.readNextElement(input, newArray[length], length, 1);
                    }
                    // The last slot is read with a plain readMessage, so no tag after the final
                    // element is consumed here and the outer loop's readTag sees the next field.
                    newArray[length] = new SixGameBase.Team();
                    input.readMessage(newArray[length]);
                    // The field is swapped to the new array only after every element has been
                    // read, so a failure mid-read leaves the previous array in place.
                    this.enemy = newArray;
                } else if (tag == 42) {
                    this.linkMicId = input.readString();
                } else if (tag == 48) {
                    // 48 is field 6 with wire type 0 (6 << 3), a varint; 56 below is field 7, also
                    // a varint.
                    this.engineType = input.readInt32();
                } else if (tag == 56) {
                    this.chatRoomId = input.readInt64();
                } else if (tag == 66) {
                    // Tag 66 is field 8, length-delimited. As with myTeam, repeated records merge
                    // into one GameInfo.
                    if (this.gameInfo == null) {
                        this.gameInfo = new SixGameInfo.GameInfo();
                    }
                    input.readMessage(this.gameInfo);
                } else if (tag == 74) {
                    // Tag 74 is field 9; engine info is created on first sight and merged
                    // afterwards.
                    if (this.engineInfo == null) {
                        this.engineInfo = new SixGameInfo.GameEngineInfo();
                    }
                    input.readMessage(this.engineInfo);
                } else if (tag == 82) {
                    this.clientSeq = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameMatchSyncResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameMatchSyncResponse().mergeFrom(input);
        }
    }

    /**
     * Match sync request: game id at field 1 and client sequence at field 2, both strings, encoded
     * like GameSingleMatchRequest.
     */
    public static final class GameMatchSyncRequest extends MessageNano {
        private static volatile GameMatchSyncRequest[] _emptyArray;
        public String clientSeq;
        public String gameId;

        public GameMatchSyncRequest() {
            clear();
        }

        public static GameMatchSyncRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMatchSyncRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMatchSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameMatchSyncRequest request = new GameMatchSyncRequest();
            MessageNano.mergeFrom(request, data, 0, data.length);
            return request;
        }

        public GameMatchSyncRequest clear() {
            this.gameId = "";
            this.clientSeq = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            // Only a non-empty clientSeq is counted; with both strings empty the message has size
            // 0.
            if (!this.clientSeq.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.clientSeq);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(2, this.clientSeq);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameMatchSyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.clientSeq = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameMatchSyncRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameMatchSyncRequest().mergeFrom(input);
        }
    }

    /**
     * Push with the same core contents as GameMatchSyncResponse but different numbering: gameInfo
     * is field 5, engineInfo 6, clientSeq 7 and arenaId 8, and it has no link id, engine type or
     * chat room id. Code handling both classes must not assume shared tag values.
     */
    public static final class GameLaunchPush extends MessageNano {
        private static volatile GameLaunchPush[] _emptyArray;
        public String arenaId;
        public String clientSeq;
        public SixGameBase.Team[] enemy;
        public SixGameInfo.GameEngineInfo engineInfo;
        public String gameId;
        public SixGameInfo.GameInfo gameInfo;
        public SixGameBase.Team myTeam;
        public String roomId;

        public GameLaunchPush() {
            clear();
        }

        public static GameLaunchPush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameLaunchPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameLaunchPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameLaunchPush push = new GameLaunchPush();
            MessageNano.mergeFrom(push, data, 0, data.length);
            return push;
        }

        /**
         * Resets the same way as GameMatchSyncResponse: strings to "", submessages to null, enemy
         * to the shared empty array.
         */
        public GameLaunchPush clear() {
            this.gameId = "";
            this.roomId = "";
            this.myTeam = null;
            this.enemy = SixGameBase.Team.emptyArray();
            this.gameInfo = null;
            this.engineInfo = null;
            this.clientSeq = "";
            this.arenaId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            SixGameBase.Team team = this.myTeam;
            if (team != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, team);
            }
            // Same null-skipping loop as in GameMatchSyncResponse; the null and empty cases add
            // nothing.
            SixGameBase.Team[] enemyTeams = this.enemy;
            if (enemyTeams != null && enemyTeams.length > 0) {
                int i = 0;
                while (true) {
                    SixGameBase.Team[] currentEnemyTeams = this.enemy;
                    if (i >= currentEnemyTeams.length) {
                        break;
                    }
                    SixGameBase.Team element = currentEnemyTeams[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                    i++;
                }
            }
            // Field 5 here, whereas GameMatchSyncResponse carries its GameInfo at field 8.
            SixGameInfo.GameInfo gameInfo = this.gameInfo;
            if (gameInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, gameInfo);
            }
            SixGameInfo.GameEngineInfo gameEngineInfo = this.engineInfo;
            if (gameEngineInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, gameEngineInfo);
            }
            if (!this.clientSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.clientSeq);
            }
            if (!this.arenaId.equals("")) {
                // arenaId is the last field, so its size is added in the return.
                return size + CodedOutputByteBufferNano.computeStringSize(8, this.arenaId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(2, this.roomId);
            }
            SixGameBase.Team team = this.myTeam;
            if (team != null) {
                output.writeMessage(3, team);
            }
            // Each non-null team goes out as a separate field-4 record, matching the count in
            // computeSerializedSize.
            SixGameBase.Team[] enemyTeams = this.enemy;
            if (enemyTeams != null && enemyTeams.length > 0) {
                int i = 0;
                while (true) {
                    SixGameBase.Team[] currentEnemyTeams = this.enemy;
                    if (i >= currentEnemyTeams.length) {
                        break;
                    }
                    SixGameBase.Team element = currentEnemyTeams[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                    i++;
                }
            }
            SixGameInfo.GameInfo gameInfo = this.gameInfo;
            if (gameInfo != null) {
                output.writeMessage(5, gameInfo);
            }
            SixGameInfo.GameEngineInfo gameEngineInfo = this.engineInfo;
            if (gameEngineInfo != null) {
                output.writeMessage(6, gameEngineInfo);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(7, this.clientSeq);
            }
            if (!this.arenaId.equals("")) {
                output.writeString(8, this.arenaId);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameLaunchPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.roomId = input.readString();
                } else if (tag == 26) {
                    if (this.myTeam == null) {
                        this.myTeam = new SixGameBase.Team();
                    }
                    input.readMessage(this.myTeam);
                } else if (tag == 34) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    SixGameBase.Team[] enemyTeams = this.enemy;
                    int length = enemyTeams == null ? 0 : enemyTeams.length;
                    SixGameBase.Team[] newArray = new SixGameBase.Team[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.enemy, 0, newArray, 0, length);
                    }
                    while (length < newArray.length - 1) {
                        newArray[length] = new SixGameBase.Team();
                        length = NanoReadHelper.readNextElement(input, newArray[length], length, 1);
                    }
                    newArray[length] = new SixGameBase.Team();
                    input.readMessage(newArray[length]);
                    this.enemy = newArray;
                } else if (tag == 42) {
                    // Tag 42 is field 5 here and holds GameInfo, unlike GameMatchSyncResponse
                    // where 42 is the link id string.
                    if (this.gameInfo == null) {
                        this.gameInfo = new SixGameInfo.GameInfo();
                    }
                    input.readMessage(this.gameInfo);
                } else if (tag == 50) {
                    if (this.engineInfo == null) {
                        this.engineInfo = new SixGameInfo.GameEngineInfo();
                    }
                    input.readMessage(this.engineInfo);
                } else if (tag == 58) {
                    // Tags 58 and 66 are fields 7 and 8, the client sequence and arena id strings.
                    this.clientSeq = input.readString();
                } else if (tag == 66) {
                    this.arenaId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameLaunchPush parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameLaunchPush().mergeFrom(input);
        }
    }

    /**
     * Leave reply with no fields. It does not override computeSerializedSize or writeTo, so the
     * base MessageNano behaviour applies and it encodes to zero bytes.
     */
    public static final class GameLeaveResponse extends MessageNano {
        private static volatile GameLeaveResponse[] _emptyArray;

        public GameLeaveResponse() {
            clear();
        }

        public static GameLeaveResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameLeaveResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameLeaveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameLeaveResponse response = new GameLeaveResponse();
            MessageNano.mergeFrom(response, data, 0, data.length);
            return response;
        }

        /**
         * Only the cached size needs resetting since there are no fields.
         */
        public GameLeaveResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * Skips every field until the input ends; the do-while exits early only when
         * parseUnknownField returns false, i.e. on an end-group tag.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public GameLeaveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        public static GameLeaveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameLeaveResponse().mergeFrom(input);
        }
    }

    /**
     * Leave request with game id, room id, a terminalType varint at field 3 and a payload string
     * at field 4.
     */
    public static final class GameLeaveRequest extends MessageNano {
        private static volatile GameLeaveRequest[] _emptyArray;
        public String gameId;
        public String payload;
        public String roomId;
        public int terminalType;

        public GameLeaveRequest() {
            clear();
        }

        public static GameLeaveRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameLeaveRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameLeaveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameLeaveRequest request = new GameLeaveRequest();
            MessageNano.mergeFrom(request, data, 0, data.length);
            return request;
        }

        public GameLeaveRequest clear() {
            this.gameId = "";
            this.roomId = "";
            this.terminalType = 0;
            this.payload = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            // A zero terminalType is indistinguishable from an absent one on the wire.
            int terminalType = this.terminalType;
            if (terminalType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, terminalType);
            }
            if (!this.payload.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(2, this.roomId);
            }
            int terminalType = this.terminalType;
            if (terminalType != 0) {
                output.writeInt32(3, terminalType);
            }
            if (!this.payload.equals("")) {
                output.writeString(4, this.payload);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameLeaveRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.roomId = input.readString();
                } else if (tag == 24) {
                    this.terminalType = input.readInt32();
                } else if (tag == 34) {
                    this.payload = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameLeaveRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameLeaveRequest().mergeFrom(input);
        }
    }

    /**
     * Cancel reply with no fields; encodes to zero bytes and parsing only skips input.
     */
    public static final class GameMatchCancelResponse extends MessageNano {
        private static volatile GameMatchCancelResponse[] _emptyArray;

        public GameMatchCancelResponse() {
            clear();
        }

        public static GameMatchCancelResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMatchCancelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMatchCancelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameMatchCancelResponse response = new GameMatchCancelResponse();
            MessageNano.mergeFrom(response, data, 0, data.length);
            return response;
        }

        public GameMatchCancelResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameMatchCancelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        public static GameMatchCancelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameMatchCancelResponse().mergeFrom(input);
        }
    }

    /**
     * Match cancel request: game id, client sequence, an opaque byte payload at field 3, matchType
     * at field 4 and arena id at field 5.
     */
    public static final class GameMatchCancelRequest extends MessageNano {
        private static volatile GameMatchCancelRequest[] _emptyArray;
        public String arenaId;
        public String clientSeq;
        /**
         * Raw bytes passed through without interpretation here; the shared
         * WireFormatNano.EMPTY_BYTES marks "not set".
         */
        public byte[] extension;
        public String gameId;
        public int matchType;

        public GameMatchCancelRequest() {
            clear();
        }

        public static GameMatchCancelRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMatchCancelRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMatchCancelRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameMatchCancelRequest request = new GameMatchCancelRequest();
            MessageNano.mergeFrom(request, data, 0, data.length);
            return request;
        }

        public GameMatchCancelRequest clear() {
            this.gameId = "";
            this.clientSeq = "";
            // Using the library's shared empty array lets the size and write methods compare
            // against it.
            this.extension = WireFormatNano.EMPTY_BYTES;
            this.matchType = 0;
            this.arenaId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientSeq);
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset and is not
            // written, while a one-byte array costs 1 tag + 1 length + 1 = 3 bytes.
            if (!Arrays.equals(this.extension, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.extension);
            }
            int matchType = this.matchType;
            if (matchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, matchType);
            }
            if (!this.arenaId.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.arenaId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(2, this.clientSeq);
            }
            if (!Arrays.equals(this.extension, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.extension);
            }
            int matchType = this.matchType;
            if (matchType != 0) {
                output.writeInt32(4, matchType);
            }
            if (!this.arenaId.equals("")) {
                output.writeString(5, this.arenaId);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameMatchCancelRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.clientSeq = input.readString();
                } else if (tag == 26) {
                    // Tag 26 is field 3, length-delimited; readBytes supplies a new array for the
                    // extension bytes.
                    this.extension = input.readBytes();
                } else if (tag == 32) {
                    this.matchType = input.readInt32();
                } else if (tag == 42) {
                    this.arenaId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameMatchCancelRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameMatchCancelRequest().mergeFrom(input);
        }
    }

    /**
     * Ad-view record nested in GameMatchRequest: advertiser id, a finished flag, a flow id string
     * and a view duration, fields 1 to 4.
     */
    public static final class ViewAd extends MessageNano {
        private static volatile ViewAd[] _emptyArray;
        public int advertiserId;
        public boolean finishViewedAd;
        public String flowId;
        public int viewAdDuration;

        public ViewAd() {
            clear();
        }

        public static ViewAd[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ViewAd[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ViewAd parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            ViewAd ad = new ViewAd();
            MessageNano.mergeFrom(ad, data, 0, data.length);
            return ad;
        }

        public ViewAd clear() {
            this.advertiserId = 0;
            this.finishViewedAd = false;
            this.flowId = "";
            this.viewAdDuration = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            int advertiserId = this.advertiserId;
            if (advertiserId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, advertiserId);
            }
            // false is the default, so the flag is written only when true; computeBoolSize then
            // gives 2 bytes, one tag and one value byte.
            boolean finishViewedAd = this.finishViewedAd;
            if (finishViewedAd) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, finishViewedAd);
            }
            if (!this.flowId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.flowId);
            }
            int viewAdDuration = this.viewAdDuration;
            if (viewAdDuration != 0) {
                // A zero duration is omitted; a duration of 30 adds 1 tag byte + 1 varint byte =
                // 2.
                return size + CodedOutputByteBufferNano.computeInt32Size(4, viewAdDuration);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int advertiserId = this.advertiserId;
            if (advertiserId != 0) {
                output.writeInt32(1, advertiserId);
            }
            boolean finishViewedAd = this.finishViewedAd;
            if (finishViewedAd) {
                output.writeBool(2, finishViewedAd);
            }
            if (!this.flowId.equals("")) {
                output.writeString(3, this.flowId);
            }
            int viewAdDuration = this.viewAdDuration;
            if (viewAdDuration != 0) {
                output.writeInt32(4, viewAdDuration);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ViewAd mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8, 16 and 32 are varints for fields 1, 2 and 4 (1 << 3, 2 << 3, 4 << 3);
                // tag 26 is the field-3 string.
                if (tag == 8) {
                    this.advertiserId = input.readInt32();
                } else if (tag == 16) {
                    this.finishViewedAd = input.readBool();
                } else if (tag == 26) {
                    this.flowId = input.readString();
                } else if (tag == 32) {
                    this.viewAdDuration = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ViewAd parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ViewAd().mergeFrom(input);
        }
    }

    /**
     * Match reply with no fields, handled like GameLeaveResponse: zero bytes out and every field
     * skipped on input.
     */
    public static final class GameMatchResponse extends MessageNano {
        private static volatile GameMatchResponse[] _emptyArray;

        public GameMatchResponse() {
            clear();
        }

        public static GameMatchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMatchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMatchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameMatchResponse response = new GameMatchResponse();
            MessageNano.mergeFrom(response, data, 0, data.length);
            return response;
        }

        public GameMatchResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameMatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        public static GameMatchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameMatchResponse().mergeFrom(input);
        }
    }

    /**
     * Match request: the cancel request's five fields at the same numbers, plus a ViewAd
     * submessage at field 6 and an arenaEntrance varint at field 7.
     */
    public static final class GameMatchRequest extends MessageNano {
        private static volatile GameMatchRequest[] _emptyArray;
        public int arenaEntrance;
        public String arenaId;
        public String clientSeq;
        public byte[] extension;
        public String gameId;
        public int matchType;
        /**
         * Null unless an ad view is attached; when set it is written as a nested length-delimited
         * record.
         */
        public ViewAd viewAd;

        public GameMatchRequest() {
            clear();
        }

        public static GameMatchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMatchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMatchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            GameMatchRequest request = new GameMatchRequest();
            MessageNano.mergeFrom(request, data, 0, data.length);
            return request;
        }

        public GameMatchRequest clear() {
            this.gameId = "";
            this.clientSeq = "";
            // Same "not set" marker as GameMatchCancelRequest uses for its extension.
            this.extension = WireFormatNano.EMPTY_BYTES;
            this.matchType = 0;
            this.arenaId = "";
            this.viewAd = null;
            this.arenaEntrance = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientSeq);
            }
            if (!Arrays.equals(this.extension, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.extension);
            }
            int matchType = this.matchType;
            if (matchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, matchType);
            }
            if (!this.arenaId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.arenaId);
            }
            // A non-null ViewAd is counted even when all its fields are defaults; it then costs 2
            // bytes, one tag and a zero length.
            ViewAd viewAd = this.viewAd;
            if (viewAd != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, viewAd);
            }
            int arenaEntrance = this.arenaEntrance;
            if (arenaEntrance != 0) {
                // arenaEntrance is the highest field number, so it closes the sum.
                return size + CodedOutputByteBufferNano.computeInt32Size(7, arenaEntrance);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.clientSeq.equals("")) {
                output.writeString(2, this.clientSeq);
            }
            if (!Arrays.equals(this.extension, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.extension);
            }
            int matchType = this.matchType;
            if (matchType != 0) {
                output.writeInt32(4, matchType);
            }
            if (!this.arenaId.equals("")) {
                output.writeString(5, this.arenaId);
            }
            ViewAd viewAd = this.viewAd;
            if (viewAd != null) {
                // Written as field 6 using the ViewAd's own size and writeTo.
                output.writeMessage(6, viewAd);
            }
            int arenaEntrance = this.arenaEntrance;
            if (arenaEntrance != 0) {
                output.writeInt32(7, arenaEntrance);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GameMatchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameId = input.readString();
                } else if (tag == 18) {
                    this.clientSeq = input.readString();
                } else if (tag == 26) {
                    this.extension = input.readBytes();
                } else if (tag == 32) {
                    this.matchType = input.readInt32();
                } else if (tag == 42) {
                    this.arenaId = input.readString();
                } else if (tag == 50) {
                    // Tag 50 is field 6; repeated records merge into one ViewAd rather than
                    // replacing it.
                    if (this.viewAd == null) {
                        this.viewAd = new ViewAd();
                    }
                    input.readMessage(this.viewAd);
                } else if (tag == 56) {
                    // Tag 56 is field 7 as a varint, the arena entrance value.
                    this.arenaEntrance = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GameMatchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameMatchRequest().mergeFrom(input);
        }
    }
}
