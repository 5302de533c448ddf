/*
 * Defines two Protocol Buffers nano messages for reporting one finished game: a request carrying
 * game id, duration, score and room id, and a response with no fields. Each constructor calls
 * clear() to set defaults. writeTo emits only fields that differ from their default, and
 * computeSerializedSize adds up sizes under the same conditions. mergeFrom reads tags until input
 * ends, and the static parseFrom helpers run it on a fresh instance. Fields absent from the wire
 * keep the defaults set by clear().
 */
package com.kuaishou.newproduct.six.game.singleton.award.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface SixGameSingletonAward {

  /**
   * Each field is left off the wire when it is zero or an empty string, so a receiver cannot tell
   * an explicit score of 0 from a missing score.
   */
  public final static class SingletonAwardGameResultUploadRequest extends
      MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray(). It is volatile so that a thread
     * seeing it non-null also sees the fully constructed array under the double-checked
     * initialization below.
     */
    private static volatile SingletonAwardGameResultUploadRequest[] _emptyArray;
    // 游戏id
    public String gameId;
    // 游戏时长
    public long gameDurationTs;
    // 分数
    public int score;
    // 该局id
    public String clientRoomId;

    public static SingletonAwardGameResultUploadRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Second check under the lock: another thread may have created the array between the
          // first check and taking the lock, and this keeps a single instance.
          if (_emptyArray == null) {
            _emptyArray = new SingletonAwardGameResultUploadRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public SingletonAwardGameResultUploadRequest() {
      clear();
    }

    public SingletonAwardGameResultUploadRequest clear() {
      gameId = "";
      gameDurationTs = 0L;
      score = 0;
      clientRoomId = "";
      // -1 marks the cached serialized size as unknown, so MessageNano recomputes it instead of
      // reusing a length from before the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Only non-default values are written. For example, score 0 produces no bytes and parses
      // back as 0 because clear() sets that default.
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (this.gameDurationTs != 0L) {
        output.writeInt64(2, this.gameDurationTs);
      }
      if (this.score != 0) {
        output.writeInt32(3, this.score);
      }
      if (!this.clientRoomId.equals("")) {
        output.writeString(4, this.clientRoomId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      // Each condition here must match writeTo exactly, or the computed size will disagree with
      // the bytes actually written.
      int size = super.computeSerializedSize();
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if (this.gameDurationTs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.gameDurationTs);
      }
      if (this.score != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
      }
      if (!this.clientRoomId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.clientRoomId);
      }
      return size;
    }

    @Override
    public SingletonAwardGameResultUploadRequest mergeFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // A tag packs field number and wire type as (field << 3) | type. readTag returns 0 at end
        // of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags this message does not know are skipped, so input with extra fields still
            // parses. A false result stops parsing and returns what was read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 is field 1 with wire type 2 (length-delimited), (1 << 3) | 2. A later occurrence of
          // the same tag overwrites the earlier value.
          case 10: {
            this.gameId = input.readString();
            break;
          }
          // 16 is field 2 as a varint, (2 << 3) | 0. Tags 24 and 34 below follow the same rule for
          // fields 3 and 4.
          case 16: {
            this.gameDurationTs = input.readInt64();
            break;
          }
          case 24: {
            this.score = input.readInt32();
            break;
          }
          case 34: {
            this.clientRoomId = input.readString();
            break;
          }
        }
      }
    }

    public static SingletonAwardGameResultUploadRequest parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed bytes raise InvalidProtocolBufferNanoException rather than returning a message.
      return MessageNano.mergeFrom(new SingletonAwardGameResultUploadRequest(), data);
    }

    public static SingletonAwardGameResultUploadRequest parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SingletonAwardGameResultUploadRequest().mergeFrom(input);
    }
  }

  /**
   * Carries no fields. writeTo is not overridden, so it serializes to zero bytes, and mergeFrom
   * skips every field it meets.
   */
  public final static class SingletonAwardGameResultUploadResponse extends
      MessageNano {
    private static volatile SingletonAwardGameResultUploadResponse[] _emptyArray;

    public static SingletonAwardGameResultUploadResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SingletonAwardGameResultUploadResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public SingletonAwardGameResultUploadResponse() {
      clear();
    }

    public SingletonAwardGameResultUploadResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public SingletonAwardGameResultUploadResponse mergeFrom(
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

    public static SingletonAwardGameResultUploadResponse parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SingletonAwardGameResultUploadResponse(), data);
    }

    public static SingletonAwardGameResultUploadResponse parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SingletonAwardGameResultUploadResponse().mergeFrom(input);
    }
  }
}
