/*
 * Defines protobuf-nano messages for a daily activity event. The event holds a user, a time, a
 * type code and an optional game result; the game result holds three string identifiers and a list
 * of per-player results; a player result holds a user, a result code and a coin amount. Writing
 * the event writes the nested game result as a length-prefixed field, and the game result writes
 * each player entry the same way. Reading walks tags until the input ends and creates nested
 * objects as their tags appear. clear() sets the defaults a reader sees for any field that was not
 * sent.
 */
package com.kuaishou.newproduct.six.game.activity.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameDailyActivity
{

    public static final class DailyActivityEvent extends
            MessageNano {

        private static volatile DailyActivityEvent[] _emptyArray;

        /**
         * *消息类型
         */
        public static final int INVALID = 0x00;

        /**
         * Values for the type field. INVALID equals the default 0, so an event of that type writes
         * no type field at all.
         */
        public static final int GAME_RESULT = 0x01;

        public long userId;
        public long timestamp;
        public int type;
        /**
         * Null means no game result. It is written only when non-null and is filled by mergeFrom
         * only when tag 34 appears.
         */
        public DailyActivityGameResult gameResult;

        public DailyActivityEvent()
        {
            clear();
        }

        public static DailyActivityEvent[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DailyActivityEvent[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Throws on malformed bytes; a nested game result and its player entries are parsed in the
         * same pass.
         */
        public static DailyActivityEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new DailyActivityEvent(), data);
        }

        public DailyActivityEvent clear()
        {
            userId = 0L;
            timestamp = 0L;
            type = 0;
            // Dropping the nested object rather than clearing it means a later merge builds a
            // fresh one instead of mixing with old contents.
            gameResult = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = 0;
            if (userId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
            }
            // type is written as an int32 varint, so a negative code takes ten bytes on the wire.
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size, which comes from DailyActivityGameResult.computeSerializedSize.
            if (gameResult != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, gameResult);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (userId != 0L) {
                output.writeInt64(1, userId);
            }
            if (timestamp != 0L) {
                output.writeInt64(2, timestamp);
            }
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (gameResult != null) {
                output.writeMessage(4, gameResult);
            }
        }

        @Override
        public DailyActivityEvent
        mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        userId = input.readInt64();
                        break;
                    }
                    case 16: {
                        timestamp = input.readInt64();
                        break;
                    }
                    case 24: {
                        type = input.readInt32();
                        break;
                    }
                    // Tag 34 is field 4 with the length-delimited wire type (4 times 8 plus 2). An
                    // existing gameResult is merged into rather than replaced, so two tag-34
                    // entries combine their fields.
                    case 34: {
                        if (gameResult == null) {
                            gameResult = new DailyActivityGameResult();
                        }
                        input.readMessage(gameResult);
                        break;
                    }
                }
            }
        }

        public static DailyActivityEvent parseFrom(
                CodedInputByteBufferNano input)
                throws IOException
        {
            return new DailyActivityEvent().mergeFrom(input);
        }
    }

    public static final class DailyActivityGameResult extends
            MessageNano {

        private static volatile DailyActivityGameResult[] _emptyArray;

        public String gameId;
        public String roomId;
        public String arenaId;
        /**
         * Repeated field held as an array; clear() sets it to the shared empty array rather than
         * null, and the write paths also accept null.
         */
        public PlayerGameResult[] playerResult;

        public DailyActivityGameResult()
        {
            clear();
        }

        public static DailyActivityGameResult[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DailyActivityGameResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DailyActivityGameResult parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new DailyActivityGameResult(), data);
        }

        public DailyActivityGameResult clear()
        {
            gameId = "";
            roomId = "";
            arenaId = "";
            playerResult = PlayerGameResult.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = 0;
            // Strings equal to the empty default are not written; a reader then sees the empty
            // string set by clear().
            if (!gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
            }
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, roomId);
            }
            if (!arenaId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, arenaId);
            }
            // Each non-null element becomes its own tag-34 entry and null slots are skipped, so an
            // array of three with one null writes two entries.
            if (playerResult != null && playerResult.length > 0) {
                for (int i = 0; i < playerResult.length; i++) {
                    PlayerGameResult element = playerResult[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (!gameId.equals("")) {
                output.writeString(1, gameId);
            }
            if (!roomId.equals("")) {
                output.writeString(2, roomId);
            }
            if (!arenaId.equals("")) {
                output.writeString(3, arenaId);
            }
            if (playerResult != null && playerResult.length > 0) {
                for (int i = 0; i < playerResult.length; i++) {
                    PlayerGameResult element = playerResult[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
        }

        @Override
        public DailyActivityGameResult
        mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings.
                    case 10: {
                        gameId = input.readString();
                        break;
                    }
                    case 18: {
                        roomId = input.readString();
                        break;
                    }
                    case 26: {
                        arenaId = input.readString();
                        break;
                    }
                    case 34: {
                        // Counts how many tag-34 entries follow one another from here, including
                        // the one whose tag was just read, and leaves the read position unchanged.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = playerResult == null ? 0 : playerResult.length;
                        // New elements are appended after any from an earlier merge: with 2
                        // existing and 3 consecutive entries the array grows to 5, and indices 2,
                        // 3 and 4 are filled.
                        PlayerGameResult[] newArray = new PlayerGameResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(playerResult, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by readTag to consume the next
                        // entry's tag 34. The last entry's following tag is left for the outer
                        // loop, which must read it to dispatch the next field or stop on 0.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PlayerGameResult();
                            input.readMessage(newArray[
                                    i]);
                            input.readTag();
                        }
                        newArray[i] = new PlayerGameResult();
                        input.readMessage(newArray[
                                i]);
                        // The field is replaced only after every read succeeds, so an IOException
                        // partway through the loop leaves the old array in place.
                        playerResult = newArray;
                        break;
                    }
                }
            }
        }

        public static DailyActivityGameResult parseFrom(
                CodedInputByteBufferNano input)
                throws IOException
        {
            return new DailyActivityGameResult().mergeFrom(input);
        }
    }

    public static final class PlayerGameResult extends
            MessageNano {

        private static volatile PlayerGameResult[] _emptyArray;

        public long userId;
        /**
         * Result code stored as an int32; no constants for it are defined in this class.
         */
        public int result;
        public long incentiveCoin;

        public PlayerGameResult()
        {
            clear();
        }

        public static PlayerGameResult[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlayerGameResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static PlayerGameResult parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new PlayerGameResult(), data);
        }

        public PlayerGameResult clear()
        {
            userId = 0L;
            result = 0;
            incentiveCoin = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = 0;
            if (userId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            // Zero values are omitted. A player entry with all three fields at 0 encodes to zero
            // bytes, yet it still appears as a tag-34 entry of length 0 in the enclosing list, so
            // the list length survives a round trip.
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, result);
            }
            if (incentiveCoin != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, incentiveCoin);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (userId != 0L) {
                output.writeInt64(1, userId);
            }
            if (result != 0) {
                output.writeInt32(2, result);
            }
            if (incentiveCoin != 0L) {
                output.writeInt64(3, incentiveCoin);
            }
        }

        @Override
        public PlayerGameResult
        mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints, and the last occurrence of each
            // wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        userId = input.readInt64();
                        break;
                    }
                    case 16: {
                        result = input.readInt32();
                        break;
                    }
                    case 24: {
                        incentiveCoin = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Reads until the input reports tag 0, so on an unbounded buffer it consumes everything to
         * the end.
         */
        public static PlayerGameResult parseFrom(
                CodedInputByteBufferNano input)
                throws IOException
        {
            return new PlayerGameResult().mergeFrom(input);
        }
    }

}
