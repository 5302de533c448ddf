/*
 * Declares the protobuf nano messages for inviting users to a game, cancelling an invite and
 * accepting one, including the server pushes for each step. Every message keeps its data in public
 * fields, and its constructor calls clear() so that strings start empty, numbers start at zero and
 * nested users start null. To send a message, the caller fills the fields and serializes it
 * through MessageNano, which sizes it with computeSerializedSize and then calls writeTo; each
 * skips any field still at its default. To receive one, the static parseFrom methods build a fresh
 * instance and run mergeFrom, which maps each wire tag back onto a field. Users, both single and
 * repeated, are nested ImBasic.User messages.
 */
package com.kuaishou.newproduct.six.game.invite.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;

import java.util.Arrays;

/**
 * Only holds the nested message classes and declares no members of its own, so the classes are
 * reached as SixGameInvite.GameInviteRequest and so on.
 */
public interface SixGameInvite {

    /**
     * Invite request naming a game and the users to invite, with extra call and context fields;
     * the targets are field 2 and are read and written as a repeated ImBasic.User.
     */
    public final static class GameInviteRequest extends
            MessageNano {

        // 第1轮
        public static final int FIRST_ROUND                       = 0;
        // 继续他
        public static final int ANOTHER_ROUND                     = 1;
        // 结果页面一起玩
        public static final int RESULT_PAGE_ANOTHER_ROUND         = 2;
        /**
         * These four constants are the documented values of requestFrom; FIRST_ROUND is 0, the int
         * default, so a FIRST_ROUND request writes no field 8 at all and a parser that finds no
         * field 8 leaves requestFrom at 0, which reads back as FIRST_ROUND.
         */
        public static final int FREQUENT_GAME_MESSAGE             = 3;

        /**
         * Volatile so that the unlocked null check in emptyArray sees a fully built array once
         * another thread has published it.
         */
        private static volatile GameInviteRequest[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on first use with double-checked locking, so
         * callers need not allocate an empty array each time.
         */
        public static GameInviteRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock object is shared by all the lazily built arrays in the nano runtime,
                // and the second null check inside it stops two racing threads from each building
                // an array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInviteRequest[0];
                    }
                }
            }
            // Every call after the first returns this same instance, so callers must not rely on
            // getting a distinct array.
            return _emptyArray;
        }

        /**
         * Field 1 on the wire; must be non-null before serializing because writeTo calls equals on
         * it.
         */
        public String gameId;

        /**
         * 被邀请用户列表
         */
        public ImBasic.User[] target;

        /**
         * 连麦类型
         */
        public int callType;

        /**
         * 邀请Label
         */
        public String inviteSeq;

        /**
         * Field 5 as int32; 0 is treated as unset and is never written.
         */
        public int mediaEngineType;

        /**
         * 场景值
         */
        public String payload;

        /**
         * 请求来源: FIRST_ROUND, ANOTHER_ROUND, RESULT_PAGE_ANOTHER_ROUND, FREQUENT_GAME_MESSAGE
         */
        public int requestFrom;

        /**
         * Field 9 as int64 varint; 0L is treated as unset, and a negative id would take ten bytes
         * on the wire.
         */
        public long chatRoomId;

        /**
         * 扩展信息
         */
        public byte[] extension;

        /**
         * Calling clear from the constructor means the string fields start at "" rather than null,
         * which writeTo and computeSerializedSize depend on.
         */
        public GameInviteRequest() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent, so a cleared message
         * serializes to zero bytes, and returns this for chaining.
         */
        public GameInviteRequest clear() {
            gameId = "";
            // A shared empty array rather than null; the serializers also accept null, but parsing
            // appends to whatever array is here.
            target = ImBasic.User.emptyArray();
            callType = 0;
            inviteSeq = "";
            mediaEngineType = 0;
            payload = "";
            requestFrom = 0;
            chatRoomId = 0L;
            // The runtime's shared empty byte array; writeTo compares against it by content, so
            // any zero-length array also counts as unset.
            extension = WireFormatNano.EMPTY_BYTES;
            // Marks the cached size as not yet computed so the next size query recomputes it after
            // the fields were reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the set fields in rising field-number order; the checks here must match
         * computeSerializedSize exactly, otherwise an enclosing message would write a wrong length
         * prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty string is the default and is left off the wire, so a receiver cannot tell
            // an empty gameId from a missing one.
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            // Each non-null entry becomes its own field-2 record, and null entries are skipped;
            // for example an array of three users with one null writes two records.
            if (this.target != null && this.target.length > 0) {
                for (int i = 0; i < this.target.length; i++) {
                    ImBasic.User element = this.target[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Int32 values go out as varints, so small positive callType values take one byte
            // while a negative value takes ten.
            if (this.callType != 0) {
                output.writeInt32(3, this.callType);
            }
            if (!this.inviteSeq.equals("")) {
                output.writeString(4, this.inviteSeq);
            }
            if (this.mediaEngineType != 0) {
                output.writeInt32(5, this.mediaEngineType);
            }
            // Payload uses field 7 and requestFrom field 8; the numbers follow the wire schema,
            // not the order of the Java fields.
            if (!this.payload.equals("")) {
                output.writeString(7, this.payload);
            }
            if (this.requestFrom != 0) {
                output.writeInt32(8, this.requestFrom);
            }
            if (this.chatRoomId != 0L) {
                output.writeInt64(9, this.chatRoomId);
            }
            // Compared by content, so both WireFormatNano.EMPTY_BYTES and a new byte[0] are
            // skipped, while any non-empty array goes out as field 10.
            if (!Arrays.equals(this.extension, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.extension);
            }
        }

        /**
         * Counts the bytes writeTo will produce using the same skip rules; each compute call
         * includes the tag, any length prefix and the payload.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            // Mirrors the loop in writeTo, including skipping null entries, so the totals line up.
            if (this.target != null && this.target.length > 0) {
                for (int i = 0; i < this.target.length; i++) {
                    ImBasic.User element = this.target[i];
                    if (element != null) {
                        // Asks the nested user for its own serialized size, so the sum covers that
                        // user's tag, length varint and body.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.callType);
            }
            if (!this.inviteSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.inviteSeq);
            }
            if (this.mediaEngineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.mediaEngineType);
            }
            if (!this.payload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.payload);
            }
            if (this.requestFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.requestFrom);
            }
            if (this.chatRoomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.chatRoomId);
            }
            if (!Arrays.equals(this.extension, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.extension);
            }
            // An all-default request returns 0 here, matching the zero bytes writeTo emits.
            return size;
        }

        /**
         * Reads tags until the input ends and sets the matching field; fields already set are
         * overwritten by scalars, while repeated users are appended, so merging into a used
         * instance combines both sources.
         */
        @Override
        public GameInviteRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // Each tag packs the field number and wire type as (field << 3) | type, which is
                // why the cases below are 10, 18, 24 and so on rather than 1, 2, 3.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the buffer is exhausted, which ends a normal parse.
                    case 0:
                        return this;
                    default: {
                        // Tags for fields this class does not know are skipped and dropped, so
                        // re-serializing the message loses them; a false result means an end-group
                        // tag, which stops the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2, a length-delimited string.
                    case 10: {
                        this.gameId = input.readString();
                        break;
                    }
                    // 18 is field 2, length-delimited; consecutive field-2 records are gathered in
                    // one pass into a single grown array.
                    case 18: {
                        // Counts how many field-2 records follow back to back, starting with the
                        // one whose tag was just read, without consuming them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Starts after any users already present, so parsing adds to the array
                        // instead of replacing it.
                        int i = this.target == null ? 0 : this.target.length;
                        // For example, with two users already present and three records in a row,
                        // the new array has five slots: two copied, three read.
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.target, 0, newArray, 0, i);
                        }
                        // Reads every record but the last, consuming the following field-2 tag
                        // after each so the next readMessage starts at a message body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ImBasic.User();
                        // The last record is read without consuming a tag, because the outer
                        // loop's readTag will read whatever tag follows.
                        input.readMessage(newArray[i]);
                        this.target = newArray;
                        break;
                    }
                    // 24 is field 3 with wire type 0, a varint.
                    case 24: {
                        this.callType = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.inviteSeq = input.readString();
                        break;
                    }
                    // 40 is field 5 as a varint, matching the int32 mediaEngineType that writeTo
                    // sends.
                    case 40: {
                        this.mediaEngineType = input.readInt32();
                        break;
                    }
                    // 58 is field 7, length-delimited, for payload.
                    case 58: {
                        this.payload = input.readString();
                        break;
                    }
                    // 64 is field 8 as a varint; any int is accepted here, not only the four
                    // request-source constants.
                    case 64: {
                        this.requestFrom = input.readInt32();
                        break;
                    }
                    // 72 is field 9 as a varint read into a long.
                    case 72: {
                        this.chatRoomId = input.readInt64();
                        break;
                    }
                    // 82 is field 10, length-delimited; the bytes read replace any previous
                    // extension.
                    case 82: {
                        this.extension = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static GameInviteRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInviteRequest(), data);
        }

        /**
         * Parses from the stream's current position into a new instance and keeps reading until
         * readTag returns 0.
         */
        public static GameInviteRequest parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInviteRequest()
                    .mergeFrom(input);
        }
    }

    /**
     * Reply to an invite carrying the room, the invite label echoed back, a call session id and a
     * room-reuse flag.
     */
    public final static class GameInviteResponse extends
            MessageNano {

        /**
         * Volatile for the same double-checked publication used in emptyArray below.
         */
        private static volatile GameInviteResponse[] _emptyArray;

        /**
         * Builds the shared zero-length array once under the nano runtime's lazy-init lock and
         * returns the same instance on every call.
         */
        public static GameInviteResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInviteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 房间Id
         */
        public String roomId;

        /**
         * 邀请Label
         */
        public String inviteSeq;

        /**
         * 连麦会话ID
         */
        public String linkMicId;
        /**
         * 是否复用已有房间
         */
        public boolean reuseExistingRoom;

        /**
         * Field 5 as int32, the same number GameInviteRequest uses for mediaEngineType; 0 is not
         * written.
         */
        public int mediaEngineType;

        /**
         * The constructor's call to clear sets the strings to "" so that writeTo can call equals
         * on them.
         */
        public GameInviteResponse() {
            clear();
        }

        /**
         * Resets to the all-default state, which serializes to zero bytes, and drops the cached
         * size.
         */
        public GameInviteResponse clear() {
            roomId = "";
            inviteSeq = "";
            linkMicId = "";
            reuseExistingRoom = false;
            mediaEngineType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, skipping empty strings, false and 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.roomId.equals("")) {
                output.writeString(1, this.roomId);
            }
            if (!this.inviteSeq.equals("")) {
                output.writeString(2, this.inviteSeq);
            }
            if (!this.linkMicId.equals("")) {
                output.writeString(3, this.linkMicId);
            }
            // Only true is written; false is the default, so a parsed response with no field 4
            // reads as false.
            if (reuseExistingRoom) {
                output.writeBool(4, this.reuseExistingRoom);
            }
            if (this.mediaEngineType != 0) {
                output.writeInt32(5, this.mediaEngineType);
            }
        }

        /**
         * Uses the same skip rules as writeTo; computeBoolSize for a set flag comes to two bytes,
         * one for the tag and one for the value.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if (!this.inviteSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.inviteSeq);
            }
            if (!this.linkMicId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.linkMicId);
            }
            if (reuseExistingRoom) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.reuseExistingRoom);
            }
            if (this.mediaEngineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.mediaEngineType);
            }
            return size;
        }

        /**
         * Same tag loop as the other messages: 0 ends the parse, unknown tags are skipped, and
         * known tags overwrite their field.
         */
        @Override
        public GameInviteResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.roomId = input.readString();
                        break;
                    }
                    // 18 here is field 2, inviteSeq, a string; the same tag means the repeated
                    // target field in GameInviteRequest, so tag values only have meaning within
                    // one message.
                    case 18: {
                        this.inviteSeq = input.readString();
                        break;
                    }
                    case 26: {
                        this.linkMicId = input.readString();
                        break;
                    }
                    // 32 is field 4 as a varint decoded to boolean.
                    case 32: {
                        this.reuseExistingRoom = input.readBool();
                        break;
                    }
                    case 40: {
                        this.mediaEngineType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new response; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static GameInviteResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInviteResponse(), data);
        }

        /**
         * Parses from the current stream position until the end tag.
         */
        public static GameInviteResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInviteResponse()
                    .mergeFrom(input);
        }
    }

    /**
     * Request to cancel an invite, identified by game and room, with a cancel type and a context
     * payload.
     */
    public final static class GameInviteCancelRequest extends
            MessageNano {

        /**
         * Runs clear so no string field is null when the message is later serialized.
         */
        public GameInviteCancelRequest() {
            clear();
        }

        /**
         * 取消类型
         */
        public int terminalType;

        /**
         * Field 1; roomId uses field 3, terminalType field 4 and payload field 5.
         */
        public String gameId;

        /**
         * 房间ID
         */
        public String roomId;

        /**
         * 场景值
         */
        public String payload;

        /**
         * Holder for the lazily built shared empty array; volatile so the unlocked read in
         * emptyArray is correct.
         */
        private static volatile GameInviteCancelRequest[] _emptyArray;

        /**
         * Returns the single zero-length array, creating it once under the shared nano lock.
         */
        public static GameInviteCancelRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInviteCancelRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Sets every field to its skipped default, so a fresh request writes nothing until fields
         * are set.
         */
        public GameInviteCancelRequest clear() {
            gameId = "";
            roomId = "";
            terminalType = 0;
            payload = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written as 1, 3, 4, 5; no field 2 is ever emitted by this class.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(3, this.roomId);
            }
            // terminalType 0 is left off, so a receiver sees 0 both when it was sent as 0 and when
            // it was not sent.
            if (this.terminalType != 0) {
                output.writeInt32(4, this.terminalType);
            }
            if (!this.payload.equals("")) {
                output.writeString(5, this.payload);
            }
        }

        /**
         * Adds up the same fields under the same conditions as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.roomId);
            }
            if (this.terminalType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.terminalType);
            }
            if (!this.payload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.payload);
            }
            return size;
        }

        /**
         * Reads tags 10, 26, 32 and 42, which are fields 1, 3, 4 and 5 with their wire types;
         * others are skipped.
         */
        @Override
        public GameInviteCancelRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // 26 is field 3, length-delimited, the roomId string.
                    case 26: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 32: {
                        this.terminalType = input.readInt32();
                        break;
                    }
                    // 42 is field 5, length-delimited, the payload string.
                    case 42: {
                        this.payload = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a new cancel request.
         */
        public static GameInviteCancelRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInviteCancelRequest(), data);
        }

        /**
         * Parses from a coded stream into a new cancel request, reading until tag 0.
         */
        public static GameInviteCancelRequest parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInviteCancelRequest()
                    .mergeFrom(input);
        }
    }

    /**
     * Cancel reply with no fields; writeTo and the size method are inherited, and parsing only
     * skips whatever it finds.
     */
    public final static class GameInviteCancelResponse extends
            MessageNano {

        private static volatile GameInviteCancelResponse[] _emptyArray;

        /**
         * Lazily creates and then reuses a single zero-length array, guarded by the shared nano
         * lock.
         */
        public static GameInviteCancelResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInviteCancelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameInviteCancelResponse() {
            clear();
        }

        /**
         * With no fields to reset, clearing only invalidates the cached size.
         */
        public GameInviteCancelResponse clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag goes to the default branch and is skipped, so any well-formed input
         * parses to an empty response.
         */
        @Override
        public GameInviteCancelResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
         * Any well-formed byte array yields an empty response, since all fields in it are
         * discarded.
         */
        public static GameInviteCancelResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInviteCancelResponse(), data);
        }

        /**
         * Reads and discards fields from the stream until the end tag.
         */
        public static GameInviteCancelResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInviteCancelResponse()
                    .mergeFrom(input);
        }
    }

    /**
     * Push telling a client an invite was cancelled, naming the game, room, the user who cancelled
     * and the cancel type.
     */
    public final static class GameCancelInvitePush extends
            MessageNano {

        private static volatile GameCancelInvitePush[] _emptyArray;

        /**
         * Returns one shared zero-length array, built once under the shared lock with a second
         * null check.
         */
        public static GameCancelInvitePush[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameCancelInvitePush[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 游戏ID
         */
        public String gameId;

        /**
         * 房间ID
         */
        public String roomId;

        /**
         * 触发取消邀请的用户
         */
        public ImBasic.User user;

        /**
         * 取消类型
         */
        public int terminalType;

        /**
         * 场景值
         */
        public String payload;

        /**
         * The constructor's clear leaves user null and the strings empty.
         */
        public GameCancelInvitePush() {
            clear();
        }

        /**
         * Clears user to null rather than to an empty message, so no field 4 is written until a
         * user is assigned.
         */
        public GameCancelInvitePush clear() {
            gameId = "";
            roomId = "";
            user = null;
            terminalType = 0;
            payload = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out as 1, 3, 4, 5, 6; the user is written only when non-null, as a
         * length-prefixed nested message.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(3, this.roomId);
            }
            // A non-null user is written even if all its own fields are default, producing a
            // field-4 record with a zero length.
            if (this.user != null) {
                output.writeMessage(4, this.user);
            }
            if (this.terminalType != 0) {
                output.writeInt32(5, this.terminalType);
            }
            if (!this.payload.equals("")) {
                output.writeString(6, this.payload);
            }
        }

        /**
         * Matches writeTo, including the nested user size, which covers that user's tag, length
         * prefix and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.roomId);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.user);
            }
            if (this.terminalType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.terminalType);
            }
            if (!this.payload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.payload);
            }
            return size;
        }

        /**
         * Reads gameId, roomId, user, terminalType and payload by their tags and skips anything
         * else.
         */
        @Override
        public GameCancelInvitePush mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 26: {
                        this.roomId = input.readString();
                        break;
                    }
                    // 34 is field 4, length-delimited; the user is created only on first sight, so
                    // a second field-4 record is merged into the same object rather than replacing
                    // it.
                    case 34: {
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    // 40 is field 5 as a varint for terminalType, which GameInviteCancelRequest
                    // sends as field 4.
                    case 40: {
                        this.terminalType = input.readInt32();
                        break;
                    }
                    // 50 is field 6, length-delimited, the payload string.
                    case 50: {
                        this.payload = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a new cancel push.
         */
        public static GameCancelInvitePush parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameCancelInvitePush(), data);
        }

        /**
         * Parses from a stream into a new cancel push, stopping at tag 0.
         */
        public static GameCancelInvitePush parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameCancelInvitePush()
                    .mergeFrom(input);
        }
    }

    /**
     * Push delivering an invite to its target, with the inviter, invite label, room, call type,
     * payload, call session id and chat room id.
     */
    public final static class GameInvitePush extends
            MessageNano {

        private static volatile GameInvitePush[] _emptyArray;

        /**
         * Shared zero-length array, created once under the nano runtime's lazy-init lock.
         */
        public static GameInvitePush[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInvitePush[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 游戏 gameId
         */
        public String gameId;

        /**
         * 邀请人信息
         */
        public ImBasic.User inviter;

        /**
         * 邀请Label
         */
        public String inviteSeq;

        /**
         * 房间ID
         */
        public String roomId;

        /**
         * 连麦类型
         */
        public int callType;

        /**
         * Field 6 as int32; the name is spelled as shown and is used under that name throughout
         * this class, and 0 is never written.
         */
        public int medieEngineType;

        /**
         * 场景值
         */
        public String payload;

        /**
         * 连麦会话ID
         */
        public String linkMicId;

        /**
         * IM rooomId
         */
        public long chatRoomId;

        /**
         * Calls clear so the strings are "" and inviter is null before any use.
         */
        public GameInvitePush() {
            clear();
        }

        /**
         * Resets every field to the value writeTo skips, so a cleared push encodes to nothing.
         */
        public GameInvitePush clear() {
            gameId = "";
            inviter = null;
            inviteSeq = "";
            roomId = "";
            callType = 0;
            medieEngineType = 0;
            payload = "";
            linkMicId = "";
            chatRoomId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6, then 8, 9 and 10, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            // The inviter is sent as a nested message only when assigned.
            if (this.inviter != null) {
                output.writeMessage(2, this.inviter);
            }
            if (!this.inviteSeq.equals("")) {
                output.writeString(3, this.inviteSeq);
            }
            if (!this.roomId.equals("")) {
                output.writeString(4, this.roomId);
            }
            if (this.callType != 0) {
                output.writeInt32(5, this.callType);
            }
            if (this.medieEngineType != 0) {
                output.writeInt32(6, this.medieEngineType);
            }
            // Payload is field 8 here, unlike field 7 in GameInviteRequest; each message has its
            // own numbering.
            if (!this.payload.equals("")) {
                output.writeString(8, this.payload);
            }
            if (!this.linkMicId.equals("")) {
                output.writeString(9, this.linkMicId);
            }
            // chatRoomId is field 10 here and field 9 in GameInviteRequest; 0L is skipped in both.
            if (this.chatRoomId != 0L) {
                output.writeInt64(10, this.chatRoomId);
            }
        }

        /**
         * Totals the same fields under the same checks as writeTo, including the inviter's nested
         * size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (this.inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.inviter);
            }
            if (!this.inviteSeq.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.inviteSeq);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.roomId);
            }
            if (this.callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.callType);
            }
            if (this.medieEngineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.medieEngineType);
            }
            if (!this.payload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.payload);
            }
            if (!this.linkMicId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.linkMicId);
            }
            if (this.chatRoomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.chatRoomId);
            }
            return size;
        }

        /**
         * Maps tags 10 to 80 onto the nine fields and skips unknown ones; the inviter follows the
         * same create-once, merge-into rule as other nested users.
         */
        @Override
        public GameInvitePush mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // 18 is field 2, length-delimited; an inviter already present is reused, so
                    // repeated records merge into it.
                    case 18: {
                        if (this.inviter == null) {
                            this.inviter = new ImBasic.User();
                        }
                        input.readMessage(this.inviter);
                        break;
                    }
                    case 26: {
                        this.inviteSeq = input.readString();
                        break;
                    }
                    case 34: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 40: {
                        this.callType = input.readInt32();
                        break;
                    }
                    // 48 is field 6 as a varint, feeding medieEngineType.
                    case 48: {
                        this.medieEngineType = input.readInt32();
                        break;
                    }
                    // 66 is field 8 and 74 field 9, both length-delimited strings.
                    case 66: {
                        this.payload = input.readString();
                        break;
                    }
                    case 74: {
                        this.linkMicId = input.readString();
                        break;
                    }
                    // 80 is field 10 as a varint read into a long.
                    case 80: {
                        this.chatRoomId = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new invite push.
         */
        public static GameInvitePush parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInvitePush(), data);
        }

        /**
         * Parses from a stream into a new invite push, up to the end tag.
         */
        public static GameInvitePush parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInvitePush()
                    .mergeFrom(input);
        }
    }

    /**
     * Request from the invited user accepting an invite for a given game and room.
     */
    public final static class GameAcceptRequest extends
            MessageNano {

        private static volatile GameAcceptRequest[] _emptyArray;

        /**
         * Builds the shared empty array once, with double-checked locking, and returns it on every
         * later call.
         */
        public static GameAcceptRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAcceptRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 受邀人确认是哪个游戏的
         */
        public String gameId;

        /**
         * 房间id
         */
        public String roomId;

        /**
         * 连麦类型
         */
        public int callType;

        /**
         * 上下文
         */
        public String payload;

        /**
         * Runs clear so all strings start empty and non-null.
         */
        public GameAcceptRequest() {
            clear();
        }

        /**
         * Resets gameId, roomId, callType and payload to their skipped defaults.
         */
        public GameAcceptRequest clear() {
            gameId = "";
            roomId = "";
            callType = 0;
            payload = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4, with callType 0 and empty strings left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(2, this.roomId);
            }
            if (this.callType != 0) {
                output.writeInt32(3, this.callType);
            }
            if (!this.payload.equals("")) {
                output.writeString(4, this.payload);
            }
        }

        /**
         * Sizes the same four fields under the same conditions as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            if (this.callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.callType);
            }
            if (!this.payload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.payload);
            }
            return size;
        }

        /**
         * Tags 10, 18, 24 and 34 correspond to fields 1 to 4; every other tag is skipped.
         */
        @Override
        public GameAcceptRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 24: {
                        this.callType = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.payload = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a new accept request.
         */
        public static GameAcceptRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAcceptRequest(), data);
        }

        /**
         * Parses from a stream into a new accept request, reading until tag 0.
         */
        public static GameAcceptRequest parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameAcceptRequest()
                    .mergeFrom(input);
        }
    }


    /**
     * Accept reply with no fields; like GameInviteCancelResponse it only skips whatever arrives
     * and leaves writing and sizing to the base class.
     */
    public final static class GameAcceptResponse extends
            MessageNano {

        private static volatile GameAcceptResponse[] _emptyArray;

        /**
         * Creates the single zero-length array on first use under the shared lock and reuses it
         * after that.
         */
        public static GameAcceptResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAcceptResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameAcceptResponse() {
            clear();
        }


        /**
         * Only invalidates the cached size, since there are no fields to reset.
         */
        public GameAcceptResponse clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 is skipped as unknown, so the parse simply consumes the input.
         */
        @Override
        public GameAcceptResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
         * Returns an empty response for any well-formed byte array.
         */
        public static GameAcceptResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAcceptResponse(), data);
        }

        /**
         * Consumes the stream until the end tag and returns an empty response.
         */
        public static GameAcceptResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameAcceptResponse()
                    .mergeFrom(input);
        }
    }

    /**
     * Push reporting an accepted invite, with game, room, call type, payload and the accepting
     * user.
     */
    public final static class GameAcceptPush extends
            MessageNano {

        /**
         * Field 1; roomId, callType, payload and user follow as fields 2 to 5 in declaration
         * order.
         */
        public String gameId;

        public String roomId;

        public int callType;

        public String payload;

        /**
         * Nested user as field 5; null means not sent, and writeTo checks for null before writing
         * it.
         */
        public ImBasic.User user;


        private static volatile GameAcceptPush[] _emptyArray;

        /**
         * Shared zero-length array, created once under the shared lock and returned on every call.
         */
        public static GameAcceptPush[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAcceptPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor's clear makes the strings empty and user null.
         */
        public GameAcceptPush() {
            clear();
        }

        /**
         * Resets all five fields to the state writeTo treats as absent.
         */
        public GameAcceptPush clear() {
            gameId = "";
            roomId = "";
            callType = 0;
            payload = "";
            user = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order; user is the only field written as a nested message.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                output.writeString(2, this.roomId);
            }
            if (this.callType != 0) {
                output.writeInt32(3, this.callType);
            }
            if (!this.payload.equals("")) {
                output.writeString(4, this.payload);
            }
            if (this.user != null) {
                output.writeMessage(5, this.user);
            }
        }

        /**
         * Sizes the same fields as writeTo, asking the user for its own size when present.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            if (this.callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.callType);
            }
            if (!this.payload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.payload);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.user);
            }
            return size;
        }

        /**
         * Reads fields 1 to 5 by tag; the user is created on first sight and later records merge
         * into it.
         */
        @Override
        public GameAcceptPush mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 24: {
                        this.callType = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.payload = input.readString();
                        break;
                    }
                    // 42 is field 5, length-delimited; reuse of an existing user means fields from
                    // an earlier record stay unless overwritten.
                    case 42: {
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a new accept push.
         */
        public static GameAcceptPush parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAcceptPush(), data);
        }

        /**
         * Parses from a stream into a new accept push, stopping at tag 0.
         */
        public static GameAcceptPush parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameAcceptPush()
                    .mergeFrom(input);
        }
    }

}
