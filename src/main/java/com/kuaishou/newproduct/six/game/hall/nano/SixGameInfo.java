/*
 * Defines protobuf-nano message classes for a game hall's game list, plus int constants that serve
 * as enum values in their fields. A GameListResponse carries repeated GameInfo, GameEngineInfo and
 * GameListBannerItem messages. Each banner item in turn nests repeated GameBrief entries and one
 * optional SingletonGameBannerInfo, while GameListRequest has no fields. In every class the
 * constructor calls clear() to set defaults, and in the classes with fields, writeTo and
 * computeSerializedSize both skip any field still at its default and must stay in step. Each
 * mergeFrom reads tags until the end of input, overwriting scalars, appending to repeated arrays
 * and skipping unknown fields, and each class hands out one lazily created zero-length array
 * through emptyArray(), which clear() uses as the default for repeated fields.
 */
package com.kuaishou.newproduct.six.game.hall.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Constants in an interface are implicitly public static final. The groups reuse the same numbers:
 * DEFAULT, ONE_ONE, SHORT_TIME_RESULT_MODE and COCOS2D are all 1. A value's meaning therefore
 * depends on the field that holds it, because the wire encoding records only the int and not which
 * group it came from.
 */
public interface SixGameInfo {

    /**
     *  非法的值
     */
    static final int INVALID_LUAUNCH_TYPE = 0;
    /**
     * 默认启动方式
     */
    static final int DEFAULT = 1;
    /**
     * 直接启动
     */
    static final int DIRECT_START = 2;
    /**
     * webview启动方式
     */
    static final int WEBVIEW = 3;

    /**
     * 非法值
     */
    static final int INVALID_MATCH_TYPE = 0;
    /**
     * 一对一
     */
    static final int ONE_ONE = 1;
    /**
     * 两对两匹配
     */
    static final int TWO_TWO = 2;
    /**
     * 无匹配
     */
    static final int NO_MATCH = 4;

    /**
     * 独立运营游戏
     */
    static final int SINGLETON = 3;

    static final int SINGLETON_AWARD = 5;

    /**
     * 独立运营游戏的房间页
     */
    static final int SINGLETON_ROOM = 6;


    /** 非法值 */
    static final int INVALID_RESULT_MODE = 0;
    /** 短时结果模式 */
    static final int SHORT_TIME_RESULT_MODE = 1;
    /** 长时结果模式 */
    static final int LONG_TIME_RESULT_MODE = 2;
    /** 低分结算 */
    static final int LOW_SCORE_RESULT_MODE = 3;
    /**  高分结算*/
    static final int HIGHT_SCORE_RESULT_MODE = 4;


    /** 非法的引擎版本 */
    static final int INVALID_ENGINE = 0;
    /** cocos2dx 引擎版本 */
    static final int COCOS2D = 1;

    /**
     * 游戏信息
     */
    static final class GameInfo extends
            MessageNano {
        /**
         * Volatile so that threads reading it in the unsynchronized first check of emptyArray()
         * see the array assigned inside the lock fully built, never a half-published reference.
         */
        private static volatile GameInfo[] _emptyArray;

        /**
         * Uses double-checked locking. The outer null test avoids taking the shared InternalNano
         * lock once the array exists, and the inner test stops two threads that both saw null from
         * each creating one. A zero-length array has no slots to change, so one instance can back
         * the default of every repeated GameInfo field; mergeFrom replaces it with a new array
         * rather than writing into it.
         */
        public static GameInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string gameId = 1;

        public String gameId;

        // optional string gameName = 2;

        public String gameName;

        // optional string backgroundImage = 3;

        public String backgroundImage;

        // optional int32 backgroundColor = 4;

        public int backgroundColor;

        // optional string tagImage = 5;

        public String tagImage;

        // optional string gameVersion = 6;

        public String gameVersion;

        // optional string upgradeUrl = 7;

        public String upgradeUrl;

        // optional string md5 = 8;

        public String md5;

        // optional int32 rank = 9;

        public int rank;

        // optional bool autoDownload = 10;

        public boolean autoDownload;

        // optional int32 resultMode = 11;

        /**
         * enum resultMode {
         * INVALID_RESULT_MODE : 0,
         * SHORT_TIME_RESULT_MODE : 1,//短时结果模式
         * LONG_TIME_RESULT_MODE : 2 //长时结果模式
         * LOW_SCORE_RESULT_MODE : 3, //低分结算
         * HIGHT_SCORE_RESULT_MODE : 4 //高分结算
         * }
         */
        public int resultMode;

        // optional bool crossScreen = 12;

        public boolean crossScreen;

        // optional int32 bonus = 13;

        public int bonus;

        // optional int32 engineType = 15;

        /**
         * 不同引擎的类型
         */
        public int engineType;

        // optional int32 matchType = 16;

        /**
         * 匹配方式
         * <p>
         * INVALID_MATCH_TYPE : 0;
         * // 1对1匹配
         * ONE_ONE : 1;
         * // 2队2匹配
         * TWO_TWO : 2;
         * // 无匹配
         * NO_MATCH : 4;
         */
        public int matchType;

        // optional int32 launchType = 17;

        /**
         * 启动方式
         */
        public int launchType;

        // optional string matchPageBackgroundImg = 18;

        public String matchPageBackgroundImg;

        // optional string linkUrl = 19;

        public String linkUrl;

        // optional bool needDownloadResource = 20;

        /**
         * 是否需要预先下载资源
         */
        public boolean needDownloadResource;

        // optional bool hiddenGame = 21;

        /**
         * 是否隐藏该游戏
         */
        public boolean hiddenGame;

        /**
         * Runs clear() so every string field starts as the empty string rather than null, which
         * writeTo and computeSerializedSize depend on because they call equals on each string.
         */
        public GameInfo() {
            clear();
        }

        /**
         * Resets each field to the value writeTo treats as absent, so a cleared message serializes
         * to zero bytes, and returns this for chaining. The enum-like fields get the INVALID_
         * constants, each of which is 0, so they line up with the plain != 0 tests used in writeTo
         * and computeSerializedSize.
         */
        public GameInfo clear() {
            gameId = "";
            gameName = "";
            backgroundImage = "";
            backgroundColor = 0;
            tagImage = "";
            gameVersion = "";
            upgradeUrl = "";
            md5 = "";
            rank = 0;
            autoDownload = false;
            resultMode = INVALID_RESULT_MODE;
            crossScreen = false;
            bonus = 0;
            engineType = INVALID_ENGINE;
            matchType = INVALID_MATCH_TYPE;
            launchType = INVALID_LUAUNCH_TYPE;
            matchPageBackgroundImg = "";
            linkUrl = "";
            needDownloadResource = false;
            hiddenGame = false;

            // Setting cachedSize to -1 marks the cached serialized size as unknown, so MessageNano
            // computes it again after the reset instead of reporting the byte count of the old
            // contents.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, each as a tag followed by its value, and
         * leaves out any field equal to its default. A reader therefore cannot tell an explicit 0,
         * false or empty string from an unset field. The fields written here must match
         * computeSerializedSize exactly, because a nested GameInfo is written behind a length
         * prefix taken from its computed size.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Callers that assign string fields directly must not assign null, since equals is
            // called on each string here and on the same strings in computeSerializedSize.
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.gameName.equals("")) {
                output.writeString(2, this.gameName);
            }
            if (!this.backgroundImage.equals("")) {
                output.writeString(3, this.backgroundImage);
            }
            // int32 values are varint encoded, so a negative value such as -1 is sign-extended to
            // 64 bits and takes ten bytes after the tag, while 0 is not written at all.
            if (this.backgroundColor != 0) {
                output.writeInt32(4, this.backgroundColor);
            }
            if (!this.tagImage.equals("")) {
                output.writeString(5, this.tagImage);
            }
            if (!this.gameVersion.equals("")) {
                output.writeString(6, this.gameVersion);
            }
            if (!this.upgradeUrl.equals("")) {
                output.writeString(7, this.upgradeUrl);
            }
            if (!this.md5.equals("")) {
                output.writeString(8, this.md5);
            }
            if (this.rank != 0) {
                output.writeInt32(9, this.rank);
            }
            // A boolean is written only when true, so false is the wire default. Here true costs
            // two bytes: tag 80 and the value 1.
            if (this.autoDownload != false) {
                output.writeBool(10, this.autoDownload);
            }
            // Testing against INVALID_RESULT_MODE is the same as testing against 0, because that
            // constant is 0. Any other int, including one outside the declared result modes, is
            // written unchanged.
            if (this.resultMode != INVALID_RESULT_MODE) {
                output.writeInt32(11, this.resultMode);
            }
            if (this.crossScreen != false) {
                output.writeBool(12, this.crossScreen);
            }
            if (this.bonus != 0) {
                output.writeInt32(13, this.bonus);
            }
            // Field 14 is not used. engineType, matchType and launchType take field numbers 15 to
            // 17, and their tests use literal 0, which equals INVALID_ENGINE, INVALID_MATCH_TYPE
            // and INVALID_LUAUNCH_TYPE.
            if (this.engineType != 0) {
                output.writeInt32(15, this.engineType);
            }
            if (this.matchType != 0) {
                output.writeInt32(16, this.matchType);
            }
            if (this.launchType != 0) {
                output.writeInt32(17, this.launchType);
            }
            if (!this.matchPageBackgroundImg.equals("")) {
                output.writeString(18, this.matchPageBackgroundImg);
            }
            if (!this.linkUrl.equals("")) {
                output.writeString(19, this.linkUrl);
            }
            // For field numbers 16 and above the tag no longer fits in one varint byte, so a true
            // needDownloadResource or hiddenGame costs three bytes: two for the tag and one for
            // the value.
            if (this.needDownloadResource != false) {
                output.writeBool(20, this.needDownloadResource);
            }
            if (this.hiddenGame != false) {
                output.writeBool(21, this.hiddenGame);
            }
        }

        /**
         * Sums the encoded length of exactly the fields writeTo would write, using the same
         * default checks in the same order. MessageNano stores the result in cachedSize, and a
         * length prefix written for a nested message comes from that size, so both methods must
         * agree field for field.
         */
        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.gameId.equals("")) {
                // For a gameId of "abc" this adds 5 bytes: one for tag 10, one for the length 3,
                // and three bytes of UTF-8. A non-ASCII character would add two or three bytes
                // instead of one.
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.gameId);
            }
            if (!this.gameName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.gameName);
            }
            if (!this.backgroundImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.backgroundImage);
            }
            if (this.backgroundColor != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.backgroundColor);
            }
            if (!this.tagImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.tagImage);
            }
            if (!this.gameVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6,
                        this.gameVersion);
            }
            if (!this.upgradeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7,
                        this.upgradeUrl);
            }
            if (!this.md5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8,
                        this.md5);
            }
            // A rank of 300 adds 3 bytes: one tag byte (72) and a two-byte varint, since 300
            // exceeds the 127 that fits in one byte.
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9,
                        this.rank);
            }
            if (this.autoDownload != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(10,
                        this.autoDownload);
            }
            if (this.resultMode != INVALID_RESULT_MODE) {
                size += CodedOutputByteBufferNano.computeInt32Size(11,
                        this.resultMode);
            }
            if (this.crossScreen != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12,
                        this.crossScreen);
            }
            if (this.bonus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13,
                        this.bonus);
            }
            if (this.engineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15,
                        this.engineType);
            }
            // Field 16 yields tag 128, which needs two varint bytes, so a matchType of 1 adds 3
            // bytes: two for the tag and one for the value.
            if (this.matchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16,
                        this.matchType);
            }
            if (this.launchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17,
                        this.launchType);
            }
            if (!this.matchPageBackgroundImg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18,
                        this.matchPageBackgroundImg);
            }
            if (!this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19,
                        this.linkUrl);
            }
            if (this.needDownloadResource != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(20,
                        this.needDownloadResource);
            }
            if (this.hiddenGame != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(21,
                        this.hiddenGame);
            }
            return size;
        }

        /**
         * Reads one tag after another until readTag returns 0 at the end of input. When merging
         * into a message that already holds data, fields absent from the input keep their old
         * values, and a field that appears twice ends with the last value read. Each case label is
         * a whole tag, the field number shifted left three bits plus the wire type, so a known
         * field number sent with a different wire type falls to default and is skipped.
         */
        @Override
        public GameInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 only at the end of input, which is either the end of a
                    // top-level buffer or the end of the length-limited region that readMessage
                    // sets for a nested message.
                    case 0:
                        return this;
                    // parseUnknownField skips the field's bytes and returns true, or returns false
                    // on an end-group tag, which ends this message. Skipped fields are not stored
                    // anywhere, so writing the message back out drops them.
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2. Tags 18,
                    // 26, 42, 50, 58 and 66 follow the same rule for fields 2, 3, 5, 6, 7 and 8.
                    case 10: {
                        this.gameId = input.readString();
                        break;
                    }
                    case 18: {
                        this.gameName = input.readString();
                        break;
                    }
                    case 26: {
                        this.backgroundImage = input.readString();
                        break;
                    }
                    // Tag 32 is field 4 with wire type 0 (varint). The same rule gives 72 for
                    // rank, 80 for autoDownload, 88 for resultMode, 96 for crossScreen and 104 for
                    // bonus.
                    case 32: {
                        this.backgroundColor = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.tagImage = input.readString();
                        break;
                    }
                    case 50: {
                        this.gameVersion = input.readString();
                        break;
                    }
                    case 58: {
                        this.upgradeUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.md5 = input.readString();
                        break;
                    }
                    case 72: {
                        this.rank = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.autoDownload = input.readBool();
                        break;
                    }
                    case 88: {
                        this.resultMode = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.crossScreen = input.readBool();
                        break;
                    }
                    case 104: {
                        this.bonus = input.readInt32();
                        break;
                    }
                    // There is no case for tag 112 (field 14), so that field is skipped by
                    // default. Tags 120, 128 and 136 carry fields 15, 16 and 17 as varints.
                    case 120: {
                        this.engineType = input.readInt32();
                        break;
                    }
                    case 128: {
                        this.matchType = input.readInt32();
                        break;
                    }
                    case 136: {
                        this.launchType = input.readInt32();
                        break;
                    }
                    // Tag 146 is field 18 length-delimited (18 << 3 | 2). readTag returns it as a
                    // single int even though it takes two bytes on the wire.
                    case 146: {
                        this.matchPageBackgroundImg = input.readString();
                        break;
                    }
                    case 154: {
                        this.linkUrl = input.readString();
                        break;
                    }
                    // Tags 160 and 168 are fields 20 and 21 as varints. readBool treats any
                    // nonzero varint as true.
                    case 160: {
                        this.needDownloadResource = input.readBool();
                        break;
                    }
                    case 168: {
                        this.hiddenGame = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh GameInfo, whose constructor has already cleared it, and merges the whole
         * byte array into it. Malformed or truncated bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static GameInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInfo(), data);
        }

        /**
         * Reads from the stream's current position until readTag reports the end of input or an
         * end-group tag. To parse one message embedded in a larger stream, the caller must have
         * set a length limit first, as readMessage does.
         */
        public static GameInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GameInfo().mergeFrom(input);
        }
    }


    /**
     * 游戏简介
     */
    static final class GameBrief extends
            MessageNano {
        /**
         * Backs the default value of GameListBannerItem.game, which clear() there assigns from
         * GameBrief.emptyArray().
         */
        private static volatile GameBrief[] _emptyArray;

        /**
         * Same double-checked lazy creation as GameInfo.emptyArray(), guarded by the shared
         * InternalNano lock.
         */
        public static GameBrief[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameBrief[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string gameId = 1;

        public String gameId;

        // optional string gameName = 2;

        public String gameName;

        // optional string gameIcon = 3;

        /**
         * 游戏图标
         */
        public String gameIcon;

        // optional int32 playerCount = 4;

        /**
         * 玩家人数
         */
        public int playerCount;

        // optional string description = 5;

        /**
         * 游戏描述
         */
        public String description;

        // optional int32 minBet = 6;

        /**
         * 入场费
         */
        public int minBet;

        /**
         * Clearing in the constructor leaves gameId, gameName, gameIcon and description non-null,
         * which the equals tests in writeTo require.
         */
        public GameBrief() {
            clear();
        }

        /**
         * GameBrief has no enum-like fields, so every numeric default is plain 0 and every string
         * default is the empty string. Resetting cachedSize keeps a parent banner from reusing a
         * stale size for this brief.
         */
        public GameBrief clear() {
            gameId = "";
            gameName = "";
            gameIcon = "";
            playerCount = 0;
            description = "";
            minBet = 0;

            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order and omits defaults. When nested in GameListBannerItem,
         * each GameBrief becomes the body of its own length-delimited field 4 entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.gameName.equals("")) {
                output.writeString(2, this.gameName);
            }
            if (!this.gameIcon.equals("")) {
                output.writeString(3, this.gameIcon);
            }
            if (this.playerCount != 0) {
                output.writeInt32(4, this.playerCount);
            }
            if (!this.description.equals("")) {
                output.writeString(5, this.description);
            }
            if (this.minBet != 0) {
                output.writeInt32(6, this.minBet);
            }
        }

        @Override
        protected int computeSerializedSize() {
            // With playerCount and minBet at 0 and all other strings empty, a brief whose gameId
            // is "ab" sizes to 4 bytes: tag, length 2 and two characters.
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.gameId);
            }
            if (!this.gameName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.gameName);
            }
            if (!this.gameIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.gameIcon);
            }
            if (this.playerCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.playerCount);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.description);
            }
            if (this.minBet != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6,
                        this.minBet);
            }
            return size;
        }

        /**
         * Uses the same tag loop as GameInfo.mergeFrom. Tag 42 is field 5 as a string and tag 48
         * is field 6 as a varint, so each case must keep both the field number and the wire type
         * in step with writeTo.
         */
        @Override
        public GameBrief mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.gameId = input.readString();
                        break;
                    }
                    case 18: {
                        this.gameName = input.readString();
                        break;
                    }
                    case 26: {
                        this.gameIcon = input.readString();
                        break;
                    }
                    case 32: {
                        this.playerCount = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.description = input.readString();
                        break;
                    }
                    case 48: {
                        this.minBet = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone GameBrief from a complete byte array into a newly cleared instance.
         */
        public static GameBrief parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameBrief(), data);
        }

        /**
         * Used the same way as GameInfo.parseFrom(input): the input must end where this message
         * ends, or carry a pushed limit.
         */
        public static GameBrief parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GameBrief().mergeFrom(input);
        }
    }

    /**
     * 独立运营的运营入口
     */
    static final class SingletonGameBannerInfo extends
            MessageNano {
        private static volatile SingletonGameBannerInfo[] _emptyArray;

        public static SingletonGameBannerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingletonGameBannerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string gameId = 1;

        public String gameId;

        // optional string backgroundImage = 2;

        public String backgroundImage;

        public SingletonGameBannerInfo() {
            clear();
        }

        /**
         * Both fields reset to empty strings, so a cleared instance writes zero bytes. A parent
         * GameListBannerItem still emits such an instance as an empty field 7 entry, because it
         * checks only for null.
         */
        public SingletonGameBannerInfo clear() {
            gameId = "";
            backgroundImage = "";

            cachedSize = -1;
            return this;
        }

        /**
         * Writes gameId as field 1 and backgroundImage as field 2, each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if (!this.backgroundImage.equals("")) {
                output.writeString(2, this.backgroundImage);
            }
        }

        @Override
        protected int computeSerializedSize() {
            // A gameId of "g1" with an empty backgroundImage gives 4 bytes: one tag byte, one
            // length byte and two characters.
            int size = 0;
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.gameId);
            }
            if (!this.backgroundImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.backgroundImage);
            }
            return size;
        }

        /**
         * Reads only tags 10 and 18. GameListBannerItem reuses one instance for every field 7
         * entry it sees, so a later entry that lacks a field leaves the value from an earlier
         * entry in place.
         */
        @Override
        public SingletonGameBannerInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.gameId = input.readString();
                        break;
                    }
                    case 18: {
                        this.backgroundImage = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone banner-target message from a whole byte array into a fresh instance.
         */
        public static SingletonGameBannerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingletonGameBannerInfo(), data);
        }

        public static SingletonGameBannerInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SingletonGameBannerInfo().mergeFrom(input);
        }
    }

    /**
     * Describes one banner in the game list: images, a redirect target, a disabled flag, nested
     * GameBrief entries and an optional SingletonGameBannerInfo. Unlike its scalar fields, game
     * grows and singletonGame merges when the same field appears again in the input.
     */
    static final class GameListBannerItem extends
            MessageNano {
        private static volatile GameListBannerItem[] _emptyArray;

        public static GameListBannerItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameListBannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Declares INVALID_TYPE, ARENA_NOVICE and ARENA_AD as one group and NONE, GAME_ARENA and
         * SINGLETON_GAME as another. Both groups begin at 0, the value clear() gives bannerType
         * and tipsType.
         */
        public static final int INVALID_TYPE = 0;
        public static final int ARENA_NOVICE = 1;
        // 擂台赛广告banner
        public static final int ARENA_AD = 2;

        public static final int NONE = 0;
        public static final int GAME_ARENA = 1;
        public static final int SINGLETON_GAME = 2;

        // optional string backgroundImage = 1;

        public String backgroundImage;

        // optional string redirectPage = 2;

        /**
         * 跳转页面地址
         */
        public String redirectPage;

        // optional bool disabled = 3;

        /**
         * banner是否禁用
         */
        public boolean disabled;

        // repeated GameBrief game = 4;

        /**
         * banner所带游戏
         */
        public GameBrief[] game;

        // optional int32 backgroundColor = 5;

        /**
         * 背景颜色
         */
        public int backgroundColor;

        // optional int32 bannerType = 6;

        /**
         * banner类型
         */
        public int bannerType;

        // optional SingletonGameBannerInfo singletonGame = 7;

        /**
         * 独立运营游戏的信息
         */
        public SingletonGameBannerInfo singletonGame;

        // optional string dynamicBackgroundImage = 8;

        /**
         * 动态banner资源
         */
        public String dynamicBackgroundImage;

        // optional int32 tipsType = 9;

        /**
         * banner标签样式
         */
        public int tipsType;

        /**
         * Clearing here makes game the shared empty GameBrief array and singletonGame null, so a
         * new banner writes nothing until fields are set.
         */
        public GameListBannerItem() {
            clear();
        }

        /**
         * writeTo treats both game (the shared empty array) and singletonGame (null) as absent.
         * The shared array must stay zero-length, and mergeFrom keeps that rule by always building
         * a new array when it adds entries.
         */
        public GameListBannerItem clear() {
            backgroundImage = "";
            redirectPage = "";
            disabled = false;
            game = GameBrief.emptyArray();
            backgroundColor = 0;
            bannerType = 0;
            singletonGame = null;
            dynamicBackgroundImage = "";
            tipsType = 0;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.backgroundImage.equals("")) {
                output.writeString(1, this.backgroundImage);
            }
            if (!this.redirectPage.equals("")) {
                output.writeString(2, this.redirectPage);
            }
            if (this.disabled != false) {
                output.writeBool(3, this.disabled);
            }
            // Writes each non-null element as its own field 4 entry (tag 34, length, body), in
            // array order. Null slots are skipped rather than written as empty messages.
            if (this.game != null && this.game.length > 0) {
                for (int i = 0; i < this.game.length; i++) {
                    GameBrief element = this.game[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.backgroundColor != 0) {
                output.writeInt32(5, this.backgroundColor);
            }
            if (this.bannerType != 0) {
                output.writeInt32(6, this.bannerType);
            }
            // A non-null singletonGame is written even when all of its fields are empty, as tag 58
            // followed by a length of 0.
            if (this.singletonGame != null) {
                output.writeMessage(7, this.singletonGame);
            }
            if (!this.dynamicBackgroundImage.equals("")) {
                output.writeString(8, this.dynamicBackgroundImage);
            }
            if (this.tipsType != 0) {
                output.writeInt32(9, this.tipsType);
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!this.backgroundImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.backgroundImage);
            }
            if (!this.redirectPage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.redirectPage);
            }
            if (this.disabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.disabled);
            }
            // Each element adds its tag byte, a varint length and its body. A GameBrief whose body
            // is 4 bytes adds 6.
            if (this.game != null && this.game.length > 0) {
                for (int i = 0; i < this.game.length; i++) {
                    GameBrief element = this.game[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                4, element);
                    }
                }
            }
            if (this.backgroundColor != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.backgroundColor);
            }
            if (this.bannerType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6,
                        this.bannerType);
            }
            // Counts a non-null singletonGame whatever its contents, matching writeTo, so an empty
            // one still adds 2 bytes.
            if (this.singletonGame != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7,
                        this.singletonGame);
            }
            if (!this.dynamicBackgroundImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8,
                        this.dynamicBackgroundImage);
            }
            if (this.tipsType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9,
                        this.tipsType);
            }
            return size;
        }

        @Override
        public GameListBannerItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.backgroundImage = input.readString();
                        break;
                    }
                    case 18: {
                        this.redirectPage = input.readString();
                        break;
                    }
                    case 24: {
                        this.disabled = input.readBool();
                        break;
                    }
                    // getRepeatedFieldArrayLength counts how many field 4 entries follow back to
                    // back, starting with this one, then rewinds the input, so the array grows
                    // once per run of entries. Entries already in game are kept, and new ones are
                    // appended after them.
                    case 34: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input,
                                        34);
                        // A null game, which only a caller's direct assignment could produce,
                        // counts as no existing entries. Example: with 2 existing briefs and a run
                        // of 3, newArray has 5 slots, the copy fills slots 0 and 1, the loop reads
                        // slots 2 and 3, and the last read fills slot 4.
                        int i = this.game == null ? 0 : this.game.length;
                        GameBrief[] newArray = new GameBrief[i + arrayLength];
                        // Copying is skipped when there are no existing entries, so the shared
                        // empty array is only replaced, never written into.
                        if (i != 0) {
                            System.arraycopy(this.game, 0, newArray, 0, i);
                        }
                        // Within the run, the readTag after each message consumes the next tag,
                        // which is known to be 34 because the run was already counted. The last
                        // entry is read outside the loop without that call, so the outer loop
                        // reads whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GameBrief();
                        input.readMessage(newArray[i]);
                        this.game = newArray;
                        break;
                    }
                    case 40: {
                        this.backgroundColor = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.bannerType = input.readInt32();
                        break;
                    }
                    // An existing singletonGame is reused, so repeated field 7 entries merge into
                    // one instance. readMessage confines reading to the entry's length prefix.
                    case 58: {
                        if (this.singletonGame == null) {
                            this.singletonGame = new SingletonGameBannerInfo();
                        }
                        input.readMessage(this.singletonGame);
                        break;
                    }
                    case 66: {
                        this.dynamicBackgroundImage = input.readString();
                        break;
                    }
                    case 72: {
                        this.tipsType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete banner from bytes. The nested game and singletonGame entries are built
         * through readMessage as they are met.
         */
        public static GameListBannerItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameListBannerItem(), data);
        }

        public static GameListBannerItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GameListBannerItem().mergeFrom(input);
        }
    }


    static final class GameEngineInfo extends
            MessageNano {
        private static volatile GameEngineInfo[] _emptyArray;

        /**
         * Backs the default value of GameListResponse.engine, using the same double-checked lazy
         * creation as the other message classes.
         */
        public static GameEngineInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameEngineInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 engineType = 1;

        /**
         * 引擎类型
         */
        public int engineType;

        // optional string version = 2;

        /**
         * 引擎版本号
         */
        public String version;

        // optional string upgradeUrl = 3;

        /**
         * 升级路径
         */
        public String upgradeUrl;

        // optional string md5 = 4;

        /**
         * 升级文件的md5值
         */
        public String md5;

        public GameEngineInfo() {
            clear();
        }

        /**
         * engineType resets to INVALID_ENGINE, the constant writeTo and computeSerializedSize test
         * against, so a cleared engine entry writes nothing.
         */
        public GameEngineInfo clear() {
            engineType = INVALID_ENGINE;
            version = "";
            upgradeUrl = "";
            md5 = "";

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Here engineType is field 1 (tag 8), while in GameInfo it is field 15 (tag 120). They
            // are separate fields of separate messages that share the engine constants.
            if (this.engineType != INVALID_ENGINE) {
                output.writeInt32(1, this.engineType);
            }
            if (!this.version.equals("")) {
                output.writeString(2, this.version);
            }
            if (!this.upgradeUrl.equals("")) {
                output.writeString(3, this.upgradeUrl);
            }
            if (!this.md5.equals("")) {
                output.writeString(4, this.md5);
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // An engineType of COCOS2D (1) adds 2 bytes: tag 8 and a one-byte value. Each
            // non-empty string adds a tag byte, a length varint and its UTF-8 bytes.
            if (this.engineType != INVALID_ENGINE) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.engineType);
            }
            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.version);
            }
            if (!this.upgradeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.upgradeUrl);
            }
            if (!this.md5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.md5);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint, and tags 18, 26 and 34 are fields 2 to 4 as strings. Each
         * read overwrites the value held before.
         */
        @Override
        public GameEngineInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.engineType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.version = input.readString();
                        break;
                    }
                    case 26: {
                        this.upgradeUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.md5 = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone engine entry from a whole byte array into a freshly cleared
         * instance.
         */
        public static GameEngineInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameEngineInfo(), data);
        }

        public static GameEngineInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GameEngineInfo().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own and overrides neither writeTo nor computeSerializedSize, so its
     * encoding is left entirely to MessageNano.
     */
    static final class GameListRequest extends
            MessageNano {
        private static volatile GameListRequest[] _emptyArray;

        public static GameListRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameListRequest() {
            clear();
        }

        /**
         * With no fields, clear() only resets the cached size and returns this.
         */
        public GameListRequest clear() {

            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 reaches default, so input is read and discarded until its end or
         * an end-group tag. A request carrying unexpected fields still parses, provided its bytes
         * are well-formed.
         */
        @Override
        public GameListRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Returns an empty request after checking that the bytes form a valid sequence of fields.
         */
        public static GameListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameListRequest(), data);
        }

        public static GameListRequest parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GameListRequest().mergeFrom(input);
        }
    }

    /**
     * The top-level reply, holding three repeated message lists: field 1 game, field 2 engine and
     * field 3 banner. Each list is parsed with the same append-in-runs logic as
     * GameListBannerItem.game.
     */
    static final class GameListResponse extends
            MessageNano {
        private static volatile GameListResponse[] _emptyArray;

        public static GameListResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // repeated GameInfo game = 1;

        public GameInfo[] game;

        // repeated GameEngineInfo engine = 2;

        /**
         * 游戏引擎信息
         */
        public GameEngineInfo[] engine;

        // repeated GameListBannerItem banner = 3;

        public GameListBannerItem[] banner;

        public GameListResponse() {
            clear();
        }

        /**
         * Each array starts as its element type's shared empty array, so a fresh response writes
         * zero bytes and no list is null after construction.
         */
        public GameListResponse clear() {
            game = GameInfo.emptyArray();
            engine = GameEngineInfo.emptyArray();
            banner = GameListBannerItem.emptyArray();

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Lists are written one after another: all games, then all engines, then all banners.
            // Order within each list is kept, and null slots are dropped.
            if (this.game != null && this.game.length > 0) {
                for (int i = 0; i < this.game.length; i++) {
                    GameInfo element = this.game[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.engine != null && this.engine.length > 0) {
                for (int i = 0; i < this.engine.length; i++) {
                    GameEngineInfo element = this.engine[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.banner != null && this.banner.length > 0) {
                for (int i = 0; i < this.banner.length; i++) {
                    GameListBannerItem element = this.banner[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Sizing a nested element calls its own computeSerializedSize, so the total covers
            // every GameInfo, engine and banner body, including each banner's GameBrief list and
            // singletonGame.
            if (this.game != null && this.game.length > 0) {
                for (int i = 0; i < this.game.length; i++) {
                    GameInfo element = this.game[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            if (this.engine != null && this.engine.length > 0) {
                for (int i = 0; i < this.engine.length; i++) {
                    GameEngineInfo element = this.engine[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                2, element);
                    }
                }
            }
            if (this.banner != null && this.banner.length > 0) {
                for (int i = 0; i < this.banner.length; i++) {
                    GameListBannerItem element = this.banner[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GameListResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited. If games are interleaved with other
                    // fields in the input (game, engine, game), each stretch is counted as its own
                    // run and appended in turn, so the order within game follows the input order.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input,
                                        10);
                        int i = this.game == null ? 0 : this.game.length;
                        GameInfo[] newArray = new GameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.game, 0, newArray, 0, i);
                        }
                        // Every entry except the last in the run is followed by a readTag that
                        // consumes the next tag 10. The last entry leaves the following tag for
                        // the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GameInfo();
                        input.readMessage(newArray[i]);
                        this.game = newArray;
                        break;
                    }
                    // Tag 18 is field 2 length-delimited. The run is counted and appended to
                    // engine exactly as games are appended to game.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input,
                                        18);
                        int i = this.engine == null ? 0 : this.engine.length;
                        GameEngineInfo[] newArray = new GameEngineInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.engine, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameEngineInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GameEngineInfo();
                        input.readMessage(newArray[i]);
                        this.engine = newArray;
                        break;
                    }
                    // Tag 26 is field 3 length-delimited. Each GameListBannerItem read here runs
                    // its own mergeFrom inside the entry's length limit, including its nested
                    // briefs.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input,
                                        26);
                        int i = this.banner == null ? 0 : this.banner.length;
                        GameListBannerItem[] newArray = new GameListBannerItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.banner, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameListBannerItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GameListBannerItem();
                        input.readMessage(newArray[i]);
                        this.banner = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full game list reply from bytes. It fails with
         * InvalidProtocolBufferNanoException if any nested entry is malformed.
         */
        public static GameListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameListResponse(), data);
        }

        /**
         * Reads the reply from the stream's current position until the end of input or an
         * end-group tag.
         */
        public static GameListResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GameListResponse().mergeFrom(input);
        }
    }
}
