/*
 * Protocol buffer nano message classes for coin and money balances, award figures, paged flow and
 * friend-award lists, withdraw and exchange data, banners and a notify flag, each converting
 * between its public fields and the protobuf wire format. The classes share one pattern: the
 * constructor calls clear to set field defaults and mark the cached size stale, and mergeFrom
 * reads tags until input ends, overwriting scalar fields and appending to repeated ones. Where a
 * class has fields, computeSerializedSize and writeTo must emit exactly the same fields in the
 * same field-number order, because the size becomes the length prefix of any enclosing message.
 * Scalar fields holding zero, false or an empty string are never written, so a reader sees them as
 * unset. The int constants at the top are named values only; no class here checks a field against
 * them.
 */
package com.kuaishou.newproduct.six.game.coin.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;

import java.io.IOException;

/**
 * Nested classes and constants of an interface are implicitly public and static, so the modifiers
 * written on them change nothing; callers reach each message as NewProductCoin.GameCoinBalance and
 * so on.
 */
public interface NewProductCoin {
    public static final int ALI_PAY = 2;
    public static final int COIN_FLOW_FAILED = 3;
    public static final int COIN_FLOW_PROCESSING = 1;
    public static final int COIN_FLOW_SUCCESS = 2;
    public static final int FRIEND_AWARD_ACHIEVED = 2;
    public static final int FRIEND_AWARD_NOT_ACHIEVED = 1;
    public static final int GAME_COIN = 1;
    public static final int GAME_MONEY = 2;
    /**
     * The constants equal to zero match the default clear gives every int field, and writeTo skips
     * zero, so a field set to one of them is left out of the bytes and reads back as that same
     * zero.
     */
    public static final int INVALID_COIN_FLOW_STATUS = 0;
    public static final int INVALID_FRIEND_AWARD_STATUS = 0;
    public static final int INVALID_GAME_COIN_TYPE = 0;
    public static final int UNKNOWN_PROVIDER = 0;
    public static final int WE_CHAT = 1;

    /**
     * Three scalar fields: coinType as int32 at field 1, amount as int64 at field 2 and version as
     * int64 at field 3. It is the element type of GameCoinBalanceResponse.coinBalance and the
     * nested value of GameCoinBalancePush, so its size feeds the length prefixes those classes
     * write.
     */
    public static final class GameCoinBalance extends MessageNano {
        /**
         * Lazily created zero-length array shared by all callers; volatile so a thread that sees
         * it non-null also sees the finished array under the double-checked locking in emptyArray.
         */
        private static volatile GameCoinBalance[] _emptyArray;
        public long amount;
        public int coinType;
        public long version;

        public GameCoinBalance() {
            clear();
        }

        /**
         * Returns the shared empty array, creating it at most once: the unlocked first check
         * avoids taking the lock after setup, and the second check under
         * InternalNano.LAZY_INIT_LOCK stops two threads that both saw null from each creating one.
         * A zero-length array has no slots to change, so handing the same instance to every caller
         * is harmless.
         */
        public static GameCoinBalance[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBalance[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses a whole byte array into a fresh instance through MessageNano.mergeFrom over
         * offsets 0 to data.length; a null array fails on data.length with a NullPointerException,
         * and malformed bytes surface as InvalidProtocolBufferNanoException.
         */
        public static GameCoinBalance parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBalance(), data, 0, data.length);
        }

        /**
         * Restores every field to its wire default and returns this for chaining; the constructor
         * relies on it, and calling it on a reused instance before mergeFrom keeps old values from
         * surviving in fields the new bytes leave out.
         */
        public GameCoinBalance clear() {
            this.coinType = 0;
            this.amount = 0;
            this.version = 0;
            // A cached size of -1 means not yet computed, so the next size request recomputes
            // instead of returning a length that described earlier field values.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds the encoded size of each non-zero field, mirroring writeTo exactly. Example:
         * coinType 1 costs one tag byte plus one varint byte, 2; amount 300 costs one tag byte
         * plus two varint bytes, 3; version 0 adds nothing, so the total is 5.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            int coinType = this.coinType;
            if (coinType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, coinType);
            }
            long amount = this.amount;
            if (amount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, amount);
            }
            long version = this.version;
            // A negative version or amount is written as a ten-byte varint because int64 is not
            // zigzag-encoded, which makes eleven bytes with its tag.
            return version != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(3, version) : computeSerializedSize;
        }

        /**
         * Writes the fields in number order and skips the same zero values computeSerializedSize
         * skips; the two methods must change together or enclosing messages get a wrong length
         * prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int coinType = this.coinType;
            if (coinType != 0) {
                codedOutputByteBufferNano.writeInt32(1, coinType);
            }
            long amount = this.amount;
            if (amount != 0) {
                codedOutputByteBufferNano.writeInt64(2, amount);
            }
            long version = this.version;
            if (version != 0) {
                codedOutputByteBufferNano.writeInt64(3, version);
            }
        }

        /**
         * Reads tags until the input ends and stores each known field, so a field seen twice keeps
         * its last value and a field absent from the bytes keeps whatever the instance already
         * held. Each tag is the field number shifted left three bits plus the wire type: 8 is
         * field 1, 16 field 2 and 24 field 3, all varints.
         */
        @Override
        public GameCoinBalance mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // readTag gives 0 only when the buffer or the current length limit is used up,
                // which is the normal way out when this message is parsed nested inside another.
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.coinType = codedInputByteBufferNano.readInt32();
                } else if (readTag == 16) {
                    this.amount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 24) {
                    this.version = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Parses from a stream positioned at this message's first tag and reads until that
         * stream's end or limit; the list and push classes below read nested balances with
         * readMessage instead, which sets the limit from the length prefix.
         */
        public static GameCoinBalance parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBalance().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Carries a repeated int32 coinType at field 1. The writer emits one tagged value per element,
     * while the reader accepts both that form under tag 8 and the packed form under tag 10, so
     * either encoding of the list parses into the same array.
     */
    public static final class GameCoinBalanceRequest extends MessageNano {
        private static volatile GameCoinBalanceRequest[] _emptyArray;
        /**
         * Not null after clear; size and write both treat a null array as empty, and mergeFrom
         * appends to whatever array is present.
         */
        public int[] coinType;

        public GameCoinBalanceRequest() {
            clear();
        }

        public static GameCoinBalanceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBalanceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinBalanceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBalanceRequest(), data, 0, data.length);
        }

        public GameCoinBalanceRequest clear() {
            // Shares WireFormatNano's zero-length int array; mergeFrom replaces the field with a
            // new array rather than writing into the old one, so the shared instance is not
            // altered.
            this.coinType = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums the varint width of each element plus one tag byte per element. Example: coinType
         * {1, 2} gives 1 + 1 value bytes and 2 tag bytes, 4 in total; a negative element takes ten
         * value bytes because int32 is sign-extended to 64 bits on the wire.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            int[] coinTypes = this.coinType;
            // A null or empty array contributes nothing, matching writeTo, which writes no bytes
            // for it.
            if (coinTypes == null || coinTypes.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            int i2 = 0;
            while (true) {
                int[] currentCoinTypes = this.coinType;
                if (i >= currentCoinTypes.length) {
                    // The length times 1 is the tag cost: field 1 with wire type 0 encodes as tag
                    // 8, which fits in one byte; a field number above 15 would need two bytes per
                    // tag and this factor would have to follow.
                    return computeSerializedSize + i2 + (currentCoinTypes.length * 1);
                }
                i2 += CodedOutputByteBufferNano.computeInt32SizeNoTag(currentCoinTypes[i]);
                i++;
            }
        }

        /**
         * Writes each element as its own tagged varint in array order, zero elements included;
         * that is the unpacked form, which the parser reads under tag 8.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int[] coinTypes = this.coinType;
            if (coinTypes != null && coinTypes.length > 0) {
                int i = 0;
                while (true) {
                    int[] currentCoinTypes = this.coinType;
                    if (i >= currentCoinTypes.length) {
                        break;
                    }
                    codedOutputByteBufferNano.writeInt32(1, currentCoinTypes[i]);
                    i++;
                }
            }
        }

        /**
         * Appends incoming values to the current array rather than replacing it, so merging two
         * encodings concatenates their lists; other tags are skipped as unknown.
         */
        @Override
        public GameCoinBalanceRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag == 8) {
                        // Counts how many field-1 varints follow back to back, starting with the
                        // one just tagged, then rewinds to the first value so the array can be
                        // sized once. Example: bytes 08 01 08 02 18 05 give a count of 2, since
                        // the third tag is a different field.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                        int[] parsed = new int[repeatedFieldArrayLength];
                        int i = 0;
                        int i2 = 0;
                        while (i < repeatedFieldArrayLength) {
                            // The first value's tag was already consumed by the outer loop; every
                            // later value still has its tag in front, which this readTag steps
                            // over.
                            if (i != 0) {
                                codedInputByteBufferNano.readTag();
                            }
                            parsed[i2] = codedInputByteBufferNano.readInt32();
                            i++;
                            i2++;
                        }
                        // When nothing was stored before, the filled array is adopted directly;
                        // otherwise a new array holds the old values followed by the new ones.
                        // Example: existing {1} and parsed {2, 3} give {1, 2, 3}.
                        if (i2 != 0) {
                            int[] existing = this.coinType;
                            int length = existing == null ? 0 : existing.length;
                            if (length != 0 || i2 != parsed.length) {
                                int[] merged = new int[(length + i2)];
                                if (length != 0) {
                                    System.arraycopy(this.coinType, 0, merged, 0, length);
                                }
                                System.arraycopy(parsed, 0, merged, length, i2);
                                this.coinType = merged;
                            } else {
                                this.coinType = parsed;
                            }
                        }
                    } else if (readTag == 10) {
                        // packed encoding: count the values first, then read them
                        int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        // Remembers where the packed payload starts so the counting pass below can
                        // be undone.
                        int position = codedInputByteBufferNano.getPosition();
                        int i3 = 0;
                        // Varints vary in width, so the payload's byte length does not give the
                        // element count. Example: a payload of 01 96 01 holds two values, 1 and
                        // 150, in three bytes, and this loop ends with i3 at 2.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readInt32();
                            i3++;
                        }
                        if (i3 != 0) {
                            // Returns to the start of the payload so the second pass reads the
                            // same values into the new array.
                            codedInputByteBufferNano.rewindToPosition(position);
                            int[] existing = this.coinType;
                            int length2 = existing == null ? 0 : existing.length;
                            // Sized to the old count plus the counted values so the second pass
                            // fills it exactly; existing {1} with a packed {2, 3} becomes {1, 2,
                            // 3}.
                            int[] merged = new int[(i3 + length2)];
                            if (length2 != 0) {
                                System.arraycopy(this.coinType, 0, merged, 0, length2);
                            }
                            while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                                merged[length2] = codedInputByteBufferNano.readInt32();
                                length2++;
                            }
                            this.coinType = merged;
                        }
                        // Restores the outer limit that pushLimit returned; this runs even when
                        // the payload held no values, so parsing continues after the packed field
                        // either way.
                        codedInputByteBufferNano.popLimit(pushLimit);
                    } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static GameCoinBalanceRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBalanceRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Holds a repeated GameCoinBalance at field 1, each element framed on the wire as a
     * length-delimited nested message.
     */
    public static final class GameCoinBalanceResponse extends MessageNano {
        private static volatile GameCoinBalanceResponse[] _emptyArray;
        public GameCoinBalance[] coinBalance;

        public GameCoinBalanceResponse() {
            clear();
        }

        public static GameCoinBalanceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBalanceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinBalanceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBalanceResponse(), data, 0, data.length);
        }

        public GameCoinBalanceResponse clear() {
            // Starts from the shared empty array; mergeFrom allocates a new array when appending,
            // so the shared one is never written into.
            this.coinBalance = GameCoinBalance.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element costs one tag byte, a varint length and the element's own size.
         * Example: an element of 5 bytes (coinType 1, amount 300) costs 1 + 1 + 5 = 7, so two such
         * elements give 14.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            GameCoinBalance[] gameCoinBalanceArr = this.coinBalance;
            if (gameCoinBalanceArr != null && gameCoinBalanceArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinBalance[] gameCoinBalanceArr2 = this.coinBalance;
                    if (i >= gameCoinBalanceArr2.length) {
                        break;
                    }
                    GameCoinBalance gameCoinBalance = gameCoinBalanceArr2[i];
                    // Null elements are skipped here and in writeTo alike, so a reader receives
                    // only the non-null ones and the list comes back shorter.
                    if (gameCoinBalance != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, gameCoinBalance);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        /**
         * writeMessage prefixes each element with its cached size, so an element whose fields
         * change between the size pass and this write would be framed with a stale length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            GameCoinBalance[] gameCoinBalanceArr = this.coinBalance;
            if (gameCoinBalanceArr != null && gameCoinBalanceArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinBalance[] gameCoinBalanceArr2 = this.coinBalance;
                    if (i >= gameCoinBalanceArr2.length) {
                        break;
                    }
                    GameCoinBalance gameCoinBalance = gameCoinBalanceArr2[i];
                    if (gameCoinBalance != null) {
                        codedOutputByteBufferNano.writeMessage(1, gameCoinBalance);
                    }
                    i++;
                }
            }
        }

        /**
         * Appends a run of field-1 elements in one step: it counts the run, grows the array once
         * and parses each element with readMessage, which confines that element's parse to its
         * length prefix.
         */
        @Override
        public GameCoinBalanceResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    GameCoinBalance[] gameCoinBalanceArr = this.coinBalance;
                    int length = gameCoinBalanceArr == null ? 0 : gameCoinBalanceArr.length;
                    // Old elements keep their slots and the new ones follow. Example: 2 held and a
                    // run of 3 gives a length-5 array filled at indexes 2, 3 and 4.
                    GameCoinBalance[] gameCoinBalanceArr2 = new GameCoinBalance[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.coinBalance, 0, gameCoinBalanceArr2, 0, length);
                    }
                    // Every element except the last is followed by readTag to consume the next tag
                    // of the run; the last is read without it, so the outer loop's readTag sees
                    // the tag after the run.
                    while (length < gameCoinBalanceArr2.length - 1) {
                        gameCoinBalanceArr2[length] = new GameCoinBalance();
                        codedInputByteBufferNano.readMessage(gameCoinBalanceArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The run count includes the occurrence just tagged, so this final slot exists
                    // even for a run of one.
                    gameCoinBalanceArr2[length] = new GameCoinBalance();
                    codedInputByteBufferNano.readMessage(gameCoinBalanceArr2[length]);
                    this.coinBalance = gameCoinBalanceArr2;
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinBalanceResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBalanceResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Wraps a single GameCoinBalance at field 1; null stands for absent and nothing is written for
     * it.
     */
    public static final class GameCoinBalancePush extends MessageNano {
        private static volatile GameCoinBalancePush[] _emptyArray;
        public GameCoinBalance coinBalance;

        public GameCoinBalancePush() {
            clear();
        }

        public static GameCoinBalancePush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBalancePush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinBalancePush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBalancePush(), data, 0, data.length);
        }

        public GameCoinBalancePush clear() {
            // Null rather than an empty instance, so an untouched push encodes to zero bytes.
            this.coinBalance = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds tag, length varint and body of the nested balance only when it is set; a set but
         * all-zero balance still costs 2 bytes, one tag and a zero length.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            GameCoinBalance gameCoinBalance = this.coinBalance;
            return gameCoinBalance != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, gameCoinBalance) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            GameCoinBalance gameCoinBalance = this.coinBalance;
            if (gameCoinBalance != null) {
                codedOutputByteBufferNano.writeMessage(1, gameCoinBalance);
            }
        }

        @Override
        public GameCoinBalancePush mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // Reuses an existing nested instance, so a second occurrence of field 1 merges
                    // into the first: fields present in the later bytes overwrite, the rest keep
                    // earlier values. Because zero fields are not written, a later zero cannot
                    // clear an earlier non-zero value this way.
                    if (this.coinBalance == null) {
                        this.coinBalance = new GameCoinBalance();
                    }
                    codedInputByteBufferNano.readMessage(this.coinBalance);
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Reads the fields of a push from a stream already positioned at its content, leaving
         * coinBalance null if field 1 never appears.
         */
        public static GameCoinBalancePush parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBalancePush().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Has no fields: the size and write methods are not overridden, so MessageNano's defaults
     * apply, and parsing only skips whatever arrives.
     */
    public static final class GameCoinTodayAwardRequest extends MessageNano {
        private static volatile GameCoinTodayAwardRequest[] _emptyArray;

        public GameCoinTodayAwardRequest() {
            clear();
        }

        public static GameCoinTodayAwardRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinTodayAwardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinTodayAwardRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinTodayAwardRequest(), data, 0, data.length);
        }

        public GameCoinTodayAwardRequest clear() {
            // Only the cached size needs resetting, since there are no fields to clear.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Loops until input ends, discarding every field through parseUnknownField; an end-group
         * tag stops it as well. Skipped fields are not kept anywhere on the instance.
         */
        @Override
        public GameCoinTodayAwardRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinTodayAwardRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinTodayAwardRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * A single int64 amount at field 1.
     */
    public static final class GameCoinTodayAwardResponse extends MessageNano {
        private static volatile GameCoinTodayAwardResponse[] _emptyArray;
        public long amount;

        public GameCoinTodayAwardResponse() {
            clear();
        }

        public static GameCoinTodayAwardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinTodayAwardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinTodayAwardResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinTodayAwardResponse(), data, 0, data.length);
        }

        public GameCoinTodayAwardResponse clear() {
            this.amount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: amount 5 gives 2 bytes, tag 8 plus one value byte; amount 0 gives 0, so a
         * cleared response encodes to nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            long amount = this.amount;
            return amount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(1, amount) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long amount = this.amount;
            if (amount != 0) {
                codedOutputByteBufferNano.writeInt64(1, amount);
            }
        }

        @Override
        public GameCoinTodayAwardResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint; a later occurrence overwrites an earlier one.
                if (readTag == 8) {
                    this.amount = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinTodayAwardResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinTodayAwardResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Another field-less request; its parse only skips input until the end or an end-group tag.
     */
    public static final class GameCoinTodayFriendAwardRequest extends MessageNano {
        private static volatile GameCoinTodayFriendAwardRequest[] _emptyArray;

        public GameCoinTodayFriendAwardRequest() {
            clear();
        }

        public static GameCoinTodayFriendAwardRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinTodayFriendAwardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinTodayFriendAwardRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinTodayFriendAwardRequest(), data, 0, data.length);
        }

        public GameCoinTodayFriendAwardRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameCoinTodayFriendAwardRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinTodayFriendAwardRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinTodayFriendAwardRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Two scalars: activeFriendNum as int32 at field 1 and friendAwardAmount as int64 at field 2.
     */
    public static final class GameCoinTodayFriendAwardResponse extends MessageNano {
        private static volatile GameCoinTodayFriendAwardResponse[] _emptyArray;
        public int activeFriendNum;
        public long friendAwardAmount;

        public GameCoinTodayFriendAwardResponse() {
            clear();
        }

        public static GameCoinTodayFriendAwardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinTodayFriendAwardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinTodayFriendAwardResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinTodayFriendAwardResponse(), data, 0, data.length);
        }

        public GameCoinTodayFriendAwardResponse clear() {
            this.activeFriendNum = 0;
            this.friendAwardAmount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: activeFriendNum 3 and friendAwardAmount 1000 give 2 + 3 = 5 bytes, since 1000
         * is above 127 and needs two varint bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            int activeFriendNum = this.activeFriendNum;
            if (activeFriendNum != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, activeFriendNum);
            }
            long friendAwardAmount = this.friendAwardAmount;
            return friendAwardAmount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, friendAwardAmount) : computeSerializedSize;
        }

        /**
         * Writes field 1 before field 2, each only when non-zero, in step with
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int activeFriendNum = this.activeFriendNum;
            if (activeFriendNum != 0) {
                codedOutputByteBufferNano.writeInt32(1, activeFriendNum);
            }
            long friendAwardAmount = this.friendAwardAmount;
            if (friendAwardAmount != 0) {
                codedOutputByteBufferNano.writeInt64(2, friendAwardAmount);
            }
        }

        /**
         * Tag 8 reads field 1 and tag 16 field 2, both wire type 0; anything else is skipped.
         */
        @Override
        public GameCoinTodayFriendAwardResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.activeFriendNum = codedInputByteBufferNano.readInt32();
                } else if (readTag == 16) {
                    this.friendAwardAmount = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinTodayFriendAwardResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinTodayFriendAwardResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * One string, offset, at field 1; the code treats it as opaque text and sends it only when
     * non-empty.
     */
    public static final class GameCoinFriendAwardListRequest extends MessageNano {
        private static volatile GameCoinFriendAwardListRequest[] _emptyArray;
        public String offset;

        public GameCoinFriendAwardListRequest() {
            clear();
        }

        public static GameCoinFriendAwardListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinFriendAwardListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinFriendAwardListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinFriendAwardListRequest(), data, 0, data.length);
        }

        public GameCoinFriendAwardListRequest clear() {
            // Empty string rather than null, because size and write call equals on it; a null
            // assigned here later would throw NullPointerException when the message is sized.
            this.offset = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * A string costs its tag, a varint of its UTF-8 byte length and the bytes themselves: "ab"
         * is 1 + 1 + 2 = 4, and each character outside ASCII takes two to four UTF-8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            return !this.offset.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.offset) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.offset.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.offset);
            }
        }

        @Override
        public GameCoinFriendAwardListRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2, length-delimited; readString decodes the
                // bytes as UTF-8.
                if (readTag == 10) {
                    this.offset = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinFriendAwardListRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinFriendAwardListRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Pairs a repeated GameCoinFriendAwardItem at field 1 with a nextOffset string at field 2;
     * items are appended on merge while the string is overwritten.
     */
    public static final class GameCoinFriendAwardListResponse extends MessageNano {
        private static volatile GameCoinFriendAwardListResponse[] _emptyArray;
        public GameCoinFriendAwardItem[] awardItem;
        public String nextOffset;

        public GameCoinFriendAwardListResponse() {
            clear();
        }

        public static GameCoinFriendAwardListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinFriendAwardListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinFriendAwardListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinFriendAwardListResponse(), data, 0, data.length);
        }

        public GameCoinFriendAwardListResponse clear() {
            // Items default to the shared empty array and nextOffset to an empty string, both of
            // which write no bytes.
            this.awardItem = GameCoinFriendAwardItem.emptyArray();
            this.nextOffset = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Items are summed first and nextOffset last, the same order writeTo emits them;
         * nextOffset adds tag, length and UTF-8 bytes only when non-empty.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            GameCoinFriendAwardItem[] gameCoinFriendAwardItemArr = this.awardItem;
            if (gameCoinFriendAwardItemArr != null && gameCoinFriendAwardItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinFriendAwardItem[] gameCoinFriendAwardItemArr2 = this.awardItem;
                    if (i >= gameCoinFriendAwardItemArr2.length) {
                        break;
                    }
                    GameCoinFriendAwardItem gameCoinFriendAwardItem = gameCoinFriendAwardItemArr2[i];
                    if (gameCoinFriendAwardItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, gameCoinFriendAwardItem);
                    }
                    i++;
                }
            }
            return !this.nextOffset.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.nextOffset) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            GameCoinFriendAwardItem[] gameCoinFriendAwardItemArr = this.awardItem;
            if (gameCoinFriendAwardItemArr != null && gameCoinFriendAwardItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinFriendAwardItem[] gameCoinFriendAwardItemArr2 = this.awardItem;
                    if (i >= gameCoinFriendAwardItemArr2.length) {
                        break;
                    }
                    GameCoinFriendAwardItem gameCoinFriendAwardItem = gameCoinFriendAwardItemArr2[i];
                    if (gameCoinFriendAwardItem != null) {
                        codedOutputByteBufferNano.writeMessage(1, gameCoinFriendAwardItem);
                    }
                    i++;
                }
            }
            if (!this.nextOffset.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.nextOffset);
            }
        }

        @Override
        public GameCoinFriendAwardListResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Counts the run of tag-10 items so the array grows once per run; items split by a
                // nextOffset tag between them are handled as two runs, each appended in turn.
                if (readTag == 10) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    GameCoinFriendAwardItem[] gameCoinFriendAwardItemArr = this.awardItem;
                    int length = gameCoinFriendAwardItemArr == null ? 0 : gameCoinFriendAwardItemArr.length;
                    GameCoinFriendAwardItem[] gameCoinFriendAwardItemArr2 = new GameCoinFriendAwardItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.awardItem, 0, gameCoinFriendAwardItemArr2, 0, length);
                    }
                    // All but the last item of the run consume the tag that follows them; the last
                    // leaves it for the outer loop.
                    while (length < gameCoinFriendAwardItemArr2.length - 1) {
                        gameCoinFriendAwardItemArr2[length] = new GameCoinFriendAwardItem();
                        codedInputByteBufferNano.readMessage(gameCoinFriendAwardItemArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    gameCoinFriendAwardItemArr2[length] = new GameCoinFriendAwardItem();
                    codedInputByteBufferNano.readMessage(gameCoinFriendAwardItemArr2[length]);
                    this.awardItem = gameCoinFriendAwardItemArr2;
                } else if (readTag == 18) {
                    this.nextOffset = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinFriendAwardListResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinFriendAwardListResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Five fields numbered 1, 4, 5, 6 and 7: friendUid, maxAwardAmount and currentAwardAmount as
     * int64, awardStatus as int32 and awardTips as a string. Numbers 2 and 3 have no field here,
     * so data under them is skipped on parse.
     */
    public static final class GameCoinFriendAwardItem extends MessageNano {
        private static volatile GameCoinFriendAwardItem[] _emptyArray;
        public String awardTips;
        public int awardStatus;
        public long currentAwardAmount;
        public long friendUid;
        public long maxAwardAmount;

        public GameCoinFriendAwardItem() {
            clear();
        }

        public static GameCoinFriendAwardItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinFriendAwardItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinFriendAwardItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinFriendAwardItem(), data, 0, data.length);
        }

        /**
         * Resets the three longs, the int and the string; awardTips must stay non-null for sizing
         * and writing.
         */
        public GameCoinFriendAwardItem clear() {
            this.friendUid = 0;
            this.maxAwardAmount = 0;
            this.currentAwardAmount = 0;
            this.awardStatus = 0;
            this.awardTips = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tags for field numbers up to 15 fit one byte, so each set number costs one plus its
         * varint. Example: friendUid 7, maxAwardAmount 100, currentAwardAmount 0, awardStatus 2
         * and awardTips empty sum to 2 + 2 + 0 + 2 + 0 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            long friendUid = this.friendUid;
            if (friendUid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, friendUid);
            }
            long maxAwardAmount = this.maxAwardAmount;
            if (maxAwardAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(4, maxAwardAmount);
            }
            long currentAwardAmount = this.currentAwardAmount;
            if (currentAwardAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(5, currentAwardAmount);
            }
            int awardStatus = this.awardStatus;
            if (awardStatus != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(6, awardStatus);
            }
            return !this.awardTips.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(7, this.awardTips) : computeSerializedSize;
        }

        /**
         * Emits the fields in ascending number order, 1 then 4 to 7, with the same skips as the
         * size method.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long friendUid = this.friendUid;
            if (friendUid != 0) {
                codedOutputByteBufferNano.writeInt64(1, friendUid);
            }
            long maxAwardAmount = this.maxAwardAmount;
            if (maxAwardAmount != 0) {
                codedOutputByteBufferNano.writeInt64(4, maxAwardAmount);
            }
            long currentAwardAmount = this.currentAwardAmount;
            if (currentAwardAmount != 0) {
                codedOutputByteBufferNano.writeInt64(5, currentAwardAmount);
            }
            int awardStatus = this.awardStatus;
            if (awardStatus != 0) {
                codedOutputByteBufferNano.writeInt32(6, awardStatus);
            }
            if (!this.awardTips.equals("")) {
                codedOutputByteBufferNano.writeString(7, this.awardTips);
            }
        }

        /**
         * Tag values follow field number times 8 plus wire type: 32 is field 4, 40 field 5 and 48
         * field 6, all varints, and 58 is field 7 as 7 times 8 plus 2 for a string.
         */
        @Override
        public GameCoinFriendAwardItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.friendUid = codedInputByteBufferNano.readInt64();
                } else if (readTag == 32) {
                    this.maxAwardAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 40) {
                    this.currentAwardAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 48) {
                    this.awardStatus = codedInputByteBufferNano.readInt32();
                } else if (readTag == 58) {
                    this.awardTips = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinFriendAwardItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinFriendAwardItem().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Field-less request; like the others it relies on MessageNano's defaults for size and write.
     */
    public static final class GameCoinMyAwardRequest extends MessageNano {
        private static volatile GameCoinMyAwardRequest[] _emptyArray;

        public GameCoinMyAwardRequest() {
            clear();
        }

        public static GameCoinMyAwardRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinMyAwardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinMyAwardRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinMyAwardRequest(), data, 0, data.length);
        }

        public GameCoinMyAwardRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * Skips every field until input ends, so any content sent with this request is dropped.
         */
        @Override
        public GameCoinMyAwardRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinMyAwardRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinMyAwardRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Three numbers and a string: invitedFriendNum as int32 at 1, currentAwardAmount and
     * futureAwardAmount as int64 at 2 and 3, and awardImg as a string at 4.
     */
    public static final class GameCoinMyAwardResponse extends MessageNano {
        private static volatile GameCoinMyAwardResponse[] _emptyArray;
        public String awardImg;
        public long currentAwardAmount;
        public long futureAwardAmount;
        public int invitedFriendNum;

        public GameCoinMyAwardResponse() {
            clear();
        }

        public static GameCoinMyAwardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinMyAwardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinMyAwardResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinMyAwardResponse(), data, 0, data.length);
        }

        public GameCoinMyAwardResponse clear() {
            this.invitedFriendNum = 0;
            this.currentAwardAmount = 0;
            this.futureAwardAmount = 0;
            this.awardImg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums only set fields in field order. Example: invitedFriendNum 2, both amounts 0 and an
         * awardImg of 10 ASCII characters give 2 + 1 + 1 + 10 = 14.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            int invitedFriendNum = this.invitedFriendNum;
            if (invitedFriendNum != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, invitedFriendNum);
            }
            long currentAwardAmount = this.currentAwardAmount;
            if (currentAwardAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, currentAwardAmount);
            }
            long futureAwardAmount = this.futureAwardAmount;
            if (futureAwardAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, futureAwardAmount);
            }
            return !this.awardImg.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, this.awardImg) : computeSerializedSize;
        }

        /**
         * Same fields and order as the size method; a field added to one method has to be added to
         * the other.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int invitedFriendNum = this.invitedFriendNum;
            if (invitedFriendNum != 0) {
                codedOutputByteBufferNano.writeInt32(1, invitedFriendNum);
            }
            long currentAwardAmount = this.currentAwardAmount;
            if (currentAwardAmount != 0) {
                codedOutputByteBufferNano.writeInt64(2, currentAwardAmount);
            }
            long futureAwardAmount = this.futureAwardAmount;
            if (futureAwardAmount != 0) {
                codedOutputByteBufferNano.writeInt64(3, futureAwardAmount);
            }
            if (!this.awardImg.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.awardImg);
            }
        }

        /**
         * Tags 8, 16 and 24 are the varint fields 1 to 3, and tag 34 is the string at field 4 (4
         * times 8 plus 2).
         */
        @Override
        public GameCoinMyAwardResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.invitedFriendNum = codedInputByteBufferNano.readInt32();
                } else if (readTag == 16) {
                    this.currentAwardAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 24) {
                    this.futureAwardAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 34) {
                    this.awardImg = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinMyAwardResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinMyAwardResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * coinType as int32 at field 1 and offset as a string at field 2; a zero coinType and an empty
     * offset are both left out of the bytes.
     */
    public static final class GameCoinFlowListRequest extends MessageNano {
        private static volatile GameCoinFlowListRequest[] _emptyArray;
        public int coinType;
        public String offset;

        public GameCoinFlowListRequest() {
            clear();
        }

        public static GameCoinFlowListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinFlowListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinFlowListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinFlowListRequest(), data, 0, data.length);
        }

        public GameCoinFlowListRequest clear() {
            this.coinType = 0;
            this.offset = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: coinType 1 and offset "abc" give 2 + (1 + 1 + 3) = 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            int coinType = this.coinType;
            if (coinType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, coinType);
            }
            return !this.offset.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.offset) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int coinType = this.coinType;
            if (coinType != 0) {
                codedOutputByteBufferNano.writeInt32(1, coinType);
            }
            if (!this.offset.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.offset);
            }
        }

        /**
         * Tag 8 is coinType, tag 18 offset as field 2 length-delimited; a repeated field value
         * replaces the earlier one.
         */
        @Override
        public GameCoinFlowListRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.coinType = codedInputByteBufferNano.readInt32();
                } else if (readTag == 18) {
                    this.offset = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinFlowListRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinFlowListRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Repeated GameCoinFlowItem at field 1 followed by nextOffset at field 2, the same layout as
     * the friend award list response with a different element type.
     */
    public static final class GameCoinFlowListResponse extends MessageNano {
        private static volatile GameCoinFlowListResponse[] _emptyArray;
        public GameCoinFlowItem[] flowItem;
        public String nextOffset;

        public GameCoinFlowListResponse() {
            clear();
        }

        public static GameCoinFlowListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinFlowListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinFlowListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinFlowListResponse(), data, 0, data.length);
        }

        public GameCoinFlowListResponse clear() {
            this.flowItem = GameCoinFlowItem.emptyArray();
            this.nextOffset = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null flow item costs tag, length varint and its own size; nextOffset is added
         * last when non-empty.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            GameCoinFlowItem[] gameCoinFlowItemArr = this.flowItem;
            if (gameCoinFlowItemArr != null && gameCoinFlowItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinFlowItem[] gameCoinFlowItemArr2 = this.flowItem;
                    if (i >= gameCoinFlowItemArr2.length) {
                        break;
                    }
                    GameCoinFlowItem gameCoinFlowItem = gameCoinFlowItemArr2[i];
                    if (gameCoinFlowItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, gameCoinFlowItem);
                    }
                    i++;
                }
            }
            return !this.nextOffset.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.nextOffset) : computeSerializedSize;
        }

        /**
         * Null items are skipped, then nextOffset is written after all items, matching the order
         * of the size computation.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            GameCoinFlowItem[] gameCoinFlowItemArr = this.flowItem;
            if (gameCoinFlowItemArr != null && gameCoinFlowItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinFlowItem[] gameCoinFlowItemArr2 = this.flowItem;
                    if (i >= gameCoinFlowItemArr2.length) {
                        break;
                    }
                    GameCoinFlowItem gameCoinFlowItem = gameCoinFlowItemArr2[i];
                    if (gameCoinFlowItem != null) {
                        codedOutputByteBufferNano.writeMessage(1, gameCoinFlowItem);
                    }
                    i++;
                }
            }
            if (!this.nextOffset.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.nextOffset);
            }
        }

        @Override
        public GameCoinFlowListResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 starts a run of flow items; the run is counted, the array grown once, and
                // every element except the last consumes the next tag.
                if (readTag == 10) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    GameCoinFlowItem[] gameCoinFlowItemArr = this.flowItem;
                    int length = gameCoinFlowItemArr == null ? 0 : gameCoinFlowItemArr.length;
                    GameCoinFlowItem[] gameCoinFlowItemArr2 = new GameCoinFlowItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.flowItem, 0, gameCoinFlowItemArr2, 0, length);
                    }
                    while (length < gameCoinFlowItemArr2.length - 1) {
                        gameCoinFlowItemArr2[length] = new GameCoinFlowItem();
                        codedInputByteBufferNano.readMessage(gameCoinFlowItemArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    gameCoinFlowItemArr2[length] = new GameCoinFlowItem();
                    codedInputByteBufferNano.readMessage(gameCoinFlowItemArr2[length]);
                    this.flowItem = gameCoinFlowItemArr2;
                } else if (readTag == 18) {
                    this.nextOffset = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinFlowListResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinFlowListResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Five fields: bizNo and subject strings at 1 and 2, coinDelta and createTime as int64 at 3
     * and 4, status as int32 at 5.
     */
    public static final class GameCoinFlowItem extends MessageNano {
        private static volatile GameCoinFlowItem[] _emptyArray;
        public String bizNo;
        public long coinDelta;
        public long createTime;
        public int status;
        public String subject;

        public GameCoinFlowItem() {
            clear();
        }

        public static GameCoinFlowItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinFlowItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinFlowItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinFlowItem(), data, 0, data.length);
        }

        /**
         * Both strings start empty, not null, which the equals calls in the size and write methods
         * require.
         */
        public GameCoinFlowItem clear() {
            this.bizNo = "";
            this.subject = "";
            this.coinDelta = 0;
            this.createTime = 0;
            this.status = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: bizNo "x1", subject empty, coinDelta 50, createTime 0 and status 2 give (1 + 1
         * + 2) + 0 + 2 + 0 + 2 = 8 bytes. A negative coinDelta costs 11 bytes, a tag plus ten
         * varint bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            if (!this.bizNo.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.bizNo);
            }
            if (!this.subject.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.subject);
            }
            long coinDelta = this.coinDelta;
            if (coinDelta != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, coinDelta);
            }
            long createTime = this.createTime;
            if (createTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(4, createTime);
            }
            int status = this.status;
            return status != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(5, status) : computeSerializedSize;
        }

        /**
         * Writes the two strings, then the two longs, then status, each skipped at its default, in
         * the order the size method counts them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.bizNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.bizNo);
            }
            if (!this.subject.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.subject);
            }
            long coinDelta = this.coinDelta;
            if (coinDelta != 0) {
                codedOutputByteBufferNano.writeInt64(3, coinDelta);
            }
            long createTime = this.createTime;
            if (createTime != 0) {
                codedOutputByteBufferNano.writeInt64(4, createTime);
            }
            int status = this.status;
            if (status != 0) {
                codedOutputByteBufferNano.writeInt32(5, status);
            }
        }

        /**
         * Tags 10 and 18 are the strings; 24, 32 and 40 are the varints for fields 3 to 5.
         */
        @Override
        public GameCoinFlowItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.bizNo = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    this.subject = codedInputByteBufferNano.readString();
                } else if (readTag == 24) {
                    this.coinDelta = codedInputByteBufferNano.readInt64();
                } else if (readTag == 32) {
                    this.createTime = codedInputByteBufferNano.readInt64();
                } else if (readTag == 40) {
                    this.status = codedInputByteBufferNano.readInt32();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinFlowItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinFlowItem().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Field-less request whose parse only skips input.
     */
    public static final class GameCoinWithdrawInfoGetRequest extends MessageNano {
        private static volatile GameCoinWithdrawInfoGetRequest[] _emptyArray;

        public GameCoinWithdrawInfoGetRequest() {
            clear();
        }

        public static GameCoinWithdrawInfoGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinWithdrawInfoGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinWithdrawInfoGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinWithdrawInfoGetRequest(), data, 0, data.length);
        }

        public GameCoinWithdrawInfoGetRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameCoinWithdrawInfoGetRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinWithdrawInfoGetRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinWithdrawInfoGetRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Single int64 amount at field 1; used as the repeated element at field 3 of
     * GameCoinWithdrawInfoGetResponse.
     */
    public static final class GameCoinWithdrawItem extends MessageNano {
        private static volatile GameCoinWithdrawItem[] _emptyArray;
        public long amount;

        public GameCoinWithdrawItem() {
            clear();
        }

        public static GameCoinWithdrawItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinWithdrawItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinWithdrawItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinWithdrawItem(), data, 0, data.length);
        }

        public GameCoinWithdrawItem clear() {
            this.amount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A zero amount gives an empty body, so such an element still costs 2 bytes inside the
         * list: its tag and a zero length.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            long amount = this.amount;
            return amount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(1, amount) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long amount = this.amount;
            if (amount != 0) {
                codedOutputByteBufferNano.writeInt64(1, amount);
            }
        }

        @Override
        public GameCoinWithdrawItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.amount = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinWithdrawItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinWithdrawItem().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Mixes scalars, a repeated message and a repeated int: availableAmount and processingAmount
     * as int64 at 1 and 2, withdrawItem messages at 3, accountGroupKey as a string at 4 and
     * provider int32 values at 5. As with GameCoinBalanceRequest, provider is written unpacked but
     * parsed in both packed and unpacked forms.
     */
    public static final class GameCoinWithdrawInfoGetResponse extends MessageNano {
        private static volatile GameCoinWithdrawInfoGetResponse[] _emptyArray;
        public String accountGroupKey;
        public long availableAmount;
        public long processingAmount;
        /**
         * Read from tag 40 one value at a time or from tag 42 as a packed block; both paths append
         * to this array.
         */
        public int[] provider;
        public GameCoinWithdrawItem[] withdrawItem;

        public GameCoinWithdrawInfoGetResponse() {
            clear();
        }

        public static GameCoinWithdrawInfoGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinWithdrawInfoGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinWithdrawInfoGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinWithdrawInfoGetResponse(), data, 0, data.length);
        }

        /**
         * Defaults are zeros, the shared empty item array, an empty string and the shared empty
         * int array, none of which produce bytes.
         */
        public GameCoinWithdrawInfoGetResponse clear() {
            this.availableAmount = 0;
            this.processingAmount = 0;
            this.withdrawItem = GameCoinWithdrawItem.emptyArray();
            this.accountGroupKey = "";
            this.provider = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds the fields in number order as writeTo emits them; the provider part returns early
         * when empty, so any field summed after it would be skipped in that case and it has to
         * stay last.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            long availableAmount = this.availableAmount;
            if (availableAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, availableAmount);
            }
            long processingAmount = this.processingAmount;
            if (processingAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, processingAmount);
            }
            GameCoinWithdrawItem[] gameCoinWithdrawItemArr = this.withdrawItem;
            if (gameCoinWithdrawItemArr != null && gameCoinWithdrawItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinWithdrawItem[] gameCoinWithdrawItemArr2 = this.withdrawItem;
                    if (i >= gameCoinWithdrawItemArr2.length) {
                        break;
                    }
                    GameCoinWithdrawItem gameCoinWithdrawItem = gameCoinWithdrawItemArr2[i];
                    if (gameCoinWithdrawItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, gameCoinWithdrawItem);
                    }
                    i++;
                }
            }
            if (!this.accountGroupKey.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.accountGroupKey);
            }
            int[] providers = this.provider;
            if (providers == null || providers.length <= 0) {
                return computeSerializedSize;
            }
            int i2 = 0;
            int i3 = 0;
            while (true) {
                int[] currentProviders = this.provider;
                if (i2 >= currentProviders.length) {
                    // One tag byte per provider value, since field 5 as a varint is tag 40.
                    // Example: provider {1, 2} adds 2 value bytes and 2 tag bytes, 4 in total.
                    return computeSerializedSize + i3 + (currentProviders.length * 1);
                }
                i3 += CodedOutputByteBufferNano.computeInt32SizeNoTag(currentProviders[i2]);
                i2++;
            }
        }

        /**
         * Writes fields 1 to 5 in order, each withdraw item as a framed nested message and each
         * provider as its own tagged varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long availableAmount = this.availableAmount;
            if (availableAmount != 0) {
                codedOutputByteBufferNano.writeInt64(1, availableAmount);
            }
            long processingAmount = this.processingAmount;
            if (processingAmount != 0) {
                codedOutputByteBufferNano.writeInt64(2, processingAmount);
            }
            GameCoinWithdrawItem[] gameCoinWithdrawItemArr = this.withdrawItem;
            if (gameCoinWithdrawItemArr != null && gameCoinWithdrawItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinWithdrawItem[] gameCoinWithdrawItemArr2 = this.withdrawItem;
                    if (i >= gameCoinWithdrawItemArr2.length) {
                        break;
                    }
                    GameCoinWithdrawItem gameCoinWithdrawItem = gameCoinWithdrawItemArr2[i];
                    if (gameCoinWithdrawItem != null) {
                        codedOutputByteBufferNano.writeMessage(3, gameCoinWithdrawItem);
                    }
                    i++;
                }
            }
            if (!this.accountGroupKey.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.accountGroupKey);
            }
            int[] providers = this.provider;
            if (providers != null && providers.length > 0) {
                int i2 = 0;
                while (true) {
                    int[] currentProviders = this.provider;
                    if (i2 >= currentProviders.length) {
                        break;
                    }
                    codedOutputByteBufferNano.writeInt32(5, currentProviders[i2]);
                    i2++;
                }
            }
        }

        /**
         * Tag 26 is field 3 length-delimited for withdraw items, 34 is field 4 for the string, 40
         * is field 5 unpacked and 42 is field 5 packed.
         */
        @Override
        public GameCoinWithdrawInfoGetResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.availableAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 16) {
                    this.processingAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 26) {
                    // Same counted-run append as the other repeated messages: with 1 item held and
                    // a run of 2, the array grows to 3 and the new items fill indexes 1 and 2.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    GameCoinWithdrawItem[] gameCoinWithdrawItemArr = this.withdrawItem;
                    int length = gameCoinWithdrawItemArr == null ? 0 : gameCoinWithdrawItemArr.length;
                    GameCoinWithdrawItem[] gameCoinWithdrawItemArr2 = new GameCoinWithdrawItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.withdrawItem, 0, gameCoinWithdrawItemArr2, 0, length);
                    }
                    while (length < gameCoinWithdrawItemArr2.length - 1) {
                        gameCoinWithdrawItemArr2[length] = new GameCoinWithdrawItem();
                        codedInputByteBufferNano.readMessage(gameCoinWithdrawItemArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    gameCoinWithdrawItemArr2[length] = new GameCoinWithdrawItem();
                    codedInputByteBufferNano.readMessage(gameCoinWithdrawItemArr2[length]);
                    this.withdrawItem = gameCoinWithdrawItemArr2;
                } else if (readTag == 34) {
                    this.accountGroupKey = codedInputByteBufferNano.readString();
                } else if (readTag == 40) {
                    // Counts the run of tag-40 values and reads them into a fresh array, stepping
                    // over the tag before each value after the first.
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 40);
                    int[] parsed = new int[repeatedFieldArrayLength2];
                    int i = 0;
                    int i2 = 0;
                    while (i < repeatedFieldArrayLength2) {
                        if (i != 0) {
                            codedInputByteBufferNano.readTag();
                        }
                        parsed[i2] = codedInputByteBufferNano.readInt32();
                        i++;
                        i2++;
                    }
                    if (i2 != 0) {
                        int[] existing = this.provider;
                        int length2 = existing == null ? 0 : existing.length;
                        // Existing providers {1} and unpacked {2} give {1, 2}; with none held the
                        // parsed array is adopted as is.
                        if (length2 != 0 || i2 != parsed.length) {
                            int[] merged = new int[(length2 + i2)];
                            if (length2 != 0) {
                                System.arraycopy(this.provider, 0, merged, 0, length2);
                            }
                            System.arraycopy(parsed, 0, merged, length2, i2);
                            this.provider = merged;
                        } else {
                            this.provider = parsed;
                        }
                    }
                } else if (readTag == 42) {
                    // packed encoding: count the values first, then read them
                    int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                    // Start of the packed payload, used to rewind after the counting pass.
                    int position = codedInputByteBufferNano.getPosition();
                    int i3 = 0;
                    while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                        codedInputByteBufferNano.readInt32();
                        i3++;
                    }
                    // A payload with no values leaves provider unchanged; otherwise the array
                    // grows by the counted values and is refilled in a second pass.
                    if (i3 != 0) {
                        codedInputByteBufferNano.rewindToPosition(position);
                        int[] existing = this.provider;
                        int length3 = existing == null ? 0 : existing.length;
                        int[] merged = new int[(i3 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(this.provider, 0, merged, 0, length3);
                        }
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            merged[length3] = codedInputByteBufferNano.readInt32();
                            length3++;
                        }
                        this.provider = merged;
                    }
                    // Restores the limit that applied before the packed field so later tags are
                    // read from the enclosing message.
                    codedInputByteBufferNano.popLimit(pushLimit);
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinWithdrawInfoGetResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinWithdrawInfoGetResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * A single int64 amount at field 1, encoded the same way as GameCoinTodayAwardResponse and
     * GameCoinWithdrawItem encode theirs, so the same bytes parse into any of the three.
     */
    public static final class GameMoneyReadPacketPush extends MessageNano {
        private static volatile GameMoneyReadPacketPush[] _emptyArray;
        public long amount;

        public GameMoneyReadPacketPush() {
            clear();
        }

        public static GameMoneyReadPacketPush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameMoneyReadPacketPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameMoneyReadPacketPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameMoneyReadPacketPush(), data, 0, data.length);
        }

        public GameMoneyReadPacketPush clear() {
            this.amount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: amount 200 is above 127, so it costs a tag byte plus two varint bytes, 3.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            long amount = this.amount;
            return amount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(1, amount) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long amount = this.amount;
            if (amount != 0) {
                codedOutputByteBufferNano.writeInt64(1, amount);
            }
        }

        @Override
        public GameMoneyReadPacketPush mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 reads amount; other fields are skipped and a repeated amount keeps the
                // last value.
                if (readTag == 8) {
                    this.amount = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameMoneyReadPacketPush parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameMoneyReadPacketPush().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Field-less request; parse only skips input until its end.
     */
    public static final class GameCoinExchangeInfoGetRequest extends MessageNano {
        private static volatile GameCoinExchangeInfoGetRequest[] _emptyArray;

        public GameCoinExchangeInfoGetRequest() {
            clear();
        }

        public static GameCoinExchangeInfoGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeInfoGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeInfoGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeInfoGetRequest(), data, 0, data.length);
        }

        public GameCoinExchangeInfoGetRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameCoinExchangeInfoGetRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeInfoGetRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeInfoGetRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * ticketNo string at 1, subCoinAmount and addMoneyAmount as int64 at 2 and 3, ticketImg string
     * at 4; the element type of GameCoinExchangeInfoGetResponse.exchangeTicket.
     */
    public static final class GameCoinExchangeTicket extends MessageNano {
        private static volatile GameCoinExchangeTicket[] _emptyArray;
        public long addMoneyAmount;
        public long subCoinAmount;
        public String ticketImg;
        public String ticketNo;

        public GameCoinExchangeTicket() {
            clear();
        }

        public static GameCoinExchangeTicket[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeTicket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeTicket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeTicket(), data, 0, data.length);
        }

        /**
         * Both strings are reset to empty rather than null so the equals checks in size and write
         * can run.
         */
        public GameCoinExchangeTicket clear() {
            this.ticketNo = "";
            this.subCoinAmount = 0;
            this.addMoneyAmount = 0;
            this.ticketImg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: ticketNo "t9", subCoinAmount 100, addMoneyAmount 1 and ticketImg empty give (1
         * + 1 + 2) + 2 + 2 + 0 = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            if (!this.ticketNo.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.ticketNo);
            }
            long subCoinAmount = this.subCoinAmount;
            if (subCoinAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, subCoinAmount);
            }
            long addMoneyAmount = this.addMoneyAmount;
            if (addMoneyAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, addMoneyAmount);
            }
            return !this.ticketImg.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, this.ticketImg) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.ticketNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.ticketNo);
            }
            long subCoinAmount = this.subCoinAmount;
            if (subCoinAmount != 0) {
                codedOutputByteBufferNano.writeInt64(2, subCoinAmount);
            }
            long addMoneyAmount = this.addMoneyAmount;
            if (addMoneyAmount != 0) {
                codedOutputByteBufferNano.writeInt64(3, addMoneyAmount);
            }
            if (!this.ticketImg.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.ticketImg);
            }
        }

        /**
         * Tags 10 and 34 are the strings at fields 1 and 4; 16 and 24 are the amounts at fields 2
         * and 3.
         */
        @Override
        public GameCoinExchangeTicket mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.ticketNo = codedInputByteBufferNano.readString();
                } else if (readTag == 16) {
                    this.subCoinAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 24) {
                    this.addMoneyAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 34) {
                    this.ticketImg = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeTicket parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeTicket().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Repeated GameCoinExchangeTicket at field 1, then three int64 values: coinBalance,
     * coinEquivalentMoney and moneyBalance at fields 2 to 4.
     */
    public static final class GameCoinExchangeInfoGetResponse extends MessageNano {
        private static volatile GameCoinExchangeInfoGetResponse[] _emptyArray;
        public long coinBalance;
        public long coinEquivalentMoney;
        public GameCoinExchangeTicket[] exchangeTicket;
        public long moneyBalance;

        public GameCoinExchangeInfoGetResponse() {
            clear();
        }

        public static GameCoinExchangeInfoGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeInfoGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeInfoGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeInfoGetResponse(), data, 0, data.length);
        }

        /**
         * Tickets reset to the shared empty array and the three balances to zero, so a cleared
         * response writes nothing.
         */
        public GameCoinExchangeInfoGetResponse clear() {
            this.exchangeTicket = GameCoinExchangeTicket.emptyArray();
            this.coinBalance = 0;
            this.coinEquivalentMoney = 0;
            this.moneyBalance = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tickets come first and the balances after, matching writeTo; each set balance costs one
         * tag byte plus its varint.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            GameCoinExchangeTicket[] gameCoinExchangeTicketArr = this.exchangeTicket;
            if (gameCoinExchangeTicketArr != null && gameCoinExchangeTicketArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinExchangeTicket[] gameCoinExchangeTicketArr2 = this.exchangeTicket;
                    if (i >= gameCoinExchangeTicketArr2.length) {
                        break;
                    }
                    GameCoinExchangeTicket gameCoinExchangeTicket = gameCoinExchangeTicketArr2[i];
                    if (gameCoinExchangeTicket != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, gameCoinExchangeTicket);
                    }
                    i++;
                }
            }
            long coinBalance = this.coinBalance;
            if (coinBalance != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, coinBalance);
            }
            long coinEquivalentMoney = this.coinEquivalentMoney;
            if (coinEquivalentMoney != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, coinEquivalentMoney);
            }
            long moneyBalance = this.moneyBalance;
            return moneyBalance != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, moneyBalance) : computeSerializedSize;
        }

        /**
         * Writes every non-null ticket as a framed message, then each non-zero balance in field
         * order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            GameCoinExchangeTicket[] gameCoinExchangeTicketArr = this.exchangeTicket;
            if (gameCoinExchangeTicketArr != null && gameCoinExchangeTicketArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinExchangeTicket[] gameCoinExchangeTicketArr2 = this.exchangeTicket;
                    if (i >= gameCoinExchangeTicketArr2.length) {
                        break;
                    }
                    GameCoinExchangeTicket gameCoinExchangeTicket = gameCoinExchangeTicketArr2[i];
                    if (gameCoinExchangeTicket != null) {
                        codedOutputByteBufferNano.writeMessage(1, gameCoinExchangeTicket);
                    }
                    i++;
                }
            }
            long coinBalance = this.coinBalance;
            if (coinBalance != 0) {
                codedOutputByteBufferNano.writeInt64(2, coinBalance);
            }
            long coinEquivalentMoney = this.coinEquivalentMoney;
            if (coinEquivalentMoney != 0) {
                codedOutputByteBufferNano.writeInt64(3, coinEquivalentMoney);
            }
            long moneyBalance = this.moneyBalance;
            if (moneyBalance != 0) {
                codedOutputByteBufferNano.writeInt64(4, moneyBalance);
            }
        }

        @Override
        public GameCoinExchangeInfoGetResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // Run count of tag-10 tickets, used to grow exchangeTicket once per run while
                    // earlier tickets keep their slots.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    GameCoinExchangeTicket[] gameCoinExchangeTicketArr = this.exchangeTicket;
                    int length = gameCoinExchangeTicketArr == null ? 0 : gameCoinExchangeTicketArr.length;
                    GameCoinExchangeTicket[] gameCoinExchangeTicketArr2 = new GameCoinExchangeTicket[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.exchangeTicket, 0, gameCoinExchangeTicketArr2, 0, length);
                    }
                    while (length < gameCoinExchangeTicketArr2.length - 1) {
                        gameCoinExchangeTicketArr2[length] = new GameCoinExchangeTicket();
                        codedInputByteBufferNano.readMessage(gameCoinExchangeTicketArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    gameCoinExchangeTicketArr2[length] = new GameCoinExchangeTicket();
                    codedInputByteBufferNano.readMessage(gameCoinExchangeTicketArr2[length]);
                    this.exchangeTicket = gameCoinExchangeTicketArr2;
                } else if (readTag == 16) {
                    this.coinBalance = codedInputByteBufferNano.readInt64();
                } else if (readTag == 24) {
                    this.coinEquivalentMoney = codedInputByteBufferNano.readInt64();
                } else if (readTag == 32) {
                    this.moneyBalance = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeInfoGetResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeInfoGetResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Field-less request; parsing discards all content.
     */
    public static final class GameCoinExchangeTipsRequest extends MessageNano {
        private static volatile GameCoinExchangeTipsRequest[] _emptyArray;

        public GameCoinExchangeTipsRequest() {
            clear();
        }

        public static GameCoinExchangeTipsRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeTipsRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeTipsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeTipsRequest(), data, 0, data.length);
        }

        public GameCoinExchangeTipsRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameCoinExchangeTipsRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeTipsRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeTipsRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * tips string at 1, repeated SixGameBase.RichTextItem messages at 2, and subCoinAmount and
     * addMoneyAmount as int64 at 3 and 4.
     */
    public static final class GameCoinExchangeTipsResponse extends MessageNano {
        private static volatile GameCoinExchangeTipsResponse[] _emptyArray;
        public long addMoneyAmount;
        public SixGameBase.RichTextItem[] item;
        public long subCoinAmount;
        public String tips;

        public GameCoinExchangeTipsResponse() {
            clear();
        }

        public static GameCoinExchangeTipsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeTipsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeTipsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeTipsResponse(), data, 0, data.length);
        }

        public GameCoinExchangeTipsResponse clear() {
            this.tips = "";
            // Defaults to RichTextItem's own shared empty array, which this class never writes
            // into.
            this.item = SixGameBase.RichTextItem.emptyArray();
            this.subCoinAmount = 0;
            this.addMoneyAmount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each RichTextItem costs one byte for tag 18, a length varint and its own serialized
         * size, taken from that class; null items add nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            if (!this.tips.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.tips);
            }
            SixGameBase.RichTextItem[] richTextItemArr = this.item;
            if (richTextItemArr != null && richTextItemArr.length > 0) {
                int i = 0;
                while (true) {
                    SixGameBase.RichTextItem[] richTextItemArr2 = this.item;
                    if (i >= richTextItemArr2.length) {
                        break;
                    }
                    SixGameBase.RichTextItem richTextItem = richTextItemArr2[i];
                    if (richTextItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, richTextItem);
                    }
                    i++;
                }
            }
            long subCoinAmount = this.subCoinAmount;
            if (subCoinAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, subCoinAmount);
            }
            long addMoneyAmount = this.addMoneyAmount;
            return addMoneyAmount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, addMoneyAmount) : computeSerializedSize;
        }

        /**
         * Writes tips, the non-null items, then the two amounts, in the same order and with the
         * same skips as the size method.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.tips.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.tips);
            }
            SixGameBase.RichTextItem[] richTextItemArr = this.item;
            if (richTextItemArr != null && richTextItemArr.length > 0) {
                int i = 0;
                while (true) {
                    SixGameBase.RichTextItem[] richTextItemArr2 = this.item;
                    if (i >= richTextItemArr2.length) {
                        break;
                    }
                    SixGameBase.RichTextItem richTextItem = richTextItemArr2[i];
                    if (richTextItem != null) {
                        codedOutputByteBufferNano.writeMessage(2, richTextItem);
                    }
                    i++;
                }
            }
            long subCoinAmount = this.subCoinAmount;
            if (subCoinAmount != 0) {
                codedOutputByteBufferNano.writeInt64(3, subCoinAmount);
            }
            long addMoneyAmount = this.addMoneyAmount;
            if (addMoneyAmount != 0) {
                codedOutputByteBufferNano.writeInt64(4, addMoneyAmount);
            }
        }

        @Override
        public GameCoinExchangeTipsResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.tips = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    // Tag 18 is field 2 length-delimited; the run of items is counted and appended
                    // as for the other lists, each parsed by readMessage within its own length.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    SixGameBase.RichTextItem[] richTextItemArr = this.item;
                    int length = richTextItemArr == null ? 0 : richTextItemArr.length;
                    SixGameBase.RichTextItem[] richTextItemArr2 = new SixGameBase.RichTextItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.item, 0, richTextItemArr2, 0, length);
                    }
                    while (length < richTextItemArr2.length - 1) {
                        richTextItemArr2[length] = new SixGameBase.RichTextItem();
                        codedInputByteBufferNano.readMessage(richTextItemArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    richTextItemArr2[length] = new SixGameBase.RichTextItem();
                    codedInputByteBufferNano.readMessage(richTextItemArr2[length]);
                    this.item = richTextItemArr2;
                } else if (readTag == 24) {
                    // Tags 24 and 32 read the two amounts as varints; a later occurrence
                    // overwrites the earlier one.
                    this.subCoinAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 32) {
                    this.addMoneyAmount = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeTipsResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeTipsResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * A ticketNo string at field 1, sent only when non-empty.
     */
    public static final class GameCoinExchangeApplyRequest extends MessageNano {
        private static volatile GameCoinExchangeApplyRequest[] _emptyArray;
        public String ticketNo;

        public GameCoinExchangeApplyRequest() {
            clear();
        }

        public static GameCoinExchangeApplyRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeApplyRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeApplyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeApplyRequest(), data, 0, data.length);
        }

        public GameCoinExchangeApplyRequest clear() {
            this.ticketNo = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: ticketNo "t9" gives 1 + 1 + 2 = 4 bytes; an empty ticketNo gives 0.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            return !this.ticketNo.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.ticketNo) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.ticketNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.ticketNo);
            }
        }

        @Override
        public GameCoinExchangeApplyRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 reads ticketNo as UTF-8; other fields are skipped.
                if (readTag == 10) {
                    this.ticketNo = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeApplyRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeApplyRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * exchangeNo string at 1 with subCoinAmount and addMoneyAmount as int64 at 2 and 3.
     */
    public static final class GameCoinExchangeApplyResponse extends MessageNano {
        private static volatile GameCoinExchangeApplyResponse[] _emptyArray;
        public long addMoneyAmount;
        public String exchangeNo;
        public long subCoinAmount;

        public GameCoinExchangeApplyResponse() {
            clear();
        }

        public static GameCoinExchangeApplyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinExchangeApplyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinExchangeApplyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinExchangeApplyResponse(), data, 0, data.length);
        }

        public GameCoinExchangeApplyResponse clear() {
            this.exchangeNo = "";
            this.subCoinAmount = 0;
            this.addMoneyAmount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: exchangeNo "e1", subCoinAmount 100 and addMoneyAmount 0 give (1 + 1 + 2) + 2 +
         * 0 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            if (!this.exchangeNo.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.exchangeNo);
            }
            long subCoinAmount = this.subCoinAmount;
            if (subCoinAmount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, subCoinAmount);
            }
            long addMoneyAmount = this.addMoneyAmount;
            return addMoneyAmount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(3, addMoneyAmount) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.exchangeNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.exchangeNo);
            }
            long subCoinAmount = this.subCoinAmount;
            if (subCoinAmount != 0) {
                codedOutputByteBufferNano.writeInt64(2, subCoinAmount);
            }
            long addMoneyAmount = this.addMoneyAmount;
            if (addMoneyAmount != 0) {
                codedOutputByteBufferNano.writeInt64(3, addMoneyAmount);
            }
        }

        /**
         * Tag 10 is exchangeNo, 16 and 24 the two amounts as varints.
         */
        @Override
        public GameCoinExchangeApplyResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.exchangeNo = codedInputByteBufferNano.readString();
                } else if (readTag == 16) {
                    this.subCoinAmount = codedInputByteBufferNano.readInt64();
                } else if (readTag == 24) {
                    this.addMoneyAmount = codedInputByteBufferNano.readInt64();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinExchangeApplyResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinExchangeApplyResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Field-less request; parsing discards all content.
     */
    public static final class GameCoinBannerListRequest extends MessageNano {
        private static volatile GameCoinBannerListRequest[] _emptyArray;

        public GameCoinBannerListRequest() {
            clear();
        }

        public static GameCoinBannerListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBannerListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinBannerListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBannerListRequest(), data, 0, data.length);
        }

        public GameCoinBannerListRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameCoinBannerListRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinBannerListRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBannerListRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * tips string at 1 and repeated GameCoinBannerItem at 2.
     */
    public static final class GameCoinBannerListResponse extends MessageNano {
        private static volatile GameCoinBannerListResponse[] _emptyArray;
        public GameCoinBannerItem[] bannerItem;
        public String tips;

        public GameCoinBannerListResponse() {
            clear();
        }

        public static GameCoinBannerListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBannerListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinBannerListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBannerListResponse(), data, 0, data.length);
        }

        public GameCoinBannerListResponse clear() {
            this.tips = "";
            this.bannerItem = GameCoinBannerItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Returns early when there are no banners, so tips has to be summed before the list; the
         * order matches writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            if (!this.tips.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.tips);
            }
            GameCoinBannerItem[] gameCoinBannerItemArr = this.bannerItem;
            if (gameCoinBannerItemArr == null || gameCoinBannerItemArr.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            while (true) {
                GameCoinBannerItem[] gameCoinBannerItemArr2 = this.bannerItem;
                if (i >= gameCoinBannerItemArr2.length) {
                    return computeSerializedSize;
                }
                GameCoinBannerItem gameCoinBannerItem = gameCoinBannerItemArr2[i];
                if (gameCoinBannerItem != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, gameCoinBannerItem);
                }
                i++;
            }
        }

        /**
         * Writes tips first, then each non-null banner as a framed message under field 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.tips.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.tips);
            }
            GameCoinBannerItem[] gameCoinBannerItemArr = this.bannerItem;
            if (gameCoinBannerItemArr != null && gameCoinBannerItemArr.length > 0) {
                int i = 0;
                while (true) {
                    GameCoinBannerItem[] gameCoinBannerItemArr2 = this.bannerItem;
                    if (i >= gameCoinBannerItemArr2.length) {
                        break;
                    }
                    GameCoinBannerItem gameCoinBannerItem = gameCoinBannerItemArr2[i];
                    if (gameCoinBannerItem != null) {
                        codedOutputByteBufferNano.writeMessage(2, gameCoinBannerItem);
                    }
                    i++;
                }
            }
        }

        @Override
        public GameCoinBannerListResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.tips = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    // Counts the run of tag-18 banners and appends them, reading each within its
                    // own length prefix; every banner but the last consumes the following tag.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    GameCoinBannerItem[] gameCoinBannerItemArr = this.bannerItem;
                    int length = gameCoinBannerItemArr == null ? 0 : gameCoinBannerItemArr.length;
                    GameCoinBannerItem[] gameCoinBannerItemArr2 = new GameCoinBannerItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.bannerItem, 0, gameCoinBannerItemArr2, 0, length);
                    }
                    while (length < gameCoinBannerItemArr2.length - 1) {
                        gameCoinBannerItemArr2[length] = new GameCoinBannerItem();
                        codedInputByteBufferNano.readMessage(gameCoinBannerItemArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    gameCoinBannerItemArr2[length] = new GameCoinBannerItem();
                    codedInputByteBufferNano.readMessage(gameCoinBannerItemArr2[length]);
                    this.bannerItem = gameCoinBannerItemArr2;
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinBannerListResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBannerListResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * img and redirectPage strings at fields 1 and 2; the code passes both through as text without
     * checking their content.
     */
    public static final class GameCoinBannerItem extends MessageNano {
        private static volatile GameCoinBannerItem[] _emptyArray;
        public String img;
        public String redirectPage;

        public GameCoinBannerItem() {
            clear();
        }

        public static GameCoinBannerItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinBannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinBannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinBannerItem(), data, 0, data.length);
        }

        public GameCoinBannerItem clear() {
            this.img = "";
            this.redirectPage = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: img "a.png" and redirectPage empty give 1 + 1 + 5 = 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            if (!this.img.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.img);
            }
            return !this.redirectPage.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.redirectPage) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.img.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.img);
            }
            if (!this.redirectPage.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.redirectPage);
            }
        }

        /**
         * Tags 10 and 18 read the two strings; the last value read for each wins.
         */
        @Override
        public GameCoinBannerItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.img = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    this.redirectPage = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinBannerItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinBannerItem().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Field-less request; parsing discards all content.
     */
    public static final class GameCoinRollbackNotifyRequest extends MessageNano {
        private static volatile GameCoinRollbackNotifyRequest[] _emptyArray;

        public GameCoinRollbackNotifyRequest() {
            clear();
        }

        public static GameCoinRollbackNotifyRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinRollbackNotifyRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinRollbackNotifyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinRollbackNotifyRequest(), data, 0, data.length);
        }

        public GameCoinRollbackNotifyRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GameCoinRollbackNotifyRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0 || !WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinRollbackNotifyRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinRollbackNotifyRequest().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * A single bool notifyEnable at field 1; false is the default and is not written.
     */
    public static final class GameCoinRollbackNotifyResponse extends MessageNano {
        private static volatile GameCoinRollbackNotifyResponse[] _emptyArray;
        public boolean notifyEnable;

        public GameCoinRollbackNotifyResponse() {
            clear();
        }

        public static GameCoinRollbackNotifyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCoinRollbackNotifyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GameCoinRollbackNotifyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCoinRollbackNotifyResponse(), data, 0, data.length);
        }

        public GameCoinRollbackNotifyResponse clear() {
            this.notifyEnable = false;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A true flag costs 2 bytes, tag 8 and the value 1; false costs 0.
         */
        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = 0;
            return this.notifyEnable ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(1, this.notifyEnable) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            boolean notifyEnable = this.notifyEnable;
            if (notifyEnable) {
                codedOutputByteBufferNano.writeBool(1, notifyEnable);
            }
        }

        /**
         * readBool treats any non-zero varint as true, and the last occurrence wins.
         */
        @Override
        public GameCoinRollbackNotifyResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.notifyEnable = codedInputByteBufferNano.readBool();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static GameCoinRollbackNotifyResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GameCoinRollbackNotifyResponse().mergeFrom(codedInputByteBufferNano);
        }
    }
}
