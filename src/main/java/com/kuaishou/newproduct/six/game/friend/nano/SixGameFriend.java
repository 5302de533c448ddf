/*
 * Defines the friend-invite exchange as protobuf nano messages. An empty InviteCodeRequest is
 * answered by InviteCodeResponse, which carries an invite code string. AcceptInviteRequest sends a
 * code back together with an int followFindWay and is answered by an empty AcceptInviteResponse.
 * The interface constants name the values 0 to 3 for followFindWay, but nothing here checks the
 * field against them. Each message sizes, writes and parses only its non-default fields, and a
 * parsed message starts from the defaults set by clear().
 */
package com.kuaishou.newproduct.six.game.friend.nano;

/**
 * Constants declared on an interface are implicitly public static final, so the nested message
 * classes and their callers can use them without an instance.
 */
public interface SixGameFriend {
  /**
   * Values for {@code followFindWay}.
   */
  public static final int FOLLOW_INVALID = 0;
  /**
   * <code>QR_CODE = 1;</code>
   */
  public static final int QR_CODE = 1;
  /**
   * <code>WEB_SHARE = 2;</code>
   */
  public static final int WEB_SHARE = 2;
  /**
   * <code>INPUT = 3;</code>
   */
  public static final int INPUT = 3;

  /**
   * The request has no fields, so it keeps the base-class size and write methods and always
   * encodes to zero bytes.
   */
  public static final class InviteCodeRequest extends
      com.google.protobuf.nano.MessageNano {

    private static volatile InviteCodeRequest[] _emptyArray;
    public static InviteCodeRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteCodeRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public InviteCodeRequest() {
      clear();
    }

    /**
     * Only the cached size is reset, since there are no fields to clear.
     */
    public InviteCodeRequest clear() {
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    public InviteCodeRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Reaching tag 0 means the input is exhausted. An empty byte array therefore yields a
          // default instance rather than an error.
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

    /**
     * A null array throws at data.length. Malformed bytes are reported as
     * InvalidProtocolBufferNanoException.
     */
    public static InviteCodeRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      InviteCodeRequest result = new InviteCodeRequest();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    public static InviteCodeRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new InviteCodeRequest().mergeFrom(input);
    }
  }

  public static final class InviteCodeResponse extends
      com.google.protobuf.nano.MessageNano {

    private static volatile InviteCodeResponse[] _emptyArray;
    /**
     * Returns one shared zero-length array, built on first use with a double check under the
     * library's lazy-init lock.
     */
    public static InviteCodeResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteCodeResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string inviteCode = 1;
    public java.lang.String inviteCode;

    public InviteCodeResponse() {
      clear();
    }

    public InviteCodeResponse clear() {
      // The empty string is the default and marks the code as absent, so a response with no code
      // serializes to zero bytes.
      inviteCode = "";
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    protected int computeSerializedSize() {
      int size = 0;
      // A code "abcd" costs 1 tag byte, 1 length byte and 4 data bytes, for 6. Length counts UTF-8
      // bytes, so a non-ASCII character adds more than one byte.
      if (!inviteCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, inviteCode);
      }
      return size;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!inviteCode.equals("")) {
        output.writeString(1, inviteCode);
      }
    }

    @java.lang.Override
    public InviteCodeResponse mergeFrom(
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
          // Tag 10 is field 1 length-delimited. A repeated occurrence overwrites the earlier code.
          case 10: {
            inviteCode = input.readString();
            break;
          }
        }
      }
    }

    public static InviteCodeResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      InviteCodeResponse result = new InviteCodeResponse();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    public static InviteCodeResponse parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new InviteCodeResponse().mergeFrom(input);
    }
  }

  public static final class AcceptInviteRequest extends
      com.google.protobuf.nano.MessageNano {

    private static volatile AcceptInviteRequest[] _emptyArray;
    public static AcceptInviteRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AcceptInviteRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string inviteCode = 1;
    public java.lang.String inviteCode;

    // optional int32 followFindWay = 2;
    public int followFindWay;

    public AcceptInviteRequest() {
      clear();
    }

    public AcceptInviteRequest clear() {
      inviteCode = "";
      // 0 is both the default and the value of FOLLOW_INVALID, so an invalid way is
      // indistinguishable on the wire from an unset one.
      followFindWay = 0;
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!inviteCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, inviteCode);
      }
      // A zero value is omitted. QR_CODE costs 2 bytes, tag 16 plus value 1, while a negative
      // int32 takes a 10-byte varint plus the tag byte, for 11.
      if (followFindWay != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(2, followFindWay);
      }
      return size;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!inviteCode.equals("")) {
        output.writeString(1, inviteCode);
      }
      // Written only under the same nonzero rule used when sizing, keeping the computed size equal
      // to the bytes produced.
      if (followFindWay != 0) {
        output.writeInt32(2, followFindWay);
      }
    }

    @java.lang.Override
    public AcceptInviteRequest mergeFrom(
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
          case 10: {
            inviteCode = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint. Any int is accepted, including values outside the 0 to
          // 3 range of the constants.
          case 16: {
            followFindWay = input.readInt32();
            break;
          }
        }
      }
    }

    public static AcceptInviteRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      AcceptInviteRequest result = new AcceptInviteRequest();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    public static AcceptInviteRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new AcceptInviteRequest().mergeFrom(input);
    }
  }

  public static final class AcceptInviteResponse extends
      com.google.protobuf.nano.MessageNano {

    private static volatile AcceptInviteResponse[] _emptyArray;
    /**
     * Returns one shared zero-length array, created once under the library's lazy-init lock and
     * reused afterwards.
     */
    public static AcceptInviteResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AcceptInviteResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public AcceptInviteResponse() {
      clear();
    }

    /**
     * With no fields, clearing only marks the cached size as unknown.
     */
    public AcceptInviteResponse clear() {
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    public AcceptInviteResponse mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Every nonzero tag goes to the default branch and is skipped, so any content in the input
        // is discarded.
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

    /**
     * Parses the whole array into a new instance. Because the message has no fields, a successful
     * parse always yields a default instance.
     */
    public static AcceptInviteResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      AcceptInviteResponse result = new AcceptInviteResponse();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    /**
     * Reads from the caller's stream until readTag returns 0, consuming and discarding any fields
     * it finds.
     */
    public static AcceptInviteResponse parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new AcceptInviteResponse().mergeFrom(input);
    }
  }
}
