/*
 * Holds the protobuf-nano messages for a game's end-of-round result: a pushed result, page-data
 * and coin-claim request/response pairs, a share report, a tip and an arena outcome, plus int
 * constants used by the rewardReachLimit and tipsMode fields. Each message that declares fields
 * works the same way. Its constructor calls clear() to set defaults, and computeSerializedSize and
 * writeTo emit only non-default fields in ascending field-number order. Its mergeFrom reads tags
 * until end of input and dispatches on tag = field number × 8 + wire type. Messages nest:
 * GameResultPush carries a GameResultResponse as field 4, which carries repeated UserGameResult
 * entries and an ArenaGameResult. Instances are mutable public-field holders, and the only locking
 * is in the shared empty-array caches.
 */
package com.kuaishou.newproduct.six.game.hall.nano;

import com.google.protobuf.nano.MessageNano;

/**
 * Serves only as a namespace: its ints are implicitly public static final and the nested classes
 * implicitly static, so callers write SixGameResult.GameResultPush. The two constant groups reuse
 * the values 0 to 2 (INVALID_TIPS and INVALID are both 0, DAILY_COIN_LIMIT and LOW_LEVEL are both
 * 1), so a stored int only has meaning together with the field it came from.
 */
public interface SixGameResult {

  /**
   * 游戏结果页入口 tips 展示模式：无效
   */
  int INVALID_TIPS = 0;

  /**
   * 拿红包上限类型
   */
  int DAILY_COIN_LIMIT = 1;
  /**
   * 拿红包上限类型
   */
  int DAILY_COIN_PICKED_LIMIT = 2;
  /**
   * 游戏结果页入口 tips 展示模式：高收益
   */
  int HIGH_LEVEL = 3;

  /**
   * 拿红包上限类型：无效
   */
  int INVALID = 0;
  /**
   * 游戏结果页入口 tips 展示模式：低收益
   */
  int LOW_LEVEL = 1;
  /**
   * 游戏结果页入口 tips 展示模式：中收益
   */
  int MEDIUM_LEVEL = 2;

  /**
   * 游戏结果推送
   */
  final class GameResultPush extends MessageNano {

    /**
     * Zero-length array handed out by emptyArray(). It is volatile, so a thread that reads it as
     * non-null also sees a fully built array without taking the lock.
     */
    private static volatile GameResultPush[] _emptyArray;

    /**
     * 本局游戏Id
     */
    public String gameId;
    /**
     * 观战房间ID
     */
    public String roomId;
    /**
     *   胜利的一方
     */
    public SixGameBase.Team victory;
    /**
     *  本局结果
     */
    public GameResultResponse detail;

    /**
     * Runs clear(), so strings start as "" rather than null; the equals("") checks in the size and
     * write methods depend on that.
     */
    public GameResultPush() {
      clear();
    }

    /**
     * Double-checked lazy init: the unlocked read serves the common case, and the second check
     * inside the library-wide LAZY_INIT_LOCK stops two racing threads from each assigning an
     * array. The result can be shared freely because a zero-length array has no slots to change.
     */
    public static GameResultPush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultPush[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Creates a fresh message and decodes the whole array into it. A null array fails with
     * NullPointerException at data.length, and malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static GameResultPush parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultPush message = new GameResultPush();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Restores every field to its wire default and returns this so calls can chain, e.g. reuse via
     * msg.clear().mergeFrom(input).
     */
    public GameResultPush clear() {
      gameId = "";
      roomId = "";
      victory = null;
      detail = null;
      // Marks the cached serialized size stale, so the next getSerializedSize recomputes it
      // instead of reusing a length measured before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Sums the encoded size, tag included, of each field writeTo will emit. Its conditions and
     * field numbers must match writeTo exactly, or a buffer sized from this value will not fit the
     * written bytes. A freshly cleared push measures 0.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      // gameId must be non-null here because equals is called on it; clear() guarantees that, but
      // assigning null later makes this throw.
      if (!this.gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
      }
      // A null nested message adds nothing. A non-null one, even if empty, still costs its tag and
      // a length byte, so an empty Team adds 2 bytes.
      if (this.victory != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, this.victory);
      }
      if (this.detail != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, this.detail);
      }
      return size;
    }

    /**
     * Writes fields in ascending number and skips defaults, so a receiver's mergeFrom leaves the
     * skipped ones at the values clear() set.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      if (this.victory != null) {
        output.writeMessage(3, this.victory);
      }
      if (this.detail != null) {
        output.writeMessage(4, this.detail);
      }
    }

    /**
     * Each tag packs field number and wire type as number × 8 + type. Field 1 as a
     * length-delimited string gives 1 × 8 + 2 = 10, and field 4 gives 34. A string field seen
     * twice keeps the last value read.
     */
    @Override
    public GameResultPush mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      // The loop exits only through a return, and every branch consumes input, so it moves forward
      // until readTag reports 0 at end of input.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are skipped, so bytes carrying extra fields still parse. The loop stops
            // early only when the library reports it cannot go on, as with an end-group tag.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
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
          // Nested messages merge into an instance already present rather than replacing it, so
          // two field-3 entries in one input combine into a single Team.
          case 26: {
            if (this.victory == null) {
              this.victory = new SixGameBase.Team();
            }
            // readMessage reads the length prefix and merges exactly that many bytes into the
            // target before returning to this loop.
            input.readMessage(this.victory);
            break;
          }
          case 34: {
            if (this.detail == null) {
              this.detail = new GameResultResponse();
            }
            input.readMessage(this.detail);
            break;
          }
        }
      }
    }

    /**
     * Same as the byte-array form but reads from an already positioned stream, starting from a
     * brand-new message so nothing earlier is merged in.
     */
    public static GameResultPush parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultPush().mergeFrom(input);
    }
  }

  /**
   * 结果页数据请求
   */
  final class GameResultRequest extends MessageNano {

    /**
     * Cached zero-length array for emptyArray(), built once under the shared lazy-init lock.
     */
    private static volatile GameResultRequest[] _emptyArray;

    /**
     * 本局游戏Id
     */
    public String gameId;
    /**
     * 观战房间ID
     */
    public String roomId;

    /**
     * clear() gives both ids the empty string, which is also what an absent field decodes to.
     */
    public GameResultRequest() {
      clear();
    }

    public static GameResultRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameResultRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultRequest message = new GameResultRequest();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Only two string fields and the size cache need resetting here.
     */
    public GameResultRequest clear() {
      gameId = "";
      roomId = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Each present string costs one tag byte, a length varint and its UTF-8 bytes. For example, a
     * gameId of "g42" adds 1 + 1 + 3 = 5.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
    }

    /**
     * Recognises only tags 10 and 18 (fields 1 and 2, wire type 2). Any other tag falls to the
     * default branch and is skipped.
     */
    @Override
    public GameResultRequest mergeFrom(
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
     * Decodes into a new request, so fields left over from earlier input cannot leak in.
     */
    public static GameResultRequest parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultRequest().mergeFrom(input);
    }
  }

  /**
   * 游戏结果页数据响应
   */
  final class GameResultResponse extends MessageNano {

    /**
     * Shared zero-length cache, like the other messages, built on first use of emptyArray().
     */
    private static volatile GameResultResponse[] _emptyArray;

    /**
     * 本局游戏ID
     */
    public String gameId;
    /**
     * 观战房间ID
     */
    public String roomId;
    /**
     *  个人成绩
     */
    public SixGameBase.UserGameResult[] userGameResult;
    /**
     * 一般成绩分 eg: 3.22
     */
    public float score;
    /**
     * 一般分数单位 eg:千米 或空
     */
    public String unit;
    /**
     * 游戏结束广告信息 can absent
     */
    public SixGameAd.GameAdInfo gameAd;
    /**
     * 游戏赢得的动态红包金额 can absent
     */
    public long incentiveCoin;
    /**
     * 看完广告后可得的红包金额 can absent
     */
    public long incentiveCoinIfViewedAd;
    /**
     * 本局游戏对应的激励ID
     */
    public String coinIncentiveFlowId;
    /**
     * 拿红包是否达上限，取值见 {@link SixGameResult} 里的常量
     */
    public int rewardReachLimit;
    /**
     * 游戏结束入口tips展示模式 {@link SixGameResult}里枚举
     */
    public int tipsMode;
    /**
     * 成绩展示文字信息
     */
    public String scoreStr;
    /**
     * 若不需要展示分数 这里为false
     */
    public boolean showScore;
    /**
     * 乐园游戏结果
     */
    public ArenaGameResult arenaGameResult;
    /**
     * 票数
     */
    public int ticketNum;

    /**
     * clear() sets userGameResult to the element type's shared empty array rather than null, so
     * length checks and loops work on a new message without a null test.
     */
    public GameResultResponse() {
      clear();
    }

    public static GameResultResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameResultResponse parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultResponse message = new GameResultResponse();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Resets all fifteen fields. The score is reset to positive 0F, the only float value the
     * writer treats as absent.
     */
    public GameResultResponse clear() {
      gameId = "";
      roomId = "";
      // A cleared message allocates nothing for this field. mergeFrom replaces the array with a
      // new one rather than writing into it, so the shared empty array is never modified.
      userGameResult = SixGameBase.UserGameResult.emptyArray();
      score = 0F;
      unit = "";
      gameAd = null;
      incentiveCoin = 0L;
      incentiveCoinIfViewedAd = 0L;
      coinIncentiveFlowId = "";
      rewardReachLimit = 0;
      tipsMode = 0;
      scoreStr = "";
      showScore = false;
      arenaGameResult = null;
      ticketNum = 0;
      // Invalidates the cached size so any length computed before clearing is not reused.
      cachedSize = -1;
      return this;
    }

    /**
     * Counts fifteen optional fields, one of them repeated. Each scalar is counted only when it
     * differs from its default, mirroring the checks in writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
      }
      // Each non-null element adds its own tag and length prefix. Null slots are skipped here and
      // in writeTo alike, so an array {a, null, b} is written as two field-3 entries.
      if (this.userGameResult != null && this.userGameResult.length > 0) {
        for (int i = 0; i < this.userGameResult.length; i++) {
          SixGameBase.UserGameResult element = this.userGameResult[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      // Compares bit patterns rather than using !=, so -0.0F (whose bits differ from 0.0F) and NaN
      // are still written and only positive zero counts as absent. A written float always costs 5
      // bytes: tag 37 plus four fixed bytes.
      if (java.lang.Float.floatToIntBits(this.score)
              != java.lang.Float.floatToIntBits(0F)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeFloatSize(4, this.score);
      }
      if (!this.unit.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, this.unit);
      }
      if (this.gameAd != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(6, this.gameAd);
      }
      // int64 values are varints. computeInt64Size(7, 300) gives 3 (one tag byte, two value
      // bytes), while any negative amount takes ten value bytes.
      if (this.incentiveCoin != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(7, this.incentiveCoin);
      }
      if (this.incentiveCoinIfViewedAd != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(8, this.incentiveCoinIfViewedAd);
      }
      if (!this.coinIncentiveFlowId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, this.coinIncentiveFlowId);
      }
      // rewardReachLimit and tipsMode carry the interface constants. Their shared invalid value 0
      // is not written, and a receiver that reads nothing keeps the 0 clear() set.
      if (this.rewardReachLimit != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(10, this.rewardReachLimit);
      }
      if (this.tipsMode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(11, this.tipsMode);
      }
      if (!this.scoreStr.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(12, this.scoreStr);
      }
      // A false flag is omitted, so receivers cannot tell false from absent; both read back as
      // false.
      if (this.showScore != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(13, this.showScore);
      }
      if (this.arenaGameResult != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(14, this.arenaGameResult);
      }
      if (this.ticketNum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(15, this.ticketNum);
      }
      return size;
    }

    /**
     * Emits in ascending field order, 1 through 15, with the same skip conditions as
     * computeSerializedSize.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      // Writes one field-3 entry per non-null element in array order, which is the order mergeFrom
      // rebuilds them in.
      if (this.userGameResult != null && this.userGameResult.length > 0) {
        for (int i = 0; i < this.userGameResult.length; i++) {
          SixGameBase.UserGameResult element = this.userGameResult[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (java.lang.Float.floatToIntBits(this.score)
              != java.lang.Float.floatToIntBits(0F)) {
        output.writeFloat(4, this.score);
      }
      if (!this.unit.equals("")) {
        output.writeString(5, this.unit);
      }
      if (this.gameAd != null) {
        output.writeMessage(6, this.gameAd);
      }
      if (this.incentiveCoin != 0L) {
        output.writeInt64(7, this.incentiveCoin);
      }
      if (this.incentiveCoinIfViewedAd != 0L) {
        output.writeInt64(8, this.incentiveCoinIfViewedAd);
      }
      if (!this.coinIncentiveFlowId.equals("")) {
        output.writeString(9, this.coinIncentiveFlowId);
      }
      if (this.rewardReachLimit != 0) {
        output.writeInt32(10, this.rewardReachLimit);
      }
      if (this.tipsMode != 0) {
        output.writeInt32(11, this.tipsMode);
      }
      if (!this.scoreStr.equals("")) {
        output.writeString(12, this.scoreStr);
      }
      if (this.showScore != false) {
        output.writeBool(13, this.showScore);
      }
      if (this.arenaGameResult != null) {
        output.writeMessage(14, this.arenaGameResult);
      }
      if (this.ticketNum != 0) {
        output.writeInt32(15, this.ticketNum);
      }
    }

    /**
     * Scalar tags carry the wire type in their low three bits. 37 = 4 × 8 + 5 marks field 4 as a
     * fixed 32-bit float, and 56 = 7 × 8 + 0 marks field 7 as a varint.
     */
    @Override
    public GameResultResponse mergeFrom(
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
            this.gameId = input.readString();
            break;
          }
          case 18: {
            this.roomId = input.readString();
            break;
          }
          // Repeated field 3 arrives as consecutive length-delimited entries.
          // getRepeatedFieldArrayLength counts how many tag-26 entries follow in a row, this first
          // one included, then rewinds so they can be read below.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 26);
            // Appends to what earlier input left in the array. With 2 entries already held and a
            // run of 3, newArray has 5 slots: the old 2 are copied and slots 2 to 4 are filled.
            int i = this.userGameResult == null ? 0 : this.userGameResult.length;
            SixGameBase.UserGameResult[] newArray =
                    new SixGameBase.UserGameResult[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(this.userGameResult, 0, newArray, 0, i);
            }
            // Between elements the next tag is consumed so the stream sits on the next message
            // body; the counting step already showed those tags are 26. The final element skips
            // this so the outer loop's readTag sees whatever follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new SixGameBase.UserGameResult();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new SixGameBase.UserGameResult();
            input.readMessage(newArray[i]);
            // The field is replaced only after every element has parsed, so if readMessage throws
            // mid-run the previous array is left as it was.
            this.userGameResult = newArray;
            break;
          }
          case 37: {
            // Field 4 is read as four fixed bytes, so -0.0F and NaN written by the sender come
            // back bit-for-bit.
            this.score = input.readFloat();
            break;
          }
          case 42: {
            this.unit = input.readString();
            break;
          }
          // Tag 50 here is field 6, gameAd. In GameResultPickCoinRequest the same number is
          // coinIncentiveFlowId, since tags only have meaning within one message.
          case 50: {
            if (this.gameAd == null) {
              this.gameAd = new SixGameAd.GameAdInfo();
            }
            input.readMessage(this.gameAd);
            break;
          }
          case 56: {
            this.incentiveCoin = input.readInt64();
            break;
          }
          case 64: {
            this.incentiveCoinIfViewedAd = input.readInt64();
            break;
          }
          case 74: {
            this.coinIncentiveFlowId = input.readString();
            break;
          }
          case 80: {
            this.rewardReachLimit = input.readInt32();
            break;
          }
          case 88: {
            this.tipsMode = input.readInt32();
            break;
          }
          case 98: {
            this.scoreStr = input.readString();
            break;
          }
          case 104: {
            this.showScore = input.readBool();
            break;
          }
          // The arena result merges into an existing instance the same way gameAd does, so
          // repeated field-14 entries combine.
          case 114: {
            if (this.arenaGameResult == null) {
              this.arenaGameResult = new ArenaGameResult();
            }
            input.readMessage(this.arenaGameResult);
            break;
          }
          case 120: {
            this.ticketNum = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Starts from a cleared response, so userGameResult begins empty and only this stream's
     * entries are appended.
     */
    public static GameResultResponse parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultResponse().mergeFrom(input);
    }
  }

  /**
   * 领币请求
   */
  final class GameResultPickCoinRequest extends MessageNano {

    /**
     * Lazily created zero-length array, shared by all callers of emptyArray().
     */
    private static volatile GameResultPickCoinRequest[] _emptyArray;

    /**
     * 本局游戏Id
     */
    public String gameId;
    /**
     * 观战房间ID
     */
    public String roomId;
    /**
     *   广告投放ID
     */
    public int advertiserId;
    /**
     * 广告商品ID
     */
    public String adItemId;
    /**
     * 是否观看完广告
     */
    public boolean finishViewedAd;
    /**
     * 本局游戏的奖励激励ID
     */
    public String coinIncentiveFlowId;
    /**
     * 本局游戏的广告播放时长
     */
    public int viewAdDuration;

    /**
     * clear() sets advertiserId and viewAdDuration to 0 and finishViewedAd to false, the values
     * that are left off the wire.
     */
    public GameResultPickCoinRequest() {
      clear();
    }

    public static GameResultPickCoinRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultPickCoinRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Decodes a whole byte array into a new request. Absent fields keep their cleared defaults.
     */
    public static GameResultPickCoinRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultPickCoinRequest message = new GameResultPickCoinRequest();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Resets all seven request fields and the size cache.
     */
    public GameResultPickCoinRequest clear() {
      gameId = "";
      roomId = "";
      advertiserId = 0;
      adItemId = "";
      finishViewedAd = false;
      coinIncentiveFlowId = "";
      viewAdDuration = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * advertiserId and viewAdDuration are int32 varints: a duration of 15 costs one tag byte plus
     * one value byte, while any negative value costs ten value bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
      }
      if (this.advertiserId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, this.advertiserId);
      }
      if (!this.adItemId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, this.adItemId);
      }
      if (this.finishViewedAd != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(5, this.finishViewedAd);
      }
      if (!this.coinIncentiveFlowId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, this.coinIncentiveFlowId);
      }
      if (this.viewAdDuration != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(7, this.viewAdDuration);
      }
      return size;
    }

    /**
     * Writes fields 1 to 7 in order, dropping the empty strings, zero ints and a false
     * finishViewedAd.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
      if (!this.roomId.equals("")) {
        output.writeString(2, this.roomId);
      }
      if (this.advertiserId != 0) {
        output.writeInt32(3, this.advertiserId);
      }
      if (!this.adItemId.equals("")) {
        output.writeString(4, this.adItemId);
      }
      if (this.finishViewedAd != false) {
        output.writeBool(5, this.finishViewedAd);
      }
      if (!this.coinIncentiveFlowId.equals("")) {
        output.writeString(6, this.coinIncentiveFlowId);
      }
      if (this.viewAdDuration != 0) {
        output.writeInt32(7, this.viewAdDuration);
      }
    }

    /**
     * Tag 24 is field 3 as a varint (3 × 8 + 0), 34 is field 4 as a string (4 × 8 + 2), 40 is the
     * bool in field 5, and 56 is the varint in field 7.
     */
    @Override
    public GameResultPickCoinRequest mergeFrom(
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
            this.gameId = input.readString();
            break;
          }
          case 18: {
            this.roomId = input.readString();
            break;
          }
          case 24: {
            this.advertiserId = input.readInt32();
            break;
          }
          case 34: {
            this.adItemId = input.readString();
            break;
          }
          // readBool treats any nonzero varint as true, so a sender writing 2 still yields true.
          case 40: {
            this.finishViewedAd = input.readBool();
            break;
          }
          case 50: {
            this.coinIncentiveFlowId = input.readString();
            break;
          }
          case 56: {
            this.viewAdDuration = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Reads a stream into a fresh request.
     */
    public static GameResultPickCoinRequest parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultPickCoinRequest().mergeFrom(input);
    }
  }

  /**
   * 领币结果
   */
  final class GameResultPickCoinResponse extends MessageNano {

    /**
     * Zero-length array cache, filled on first call to emptyArray().
     */
    private static volatile GameResultPickCoinResponse[] _emptyArray;

    /**
     * 当次拿钱是否成功
     */
    public boolean success;
    /**
     * 拿到的钱数
     */
    public long coin;
    /**
     * 本局游戏对应的激励Id
     */
    public String coinIncentiveFlowId;
    /**
     * 游戏结束入口tips模式 {@link SixGameResult}里枚举
     */
    public int tipsMode;

    /**
     * clear() leaves success false and coin 0, so an empty payload decodes as an unsuccessful
     * claim of nothing.
     */
    public GameResultPickCoinResponse() {
      clear();
    }

    public static GameResultPickCoinResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultPickCoinResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameResultPickCoinResponse parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultPickCoinResponse message = new GameResultPickCoinResponse();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Resets the four fields and the size cache.
     */
    public GameResultPickCoinResponse clear() {
      success = false;
      coin = 0L;
      coinIncentiveFlowId = "";
      tipsMode = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * All four fields are optional. A failed claim with no coin, id or tip mode measures 0 bytes,
     * and writeTo then emits nothing.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (this.success != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(1, this.success);
      }
      // coin is a varint, so a small amount such as 100 takes one value byte after its tag.
      if (this.coin != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(2, this.coin);
      }
      if (!this.coinIncentiveFlowId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.coinIncentiveFlowId);
      }
      if (this.tipsMode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.tipsMode);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.success != false) {
        output.writeBool(1, this.success);
      }
      if (this.coin != 0L) {
        output.writeInt64(2, this.coin);
      }
      if (!this.coinIncentiveFlowId.equals("")) {
        output.writeString(3, this.coinIncentiveFlowId);
      }
      if (this.tipsMode != 0) {
        output.writeInt32(4, this.tipsMode);
      }
    }

    /**
     * Field 1 is tag 8 (1 × 8 + 0), field 2 is 16, field 3 as a string is 26 (3 × 8 + 2), and
     * field 4 is 32.
     */
    @Override
    public GameResultPickCoinResponse mergeFrom(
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
          case 8: {
            this.success = input.readBool();
            break;
          }
          case 16: {
            this.coin = input.readInt64();
            break;
          }
          case 26: {
            this.coinIncentiveFlowId = input.readString();
            break;
          }
          case 32: {
            this.tipsMode = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Stream variant of parseFrom, decoding into a new response.
     */
    public static GameResultPickCoinResponse parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultPickCoinResponse().mergeFrom(input);
    }
  }

  /**
   * 结果页分享上报
   */
  final class GameResultPageShareRequest extends MessageNano {

    /**
     * Shared zero-length array for emptyArray().
     */
    private static volatile GameResultPageShareRequest[] _emptyArray;

    /**
     * The only payload of the share report. When empty it is not sent at all, and the encoded
     * message is 0 bytes.
     */
    public String gameId;

    /**
     * clear() leaves gameId as "".
     */
    public GameResultPageShareRequest() {
      clear();
    }

    public static GameResultPageShareRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultPageShareRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameResultPageShareRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultPageShareRequest message = new GameResultPageShareRequest();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Resets the single field and the cached size.
     */
    public GameResultPageShareRequest clear() {
      gameId = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Either 0, or one tag byte plus a length varint plus the UTF-8 bytes of gameId.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.gameId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.gameId.equals("")) {
        output.writeString(1, this.gameId);
      }
    }

    /**
     * Only tag 10 (field 1, string) is kept; everything else is skipped.
     */
    @Override
    public GameResultPageShareRequest mergeFrom(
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
            this.gameId = input.readString();
            break;
          }
        }
      }
    }

    public static GameResultPageShareRequest parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultPageShareRequest().mergeFrom(input);
    }
  }

  /**
   * 结果页分享上报的响应，无字段
   */
  final class GameResultPageShareResponse extends MessageNano {

    /**
     * Shared zero-length array, created once under the lazy-init lock.
     */
    private static volatile GameResultPageShareResponse[] _emptyArray;

    /**
     * Calls clear() only to reset the size cache, since the message declares no fields.
     */
    public GameResultPageShareResponse() {
      clear();
    }

    public static GameResultPageShareResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameResultPageShareResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameResultPageShareResponse parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      GameResultPageShareResponse message = new GameResultPageShareResponse();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Only cachedSize needs resetting, as there are no fields.
     */
    public GameResultPageShareResponse clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * With no known fields, every tag goes to the default branch and is skipped, so bytes from a
     * sender that does add fields are consumed and dropped.
     */
    @Override
    public GameResultPageShareResponse mergeFrom(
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
        }
      }
    }

    /**
     * Reads and discards any content in the stream, returning an empty response.
     */
    public static GameResultPageShareResponse parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameResultPageShareResponse().mergeFrom(input);
    }
  }

  /**
   * User game result tip
   */
  final class ResultTip extends MessageNano {

    /**
     * Lazily built zero-length array shared across callers.
     */
    private static volatile ResultTip[] _emptyArray;

    /**
     * Text field 1, written only when non-empty.
     */
    public String tip;
    /**
     *  ARGB color value
     */
    public int bgColor;
    /**
     * Nested user message from another package, written as field 3 only when non-null and merged
     * into an existing instance on read.
     */
    public com.kuaishou.im.nano.ImBasic.User user;

    public ResultTip() {
      clear();
    }

    public static ResultTip[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResultTip[0];
          }
        }
      }
      return _emptyArray;
    }

    public static ResultTip parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      ResultTip message = new ResultTip();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    public ResultTip clear() {
      tip = "";
      bgColor = 0;
      user = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums at most three fields, following writeTo's conditions and order.
     */
    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.tip.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.tip);
      }
      // Because bgColor is ARGB, a colour with alpha at or above 0x80 has the top bit set and the
      // int is negative. computeInt32Size then counts a ten-byte varint plus the tag, 11 bytes,
      // against at most 6 for a non-negative value.
      if (this.bgColor != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.bgColor);
      }
      if (this.user != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, this.user);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.tip.equals("")) {
        output.writeString(1, this.tip);
      }
      if (this.bgColor != 0) {
        output.writeInt32(2, this.bgColor);
      }
      if (this.user != null) {
        output.writeMessage(3, this.user);
      }
    }

    /**
     * Tags 10, 16 and 26 map to fields 1, 2 and 3 with wire types 2, 0 and 2.
     */
    @Override
    public ResultTip mergeFrom(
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
            this.tip = input.readString();
            break;
          }
          // readInt32 narrows the varint back to 32 bits, so a ten-byte negative colour returns as
          // the same ARGB int.
          case 16: {
            this.bgColor = input.readInt32();
            break;
          }
          case 26: {
            if (this.user == null) {
              this.user = new com.kuaishou.im.nano.ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
        }
      }
    }

    public static ResultTip parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ResultTip().mergeFrom(input);
    }
  }

  /**
   * Arena outcome nested as field 14 of GameResultResponse, with six fields numbered 1 to 6. As in
   * the other messages, default-valued fields are left off the wire.
   */
  final class ArenaGameResult extends MessageNano {

    /**
     * Zero-length array cache returned by emptyArray().
     */
    private static volatile ArenaGameResult[] _emptyArray;

    public String arenaId;
    /**
     *  本轮乐园收益币数
     */
    public long awardCoin;
    /**
     *  当前乐园总额币数
     */
    public long arenaCoin;
    public boolean adGameAgain;
    public String adFlowId;
    /**
     * Plain int32 in field 6; zero is its default and is omitted.
     */
    public int arenaEntrance;

    /**
     * clear() sets both strings to "", both coin counts to 0 and adGameAgain to false.
     */
    public ArenaGameResult() {
      clear();
    }

    public static ArenaGameResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ArenaGameResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public static ArenaGameResult parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      ArenaGameResult message = new ArenaGameResult();
      com.google.protobuf.nano.MessageNano.mergeFrom(message, data, 0, data.length);
      return message;
    }

    /**
     * Resets all six fields and the size cache.
     */
    public ArenaGameResult clear() {
      arenaId = "";
      awardCoin = 0L;
      arenaCoin = 0L;
      adGameAgain = false;
      adFlowId = "";
      arenaEntrance = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.arenaId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.arenaId);
      }
      // awardCoin and arenaCoin are int64 varints. An arenaCoin of 1000 costs one tag byte plus
      // two value bytes, and any negative value needs ten value bytes.
      if (this.awardCoin != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(2, this.awardCoin);
      }
      if (this.arenaCoin != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(3, this.arenaCoin);
      }
      // adGameAgain is written only when true, so absent and false decode the same.
      if (this.adGameAgain != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(4, this.adGameAgain);
      }
      if (!this.adFlowId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, this.adFlowId);
      }
      if (this.arenaEntrance != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(6, this.arenaEntrance);
      }
      return size;
    }

    /**
     * Emits fields 1 to 6 in order under the same conditions as computeSerializedSize.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.arenaId.equals("")) {
        output.writeString(1, this.arenaId);
      }
      if (this.awardCoin != 0L) {
        output.writeInt64(2, this.awardCoin);
      }
      if (this.arenaCoin != 0L) {
        output.writeInt64(3, this.arenaCoin);
      }
      if (this.adGameAgain != false) {
        output.writeBool(4, this.adGameAgain);
      }
      if (!this.adFlowId.equals("")) {
        output.writeString(5, this.adFlowId);
      }
      if (this.arenaEntrance != 0) {
        output.writeInt32(6, this.arenaEntrance);
      }
    }

    /**
     * Tag 42 is field 5 as a string (5 × 8 + 2), and tag 48 is field 6 as a varint (6 × 8 + 0).
     * The coin fields use 16 and 24.
     */
    @Override
    public ArenaGameResult mergeFrom(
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
            this.arenaId = input.readString();
            break;
          }
          case 16: {
            this.awardCoin = input.readInt64();
            break;
          }
          case 24: {
            this.arenaCoin = input.readInt64();
            break;
          }
          case 32: {
            this.adGameAgain = input.readBool();
            break;
          }
          case 42: {
            this.adFlowId = input.readString();
            break;
          }
          case 48: {
            this.arenaEntrance = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Decodes a stream into a new arena result.
     */
    public static ArenaGameResult parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ArenaGameResult().mergeFrom(input);
    }
  }
}
