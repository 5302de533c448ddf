/*
 * Defines four Protocol Buffers nano messages around a game's play chances. A query request names
 * a game, and its response reports remaining chances, remaining ad views, a chance id and an ad
 * cooldown end time. A consume request carries the game, chance id and ad-viewing details, and its
 * response has no fields. Every message follows the same cycle: the constructor calls clear() to
 * set defaults, writeTo and computeSerializedSize handle only non-default fields, and mergeFrom
 * reads tags until input ends.
 */
package com.kuaishou.newproduct.six.game.ticket.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface SixGameTicket {

  /**
   * Only gameId is sent. An empty id is not written at all, so it arrives as an empty string after
   * parsing.
   */
  public final static class QueryGameTicketRequest extends
      MessageNano {
    /**
     * Lazily created zero-length array shared by all callers of emptyArray(). It is volatile for
     * the double-checked initialization below.
     */
    private static volatile QueryGameTicketRequest[] _emptyArray;
    public String gameId;

    public static QueryGameTicketRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Rechecked under InternalNano.LAZY_INIT_LOCK so that two threads racing past the first
          // check still create just one array.
          if (_emptyArray == null) {
            _emptyArray = new QueryGameTicketRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public QueryGameTicketRequest() {
      clear();
    }

    public QueryGameTicketRequest clear() {
      gameId = "";
      // Sets the cached size back to unknown (-1) so the next size request recomputes it from the
      // current fields.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors the condition in writeTo; a mismatch would make the cached size differ from the
      // written bytes.
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      return size;
    }

    @Override
    public QueryGameTicketRequest mergeFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // readTag reports 0 at end of input. Tag 10 is field 1 as a length-delimited string, (1 <<
        // 3) | 2.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Skips fields this message does not know. If skipping is refused, parsing ends and
            // the partly filled message is returned.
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

    public static QueryGameTicketRequest parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QueryGameTicketRequest(), data);
    }

    /**
     * Reads from the stream's current position until readTag reports end of input.
     */
    public static QueryGameTicketRequest parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new QueryGameTicketRequest().mergeFrom(input);
    }
  }

  /**
   * All four fields default to 0 or an empty string and are omitted at their default. A response
   * with no chances, no ads, no chance id and no cooldown therefore serializes to zero bytes.
   */
  public final static class QueryGameTicketResponse extends
      MessageNano {
    private static volatile QueryGameTicketResponse[] _emptyArray;
    // 可用游戏机会数
    public int availableTicketNum;
    // 当日可用广告次数
    public int availableAdTimes;
    // 该日可用游戏机会ID
    public String ticketId;
    // 广告看完后冷却时间
    public long adCdEndTime;

    public static QueryGameTicketResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QueryGameTicketResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public QueryGameTicketResponse() {
      clear();
    }

    public QueryGameTicketResponse clear() {
      availableTicketNum = 0;
      availableAdTimes = 0;
      ticketId = "";
      adCdEndTime = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields are written in ascending number order. A value of 0 here, such as no chances
      // remaining, puts nothing on the wire.
      if (this.availableTicketNum != 0) {
        output.writeInt32(1, this.availableTicketNum);
      }
      if (this.availableAdTimes != 0) {
        output.writeInt32(2, this.availableAdTimes);
      }
      if (!this.ticketId.equals("")) {
        output.writeString(3, this.ticketId);
      }
      // adCdEndTime is written as a 64-bit varint and only when not 0, so 0 also serves as the
      // absent value after parsing.
      if (this.adCdEndTime != 0L) {
        output.writeInt64(4, this.adCdEndTime);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.availableTicketNum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.availableTicketNum);
      }
      if (this.availableAdTimes != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.availableAdTimes);
      }
      if (!this.ticketId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.ticketId);
      }
      if (this.adCdEndTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.adCdEndTime);
      }
      return size;
    }

    @Override
    public QueryGameTicketResponse mergeFrom(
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
          // Tags for this message: 8 and 16 are fields 1 and 2 as varints, 26 is field 3
          // length-delimited, (3 << 3) | 2, and 32 is field 4 as a varint.
          case 8: {
            this.availableTicketNum = input.readInt32();
            break;
          }
          case 16: {
            this.availableAdTimes = input.readInt32();
            break;
          }
          case 26: {
            this.ticketId = input.readString();
            break;
          }
          case 32: {
            this.adCdEndTime = input.readInt64();
            break;
          }
        }
      }
    }

    public static QueryGameTicketResponse parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QueryGameTicketResponse(), data);
    }

    public static QueryGameTicketResponse parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new QueryGameTicketResponse().mergeFrom(input);
    }
  }

  /**
   * Five fields, each written only when non-default. viewAd false and viewAdDuration 0 both vanish
   * from the wire and parse back as their defaults.
   */
  public final static class ConsumeGameTicketRequest extends
      MessageNano {
    private static volatile ConsumeGameTicketRequest[] _emptyArray;
    // 游戏ID
    public String gameId;
    // 广告播放情况
    public boolean viewAd;
    // 表明该局游戏是已知游戏机会下哪一个ticket,由query获得
    public String ticketId;
    // 广告主id
    public int advertiserId;
    // 广告播放时长
    public int viewAdDuration;

    public static ConsumeGameTicketRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConsumeGameTicketRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ConsumeGameTicketRequest() {
      clear();
    }

    public ConsumeGameTicketRequest clear() {
      gameId = "";
      viewAd = false;
      ticketId = "";
      advertiserId = 0;
      viewAdDuration = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      // A bool is emitted only when true, as a single varint byte after its tag.
      if (this.viewAd != false) {
        output.writeBool(2, this.viewAd);
      }
      if (!this.ticketId.equals("")) {
        output.writeString(3, this.ticketId);
      }
      // A negative int32 is sign-extended to a ten-byte varint by writeInt32, and computeInt32Size
      // below accounts for that.
      if (this.advertiserId != 0) {
        output.writeInt32(4, this.advertiserId);
      }
      if (this.viewAdDuration != 0) {
        output.writeInt32(5, this.viewAdDuration);
      }
    }

    @Override
    protected int computeSerializedSize() {
      // Sum of tag and payload sizes for each field writeTo emits. For example, gameId "a" alone
      // adds 1 tag byte + 1 length byte + 1 data byte = 3.
      int size = super.computeSerializedSize();
      if (!this.gameId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if (this.viewAd != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.viewAd);
      }
      if (!this.ticketId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.ticketId);
      }
      if (this.advertiserId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.advertiserId);
      }
      if (this.viewAdDuration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.viewAdDuration);
      }
      return size;
    }

    @Override
    public ConsumeGameTicketRequest mergeFrom(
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
          // Tags 10, 16, 26, 32 and 40 are fields 1 to 5. The strings use wire type 2, and the
          // bool and ints use wire type 0.
          case 10: {
            this.gameId = input.readString();
            break;
          }
          case 16: {
            this.viewAd = input.readBool();
            break;
          }
          case 26: {
            this.ticketId = input.readString();
            break;
          }
          case 32: {
            this.advertiserId = input.readInt32();
            break;
          }
          case 40: {
            this.viewAdDuration = input.readInt32();
            break;
          }
        }
      }
    }

    public static ConsumeGameTicketRequest parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed bytes raise InvalidProtocolBufferNanoException rather than returning a message.
      return MessageNano.mergeFrom(new ConsumeGameTicketRequest(), data);
    }

    public static ConsumeGameTicketRequest parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ConsumeGameTicketRequest().mergeFrom(input);
    }
  }

  /**
   * Has no fields. Any content received is skipped by mergeFrom, and the inherited writeTo emits
   * nothing.
   */
  public final static class ConsumeGameTicketResponse extends
      MessageNano {
    private static volatile ConsumeGameTicketResponse[] _emptyArray;

    public static ConsumeGameTicketResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConsumeGameTicketResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public ConsumeGameTicketResponse() {
      clear();
    }

    public ConsumeGameTicketResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public ConsumeGameTicketResponse mergeFrom(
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

    public static ConsumeGameTicketResponse parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConsumeGameTicketResponse(), data);
    }

    public static ConsumeGameTicketResponse parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ConsumeGameTicketResponse().mergeFrom(input);
    }
  }
}
