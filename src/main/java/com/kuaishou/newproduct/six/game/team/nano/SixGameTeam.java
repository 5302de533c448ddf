/*
 * Holds nano protobuf message classes, all nested in one interface so they share a namespace. Each
 * class keeps its fields public and resets them in clear() to the defaults that count as absent.
 * writeTo() writes only non-default fields, computeSerializedSize() counts exactly those bytes,
 * and mergeFrom() reads tags back until the input ends. Callers build a message, set its fields
 * and hand it to MessageNano for encoding, or call a static parseFrom to decode bytes into a fresh
 * instance. User and Team values travel as length-delimited sub-messages inside these messages.
 */
package com.kuaishou.newproduct.six.game.team.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;

import java.io.IOException;

/**
 * Serves only as a container; it declares no methods, and every message is a public static final
 * nested class.
 */
public interface SixGameTeam {
  /**
   * Uses field numbers 1 to 7. callType and the engine type sit at fields 5 and 6 here, but at 4
   * and 5 in TeamInviteRequest, so bytes of one class decoded as the other put values in the wrong
   * fields.
   */
  public static final class TeamInvitePush extends
      MessageNano {
    /**
     * Shared zero-length array returned by emptyArray(); it is volatile so that the double-checked
     * lazy initialisation below hands the finished array to other threads.
     */
    private static volatile TeamInvitePush[] _emptyArray;
    /**
     * Field 1, a length-delimited string; the empty string is the default and is never written.
     */
    public String gameId;
    // 邀请人
    public ImBasic.User inviter;
    /**
     * Field 3 string. Like every string field here it must not be null, because writeTo and
     * computeSerializedSize call equals on it directly and would throw NullPointerException.
     */
    public String clientSeq;
    // 组队ID
    public String teamId;
    // 请求类型
    public int callType;
    // 连麦引擎类型
    public int medieEngineType;
    // 业务侧信令透传数据
    public String payload;

    /**
     * Double-checked locking: the outer null test keeps the common path free of locking, and the
     * second test inside the lock stops two threads from each creating an array. The lock is the
     * library-wide InternalNano.LAZY_INIT_LOCK, which every message class here shares.
     */
    public static TeamInvitePush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamInvitePush[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Delegates to clear(), so a new instance already holds the defaults and can be serialised
     * without setting any field.
     */
    public TeamInvitePush() {
      clear();
    }

    /**
     * Restores empty strings, zeros and a null sub-message. Setting cachedSize to -1 marks the
     * cached byte count stale, so the next getSerializedSize() recomputes it instead of returning
     * the size from before the reset.
     */
    public TeamInvitePush clear() {
      gameId = "";
      inviter = null;
      clientSeq = "";
      teamId = "";
      callType = 0;
      medieEngineType = 0;
      payload = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A field equal to its default is skipped, so a receiver cannot tell an explicitly empty
      // gameId from an unset one; both decode to "".
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      // A non-null inviter is written as a length-prefixed sub-message even when all of its own
      // fields are defaults; it then costs two bytes, the tag and a zero length.
      if (this.inviter != null) {
        output.writeMessage(2, this.inviter);
      }
      if (!this.clientSeq.equals("")) {
        output.writeString(3, this.clientSeq);
      }
      if (!this.teamId.equals("")) {
        output.writeString(4, this.teamId);
      }
      // writeInt32 sign-extends negative values, so a negative callType takes ten bytes on the
      // wire, while a small positive value takes one.
      if (this.callType != 0) {
        output.writeInt32(5, this.callType);
      }
      if (this.medieEngineType != 0) {
        output.writeInt32(6, this.medieEngineType);
      }
      if (!this.payload.equals("")) {
        output.writeString(7, this.payload);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes; for gameId "g1"
        // that is 1 + 1 + 2 = 4 bytes.
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (this.inviter != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(2, this.inviter);
      }
      if (!this.clientSeq.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.clientSeq);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(4, this.teamId);
      }
      if (this.callType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.callType);
      }
      if (this.medieEngineType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.medieEngineType);
      }
      if (!this.payload.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(7, this.payload);
      }
      return size;
    }

    @Override
    public TeamInvitePush mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the buffer, which ends the message normally.
          case 0:
            return this;
          // Listed first, but Java takes the default branch only when no case matches. Unknown
          // fields are skipped, so a sender can add fields without breaking this reader.
          // parseUnknownField returns false on an end-group tag, which also ends this message.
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
            // Reuses an existing inviter, so repeated occurrences of field 2 merge into one User
            // instead of replacing it.
            if (this.inviter == null) {
              this.inviter = new ImBasic.User();
            }
            input.readMessage(this.inviter);
            break;
          }
          case 26: {
            this.clientSeq = input.readString();
            break;
          }
          case 34: {
            this.teamId = input.readString();
            break;
          }
          case 40: {
            this.callType = input.readInt32();
            break;
          }
          // Tag 48 is field 6 varint; this is the only class that keeps the engine type at field
          // 6.
          case 48: {
            this.medieEngineType = input.readInt32();
            break;
          }
          // Tag 58 is field 7 length-delimited (7<<3|2); readString decodes the bytes as UTF-8.
          case 58: {
            this.payload = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Wraps the array in a new input and decodes it into a fresh instance; malformed data surfaces
     * as InvalidProtocolBufferNanoException.
     */
    public static TeamInvitePush parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamInvitePush(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag, so the caller must
     * bound the input to this message's bytes.
     */
    public static TeamInvitePush parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamInvitePush().mergeFrom(input);
    }
  }

  /**
   * Carries a repeated User list at field 2 plus scalars at fields 1 and 3 to 8; chatRoomId is the
   * only 64-bit field.
   */
  public static final class TeamInviteRequest extends
      MessageNano {
    private static volatile TeamInviteRequest[] _emptyArray;
    public String gameId;
    // 被邀者
    public ImBasic.User[] target;
    // 请求标识
    public String clientSeq;
    // 请求类型
    public int callType;
    // 连麦引擎类型
    public int mediaEngineType;
    // 业务侧信令透传数据
    public String payload;
    /**
     * Field 7 varint; zero is the default and is left out of the output.
     */
    public int requestFrom;
    // ChatRoom ID
    public long chatRoomId;

    public static TeamInviteRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamInviteRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamInviteRequest() {
      clear();
    }

    public TeamInviteRequest clear() {
      gameId = "";
      // Uses the shared empty array from ImBasic.User rather than null, so code can loop over
      // target after clear() without a null check.
      target = ImBasic.User.emptyArray();
      clientSeq = "";
      callType = 0;
      mediaEngineType = 0;
      payload = "";
      requestFrom = 0;
      chatRoomId = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order, with the repeated users emitted between
     * gameId and clientSeq.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      // Each non-null element goes out as its own field-2 record, and null slots are dropped, so
      // the decoded array can be shorter than the one sent. Example: {u1, null, u2} encodes two
      // records and decodes to length 2.
      if (this.target != null && this.target.length > 0) {
        for (int i = 0; i < this.target.length; i++) {
          ImBasic.User element = this.target[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (!this.clientSeq.equals("")) {
        output.writeString(3, this.clientSeq);
      }
      if (this.callType != 0) {
        output.writeInt32(4, this.callType);
      }
      if (this.mediaEngineType != 0) {
        output.writeInt32(5, this.mediaEngineType);
      }
      if (!this.payload.equals("")) {
        output.writeString(6, this.payload);
      }
      if (this.requestFrom != 0) {
        output.writeInt32(7, this.requestFrom);
      }
      // writeInt64 stores chatRoomId as a varint. Zero is skipped, so a chat room id of 0 cannot
      // be told apart from an absent one.
      if (this.chatRoomId != 0L) {
        output.writeInt64(8, this.chatRoomId);
      }
    }

    /**
     * The size grows with every non-null User; n users add n tags, n length prefixes and their
     * bodies.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      // Skips null elements exactly as writeTo does, which keeps the computed size equal to the
      // bytes written.
      if (this.target != null && this.target.length > 0) {
        for (int i = 0; i < this.target.length; i++) {
          ImBasic.User element = this.target[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (!this.clientSeq.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.clientSeq);
      }
      if (this.callType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.callType);
      }
      if (this.mediaEngineType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.mediaEngineType);
      }
      if (!this.payload.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(6, this.payload);
      }
      if (this.requestFrom != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(7, this.requestFrom);
      }
      if (this.chatRoomId != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(8, this.chatRoomId);
      }
      return size;
    }

    /**
     * Tags differ from TeamInvitePush from field 4 on; for example, 32 here is callType (field 4)
     * and 40 is the engine type (field 5).
     */
    @Override
    public TeamInviteRequest mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            // Counts how many field-2 records follow back to back, starting with the one whose tag
            // was just read, then rewinds the input so the loop below can read them. The count is
            // at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // Appends to whatever target already holds rather than replacing it, which is how a
            // repeated field merges.
            int i = this.target == null ? 0 : this.target.length;
            ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.target, 0, newArray, 0, i);
            }
            // Each record but the last is followed by readTag, which consumes the next field-2 tag
            // that the count guarantees is there. Example: target holds 2 users and 3 records
            // follow, so newArray has 5 slots. At i=2 and i=3 the loop reads a user and a tag, and
            // i=4 is read after the loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImBasic.User();
            // The final record is read without consuming a tag, so the outer loop's readTag picks
            // up whatever field comes next.
            input.readMessage(newArray[i]);
            // The new array is assigned only after every record has parsed; if readMessage throws
            // midway, target keeps its previous contents.
            this.target = newArray;
            break;
          }
          case 26: {
            this.clientSeq = input.readString();
            break;
          }
          case 32: {
            this.callType = input.readInt32();
            break;
          }
          case 40: {
            this.mediaEngineType = input.readInt32();
            break;
          }
          case 50: {
            this.payload = input.readString();
            break;
          }
          case 56: {
            this.requestFrom = input.readInt32();
            break;
          }
          // Tag 64 is field 8 varint (8<<3|0), read as a signed 64-bit value.
          case 64: {
            this.chatRoomId = input.readInt64();
            break;
          }
        }
      }
    }

    public static TeamInviteRequest parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamInviteRequest(), data);
    }

    public static TeamInviteRequest parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamInviteRequest().mergeFrom(input);
    }
  }

  /**
   * Has two fields, teamId at field 1 and mediaEngineType at field 2. With both at their defaults,
   * writeTo emits nothing and the encoded message is zero bytes long.
   */
  public static final class TeamInviteResponse extends
      MessageNano {
    private static volatile TeamInviteResponse[] _emptyArray;
    // 组队ID
    public String teamId;
    // 连麦引擎类型
    public int mediaEngineType;

    public static TeamInviteResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamInviteResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamInviteResponse() {
      clear();
    }

    public TeamInviteResponse clear() {
      teamId = "";
      mediaEngineType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.teamId.equals("")) {
        output.writeString(1, this.teamId);
      }
      if (this.mediaEngineType != 0) {
        output.writeInt32(2, this.mediaEngineType);
      }
    }

    /**
     * For teamId "t9" and mediaEngineType 3, the total is (1 + 1 + 2) + (1 + 1) = 6 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.teamId);
      }
      if (this.mediaEngineType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.mediaEngineType);
      }
      return size;
    }

    /**
     * Each case simply assigns, so when a scalar field appears twice the last value read wins.
     */
    @Override
    public TeamInviteResponse mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.teamId = input.readString();
            break;
          }
          // Tag 16 is field 2 varint. A field 2 sent with another wire type, such as tag 18,
          // matches no case; it is skipped and mediaEngineType stays unchanged.
          case 16: {
            this.mediaEngineType = input.readInt32();
            break;
          }
        }
      }
    }

    public static TeamInviteResponse parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamInviteResponse(), data);
    }

    public static TeamInviteResponse parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamInviteResponse().mergeFrom(input);
    }
  }

  /**
   * Has four fields: gameId 1, teamId 2, terminalType 3 and payload 4.
   */
  public static final class TeamCancelRequest extends
      MessageNano {
    private static volatile TeamCancelRequest[] _emptyArray;
    public String gameId;
    // 组队ID
    public String teamId;
    // 终端类型
    public int terminalType;
    // 业务侧信令透传数据
    public String payload;

    public static TeamCancelRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamCancelRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamCancelRequest() {
      clear();
    }

    public TeamCancelRequest clear() {
      gameId = "";
      teamId = "";
      terminalType = 0;
      payload = "";
      cachedSize = -1;
      return this;
    }

    /**
     * The four checks are independent; with only teamId set to "abc", the output is tag 18, length
     * 3 and the three bytes, 5 bytes in all.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
      // terminalType is written only when non-zero, so 0 reaches the receiver as the absent value.
      if (this.terminalType != 0) {
        output.writeInt32(3, this.terminalType);
      }
      if (!this.payload.equals("")) {
        output.writeString(4, this.payload);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      if (this.terminalType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.terminalType);
      }
      if (!this.payload.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(4, this.payload);
      }
      return size;
    }

    @Override
    public TeamCancelRequest mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.teamId = input.readString();
            break;
          }
          // Tag 24 is field 3 varint (3<<3|0).
          case 24: {
            this.terminalType = input.readInt32();
            break;
          }
          case 34: {
            this.payload = input.readString();
            break;
          }
        }
      }
    }

    public static TeamCancelRequest parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamCancelRequest(), data);
    }

    public static TeamCancelRequest parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamCancelRequest().mergeFrom(input);
    }
  }

  /**
   * Declares no fields and overrides neither writeTo nor computeSerializedSize, so encoding falls
   * back to the MessageNano defaults and produces no bytes.
   */
  public static final class TeamCancelResponse extends
      MessageNano {
    private static volatile TeamCancelResponse[] _emptyArray;

    public static TeamCancelResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamCancelResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamCancelResponse() {
      clear();
    }

    /**
     * Only the cached size needs resetting, because there is no field to clear.
     */
    public TeamCancelResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public TeamCancelResponse mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      // Every tag read here is unknown, so the loop only skips fields until the end of input or an
      // end-group tag; extra fields from a sender are thrown away, not kept.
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

    public static TeamCancelResponse parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamCancelResponse(), data);
    }

    public static TeamCancelResponse parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamCancelResponse().mergeFrom(input);
    }
  }

  /**
   * Carries a SixGameBase.Team sub-message at field 3 next to the two id strings.
   */
  public static final class TeamBuildSuccPush extends
      MessageNano {
    private static volatile TeamBuildSuccPush[] _emptyArray;
    public String gameId;
    // 组队ID
    public String teamId;
    public SixGameBase.Team team;

    public static TeamBuildSuccPush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamBuildSuccPush[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamBuildSuccPush() {
      clear();
    }

    /**
     * Setting team to null drops any previously decoded Team; that object is not cleared or
     * reused.
     */
    public TeamBuildSuccPush clear() {
      gameId = "";
      teamId = "";
      team = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
      // A null team is left out, and a non-null one is written even if it is empty.
      if (this.team != null) {
        output.writeMessage(3, this.team);
      }
    }

    /**
     * Counts the Team's own serialized size plus its tag and length prefix; a large Team may need
     * a multi-byte length varint.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      if (this.team != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.team);
      }
      return size;
    }

    /**
     * Tags 10, 18 and 26 map to fields 1, 2 and 3, all length-delimited.
     */
    @Override
    public TeamBuildSuccPush mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.teamId = input.readString();
            break;
          }
          case 26: {
            // Merges into an existing Team instead of replacing it, so two field-3 records decoded
            // into one object are combined rather than the last one winning.
            if (this.team == null) {
              this.team = new SixGameBase.Team();
            }
            input.readMessage(this.team);
            break;
          }
        }
      }
    }

    public static TeamBuildSuccPush parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamBuildSuccPush(), data);
    }

    public static TeamBuildSuccPush parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamBuildSuccPush().mergeFrom(input);
    }
  }

  /**
   * Field numbers jump from 2 to 4. Field 3 is never written, and if one arrives, mergeFrom skips
   * it as unknown.
   */
  public static final class TeamCancelPush extends
      MessageNano {
    private static volatile TeamCancelPush[] _emptyArray;
    public String gameId;
    // 组队ID
    public String teamId;

    public ImBasic.User user;
    // 终端类型
    public int terminalType;
    // 业务侧信令透传数据
    public String payload;

    public static TeamCancelPush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamCancelPush[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamCancelPush() {
      clear();
    }

    public TeamCancelPush clear() {
      gameId = "";
      teamId = "";
      user = null;
      terminalType = 0;
      payload = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
      if (this.user != null) {
        // user goes out as field 4, matching tag 34 in mergeFrom; changing one without the other
        // would make the user disappear on decoding.
        output.writeMessage(4, this.user);
      }
      if (this.terminalType != 0) {
        output.writeInt32(5, this.terminalType);
      }
      if (!this.payload.equals("")) {
        output.writeString(6, this.payload);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(4, this.user);
      }
      if (this.terminalType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.terminalType);
      }
      if (!this.payload.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(6, this.payload);
      }
      return size;
    }

    /**
     * Accepts fields in any order. A terminalType of 0 on the wire is still read and assigned,
     * even though writeTo never sends it.
     */
    @Override
    public TeamCancelPush mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.teamId = input.readString();
            break;
          }
          // Tag 34 is field 4 length-delimited (4<<3|2).
          case 34: {
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          case 40: {
            this.terminalType = input.readInt32();
            break;
          }
          case 50: {
            this.payload = input.readString();
            break;
          }
        }
      }
    }

    public static TeamCancelPush parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamCancelPush(), data);
    }

    public static TeamCancelPush parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamCancelPush().mergeFrom(input);
    }
  }

  /**
   * Holds only the two id strings, at fields 1 and 2, tagged as length-delimited (10 and 18).
   */
  public static final class TeamMatchCancelRequest extends
      MessageNano {
    private static volatile TeamMatchCancelRequest[] _emptyArray;
    public String gameId;
    // 组队ID
    public String teamId;

    public static TeamMatchCancelRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamMatchCancelRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamMatchCancelRequest() {
      clear();
    }

    public TeamMatchCancelRequest clear() {
      gameId = "";
      teamId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      return size;
    }

    @Override
    public TeamMatchCancelRequest mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 18 here is teamId (field 2), while in TeamInvitePush the same tag value means the
          // inviter sub-message, so a tag only has meaning within its class.
          case 18: {
            this.teamId = input.readString();
            break;
          }
        }
      }
    }

    public static TeamMatchCancelRequest parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamMatchCancelRequest(), data);
    }

    public static TeamMatchCancelRequest parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamMatchCancelRequest().mergeFrom(input);
    }
  }

  /**
   * Has the same empty shape as TeamCancelResponse: no fields, inherited encoding, and a decode
   * loop that discards every field it meets.
   */
  public static final class TeamMatchCancelResponse extends
      MessageNano {
    private static volatile TeamMatchCancelResponse[] _emptyArray;

    public static TeamMatchCancelResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamMatchCancelResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamMatchCancelResponse() {
      clear();
    }

    public TeamMatchCancelResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public TeamMatchCancelResponse mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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

    public static TeamMatchCancelResponse parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamMatchCancelResponse(), data);
    }

    public static TeamMatchCancelResponse parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamMatchCancelResponse().mergeFrom(input);
    }
  }

  /**
   * Unlike TeamCancelPush, the user sub-message here sits at field 3 (tag 26), so neither push
   * class can decode the other's user.
   */
  public static final class TeamMatchCancelPush extends
      MessageNano {
    private static volatile TeamMatchCancelPush[] _emptyArray;

    public String gameId;
    // 组队ID
    public String teamId;

    public ImBasic.User user;

    public static TeamMatchCancelPush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamMatchCancelPush[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamMatchCancelPush() {
      clear();
    }

    public TeamMatchCancelPush clear() {
      gameId = "";
      teamId = "";
      user = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
      if (this.user != null) {
        output.writeMessage(3, this.user);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.user);
      }
      return size;
    }

    @Override
    public TeamMatchCancelPush mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.teamId = input.readString();
            break;
          }
          case 26: {
            // Reuses an existing user, so a repeated field 3 merges rather than overwrites.
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
        }
      }
    }

    public static TeamMatchCancelPush parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamMatchCancelPush(), data);
    }

    public static TeamMatchCancelPush parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamMatchCancelPush().mergeFrom(input);
    }
  }

  /**
   * Has eight fields numbered 1 to 8 with no gaps; chatRoomId at field 4 is the only 64-bit value.
   */
  public static final class TeamReadyRequest extends
      MessageNano {
    private static volatile TeamReadyRequest[] _emptyArray;
    public String gameId;
    public String clientSeq;
    // 组队ID
    public String teamId;
    // 该组队对应的ChatRoom ID
    public long chatRoomId;
    // 请求类型
    public int callType;
    // 业务侧信令透传数据
    public String payload;
    public int requestFrom;
    /**
     * Field 8 string, separate from the numeric chatRoomId at field 4; the class does nothing to
     * keep the two consistent.
     */
    public String roomId;

    public static TeamReadyRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamReadyRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamReadyRequest() {
      clear();
    }

    /**
     * Resets all eight fields, including the 64-bit chatRoomId to 0L, and marks the cached size
     * stale.
     */
    public TeamReadyRequest clear() {
      gameId = "";
      clientSeq = "";
      teamId = "";
      chatRoomId = 0L;
      callType = 0;
      payload = "";
      requestFrom = 0;
      roomId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.clientSeq.equals("")) {
        output.writeString(2, this.clientSeq);
      }
      if (!this.teamId.equals("")) {
        output.writeString(3, this.teamId);
      }
      // Writes follow field-number order, so the output stays in ascending order; mergeFrom
      // accepts fields in any order.
      if (this.chatRoomId != 0L) {
        output.writeInt64(4, this.chatRoomId);
      }
      if (this.callType != 0) {
        output.writeInt32(5, this.callType);
      }
      if (!this.payload.equals("")) {
        output.writeString(6, this.payload);
      }
      if (this.requestFrom != 0) {
        output.writeInt32(7, this.requestFrom);
      }
      if (!this.roomId.equals("")) {
        output.writeString(8, this.roomId);
      }
    }

    /**
     * For chatRoomId 300, the field costs 1 tag byte plus 2 varint bytes, because 300 needs two
     * 7-bit groups.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.clientSeq.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.clientSeq);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.teamId);
      }
      if (this.chatRoomId != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(4, this.chatRoomId);
      }
      if (this.callType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.callType);
      }
      if (!this.payload.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(6, this.payload);
      }
      if (this.requestFrom != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(7, this.requestFrom);
      }
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(8, this.roomId);
      }
      return size;
    }

    /**
     * Tags 10 through 66 cover fields 1 to 8; the varint fields are 4, 5 and 7 (tags 32, 40 and
     * 56).
     */
    @Override
    public TeamReadyRequest mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.clientSeq = input.readString();
            break;
          }
          case 26: {
            this.teamId = input.readString();
            break;
          }
          case 32: {
            this.chatRoomId = input.readInt64();
            break;
          }
          case 40: {
            this.callType = input.readInt32();
            break;
          }
          case 50: {
            this.payload = input.readString();
            break;
          }
          case 56: {
            this.requestFrom = input.readInt32();
            break;
          }
          // Tag 66 is field 8 length-delimited (8<<3|2).
          case 66: {
            this.roomId = input.readString();
            break;
          }
        }
      }
    }

    public static TeamReadyRequest parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamReadyRequest(), data);
    }

    public static TeamReadyRequest parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamReadyRequest().mergeFrom(input);
    }
  }

  /**
   * Another reply with no fields: it decodes any input into an empty instance and encodes to zero
   * bytes.
   */
  public static final class TeamReadyResponse extends
      MessageNano {
    private static volatile TeamReadyResponse[] _emptyArray;

    public static TeamReadyResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamReadyResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamReadyResponse() {
      clear();
    }

    public TeamReadyResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public TeamReadyResponse mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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

    public static TeamReadyResponse parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamReadyResponse(), data);
    }

    public static TeamReadyResponse parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamReadyResponse().mergeFrom(input);
    }
  }

  /**
   * Has five fields: gameId 1, teamId 2, user 3, callType 4 and payload 5; user is the only
   * sub-message.
   */
  public static final class TeamReadyPush extends
      MessageNano {
    private static volatile TeamReadyPush[] _emptyArray;
    public String gameId;
    // 准备的人
    public ImBasic.User user;
    // 组队ID
    public String teamId;
    // 请求类型
    public int callType;
    // 业务侧信令透传数据
    public String payload;

    public static TeamReadyPush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TeamReadyPush[0];
          }
        }
      }
      return _emptyArray;
    }

    public TeamReadyPush() {
      clear();
    }

    /**
     * Resets fields in a different order from their declaration; the order does not matter,
     * because each assignment stands alone.
     */
    public TeamReadyPush clear() {
      gameId = "";
      teamId = "";
      user = null;
      callType = 0;
      payload = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes teamId (field 2) before user (field 3), even though user is declared first, so the
     * output stays in field-number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
      if (this.user != null) {
        output.writeMessage(3, this.user);
      }
      if (this.callType != 0) {
        output.writeInt32(4, this.callType);
      }
      if (!this.payload.equals("")) {
        output.writeString(5, this.payload);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.user);
      }
      if (this.callType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.callType);
      }
      if (!this.payload.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(5, this.payload);
      }
      return size;
    }

    /**
     * Tags 26 and 32 mean user and callType here; in TeamReadyRequest the same tags decode teamId
     * and chatRoomId.
     */
    @Override
    public TeamReadyPush mergeFrom(
          CodedInputByteBufferNano input)
        throws IOException {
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
            this.teamId = input.readString();
            break;
          }
          case 26: {
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          case 32: {
            this.callType = input.readInt32();
            break;
          }
          // Tag 42 is field 5 length-delimited, the payload string.
          case 42: {
            this.payload = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Decodes a complete byte array; unknown fields in it are skipped rather than rejected.
     */
    public static TeamReadyPush parseFrom(
          byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TeamReadyPush(), data);
    }

    /**
     * Uses the same loop as mergeFrom, so on a shared stream it stops at the first tag 0 or
     * end-group tag.
     */
    public static TeamReadyPush parseFrom(
          CodedInputByteBufferNano input)
        throws IOException {
      return new TeamReadyPush().mergeFrom(input);
    }
  }
}
