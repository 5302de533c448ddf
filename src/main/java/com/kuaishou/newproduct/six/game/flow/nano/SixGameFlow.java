/*
 * Defines three protobuf nano messages that carry an opaque string payload tagged with a game id
 * and a room id. GamePassThroughRequest holds those three strings, GamePassThroughPush adds a
 * nested user message, and GamePassThroughResponse has no fields. Each message follows the same
 * cycle: clear() sets the defaults, computeSerializedSize and writeTo emit only non-default fields
 * in ascending field order, and mergeFrom reads tags until the input ends. The payload is never
 * inspected here; it passes through as an unparsed string.
 */
package com.kuaishou.newproduct.six.game.flow.nano;

public interface SixGameFlow {
  public static final class GamePassThroughPush extends
      com.google.protobuf.nano.MessageNano {

    private static volatile GamePassThroughPush[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on first use under the library's lazy-init
     * lock. Repeated calls return the same instance.
     */
    public static GamePassThroughPush[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GamePassThroughPush[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional User user = 1;
    public com.kuaishou.im.nano.ImBasic.User user;

    // optional string gameId = 2;
    public java.lang.String gameId;

    // optional string roomId = 3;
    public java.lang.String roomId;

    // optional string payload = 4;
    public java.lang.String payload;

    public GamePassThroughPush() {
      clear();
    }

    public GamePassThroughPush clear() {
      // user starts as null rather than as an empty message, and that null is how size and write
      // tell that field 1 is absent.
      user = null;
      gameId = "";
      roomId = "";
      payload = "";
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    protected int computeSerializedSize() {
      int size = 0;
      // A nested message is sized as 1 tag byte, plus a length varint, plus its own serialized
      // size. For example, a user of 20 bytes costs 1 + 1 + 20 = 22.
      if (user != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, user);
      }
      if (!gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, gameId);
      }
      if (!roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, roomId);
      }
      if (!payload.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, payload);
      }
      return size;
    }

    /**
     * Fields are written in the same order and under the same skip rules as computeSerializedSize.
     * If the two diverged, the buffer sized from one would not match what the other writes.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (user != null) {
        output.writeMessage(1, user);
      }
      if (!gameId.equals("")) {
        output.writeString(2, gameId);
      }
      if (!roomId.equals("")) {
        output.writeString(3, roomId);
      }
      if (!payload.equals("")) {
        output.writeString(4, payload);
      }
    }

    @java.lang.Override
    public GamePassThroughPush mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags with no case of their own are skipped, which lets older readers accept messages
            // that have extra fields.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // If field 1 appears more than once, each later copy is merged into the existing user
            // object instead of replacing it. The string fields below are simply overwritten by
            // the last value read.
            if (user == null) {
              user = new com.kuaishou.im.nano.ImBasic.User();
            }
            input.readMessage(user);
            break;
          }
          case 18: {
            gameId = input.readString();
            break;
          }
          case 26: {
            roomId = input.readString();
            break;
          }
          case 34: {
            payload = input.readString();
            break;
          }
        }
      }
    }

    public static GamePassThroughPush parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Parses the whole array into a new instance. A null array throws at data.length, and
      // malformed bytes are reported as InvalidProtocolBufferNanoException.
      GamePassThroughPush result = new GamePassThroughPush();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    public static GamePassThroughPush parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new GamePassThroughPush().mergeFrom(input);
    }
  }

  public static final class GamePassThroughResponse extends
      com.google.protobuf.nano.MessageNano {

    private static volatile GamePassThroughResponse[] _emptyArray;
    public static GamePassThroughResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GamePassThroughResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public GamePassThroughResponse() {
      clear();
    }

    /**
     * With no fields, the class keeps the base-class size and write methods, so it serializes to
     * zero bytes. clear() only has to reset the cached size.
     */
    public GamePassThroughResponse clear() {
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    public GamePassThroughResponse mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Every tag other than 0 falls to the default branch, so any fields in the input are
        // skipped rather than stored.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static GamePassThroughResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GamePassThroughResponse result = new GamePassThroughResponse();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    public static GamePassThroughResponse parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new GamePassThroughResponse().mergeFrom(input);
    }
  }

  public static final class GamePassThroughRequest extends
      com.google.protobuf.nano.MessageNano {

    private static volatile GamePassThroughRequest[] _emptyArray;
    public static GamePassThroughRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GamePassThroughRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string gameId = 1;
    public java.lang.String gameId;

    // optional string roomId = 2;
    public java.lang.String roomId;

    // optional string payload = 4;
    public java.lang.String payload;

    public GamePassThroughRequest() {
      clear();
    }

    /**
     * All three strings default to "", so a freshly cleared request serializes to zero bytes.
     */
    public GamePassThroughRequest clear() {
      gameId = "";
      roomId = "";
      payload = "";
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, gameId);
      }
      if (!roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, roomId);
      }
      // payload is field 4, so its tag is (4 << 3) | 2 = 34, the same tag as payload in
      // GamePassThroughPush. gameId and roomId are numbered 1 and 2 here but 2 and 3 in the push,
      // so the two messages cannot be parsed as each other.
      if (!payload.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, payload);
      }
      return size;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!gameId.equals("")) {
        output.writeString(1, gameId);
      }
      if (!roomId.equals("")) {
        output.writeString(2, roomId);
      }
      if (!payload.equals("")) {
        output.writeString(4, payload);
      }
    }

    @java.lang.Override
    public GamePassThroughRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 is field 1 and 18 is field 2, both length-delimited. An empty string read from the
          // wire equals the default, so it will not be written back out.
          case 10: {
            gameId = input.readString();
            break;
          }
          case 18: {
            roomId = input.readString();
            break;
          }
          case 34: {
            payload = input.readString();
            break;
          }
        }
      }
    }

    public static GamePassThroughRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GamePassThroughRequest result = new GamePassThroughRequest();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    /**
     * Reads from the stream's current position until readTag returns 0. The caller owns the stream
     * and its position afterwards.
     */
    public static GamePassThroughRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new GamePassThroughRequest().mergeFrom(input);
    }
  }
}
