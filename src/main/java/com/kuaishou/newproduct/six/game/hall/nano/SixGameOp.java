/*
 * Defines the wire messages for game room operations as nano protobuf classes nested in one
 * interface, next to two groups of int status codes. Each message class follows one cycle. The
 * constructor calls clear() to set defaults, writeTo() and computeSerializedSize() skip any field
 * still at its default and must agree field by field, and mergeFrom() reads tags until input ends,
 * overwriting scalars and appending to repeated fields. StartGameRequest nests GameTeam, GameTeam
 * nests GameUser, and GameUser nests UserProps and UserSkin, so a start request is written and
 * read as one tree. Each class keeps a lazily built zero-length array of itself, which serves as
 * the default for repeated fields of that type.
 */
package com.kuaishou.newproduct.six.game.hall.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;

import java.util.Arrays;

/**
 * Serves as a namespace. The nested classes are implicitly static and the int constants implicitly
 * public static final, so callers reach them as SixGameOp.GamePush and so on without implementing
 * the interface.
 */
public interface SixGameOp {

  /**
   * First status group, values 0 to 3. No message field in this file is checked against it, so
   * these stay plain ints with no range enforcement on read or write.
   */
  public static final int INVALID_ST = 0;
  public static final int PLAYING = 1;
  public static final int RELEASED = 2;
  public static final int LOCKED = 3;

  /**
   * Second status group, values 0 to 2. ROOM_INVALID_STATUS shares the value 0 with INVALID_ST, so
   * the two groups cannot be told apart by value and must be kept apart by context.
   */
  public static final int ROOM_INVALID_STATUS = 0;
  public static final int UNUSE = 1;
  public static final int USING = 2;

  /**
   * Carries one int32 at field 1. A status of 0 is never written, so a reader cannot tell a sent
   * zero from an absent field; both read back as 0 after clear().
   */
  public static final class CheckGameRoomResponse extends MessageNano {
    /**
     * One instance is shared by every caller of emptyArray(). volatile makes the single assignment
     * inside the locked block visible to other threads without each read taking the lock.
     */
    private static volatile CheckGameRoomResponse[] _emptyArray;
    public int gameServerRoomStatus;

    /**
     * Builds the zero-length array at most once. The unlocked null check keeps later calls
     * lock-free, and the second check inside InternalNano.LAZY_INIT_LOCK stops two racing threads
     * from each creating one. Sharing it is harmless because an array of length 0 can hold
     * nothing.
     */
    public static CheckGameRoomResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckGameRoomResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * The constructor relies on clear() for every default. A field added without a reset in
     * clear() starts at Java's zero value, and for a String that is null, which writeTo would
     * dereference.
     */
    public CheckGameRoomResponse() {
      clear();
    }

    /**
     * Sets the field to its wire default and sets cachedSize to -1, which marks the size cached by
     * MessageNano.getSerializedSize() as stale so the next call recomputes it. Returns this so
     * calls can chain.
     */
    public CheckGameRoomResponse clear() {
      gameServerRoomStatus = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero is the default and is skipped. Example: status 5 writes tag byte 8 (field 1 << 3 |
      // varint type 0) and then byte 5, two bytes in all.
      if (this.gameServerRoomStatus != 0) {
        output.writeInt32(1, this.gameServerRoomStatus);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      // Must mirror writeTo exactly, because callers that size buffers from getSerializedSize rely
      // on the two agreeing. A negative status costs 11 bytes here: one tag byte plus ten, since
      // int32 varints sign-extend to 64 bits.
      if (this.gameServerRoomStatus != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.gameServerRoomStatus);
      }
      return size;
    }

    @Override
    public CheckGameRoomResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads one tag per pass until readTag returns 0 at the end of input. If the same field
      // appears twice, the last value wins.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // The default branch sits before the known cases, but Java matches by value, so its
          // position changes nothing. It skips any field this class does not know, including field
          // 1 sent with a non-varint wire type, and keeps none of the skipped bytes.
          // parseUnknownField returns false on an end-group tag, which ends this message.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.gameServerRoomStatus = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses the whole array as one message. data must be non-null because data.length is read
     * before parsing begins, and malformed bytes surface as InvalidProtocolBufferNanoException.
     */
    public static CheckGameRoomResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckGameRoomResponse(), data, 0, data.length);
    }

    /**
     * Reads into a fresh instance until readTag reports 0. On a shared stream it therefore reads
     * to the end or the current limit rather than stopping after one message.
     */
    public static CheckGameRoomResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CheckGameRoomResponse().mergeFrom(input);
    }
  }

  /**
   * Two strings at fields 1 and 2. Both must stay non-null, because writeTo and
   * computeSerializedSize call equals on them directly.
   */
  public static final class CheckGameRoomRequest extends MessageNano {
    private static volatile CheckGameRoomRequest[] _emptyArray;
    public String gameId;
    public String roomId;

    public static CheckGameRoomRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckGameRoomRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckGameRoomRequest() {
      clear();
    }

    /**
     * The defaults are empty strings, not null. mergeFrom assigns only the fields whose tags
     * arrive, so a request parsed from bytes without roomId keeps roomId as the empty string.
     */
    public CheckGameRoomRequest clear() {
      gameId = "";
      roomId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // An empty gameId is not sent. Example: gameId "g1" costs tag 10, length 2 and two UTF-8
      // bytes, four bytes in total.
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      // The length prefix counts UTF-8 bytes, not chars. Example: an id of two characters that
      // each take three UTF-8 bytes costs 6 payload bytes, plus one length byte and one tag byte,
      // which makes 8.
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomId);
      }
      return size;
    }

    @Override
    public CheckGameRoomRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 10 is field 1 with wire type 2 (length-delimited), and tag 18 below is field 2
          // with the same type. A field 1 arriving as a varint would have tag 8 and fall to the
          // default branch.
          case 10: {
            this.gameId = input.readString();
            break;
          }
          case 18: {
            this.roomId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Reads the entire array as a single CheckGameRoomRequest. A null array fails at data.length
     * before parsing starts.
     */
    public static CheckGameRoomRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckGameRoomRequest(), data, 0, data.length);
    }

    public static CheckGameRoomRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CheckGameRoomRequest().mergeFrom(input);
    }
  }

  /**
   * Has no fields, so it overrides neither writeTo nor computeSerializedSize and leaves both to
   * MessageNano. Parsing only skips whatever fields arrive.
   */
  public static final class GameUserEscapeResponse extends MessageNano {
    private static volatile GameUserEscapeResponse[] _emptyArray;

    public static GameUserEscapeResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameUserEscapeResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameUserEscapeResponse() {
      clear();
    }

    /**
     * Only the cached size needs resetting, because there is no field state.
     */
    public GameUserEscapeResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameUserEscapeResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Every non-zero tag goes to parseUnknownField, so any bytes sent to this message are read
      // and dropped.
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

    public static GameUserEscapeResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameUserEscapeResponse(), data, 0, data.length);
    }

    public static GameUserEscapeResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameUserEscapeResponse().mergeFrom(input);
    }
  }

  /**
   * Adds a nested user message at field 3 beside the two ids. A null user means field 3 is absent.
   */
  public static final class GameUserEscapeRequest extends MessageNano {
    private static volatile GameUserEscapeRequest[] _emptyArray;
    public String gameId;
    public String roomId;
    public ImBasic.User user;

    public static GameUserEscapeRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameUserEscapeRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameUserEscapeRequest() {
      clear();
    }

    /**
     * user resets to null, meaning absent. Nothing here allocates a user except mergeFrom, so
     * callers must create an ImBasic.User themselves before filling it in.
     */
    public GameUserEscapeRequest clear() {
      gameId = "";
      roomId = "";
      user = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      // The user is written only when set. writeMessage puts a length prefix taken from the nested
      // message's serialized size in front of its bytes.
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
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomId);
      }
      // An absent user adds nothing. If a present user serializes to zero bytes, field 3 still
      // costs two bytes: tag 26 and a zero length.
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.user);
      }
      return size;
    }

    @Override
    public GameUserEscapeRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 26 is field 3, length-delimited. An existing user object is reused and passed to
          // readMessage, so a second occurrence of field 3 is read into the same instance rather
          // than a fresh one, and any reference a caller held before parsing is the one that gets
          // updated.
          case 26: {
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
     * Parses a whole byte array into a new request. A null array fails at data.length.
     */
    public static GameUserEscapeRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameUserEscapeRequest(), data, 0, data.length);
    }

    public static GameUserEscapeRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameUserEscapeRequest().mergeFrom(input);
    }
  }

  /**
   * Carries two ids, a subCommand string and a byte payload. Nothing in this class reads or checks
   * the payload's contents.
   */
  public static final class GamePush extends MessageNano {
    private static volatile GamePush[] _emptyArray;
    public String gameId;
    public byte[] payload;
    public String roomId;
    public String subCommand;

    public static GamePush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GamePush[0];
          }
        }
      }
      return _emptyArray;
    }

    public GamePush() {
      clear();
    }

    public GamePush clear() {
      gameId = "";
      roomId = "";
      subCommand = "";
      // payload defaults to the shared WireFormatNano.EMPTY_BYTES rather than null, and writeTo
      // compares against that value to decide whether to send it.
      payload = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each string is sent only when non-empty, in field order 1 to 3, before the payload at
      // field 4.
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      if (!this.subCommand.equals("")) {
        output.writeString(3, this.subCommand);
      }
      // Arrays.equals compares contents, so any zero-length array counts as the default and is
      // skipped, not only the shared EMPTY_BYTES instance. Example: a 3-byte payload costs tag 34
      // (field 4, type 2), a length byte of 3 and the 3 bytes, five bytes in all.
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.payload);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomId);
      }
      if (!this.subCommand.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.subCommand);
      }
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(4, this.payload);
      }
      return size;
    }

    @Override
    public GamePush mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Every field is a string or bytes, so a repeated occurrence simply overwrites the earlier
      // value. Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited.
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
          case 26: {
            this.subCommand = input.readString();
            break;
          }
          // Each occurrence of field 4 replaces the previous payload instead of concatenating with
          // it.
          case 34: {
            this.payload = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * The whole array is read as one GamePush. A null array fails at data.length before any
     * parsing.
     */
    public static GamePush parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GamePush(), data, 0, data.length);
    }

    public static GamePush parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GamePush().mergeFrom(input);
    }
  }

  /**
   * Has no fields. Like GameUserEscapeResponse, it relies on MessageNano for writing and drops
   * every field it reads.
   */
  public static final class GameRoomReleaseResponse extends MessageNano {
    private static volatile GameRoomReleaseResponse[] _emptyArray;

    public static GameRoomReleaseResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameRoomReleaseResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameRoomReleaseResponse() {
      clear();
    }

    /**
     * Resetting cachedSize is all there is to clear here.
     */
    public GameRoomReleaseResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameRoomReleaseResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Consumes and discards every field, so bytes carrying any fields are tolerated and dropped.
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

    public static GameRoomReleaseResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameRoomReleaseResponse(), data, 0, data.length);
    }

    public static GameRoomReleaseResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameRoomReleaseResponse().mergeFrom(input);
    }
  }

  /**
   * The same ids and user as GameUserEscapeRequest, plus an int32 releaseSource at field 4.
   */
  public static final class GameRoomReleaseRequest extends MessageNano {
    private static volatile GameRoomReleaseRequest[] _emptyArray;
    public String gameId;
    public int releaseSource;
    public String roomId;
    public ImBasic.User user;

    /**
     * These nested codes sit next to releaseSource, but neither writeTo nor mergeFrom checks the
     * field against them. INVALID equals the default 0 and is therefore never written.
     */
    public static final int
        INVALID = 0;
    public static final int
        SERVER = 1;
    public static final int
        CLIENT = 2;

    public static GameRoomReleaseRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameRoomReleaseRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameRoomReleaseRequest() {
      clear();
    }

    /**
     * releaseSource resets to 0, the INVALID value, so a fresh request, or one parsed without
     * field 4, reports INVALID.
     */
    public GameRoomReleaseRequest clear() {
      gameId = "";
      roomId = "";
      user = null;
      releaseSource = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      if (this.user != null) {
        output.writeMessage(3, this.user);
      }
      // A releaseSource of 0 is skipped, so a sender that sets INVALID sends nothing for field 4
      // and the reader sees 0 either way. Example: CLIENT (2) writes tag 32 and then 2.
      if (this.releaseSource != 0) {
        output.writeInt32(4, this.releaseSource);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomId);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.user);
      }
      if (this.releaseSource != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.releaseSource);
      }
      return size;
    }

    @Override
    public GameRoomReleaseRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tags 10, 18 and 26 are the length-delimited fields 1 to 3, and 32 is the varint field 4.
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
          case 26: {
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          // readInt32 keeps the low 32 bits of the varint, and the value is stored as read, so
          // codes outside the nested constants pass through.
          case 32: {
            this.releaseSource = input.readInt32();
            break;
          }
        }
      }
    }

    public static GameRoomReleaseRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameRoomReleaseRequest(), data, 0, data.length);
    }

    public static GameRoomReleaseRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameRoomReleaseRequest().mergeFrom(input);
    }
  }

  /**
   * A subCommand string at field 1 and a byte payload at field 2, with no ids. The numbering
   * differs from GameDataRequest, where subCommand is field 3 and payload is field 4, so the two
   * messages cannot be parsed as each other.
   */
  public static final class GameDataResponse extends MessageNano {
    private static volatile GameDataResponse[] _emptyArray;
    public byte[] payload;
    public String subCommand;

    public static GameDataResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameDataResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameDataResponse() {
      clear();
    }

    /**
     * The defaults are an empty subCommand and the shared empty byte array. mergeFrom leaves both
     * untouched when their fields are absent.
     */
    public GameDataResponse clear() {
      subCommand = "";
      payload = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.subCommand.equals("")) {
        output.writeString(1, this.subCommand);
      }
      // Non-empty payloads only. A zero-length payload and the default look the same on the wire
      // and both read back as EMPTY_BYTES.
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.payload);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.subCommand.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.subCommand);
      }
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(2, this.payload);
      }
      return size;
    }

    @Override
    public GameDataResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.subCommand = input.readString();
            break;
          }
          // Tag 18 is field 2, length-delimited. Each occurrence replaces the payload.
          case 18: {
            this.payload = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Reads a whole array as one GameDataResponse. A null array fails at data.length.
     */
    public static GameDataResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameDataResponse(), data, 0, data.length);
    }

    public static GameDataResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameDataResponse().mergeFrom(input);
    }
  }

  /**
   * Fields 1 to 4 match GamePush's numbering (gameId, roomId, subCommand, payload), and an int32
   * matchType follows at field 5.
   */
  public static final class GameDataRequest extends MessageNano {
    private static volatile GameDataRequest[] _emptyArray;
    public String gameId;
    public int matchType;
    public byte[] payload;
    public String roomId;
    public String subCommand;

    public static GameDataRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameDataRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameDataRequest() {
      clear();
    }

    /**
     * matchType resets to 0, which writeTo treats as absent.
     */
    public GameDataRequest clear() {
      gameId = "";
      roomId = "";
      subCommand = "";
      payload = WireFormatNano.EMPTY_BYTES;
      matchType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      if (!this.subCommand.equals("")) {
        output.writeString(3, this.subCommand);
      }
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.payload);
      }
      // The field numbers, not the order of the Java declarations, fix the wire layout. Reordering
      // the declarations changes nothing on the wire, while changing a number breaks readers of
      // existing bytes. Example: matchType 3 writes tag 40 and then 3.
      if (this.matchType != 0) {
        output.writeInt32(5, this.matchType);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomId);
      }
      if (!this.subCommand.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.subCommand);
      }
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(4, this.payload);
      }
      if (this.matchType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.matchType);
      }
      return size;
    }

    @Override
    public GameDataRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag 40 is field 5 as a varint. The other tags are the length-delimited fields 1 to 4, and
      // any repeat overwrites the earlier value.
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
          case 26: {
            this.subCommand = input.readString();
            break;
          }
          case 34: {
            this.payload = input.readBytes();
            break;
          }
          case 40: {
            this.matchType = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole array into a new GameDataRequest. A null array fails at data.length.
     */
    public static GameDataRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameDataRequest(), data, 0, data.length);
    }

    public static GameDataRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameDataRequest().mergeFrom(input);
    }
  }

  /**
   * Has no fields. Parsing skips everything, and serialization is left to MessageNano.
   */
  public static final class StartGameResponse extends MessageNano {
    private static volatile StartGameResponse[] _emptyArray;

    public static StartGameResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StartGameResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public StartGameResponse() {
      clear();
    }

    public StartGameResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public StartGameResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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

    public static StartGameResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StartGameResponse(), data, 0, data.length);
    }

    public static StartGameResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new StartGameResponse().mergeFrom(input);
    }
  }

  /**
   * The root of the tree: ids, teams at repeated field 4, matchType at 5 and arenaId at 6. No
   * field 3 is defined, so a field 3 received is skipped as unknown.
   */
  public static final class StartGameRequest extends MessageNano {
    private static volatile StartGameRequest[] _emptyArray;
    public String arenaId;
    public String gameId;
    public int matchType;
    public String roomId;
    public GameTeam[] team;

    public static StartGameRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StartGameRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public StartGameRequest() {
      clear();
    }

    public StartGameRequest clear() {
      gameId = "";
      roomId = "";
      // Starts from the shared empty GameTeam array, so writeTo's length check sees 0 without any
      // allocation. mergeFrom copies into a new array and never writes into this one.
      team = GameTeam.emptyArray();
      matchType = 0;
      arenaId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      // Each non-null team is written as its own field-4 entry. Null slots are skipped silently,
      // so a reader gets fewer teams than the array length. Example: teams {A, null, B} produce
      // two entries and parse back as a two-element array.
      if (this.team != null && this.team.length > 0) {
        for (int i = 0; i < this.team.length; i++) {
          GameTeam element = this.team[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.matchType != 0) {
        output.writeInt32(5, this.matchType);
      }
      if (!this.arenaId.equals("")) {
        output.writeString(6, this.arenaId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomId);
      }
      // Walks the teams the same way writeTo does, so null slots add nothing here either. Each
      // team costs one tag byte, its length varint and its own serialized size.
      if (this.team != null && this.team.length > 0) {
        for (int i = 0; i < this.team.length; i++) {
          GameTeam element = this.team[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(4, element);
          }
        }
      }
      if (this.matchType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.matchType);
      }
      if (!this.arenaId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(6, this.arenaId);
      }
      return size;
    }

    @Override
    public StartGameRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 34 is field 4, length-delimited. getRepeatedFieldArrayLength counts how many
          // consecutive field-4 entries start here without consuming them, so one array can be
          // grown for the whole run.
          case 34: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            // Existing teams are kept and new ones are appended, so mergeFrom on a populated
            // request adds to team rather than replacing it. Example: with 2 teams already
            // present, a run of 3 gives a 5-element array holding the new teams at indexes 2 to 4.
            int i = this.team == null ? 0 : this.team.length;
            GameTeam[] newArray = new GameTeam[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.team, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag, which consumes the next field-4
            // tag of the run. The last one skips it because the outer loop reads whatever tag
            // follows the run. Field-4 entries separated by other fields form separate runs, and
            // each run is appended in turn.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTeam();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new GameTeam();
            input.readMessage(newArray[i]);
            // team is assigned only after every read in the run succeeds. If a read throws midway,
            // team keeps its previous array.
            this.team = newArray;
            break;
          }
          case 40: {
            this.matchType = input.readInt32();
            break;
          }
          // Tag 50 is field 6, length-delimited; a repeat overwrites arenaId.
          case 50: {
            this.arenaId = input.readString();
            break;
          }
        }
      }
    }

    public static StartGameRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StartGameRequest(), data, 0, data.length);
    }

    public static StartGameRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new StartGameRequest().mergeFrom(input);
    }
  }

  /**
   * Users at repeated field 1 and a teamId string at field 2. User order in the array is the order
   * in which users are written and read.
   */
  public static final class GameTeam extends MessageNano {
    private static volatile GameTeam[] _emptyArray;
    public String teamId;
    public GameUser[] user;

    /**
     * Its result seeds StartGameRequest.team through that class's clear(), so the first
     * StartGameRequest built may trigger the creation of this array.
     */
    public static GameTeam[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTeam[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameTeam() {
      clear();
    }

    /**
     * user resets to the shared empty GameUser array and teamId to the empty string.
     */
    public GameTeam clear() {
      user = GameUser.emptyArray();
      teamId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Users are written before teamId, in field number order. A reader accepts any order because
      // mergeFrom dispatches by tag.
      if (this.user != null && this.user.length > 0) {
        for (int i = 0; i < this.user.length; i++) {
          GameUser element = this.user[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!this.teamId.equals("")) {
        output.writeString(2, this.teamId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (this.user != null && this.user.length > 0) {
        for (int i = 0; i < this.user.length; i++) {
          GameUser element = this.user[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      if (!this.teamId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.teamId);
      }
      return size;
    }

    @Override
    public GameTeam mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 10 here is repeated field 1. Users are grown in runs exactly as StartGameRequest
          // grows teams, appending to any users already present.
          case 10: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.user == null ? 0 : this.user.length;
            GameUser[] newArray = new GameUser[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.user, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameUser();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new GameUser();
            input.readMessage(newArray[i]);
            this.user = newArray;
            break;
          }
          case 18: {
            this.teamId = input.readString();
            break;
          }
        }
      }
    }

    public static GameTeam parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTeam(), data, 0, data.length);
    }

    public static GameTeam parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameTeam().mergeFrom(input);
    }
  }

  /**
   * A per-player record: a nested user, a robot flag, int32 counters, three float scores, and
   * repeated props and skins. Every scalar is skipped on write while it holds its zero value.
   */
  public static final class GameUser extends MessageNano {
    private static volatile GameUser[] _emptyArray;
    public int accumulateLoginDays;
    public int expectResult;
    public float historyAvgScore;
    public boolean isRobot;
    public float maxRecordScore;
    public float maxWeekRecordScore;
    public int playCount;
    public UserProps[] props;
    public int score;
    public UserSkin[] skins;
    public int successiveLoginDays;
    public ImBasic.User user;
    public int winCount;
    public int winningSteak;

    /**
     * Its result is the default for GameTeam.user.
     */
    public static GameUser[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameUser[0];
          }
        }
      }
      return _emptyArray;
    }

    public GameUser() {
      clear();
    }

    /**
     * Resets all fourteen fields. props and skins go back to the shared empty arrays, which
     * mergeFrom never writes into, because appending always allocates a new array.
     */
    public GameUser clear() {
      user = null;
      isRobot = false;
      score = 0;
      playCount = 0;
      winCount = 0;
      winningSteak = 0;
      accumulateLoginDays = 0;
      successiveLoginDays = 0;
      props = UserProps.emptyArray();
      maxRecordScore = 0F;
      skins = UserSkin.emptyArray();
      maxWeekRecordScore = 0F;
      expectResult = 0;
      historyAvgScore = 0F;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      // Only true is written (tag 16, field 2 as a varint), so false and absent read back the
      // same.
      if (this.isRobot) {
        output.writeBool(2, this.isRobot);
      }
      if (this.score != 0) {
        output.writeInt32(3, this.score);
      }
      if (this.playCount != 0) {
        output.writeInt32(4, this.playCount);
      }
      if (this.winCount != 0) {
        output.writeInt32(5, this.winCount);
      }
      if (this.winningSteak != 0) {
        output.writeInt32(6, this.winningSteak);
      }
      if (this.accumulateLoginDays != 0) {
        output.writeInt32(7, this.accumulateLoginDays);
      }
      if (this.successiveLoginDays != 0) {
        output.writeInt32(8, this.successiveLoginDays);
      }
      if (this.props != null && this.props.length > 0) {
        for (int i = 0; i < this.props.length; i++) {
          UserProps element = this.props[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      // Floats are compared by bit pattern, not with !=. In Java, -0.0F != 0F is false, so a plain
      // comparison would drop negative zero, while the bit comparison writes it. Each written
      // float costs one tag byte plus four fixed bytes.
      if (java.lang.Float.floatToIntBits(this.maxRecordScore)
          != java.lang.Float.floatToIntBits(0F)) {
        output.writeFloat(10, this.maxRecordScore);
      }
      // Skins go at field 11 and props at field 9, interleaved with the float fields by number.
      // Null elements in either array are dropped.
      if (this.skins != null && this.skins.length > 0) {
        for (int i = 0; i < this.skins.length; i++) {
          UserSkin element = this.skins[i];
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      if (java.lang.Float.floatToIntBits(this.maxWeekRecordScore)
          != java.lang.Float.floatToIntBits(0F)) {
        output.writeFloat(12, this.maxWeekRecordScore);
      }
      if (this.expectResult != 0) {
        output.writeInt32(13, this.expectResult);
      }
      if (java.lang.Float.floatToIntBits(this.historyAvgScore)
          != java.lang.Float.floatToIntBits(0F)) {
        output.writeFloat(14, this.historyAvgScore);
      }
    }

    /**
     * Must cover the same fourteen fields under the same conditions as writeTo. A field added to
     * one and not the other makes the length prefix written by an enclosing GameTeam disagree with
     * the bytes that follow it.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.user);
      }
      if (this.isRobot) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(2, this.isRobot);
      }
      if (this.score != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.score);
      }
      if (this.playCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.playCount);
      }
      if (this.winCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.winCount);
      }
      if (this.winningSteak != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.winningSteak);
      }
      if (this.accumulateLoginDays != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(7, this.accumulateLoginDays);
      }
      if (this.successiveLoginDays != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(8, this.successiveLoginDays);
      }
      if (this.props != null && this.props.length > 0) {
        for (int i = 0; i < this.props.length; i++) {
          UserProps element = this.props[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(9, element);
          }
        }
      }
      if (java.lang.Float.floatToIntBits(this.maxRecordScore)
          != java.lang.Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano
            .computeFloatSize(10, this.maxRecordScore);
      }
      if (this.skins != null && this.skins.length > 0) {
        for (int i = 0; i < this.skins.length; i++) {
          UserSkin element = this.skins[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(11, element);
          }
        }
      }
      if (java.lang.Float.floatToIntBits(this.maxWeekRecordScore)
          != java.lang.Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano
            .computeFloatSize(12, this.maxWeekRecordScore);
      }
      if (this.expectResult != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(13, this.expectResult);
      }
      if (java.lang.Float.floatToIntBits(this.historyAvgScore)
          != java.lang.Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano
            .computeFloatSize(14, this.historyAvgScore);
      }
      return size;
    }

    @Override
    public GameUser mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Every scalar case overwrites, and the two repeated cases append, so merging two encoded
      // users concatenates their props and skins.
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
          // Tag 10 is field 1, the nested user. As in the request classes, an existing instance is
          // read into rather than replaced.
          case 10: {
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          case 16: {
            this.isRobot = input.readBool();
            break;
          }
          case 24: {
            this.score = input.readInt32();
            break;
          }
          case 32: {
            this.playCount = input.readInt32();
            break;
          }
          case 40: {
            this.winCount = input.readInt32();
            break;
          }
          case 48: {
            this.winningSteak = input.readInt32();
            break;
          }
          case 56: {
            this.accumulateLoginDays = input.readInt32();
            break;
          }
          case 64: {
            this.successiveLoginDays = input.readInt32();
            break;
          }
          // Tag 74 is field 9, length-delimited. Props are appended in runs, the same way teams
          // are.
          case 74: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = this.props == null ? 0 : this.props.length;
            UserProps[] newArray = new UserProps[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.props, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UserProps();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new UserProps();
            input.readMessage(newArray[i]);
            this.props = newArray;
            break;
          }
          // Tag 85 is field 10 with wire type 5 (fixed 32-bit), the encoding readFloat expects. A
          // field 10 sent as a varint would carry tag 80 and be skipped as unknown.
          case 85: {
            this.maxRecordScore = input.readFloat();
            break;
          }
          // Tag 90 is field 11. Skins are appended in runs, and the new array replaces skins only
          // once the whole run has been read.
          case 90: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 90);
            int i = this.skins == null ? 0 : this.skins.length;
            UserSkin[] newArray = new UserSkin[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.skins, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UserSkin();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new UserSkin();
            input.readMessage(newArray[i]);
            this.skins = newArray;
            break;
          }
          // Tag 101 is field 12 as fixed32. Tag 104 below is field 13 as a varint, and tag 117 is
          // field 14 as fixed32.
          case 101: {
            this.maxWeekRecordScore = input.readFloat();
            break;
          }
          case 104: {
            this.expectResult = input.readInt32();
            break;
          }
          case 117: {
            this.historyAvgScore = input.readFloat();
            break;
          }
        }
      }
    }

    /**
     * Parses a single GameUser from a whole array. A null array fails at data.length.
     */
    public static GameUser parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameUser(), data, 0, data.length);
    }

    public static GameUser parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameUser().mergeFrom(input);
    }
  }

  /**
   * Four fields at numbers 1, 3, 4 and 6. Numbers 2 and 5 are not defined, so entries carrying
   * them are skipped by the default branch.
   */
  public static final class UserSkin extends MessageNano {
    private static volatile UserSkin[] _emptyArray;
    public boolean firstShow;
    public int skinId;
    public int status;
    public int typeId;

    /**
     * Its result is the default for GameUser.skins.
     */
    public static UserSkin[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserSkin[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserSkin() {
      clear();
    }

    /**
     * All four fields reset to zero or false, and each of those values is skipped by writeTo.
     */
    public UserSkin clear() {
      skinId = 0;
      status = 0;
      firstShow = false;
      typeId = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Written in field number order, gaps included. Example: skinId 7 with firstShow true gives
      // tag 8, 7, tag 24, 1, four bytes in all.
      if (this.skinId != 0) {
        output.writeInt32(1, this.skinId);
      }
      if (this.firstShow) {
        output.writeBool(3, this.firstShow);
      }
      if (this.typeId != 0) {
        output.writeInt32(4, this.typeId);
      }
      if (this.status != 0) {
        output.writeInt32(6, this.status);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (this.skinId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.skinId);
      }
      if (this.firstShow) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(3, this.firstShow);
      }
      if (this.typeId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.typeId);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.status);
      }
      return size;
    }

    @Override
    public UserSkin mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 8: {
            this.skinId = input.readInt32();
            break;
          }
          // Tag 24 is field 3 as a varint, read as a boolean, so any non-zero varint reads as
          // true.
          case 24: {
            this.firstShow = input.readBool();
            break;
          }
          case 32: {
            this.typeId = input.readInt32();
            break;
          }
          // Tag 48 is field 6 as a varint. status is declared before typeId in Java but comes last
          // on the wire.
          case 48: {
            this.status = input.readInt32();
            break;
          }
        }
      }
    }

    public static UserSkin parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserSkin(), data, 0, data.length);
    }

    public static UserSkin parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UserSkin().mergeFrom(input);
    }
  }

  /**
   * Five fields. expireTime is the only 64-bit integer in the file, so it is written and read with
   * the int64 calls rather than int32.
   */
  public static final class UserProps extends MessageNano {
    private static volatile UserProps[] _emptyArray;
    public int count;
    public long expireTime;
    public String name;
    public int propsId;
    public int status;

    /**
     * Its result is the default for GameUser.props.
     */
    public static UserProps[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserProps[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserProps() {
      clear();
    }

    /**
     * name resets to the empty string, not null, because writeTo calls equals on it.
     */
    public UserProps clear() {
      propsId = 0;
      name = "";
      count = 0;
      expireTime = 0L;
      status = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.propsId != 0) {
        output.writeInt32(1, this.propsId);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (this.count != 0) {
        output.writeInt32(3, this.count);
      }
      // An expireTime of 0 is skipped like the other defaults. A negative value still costs ten
      // varint bytes plus the tag.
      if (this.expireTime != 0L) {
        output.writeInt64(4, this.expireTime);
      }
      if (this.status != 0) {
        output.writeInt32(5, this.status);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (this.propsId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.propsId);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.name);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.count);
      }
      if (this.expireTime != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(4, this.expireTime);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.status);
      }
      return size;
    }

    @Override
    public UserProps mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 8 is field 1 as a varint, and tag 18 is field 2, the name string.
          case 8: {
            this.propsId = input.readInt32();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          case 24: {
            this.count = input.readInt32();
            break;
          }
          // Tag 32 is field 4, a varint read as 64 bits. Tag 40 below is field 5.
          case 32: {
            this.expireTime = input.readInt64();
            break;
          }
          case 40: {
            this.status = input.readInt32();
            break;
          }
        }
      }
    }

    public static UserProps parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserProps(), data, 0, data.length);
    }

    /**
     * Reads a UserProps from the stream until readTag reports 0. Nested props inside a GameUser
     * are read through readMessage instead.
     */
    public static UserProps parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UserProps().mergeFrom(input);
    }
  }
}
