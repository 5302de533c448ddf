/*
 * Declares the protocol buffer messages and int constants for game tasks, built on the protobuf
 * nano runtime: request and response pairs, push messages and shared nested records. Each message
 * class follows one pattern. The constructor calls clear() to set defaults, writeTo() and
 * computeSerializedSize() skip every field that still holds its default, and mergeFrom() reads
 * tags in a loop until tag 0. While reading, it keeps the last value of a scalar, merges into an
 * existing nested message and appends to repeated fields. Responses nest one another:
 * GameTaskListResponse holds GameTaskCategoryInfo entries, each holds GameTaskInfo items, and
 * those carry GameTaskProgressInfo and GameTaskAwardInfo.
 */
package com.kuaishou.newproduct.six.game.task.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves only as a container. Nested classes declared in an interface are implicitly public and
 * static, and its int fields are implicitly public static final compile-time constants. Callers
 * therefore have the values inlined when they compile, so changing a number here only reaches them
 * once they are rebuilt. Several constants share a value, for example 0, 1 and 2, so a bare int
 * read from a message cannot be mapped back to a single constant name.
 */
public interface NewProductTask {

  /**
   * Message with two fields: field 1 is a nested GameTaskCategoryInfo and field 2 is the string
   * nextOffset. Parsing either field alone is valid, and a message with neither serializes to zero
   * bytes.
   */
  final class GameTaskAchievementListResponse extends MessageNano {

    /**
     * Declared volatile so that the double-checked initialization in emptyArray() publishes the
     * finished array to every thread. Without it, a thread could see the reference before the
     * write is visible.
     */
    private static volatile GameTaskAchievementListResponse[] _emptyArray;

    /**
     * Null means absent. writeTo() and computeSerializedSize() both skip it, and mergeFrom()
     * creates it on first sight of field 1.
     */
    public GameTaskCategoryInfo taskCategoryInfo;

    /**
     * Holds "" by default, and "" is never written. A sender that sets an empty offset and one
     * that leaves it unset produce identical bytes, so a reader cannot tell them apart.
     */
    public String nextOffset;

    /**
     * Calls clear() so that no string field is ever null on a fresh instance. The equals("")
     * checks in writeTo() depend on that.
     */
    public GameTaskAchievementListResponse() {
      clear();
    }

    /**
     * Lazily creates one shared zero-length array. The unsynchronized first check keeps later
     * calls lock-free, and the second check inside the lock stops two racing threads from each
     * creating an array. Every message class locks on the same InternalNano.LAZY_INIT_LOCK. A
     * zero-length array has no elements to change, so handing the same instance to all callers is
     * harmless.
     */
    public static GameTaskAchievementListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAchievementListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Parses a complete byte array into a fresh instance through MessageNano.mergeFrom. Malformed
     * input surfaces as InvalidProtocolBufferNanoException rather than a partial result.
     */
    public static GameTaskAchievementListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAchievementListResponse(), data);
    }

    /**
     * Reads from the stream's current position until readTag() returns 0, which happens at the end
     * of the buffer or at a limit the caller pushed. A caller reading a nested or length-delimited
     * message must push that limit first.
     */
    public static GameTaskAchievementListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAchievementListResponse().mergeFrom(input);
    }

    /**
     * Resets every field to its default and returns this, so it can be chained after construction
     * or used to reuse an instance. Setting cachedSize to -1 marks any size computed earlier as
     * stale, so the next getSerializedSize() measures the cleared fields rather than the old ones.
     */
    public GameTaskAchievementListResponse clear() {
      taskCategoryInfo = null;
      nextOffset = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes the nested message as a length-delimited record under field 1. An empty but
      // non-null GameTaskCategoryInfo is still written, as a tag followed by a zero length.
      if (taskCategoryInfo != null) {
        output.writeMessage(1, taskCategoryInfo);
      }
      // Requires nextOffset to be non-null, because equals() is called on it. The string is
      // written only when it differs from the empty default.
      if (!nextOffset.equals("")) {
        output.writeString(2, nextOffset);
      }
    }

    @Override
    protected int computeSerializedSize() {
      // Must apply the same skip rules as writeTo(), field for field. The result becomes this
      // message's length prefix when it is nested, and a prefix that disagrees with the bytes
      // actually written breaks the reader.
      int size = super.computeSerializedSize();
      if (taskCategoryInfo != null) {
        // computeMessageSize counts the tag byte, the varint length prefix and the nested
        // message's own bytes. For example, a nested message of 5 bytes costs 1 + 1 + 5 = 7.
        size += CodedOutputByteBufferNano.computeMessageSize(1, taskCategoryInfo);
      }
      if (!nextOffset.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, nextOffset);
      }
      return size;
    }

    @Override
    public GameTaskAchievementListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Each tag packs the field number and wire type as (field << 3) | type. Because tags are
        // compared whole, a field arriving with an unexpected wire type falls through to the
        // default branch instead of being misread.
        int tag = input.readTag();
        switch (tag) {
          // readTag() returns 0 once no bytes remain before the current limit, which is how
          // parsing of this message ends normally.
          case 0: {
            return this;
          }
          // 10 is (1 << 3) | 2, meaning field 1 is length-delimited.
          case 10: {
            // Merges into an existing instance instead of replacing it. Parsing into an object
            // that was not cleared first, or receiving field 1 twice, combines both payloads:
            // scalars take the later value and repeated lists are concatenated.
            if (taskCategoryInfo == null) {
              taskCategoryInfo = new GameTaskCategoryInfo();
            }
            input.readMessage(taskCategoryInfo);
            break;
          }
          // 18 is (2 << 3) | 2. If field 2 appears more than once, the last string read wins.
          case 18: {
            nextOffset = input.readString();
            break;
          }
          default: {
            // Skips fields this class does not know, so newer senders can add fields without
            // breaking parsing. parseUnknownField returns false only on an end-group tag, and
            // parsing stops there with whatever has been read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message holding a single string, offset, as field 1. Field 1 carries the same tag, 10, as the
   * offset field of other messages, so the numbers alone do not tell message types apart.
   */
  final class GameTaskAchievementListRequest extends MessageNano {

    private static volatile GameTaskAchievementListRequest[] _emptyArray;

    /**
     * Holds "" by default. As with every string here, it must not be set to null, because
     * writeTo() calls equals() on it.
     */
    public String offset;

    public GameTaskAchievementListRequest() {
      clear();
    }

    public static GameTaskAchievementListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAchievementListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskAchievementListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAchievementListRequest(), data);
    }

    public static GameTaskAchievementListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAchievementListRequest().mergeFrom(input);
    }

    public GameTaskAchievementListRequest clear() {
      offset = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Omitted when empty, so an empty offset costs no bytes on the wire.
      if (!offset.equals("")) {
        output.writeString(1, offset);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!offset.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, offset);
      }
      return size;
    }

    @Override
    public GameTaskAchievementListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 10 is (1 << 3) | 2. A repeated occurrence replaces the earlier value.
          case 10: {
            offset = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Carries only field 1, a nested GameTaskCategoryInfo. Its layout matches field 1 of
   * GameTaskAchievementListResponse, so that response's bytes also parse here, with nextOffset
   * skipped as an unknown field.
   */
  final class GameTaskAchievementPreviewResponse extends MessageNano {

    private static volatile GameTaskAchievementPreviewResponse[] _emptyArray;

    /**
     * Null means absent. It is created lazily in mergeFrom() and merged into on later occurrences.
     */
    public GameTaskCategoryInfo taskCategoryInfo;

    public GameTaskAchievementPreviewResponse() {
      clear();
    }

    public static GameTaskAchievementPreviewResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAchievementPreviewResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskAchievementPreviewResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAchievementPreviewResponse(), data);
    }

    public static GameTaskAchievementPreviewResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAchievementPreviewResponse().mergeFrom(input);
    }

    public GameTaskAchievementPreviewResponse clear() {
      taskCategoryInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Skipped when null, so a response without category data serializes to zero bytes.
      if (taskCategoryInfo != null) {
        output.writeMessage(1, taskCategoryInfo);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskCategoryInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, taskCategoryInfo);
      }
      return size;
    }

    @Override
    public GameTaskAchievementPreviewResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // Reuses an existing instance so repeated field-1 records merge rather than overwrite.
            if (taskCategoryInfo == null) {
              taskCategoryInfo = new GameTaskCategoryInfo();
            }
            input.readMessage(taskCategoryInfo);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. It does not override writeTo() or computeSerializedSize(), so it
   * relies on the inherited versions, and clear() only has the size cache to reset.
   */
  final class GameTaskAchievementPreviewRequest extends MessageNano {

    private static volatile GameTaskAchievementPreviewRequest[] _emptyArray;

    public GameTaskAchievementPreviewRequest() {
      clear();
    }

    public static GameTaskAchievementPreviewRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAchievementPreviewRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskAchievementPreviewRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAchievementPreviewRequest(), data);
    }

    public static GameTaskAchievementPreviewRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAchievementPreviewRequest().mergeFrom(input);
    }

    public GameTaskAchievementPreviewRequest clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskAchievementPreviewRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            // Every tag falls into this branch and is skipped, so any bytes that are well-formed
            // protobuf parse into an empty request.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Interface constant equal to 101. It is part of the 101 to 106 run that continues with
   * NOVICE_WITHDRAW and NOVICE_INVITE further down.
   */
  int NOVICE_REGISTER = 101;

  /**
   * Message carrying one int32, taskCategory, as field 1. With taskCategory at 0 it serializes to
   * zero bytes.
   */
  final class GameTaskUpdatePush extends MessageNano {

    private static volatile GameTaskUpdatePush[] _emptyArray;

    /**
     * Holds 0 by default, which matches INVALID_GAME_TASK_CATEGORY. A push holding that value is
     * indistinguishable from one with the field missing.
     */
    public int taskCategory;

    public GameTaskUpdatePush() {
      clear();
    }

    public static GameTaskUpdatePush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskUpdatePush[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskUpdatePush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskUpdatePush(), data);
    }

    public static GameTaskUpdatePush parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskUpdatePush().mergeFrom(input);
    }

    public GameTaskUpdatePush clear() {
      taskCategory = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Written only when nonzero. A negative value is sign-extended to a 10-byte varint, so -1
      // costs 11 bytes with its tag, while 3 costs 2.
      if (taskCategory != 0) {
        output.writeInt32(1, taskCategory);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskCategory != 0) {
        // Must use the same nonzero test as writeTo() so the measured size matches the written
        // bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(1, taskCategory);
      }
      return size;
    }

    @Override
    public GameTaskUpdatePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8 is (1 << 3) | 0, meaning field 1 is a varint.
          case 8: {
            taskCategory = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with two int32 fields: badgeType as field 1 and opType as field 2. Each one is omitted
   * when 0, which equals INVALID_TASK_BADGE_TYPE and INVALID_BADGE_OP_TYPE respectively.
   */
  final class GameTaskBadgePush extends MessageNano {

    private static volatile GameTaskBadgePush[] _emptyArray;

    /**
     * Holds 0 by default, and 0 is never put on the wire.
     */
    public int badgeType;

    /**
     * Holds 0 by default. BADGE_ADD (1) and BADGE_CLEAR (2) are nonzero, so either is always
     * written when set.
     */
    public int opType;

    public GameTaskBadgePush() {
      clear();
    }

    public static GameTaskBadgePush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskBadgePush[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskBadgePush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskBadgePush(), data);
    }

    public static GameTaskBadgePush parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskBadgePush().mergeFrom(input);
    }

    public GameTaskBadgePush clear() {
      badgeType = 0;
      opType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Each field is tested on its own, so a push can carry opType without badgeType or the
      // reverse.
      if (badgeType != 0) {
        output.writeInt32(1, badgeType);
      }
      if (opType != 0) {
        output.writeInt32(2, opType);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: badgeType 1 and opType 2 give 2 + 2 = 4 bytes, one tag byte and one value byte
      // each.
      if (badgeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, badgeType);
      }
      if (opType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, opType);
      }
      return size;
    }

    @Override
    public GameTaskBadgePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8 is (1 << 3) | 0, the varint form of field 1.
          case 8: {
            badgeType = input.readInt32();
            break;
          }
          // 16 is (2 << 3) | 0, the varint form of field 2.
          case 16: {
            opType = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one repeated int32, badgeType, as field 1. It writes the unpacked form, one tag
   * per value, but mergeFrom() accepts both the unpacked form (tag 8) and the packed form (tag
   * 10). This lets it read senders that use either encoding.
   */
  final class GameTaskBadgeGetResponse extends MessageNano {

    private static volatile GameTaskBadgeGetResponse[] _emptyArray;

    /**
     * Never null after clear(). An empty array means no values, and writeTo() then writes nothing.
     */
    public int[] badgeType;

    public GameTaskBadgeGetResponse() {
      clear();
    }

    public static GameTaskBadgeGetResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskBadgeGetResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskBadgeGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskBadgeGetResponse(), data);
    }

    public static GameTaskBadgeGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskBadgeGetResponse().mergeFrom(input);
    }

    public GameTaskBadgeGetResponse clear() {
      // Starts as the library's shared empty int array. mergeFrom() always replaces this reference
      // and never writes into the shared array.
      badgeType = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Writes each element under its own field-1 tag, the unpacked encoding. The order of the
      // array is kept on the wire.
      if (badgeType != null && badgeType.length > 0) {
        for (int i = 0; i < badgeType.length; i++) {
          output.writeInt32(1, badgeType[i]);
        }
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Sums the varint sizes of all elements without tags, then adds the tags separately.
      if (badgeType != null && badgeType.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < badgeType.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(badgeType[i]);
        }
        size += dataSize;
        // Adds one byte per element because tag 8 fits in a single byte. Example: values {1, 300}
        // give data 1 + 2 = 3 bytes plus 2 tag bytes, 5 in all.
        size += 1 * badgeType.length;
      }
      return size;
    }

    @Override
    public GameTaskBadgeGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 8: {
            // Counts this occurrence and any directly following records that use the same tag 8,
            // then returns the input to the first value. The count is therefore at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int[] newBadgeType = new int[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
              // The outer loop has already consumed the first tag. Each later element is preceded
              // by its own tag, and that tag must be read off before the value.
              if (i != 0) {
                input.readTag();
              }
              newBadgeType[i] = input.readInt32();
            }
            if (arrayLength != 0) {
              int i = badgeType == null ? 0 : badgeType.length;
              // When nothing was held before, the freshly read array is adopted as it is, with no
              // copy.
              if (i == 0 && arrayLength == newBadgeType.length) {
                badgeType = newBadgeType;
              } else {
                // Otherwise the values are appended after the existing ones. Example: holding {5}
                // and reading a run of 2 values gives a new array of length 3, with 5 first.
                int[] newArray = new int[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(badgeType, 0, newArray, 0, i);
                }
                System.arraycopy(newBadgeType, 0, newArray, i, arrayLength);
                badgeType = newArray;
              }
            }
            break;
          }
          // 10 is (1 << 3) | 2, the packed form of field 1: one length prefix followed by
          // back-to-back varints.
          case 10: {
            // This is a length in bytes, not a count of values.
            int length = input.readRawVarint32();
            // Confines reads to the packed block. pushLimit returns the outer limit, which
            // popLimit restores below.
            int limit = input.pushLimit(length);
            int startPos = input.getPosition();
            int arrayLength = 0;
            // The first pass only counts values, because varints range from 1 to 10 bytes and the
            // byte length alone does not give the count. Example: 1 and 300 take 3 bytes but are 2
            // values.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            if (arrayLength != 0) {
              // Rewinds to the start of the block so the second pass can store the values it just
              // counted.
              input.rewindToPosition(startPos);
              int i = badgeType == null ? 0 : badgeType.length;
              int[] newArray = new int[arrayLength + i];
              if (i != 0) {
                System.arraycopy(badgeType, 0, newArray, 0, i);
              }
              // Fills slots from the end of the existing values onward, so packed values are
              // appended just as unpacked ones are.
              while (input.getBytesUntilLimit() > 0) {
                newArray[i] = input.readInt32();
                i++;
              }
              badgeType = newArray;
            }
            // Runs even when the block held no values, so the outer limit is always restored and
            // later fields remain readable.
            input.popLimit(limit);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. Any input parses into an empty instance, because every tag is skipped.
   */
  final class GameTaskBadgeGetRequest extends MessageNano {

    private static volatile GameTaskBadgeGetRequest[] _emptyArray;

    public GameTaskBadgeGetRequest() {
      clear();
    }

    public static GameTaskBadgeGetRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskBadgeGetRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskBadgeGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskBadgeGetRequest(), data);
    }

    public static GameTaskBadgeGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskBadgeGetRequest().mergeFrom(input);
    }

    public GameTaskBadgeGetRequest clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskBadgeGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one repeated nested field, item, made of CarouselItem records under field 1. Null
   * array slots are tolerated when writing and are simply left out.
   */
  final class GameTaskCarouselListResponse extends MessageNano {

    private static volatile GameTaskCarouselListResponse[] _emptyArray;

    /**
     * Never null after clear(). It starts as CarouselItem's shared empty array.
     */
    public CarouselItem[] item;

    public GameTaskCarouselListResponse() {
      clear();
    }

    public static GameTaskCarouselListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskCarouselListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskCarouselListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskCarouselListResponse(), data);
    }

    public static GameTaskCarouselListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskCarouselListResponse().mergeFrom(input);
    }

    public GameTaskCarouselListResponse clear() {
      // Uses the shared zero-length array, so clearing many instances allocates nothing.
      item = CarouselItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (item != null && item.length > 0) {
        for (int i = 0; i < item.length; i++) {
          CarouselItem element = item[i];
          // Null elements are skipped here and in computeSerializedSize(), keeping the two in
          // step. A round trip therefore drops nulls, and the parsed array is shorter.
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (item != null && item.length > 0) {
        for (int i = 0; i < item.length; i++) {
          CarouselItem element = item[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GameTaskCarouselListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // Counts this record plus directly following records with the same tag 10. The count
            // is at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Existing items are kept and new ones appended, so merging two responses concatenates
            // their lists.
            int i = item == null ? 0 : item.length;
            CarouselItem[] newArray = new CarouselItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(item, 0, newArray, 0, i);
            }
            // Reads each item and then the tag of the next one, except for the last item. Example:
            // holding 2 items and reading a run of 3 makes length 5. Slots 2 and 3 read a message
            // and a tag, and slot 4 reads only its message, leaving the tag after the run to the
            // outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CarouselItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CarouselItem();
            input.readMessage(newArray[i]);
            item = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * One carousel entry. Three strings sit at fields 1, 2 and 4, and a repeated string,
   * highLightText, sits at field 3. Empty strings and null array slots are left off the wire.
   */
  final class CarouselItem extends MessageNano {

    private static volatile CarouselItem[] _emptyArray;

    public String backgroundImg;

    public String content;

    /**
     * Never null after clear(). Individual slots may be null; they are skipped when writing.
     */
    public String[] highLightText;

    public String redirectPage;

    public CarouselItem() {
      clear();
    }

    public static CarouselItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CarouselItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public static CarouselItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CarouselItem(), data);
    }

    public static CarouselItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CarouselItem().mergeFrom(input);
    }

    public CarouselItem clear() {
      backgroundImg = "";
      content = "";
      // Starts as the library's shared empty string array. mergeFrom() replaces it and never
      // writes into it.
      highLightText = WireFormatNano.EMPTY_STRING_ARRAY;
      redirectPage = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!backgroundImg.equals("")) {
        output.writeString(1, backgroundImg);
      }
      if (!content.equals("")) {
        output.writeString(2, content);
      }
      // Writes each non-null element under field 3 in array order. Repeated strings cannot use the
      // packed encoding, so each element carries its own tag.
      if (highLightText != null && highLightText.length > 0) {
        for (int i = 0; i < highLightText.length; i++) {
          String element = highLightText[i];
          if (element != null) {
            output.writeString(3, element);
          }
        }
      }
      if (!redirectPage.equals("")) {
        output.writeString(4, redirectPage);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!backgroundImg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, backgroundImg);
      }
      if (!content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, content);
      }
      if (highLightText != null && highLightText.length > 0) {
        // Counts only non-null elements, because only those get a tag. Multiplying by the full
        // array length would overstate the size whenever a slot is null.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < highLightText.length; i++) {
          String element = highLightText[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Adds one tag byte per written element, since field 3's tag, 26, fits in one byte.
        // Example: {"a", null, "bc"} gives data (1+1) + (1+2) = 5 plus 2 tags, 7 bytes.
        size += 1 * dataCount;
      }
      if (!redirectPage.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, redirectPage);
      }
      return size;
    }

    @Override
    public CarouselItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            backgroundImg = input.readString();
            break;
          }
          case 18: {
            content = input.readString();
            break;
          }
          // 26 is (3 << 3) | 2.
          case 26: {
            // Counts this string plus directly following strings with tag 26, then rewinds to the
            // first one.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = highLightText == null ? 0 : highLightText.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(highLightText, 0, newArray, 0, i);
            }
            // Follows the same read-then-tag pattern as the message arrays. The final string is
            // read without consuming a tag, so the outer loop sees the next field.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            highLightText = newArray;
            break;
          }
          // 34 is (4 << 3) | 2. Field 4 may arrive before or after field 3, because the loop
          // accepts fields in any order.
          case 34: {
            redirectPage = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. It parses any well-formed input into an empty instance.
   */
  final class GameTaskCarouselListRequest extends MessageNano {

    private static volatile GameTaskCarouselListRequest[] _emptyArray;

    public GameTaskCarouselListRequest() {
      clear();
    }

    public static GameTaskCarouselListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskCarouselListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskCarouselListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskCarouselListRequest(), data);
    }

    public static GameTaskCarouselListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskCarouselListRequest().mergeFrom(input);
    }

    public GameTaskCarouselListRequest clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskCarouselListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. It carries nothing beyond its presence, so every instance serializes
   * the same way.
   */
  final class GameTaskEventReportResponse extends MessageNano {

    private static volatile GameTaskEventReportResponse[] _emptyArray;

    public GameTaskEventReportResponse() {
      clear();
    }

    public static GameTaskEventReportResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskEventReportResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskEventReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskEventReportResponse(), data);
    }

    public static GameTaskEventReportResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskEventReportResponse().mergeFrom(input);
    }

    public GameTaskEventReportResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskEventReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one int32, taskEvent, as field 1.
   */
  final class GameTaskEventReportRequest extends MessageNano {

    private static volatile GameTaskEventReportRequest[] _emptyArray;

    /**
     * Equals taskEvent's default. A request set to this value writes zero bytes, exactly like a
     * request whose field was never set.
     */
    public static final int INVALID_USER_TASK_EVENT = 0;

    /**
     * Holds 0 by default and is written only when nonzero.
     */
    public int taskEvent;

    public GameTaskEventReportRequest() {
      clear();
    }

    public static GameTaskEventReportRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskEventReportRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskEventReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskEventReportRequest(), data);
    }

    public static GameTaskEventReportRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskEventReportRequest().mergeFrom(input);
    }

    public GameTaskEventReportRequest clear() {
      taskEvent = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // A negative taskEvent is still written, as a 10-byte varint.
      if (taskEvent != 0) {
        output.writeInt32(1, taskEvent);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskEvent != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, taskEvent);
      }
      return size;
    }

    @Override
    public GameTaskEventReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8 is (1 << 3) | 0. A repeated occurrence overwrites the earlier value.
          case 8: {
            taskEvent = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with two strings: icon as field 1 and awardTips as field 2. Either may be sent without
   * the other.
   */
  final class GameTaskCompletedPush extends MessageNano {

    private static volatile GameTaskCompletedPush[] _emptyArray;

    public String icon;

    public String awardTips;

    public GameTaskCompletedPush() {
      clear();
    }

    public static GameTaskCompletedPush[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskCompletedPush[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskCompletedPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskCompletedPush(), data);
    }

    public static GameTaskCompletedPush parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskCompletedPush().mergeFrom(input);
    }

    public GameTaskCompletedPush clear() {
      icon = "";
      awardTips = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Each string is written only when non-empty, and neither may be null, because equals() is
      // called on it.
      if (!icon.equals("")) {
        output.writeString(1, icon);
      }
      if (!awardTips.equals("")) {
        output.writeString(2, awardTips);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: icon "ab" and an empty awardTips give 1 tag + 1 length + 2 bytes = 4.
      if (!icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, icon);
      }
      if (!awardTips.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, awardTips);
      }
      return size;
    }

    @Override
    public GameTaskCompletedPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 10 and 18 are fields 1 and 2 with the length-delimited wire type. The fields may
          // arrive in either order.
          case 10: {
            icon = input.readString();
            break;
          }
          case 18: {
            awardTips = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. Any well-formed input parses into an empty instance.
   */
  final class GameTaskRemindFriendResponse extends MessageNano {

    private static volatile GameTaskRemindFriendResponse[] _emptyArray;

    public GameTaskRemindFriendResponse() {
      clear();
    }

    public static GameTaskRemindFriendResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskRemindFriendResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskRemindFriendResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskRemindFriendResponse(), data);
    }

    public static GameTaskRemindFriendResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskRemindFriendResponse().mergeFrom(input);
    }

    public GameTaskRemindFriendResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskRemindFriendResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one int64, friendUid, as field 1.
   */
  final class GameTaskRemindFriendRequest extends MessageNano {

    private static volatile GameTaskRemindFriendRequest[] _emptyArray;

    /**
     * Holds 0L by default. A zero id is never written, so it cannot be sent explicitly.
     */
    public long friendUid;

    public GameTaskRemindFriendRequest() {
      clear();
    }

    public static GameTaskRemindFriendRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskRemindFriendRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskRemindFriendRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskRemindFriendRequest(), data);
    }

    public static GameTaskRemindFriendRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskRemindFriendRequest().mergeFrom(input);
    }

    public GameTaskRemindFriendRequest clear() {
      friendUid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (friendUid != 0L) {
        // Written as a varint. Values up to 127 take one byte, larger ones more, and negatives
        // always take 10 bytes.
        output.writeInt64(1, friendUid);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (friendUid != 0L) {
        // Uses the int64 size rules to match writeInt64. Example: 300 needs 2 bytes plus 1 tag
        // byte, 3 in all.
        size += CodedOutputByteBufferNano.computeInt64Size(1, friendUid);
      }
      return size;
    }

    @Override
    public GameTaskRemindFriendRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8 is (1 << 3) | 0. readInt64 reads the full 64-bit varint, so no truncation to int
          // happens here.
          case 8: {
            friendUid = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. It serializes to nothing and parses any well-formed input.
   */
  final class GameTaskSignInAwardPickResponse extends MessageNano {

    private static volatile GameTaskSignInAwardPickResponse[] _emptyArray;

    public GameTaskSignInAwardPickResponse() {
      clear();
    }

    public static GameTaskSignInAwardPickResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskSignInAwardPickResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskSignInAwardPickResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskSignInAwardPickResponse(), data);
    }

    public static GameTaskSignInAwardPickResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskSignInAwardPickResponse().mergeFrom(input);
    }

    public GameTaskSignInAwardPickResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskSignInAwardPickResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with four fields: signInAwardId (string, 1), finishViewedAd (bool, 2), advertiserId
   * (int32, 3) and viewAdDuration (int32, 4). Each one is omitted at its default.
   */
  final class GameTaskSignInAwardPickRequest extends MessageNano {

    private static volatile GameTaskSignInAwardPickRequest[] _emptyArray;

    public String signInAwardId;

    /**
     * Holds false by default. Only true is ever written, so a reader sees false both when it was
     * sent as false and when it was left out.
     */
    public boolean finishViewedAd;

    /**
     * Holds 0 by default and is omitted when 0.
     */
    public int advertiserId;

    /**
     * Holds 0 by default and is omitted when 0. The code attaches no unit to this value.
     */
    public int viewAdDuration;

    public GameTaskSignInAwardPickRequest() {
      clear();
    }

    public static GameTaskSignInAwardPickRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskSignInAwardPickRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskSignInAwardPickRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskSignInAwardPickRequest(), data);
    }

    public static GameTaskSignInAwardPickRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskSignInAwardPickRequest().mergeFrom(input);
    }

    public GameTaskSignInAwardPickRequest clear() {
      signInAwardId = "";
      finishViewedAd = false;
      advertiserId = 0;
      viewAdDuration = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!signInAwardId.equals("")) {
        output.writeString(1, signInAwardId);
      }
      // A true value costs 2 bytes, one tag byte and one value byte, which matches computeBoolSize
      // below.
      if (finishViewedAd != false) {
        output.writeBool(2, finishViewedAd);
      }
      if (advertiserId != 0) {
        output.writeInt32(3, advertiserId);
      }
      if (viewAdDuration != 0) {
        output.writeInt32(4, viewAdDuration);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Uses the same tests as writeTo() in the same order, so the size it returns equals the
      // bytes written.
      if (!signInAwardId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, signInAwardId);
      }
      if (finishViewedAd != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, finishViewedAd);
      }
      if (advertiserId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, advertiserId);
      }
      if (viewAdDuration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, viewAdDuration);
      }
      return size;
    }

    @Override
    public GameTaskSignInAwardPickRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 10 is (1 << 3) | 2, the string id.
          case 10: {
            signInAwardId = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0. readBool treats any nonzero varint as true.
          case 16: {
            finishViewedAd = input.readBool();
            break;
          }
          // 24 is (3 << 3) | 0.
          case 24: {
            advertiserId = input.readInt32();
            break;
          }
          // 32 is (4 << 3) | 0.
          case 32: {
            viewAdDuration = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Pairs a string id (field 1) with a nested GameTaskAwardInfo (field 2). It is used as the
   * element type of GameTaskSignInAwardListResponse.
   */
  final class GameTaskSignInAwardInfo extends MessageNano {

    private static volatile GameTaskSignInAwardInfo[] _emptyArray;

    public String signInAwardId;

    /**
     * Null means absent. mergeFrom() creates it on first sight of field 2.
     */
    public GameTaskAwardInfo awardInfo;

    public GameTaskSignInAwardInfo() {
      clear();
    }

    public static GameTaskSignInAwardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskSignInAwardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskSignInAwardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskSignInAwardInfo(), data);
    }

    public static GameTaskSignInAwardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskSignInAwardInfo().mergeFrom(input);
    }

    public GameTaskSignInAwardInfo clear() {
      signInAwardId = "";
      awardInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!signInAwardId.equals("")) {
        output.writeString(1, signInAwardId);
      }
      // Written only when non-null. An empty but present award is still sent, as a zero-length
      // record.
      if (awardInfo != null) {
        output.writeMessage(2, awardInfo);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!signInAwardId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, signInAwardId);
      }
      if (awardInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, awardInfo);
      }
      return size;
    }

    @Override
    public GameTaskSignInAwardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            signInAwardId = input.readString();
            break;
          }
          // 18 is (2 << 3) | 2. A second field-2 record merges into the same GameTaskAwardInfo
          // instead of replacing it.
          case 18: {
            if (awardInfo == null) {
              awardInfo = new GameTaskAwardInfo();
            }
            input.readMessage(awardInfo);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with a repeated GameTaskSignInAwardInfo at field 1 and a string, targetSignInAwardId,
   * at field 2. Nothing in the code checks that the target id matches any id in the list.
   */
  final class GameTaskSignInAwardListResponse extends MessageNano {

    private static volatile GameTaskSignInAwardListResponse[] _emptyArray;

    /**
     * Never null after clear(). Null slots are skipped on write.
     */
    public GameTaskSignInAwardInfo[] awardInfo;

    public String targetSignInAwardId;

    public GameTaskSignInAwardListResponse() {
      clear();
    }

    public static GameTaskSignInAwardListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskSignInAwardListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskSignInAwardListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskSignInAwardListResponse(), data);
    }

    public static GameTaskSignInAwardListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskSignInAwardListResponse().mergeFrom(input);
    }

    public GameTaskSignInAwardListResponse clear() {
      awardInfo = GameTaskSignInAwardInfo.emptyArray();
      targetSignInAwardId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null element is written as its own length-delimited field-1 record, in array
      // order.
      if (awardInfo != null && awardInfo.length > 0) {
        for (int i = 0; i < awardInfo.length; i++) {
          GameTaskSignInAwardInfo element = awardInfo[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!targetSignInAwardId.equals("")) {
        output.writeString(2, targetSignInAwardId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Sums one computeMessageSize per non-null element, mirroring the null skip in writeTo().
      if (awardInfo != null && awardInfo.length > 0) {
        for (int i = 0; i < awardInfo.length; i++) {
          GameTaskSignInAwardInfo element = awardInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!targetSignInAwardId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, targetSignInAwardId);
      }
      return size;
    }

    @Override
    public GameTaskSignInAwardListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // Counts this record plus directly following ones with tag 10. Records split by
            // another field are appended by a later pass through this branch.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = awardInfo == null ? 0 : awardInfo.length;
            GameTaskSignInAwardInfo[] newArray = new GameTaskSignInAwardInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(awardInfo, 0, newArray, 0, i);
            }
            // Reads each element and then the next tag, except for the final one. That way the tag
            // after the run reaches the outer switch. Example: an empty list and a run of 1 gives
            // only the final read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTaskSignInAwardInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GameTaskSignInAwardInfo();
            input.readMessage(newArray[i]);
            awardInfo = newArray;
            break;
          }
          // 18 is (2 << 3) | 2. The last occurrence wins.
          case 18: {
            targetSignInAwardId = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. Any well-formed input parses into an empty instance.
   */
  final class GameTaskSignInAwardListRequest extends MessageNano {

    private static volatile GameTaskSignInAwardListRequest[] _emptyArray;

    public GameTaskSignInAwardListRequest() {
      clear();
    }

    public static GameTaskSignInAwardListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskSignInAwardListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskSignInAwardListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskSignInAwardListRequest(), data);
    }

    public static GameTaskSignInAwardListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskSignInAwardListRequest().mergeFrom(input);
    }

    public GameTaskSignInAwardListRequest clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskSignInAwardListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. It serializes to zero bytes.
   */
  final class GameTaskTimelyAwardPickResponse extends MessageNano {

    private static volatile GameTaskTimelyAwardPickResponse[] _emptyArray;

    public GameTaskTimelyAwardPickResponse() {
      clear();
    }

    public static GameTaskTimelyAwardPickResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskTimelyAwardPickResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskTimelyAwardPickResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskTimelyAwardPickResponse(), data);
    }

    public static GameTaskTimelyAwardPickResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskTimelyAwardPickResponse().mergeFrom(input);
    }

    public GameTaskTimelyAwardPickResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskTimelyAwardPickResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one string, timelyAwardId, as field 1. It is omitted when empty.
   */
  final class GameTaskTimelyAwardPickRequest extends MessageNano {

    private static volatile GameTaskTimelyAwardPickRequest[] _emptyArray;

    public String timelyAwardId;

    public GameTaskTimelyAwardPickRequest() {
      clear();
    }

    public static GameTaskTimelyAwardPickRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskTimelyAwardPickRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskTimelyAwardPickRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskTimelyAwardPickRequest(), data);
    }

    public static GameTaskTimelyAwardPickRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskTimelyAwardPickRequest().mergeFrom(input);
    }

    public GameTaskTimelyAwardPickRequest clear() {
      timelyAwardId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // An empty id writes nothing, so the receiver sees the same bytes as a request with no id.
      if (!timelyAwardId.equals("")) {
        output.writeString(1, timelyAwardId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!timelyAwardId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, timelyAwardId);
      }
      return size;
    }

    @Override
    public GameTaskTimelyAwardPickRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 10 is (1 << 3) | 2. The last occurrence wins.
          case 10: {
            timelyAwardId = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Record holding a string id (field 1), a nested GameTaskAwardInfo (field 2) and an int64,
   * availableTime (field 3). It is used as the element type of GameTaskTimelyAwardListResponse.
   */
  final class GameTaskTimelyAwardInfo extends MessageNano {

    private static volatile GameTaskTimelyAwardInfo[] _emptyArray;

    public String timelyAwardId;

    public GameTaskAwardInfo awardInfo;

    /**
     * Holds 0L by default and is omitted when 0. The code gives it no unit or epoch.
     */
    public long availableTime;

    public GameTaskTimelyAwardInfo() {
      clear();
    }

    public static GameTaskTimelyAwardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskTimelyAwardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskTimelyAwardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskTimelyAwardInfo(), data);
    }

    public static GameTaskTimelyAwardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskTimelyAwardInfo().mergeFrom(input);
    }

    public GameTaskTimelyAwardInfo clear() {
      timelyAwardId = "";
      awardInfo = null;
      availableTime = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!timelyAwardId.equals("")) {
        output.writeString(1, timelyAwardId);
      }
      if (awardInfo != null) {
        output.writeMessage(2, awardInfo);
      }
      // Written as a varint. Large values, such as counts of milliseconds, take around 6 bytes,
      // and negatives take 10.
      if (availableTime != 0L) {
        output.writeInt64(3, availableTime);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!timelyAwardId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, timelyAwardId);
      }
      if (awardInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, awardInfo);
      }
      if (availableTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, availableTime);
      }
      return size;
    }

    @Override
    public GameTaskTimelyAwardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            timelyAwardId = input.readString();
            break;
          }
          // 18 is (2 << 3) | 2. It merges into any existing award instead of replacing it.
          case 18: {
            if (awardInfo == null) {
              awardInfo = new GameTaskAwardInfo();
            }
            input.readMessage(awardInfo);
            break;
          }
          // 24 is (3 << 3) | 0. readInt64 keeps all 64 bits.
          case 24: {
            availableTime = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one repeated GameTaskTimelyAwardInfo at field 1.
   */
  final class GameTaskTimelyAwardListResponse extends MessageNano {

    private static volatile GameTaskTimelyAwardListResponse[] _emptyArray;

    public GameTaskTimelyAwardInfo[] awardInfo;

    public GameTaskTimelyAwardListResponse() {
      clear();
    }

    public static GameTaskTimelyAwardListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskTimelyAwardListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskTimelyAwardListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskTimelyAwardListResponse(), data);
    }

    public static GameTaskTimelyAwardListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskTimelyAwardListResponse().mergeFrom(input);
    }

    public GameTaskTimelyAwardListResponse clear() {
      awardInfo = GameTaskTimelyAwardInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null slots are skipped, so a round trip can shorten the array.
      if (awardInfo != null && awardInfo.length > 0) {
        for (int i = 0; i < awardInfo.length; i++) {
          GameTaskTimelyAwardInfo element = awardInfo[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (awardInfo != null && awardInfo.length > 0) {
        for (int i = 0; i < awardInfo.length; i++) {
          GameTaskTimelyAwardInfo element = awardInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GameTaskTimelyAwardListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // Counts this record plus directly following ones with tag 10. The count is at least
            // 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = awardInfo == null ? 0 : awardInfo.length;
            GameTaskTimelyAwardInfo[] newArray = new GameTaskTimelyAwardInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(awardInfo, 0, newArray, 0, i);
            }
            // Example: holding 1 element and reading a run of 2 gives length 3. Slot 1 reads a
            // message and a tag, and slot 2 reads only its message.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTaskTimelyAwardInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GameTaskTimelyAwardInfo();
            input.readMessage(newArray[i]);
            awardInfo = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with no fields. Any input parses into an empty instance.
   */
  final class GameTaskTimelyAwardListRequest extends MessageNano {

    private static volatile GameTaskTimelyAwardListRequest[] _emptyArray;

    public GameTaskTimelyAwardListRequest() {
      clear();
    }

    public static GameTaskTimelyAwardListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskTimelyAwardListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskTimelyAwardListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskTimelyAwardListRequest(), data);
    }

    public static GameTaskTimelyAwardListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskTimelyAwardListRequest().mergeFrom(input);
    }

    public GameTaskTimelyAwardListRequest clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public GameTaskTimelyAwardListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with three fields: a repeated GameTaskAwardInfo, pickedAward, at field 1, an int32
   * taskCategory at field 2 and a string taskId at field 3.
   */
  final class GameTaskAwardPickResponse extends MessageNano {

    private static volatile GameTaskAwardPickResponse[] _emptyArray;

    /**
     * Never null after clear(). It starts as GameTaskAwardInfo's shared empty array.
     */
    public GameTaskAwardInfo[] pickedAward;

    public int taskCategory;

    public String taskId;

    public GameTaskAwardPickResponse() {
      clear();
    }

    public static GameTaskAwardPickResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAwardPickResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskAwardPickResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAwardPickResponse(), data);
    }

    public static GameTaskAwardPickResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAwardPickResponse().mergeFrom(input);
    }

    public GameTaskAwardPickResponse clear() {
      pickedAward = GameTaskAwardInfo.emptyArray();
      taskCategory = 0;
      taskId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (pickedAward != null && pickedAward.length > 0) {
        for (int i = 0; i < pickedAward.length; i++) {
          GameTaskAwardInfo element = pickedAward[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Omitted at 0, which equals INVALID_GAME_TASK_CATEGORY.
      if (taskCategory != 0) {
        output.writeInt32(2, taskCategory);
      }
      if (!taskId.equals("")) {
        output.writeString(3, taskId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (pickedAward != null && pickedAward.length > 0) {
        for (int i = 0; i < pickedAward.length; i++) {
          GameTaskAwardInfo element = pickedAward[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (taskCategory != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, taskCategory);
      }
      if (!taskId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, taskId);
      }
      return size;
    }

    @Override
    public GameTaskAwardPickResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // Counts this record plus directly following ones with tag 10, then rewinds so each
            // can be read in full.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = pickedAward == null ? 0 : pickedAward.length;
            GameTaskAwardInfo[] newArray = new GameTaskAwardInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(pickedAward, 0, newArray, 0, i);
            }
            // Appends after any existing awards. The last element is read without a trailing
            // readTag so the outer loop gets the next field.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTaskAwardInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GameTaskAwardInfo();
            input.readMessage(newArray[i]);
            pickedAward = newArray;
            break;
          }
          // 16 is (2 << 3) | 0.
          case 16: {
            taskCategory = input.readInt32();
            break;
          }
          // 26 is (3 << 3) | 2.
          case 26: {
            taskId = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with two fields: an int32 taskCategory at field 1 and a string taskId at field 2. Its
   * field numbers differ from GameTaskAwardPickResponse's, where these fields are 2 and 3. Bytes
   * from one message type therefore do not parse into the same fields of the other.
   */
  final class GameTaskAwardPickRequest extends MessageNano {

    private static volatile GameTaskAwardPickRequest[] _emptyArray;

    public int taskCategory;

    public String taskId;

    public GameTaskAwardPickRequest() {
      clear();
    }

    public static GameTaskAwardPickRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAwardPickRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskAwardPickRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAwardPickRequest(), data);
    }

    public static GameTaskAwardPickRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAwardPickRequest().mergeFrom(input);
    }

    public GameTaskAwardPickRequest clear() {
      taskCategory = 0;
      taskId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Each field is tested separately, so a request can name a task id with category 0, and that
      // category is then absent from the wire.
      if (taskCategory != 0) {
        output.writeInt32(1, taskCategory);
      }
      if (!taskId.equals("")) {
        output.writeString(2, taskId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskCategory != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, taskCategory);
      }
      if (!taskId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, taskId);
      }
      return size;
    }

    @Override
    public GameTaskAwardPickRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8 is (1 << 3) | 0.
          case 8: {
            taskCategory = input.readInt32();
            break;
          }
          // 18 is (2 << 3) | 2.
          case 18: {
            taskId = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one repeated GameTaskCategoryInfo at field 1. Each entry brings its own nested
   * list of GameTaskInfo.
   */
  final class GameTaskListResponse extends MessageNano {

    private static volatile GameTaskListResponse[] _emptyArray;

    /**
     * Never null after clear(). Null slots are skipped when writing.
     */
    public GameTaskCategoryInfo[] taskCategoryInfo;

    public GameTaskListResponse() {
      clear();
    }

    public static GameTaskListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskListResponse(), data);
    }

    public static GameTaskListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskListResponse().mergeFrom(input);
    }

    public GameTaskListResponse clear() {
      taskCategoryInfo = GameTaskCategoryInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (taskCategoryInfo != null && taskCategoryInfo.length > 0) {
        for (int i = 0; i < taskCategoryInfo.length; i++) {
          GameTaskCategoryInfo element = taskCategoryInfo[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Calls computeMessageSize for each entry, which in turn measures every nested GameTaskInfo.
      // The cost grows with the total number of tasks, not just the number of categories.
      if (taskCategoryInfo != null && taskCategoryInfo.length > 0) {
        for (int i = 0; i < taskCategoryInfo.length; i++) {
          GameTaskCategoryInfo element = taskCategoryInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GameTaskListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // Counts this record plus directly following ones with tag 10. The count is at least
            // 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = taskCategoryInfo == null ? 0 : taskCategoryInfo.length;
            GameTaskCategoryInfo[] newArray = new GameTaskCategoryInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(taskCategoryInfo, 0, newArray, 0, i);
            }
            // Reads each category and then the next tag, except for the final one. Example: a run
            // of 3 on an empty list reads slots 0 and 1 with a tag each, and slot 2 without one.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTaskCategoryInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GameTaskCategoryInfo();
            input.readMessage(newArray[i]);
            taskCategoryInfo = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with one repeated int32, taskCategory, at field 1. It is written unpacked but read in
   * both unpacked (tag 8) and packed (tag 10) forms, as in GameTaskBadgeGetResponse.
   */
  final class GameTaskListRequest extends MessageNano {

    private static volatile GameTaskListRequest[] _emptyArray;

    /**
     * Never null after clear(). An empty array writes nothing, and nothing in the code gives that
     * case any meaning beyond absence.
     */
    public int[] taskCategory;

    public GameTaskListRequest() {
      clear();
    }

    public static GameTaskListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskListRequest(), data);
    }

    public static GameTaskListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskListRequest().mergeFrom(input);
    }

    public GameTaskListRequest clear() {
      taskCategory = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Writes one tag per value, the unpacked form, keeping array order and any duplicate values.
      if (taskCategory != null && taskCategory.length > 0) {
        for (int i = 0; i < taskCategory.length; i++) {
          output.writeInt32(1, taskCategory[i]);
        }
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskCategory != null && taskCategory.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < taskCategory.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(taskCategory[i]);
        }
        size += dataSize;
        // One tag byte per value, because tag 8 fits in one byte. Example: {1, 2, 3} gives 3 data
        // bytes plus 3 tag bytes, 6 in all.
        size += 1 * taskCategory.length;
      }
      return size;
    }

    @Override
    public GameTaskListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 8: {
            // Counts the run of consecutive tag-8 records, then rewinds to the first value.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int[] newTaskCategory = new int[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
              if (i != 0) {
                input.readTag();
              }
              newTaskCategory[i] = input.readInt32();
            }
            if (arrayLength != 0) {
              int i = taskCategory == null ? 0 : taskCategory.length;
              // When nothing was held before, the freshly read array is adopted without a copy.
              if (i == 0 && arrayLength == newTaskCategory.length) {
                taskCategory = newTaskCategory;
              } else {
                // Otherwise the new values are appended. Example: holding {1, 2} and reading a run
                // of 1 value gives length 3.
                int[] newArray = new int[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(taskCategory, 0, newArray, 0, i);
                }
                System.arraycopy(newTaskCategory, 0, newArray, i, arrayLength);
                taskCategory = newArray;
              }
            }
            break;
          }
          // 10 is (1 << 3) | 2, the packed form.
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int startPos = input.getPosition();
            int arrayLength = 0;
            // The first pass counts values inside the block, because varints differ in length.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            if (arrayLength != 0) {
              // Rewinds to the start of the block so the second pass can store the values after
              // the existing ones.
              input.rewindToPosition(startPos);
              int i = taskCategory == null ? 0 : taskCategory.length;
              int[] newArray = new int[arrayLength + i];
              if (i != 0) {
                System.arraycopy(taskCategory, 0, newArray, 0, i);
              }
              while (input.getBytesUntilLimit() > 0) {
                newArray[i] = input.readInt32();
                i++;
              }
              taskCategory = newArray;
            }
            // Restores the outer limit whether or not any values were found.
            input.popLimit(limit);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Message with three fields: a string categoryName (1), a repeated GameTaskInfo, taskItem (2),
   * and an int32 categoryType (3). It appears as a single field in the achievement responses and
   * as a repeated field in GameTaskListResponse.
   */
  final class GameTaskCategoryInfo extends MessageNano {

    private static volatile GameTaskCategoryInfo[] _emptyArray;

    public String categoryName;

    /**
     * Never null after clear(). It starts as GameTaskInfo's shared empty array.
     */
    public GameTaskInfo[] taskItem;

    /**
     * Holds 0 by default and is omitted at 0. The CATEGORY_NOVICE, CATEGORY_DAILY and
     * CATEGORY_ACHIEVEMENT constants are nonzero, so they are always written.
     */
    public int categoryType;

    public GameTaskCategoryInfo() {
      clear();
    }

    public static GameTaskCategoryInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskCategoryInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskCategoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskCategoryInfo(), data);
    }

    public static GameTaskCategoryInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskCategoryInfo().mergeFrom(input);
    }

    public GameTaskCategoryInfo clear() {
      categoryName = "";
      taskItem = GameTaskInfo.emptyArray();
      categoryType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!categoryName.equals("")) {
        output.writeString(1, categoryName);
      }
      // Each non-null task is written as a field-2 record in array order, between the name and the
      // type. A reader accepts the fields in any order.
      if (taskItem != null && taskItem.length > 0) {
        for (int i = 0; i < taskItem.length; i++) {
          GameTaskInfo element = taskItem[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (categoryType != 0) {
        output.writeInt32(3, categoryType);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!categoryName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, categoryName);
      }
      if (taskItem != null && taskItem.length > 0) {
        for (int i = 0; i < taskItem.length; i++) {
          GameTaskInfo element = taskItem[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (categoryType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, categoryType);
      }
      return size;
    }

    @Override
    public GameTaskCategoryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            categoryName = input.readString();
            break;
          }
          // 18 is (2 << 3) | 2.
          case 18: {
            // Counts this record plus directly following tag-18 records. A categoryName or
            // categoryType between task records starts a new run, which is appended on the next
            // visit.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = taskItem == null ? 0 : taskItem.length;
            GameTaskInfo[] newArray = new GameTaskInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(taskItem, 0, newArray, 0, i);
            }
            // Reads each task and then the next tag, except for the last one. The tag that follows
            // the run is left to the outer switch.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTaskInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GameTaskInfo();
            input.readMessage(newArray[i]);
            taskItem = newArray;
            break;
          }
          // 24 is (3 << 3) | 0.
          case 24: {
            categoryType = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Record for one task, with 16 fields: strings, int32 values, a nested GameTaskProgressInfo, a
   * repeated GameTaskAwardInfo and a byte array. Each field is omitted at its default. Field 16 is
   * the only one whose tag needs two bytes.
   */
  final class GameTaskInfo extends MessageNano {

    private static volatile GameTaskInfo[] _emptyArray;

    public String taskId;

    /**
     * Holds 0 by default, which equals INVALID_GAME_TASK_CATEGORY, and is omitted when 0.
     */
    public int taskCategory;

    /**
     * Holds 0 by default and is omitted when 0. The code does not tie it to any particular group
     * of constants.
     */
    public int taskType;

    public String image;

    public String title;

    public String description;

    public String actionName;

    /**
     * Holds 0 by default, which equals INVALID_GAME_TASK_STATUS, and is omitted when 0.
     */
    public int taskStatus;

    /**
     * Null means absent. mergeFrom() creates it on first sight of field 9 and merges into it
     * later.
     */
    public GameTaskProgressInfo progressInfo;

    /**
     * Never null after clear(). Null slots are skipped when writing.
     */
    public GameTaskAwardInfo[] awardInfo;

    /**
     * Holds the library's shared EMPTY_BYTES by default. mergeFrom() replaces the reference with
     * the array it reads.
     */
    public byte[] attachment;

    /** Max times to complete the task. */
    public int maxCompleteTimes;

    public String redirectPage;

    /**
     * Holds 0 by default and is omitted when 0. Nothing here compares it with maxCompleteTimes.
     */
    public int currentCompleteTimes;

    public String latestBizNo;

    /**
     * Holds "" by default and is omitted when empty. No check links it to the taskId of any other
     * task.
     */
    public String preTaskId;

    public GameTaskInfo() {
      clear();
    }

    public static GameTaskInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskInfo(), data);
    }

    public static GameTaskInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskInfo().mergeFrom(input);
    }

    public GameTaskInfo clear() {
      taskId = "";
      taskCategory = 0;
      taskType = 0;
      image = "";
      title = "";
      description = "";
      actionName = "";
      taskStatus = 0;
      progressInfo = null;
      awardInfo = GameTaskAwardInfo.emptyArray();
      attachment = WireFormatNano.EMPTY_BYTES;
      maxCompleteTimes = 0;
      redirectPage = "";
      currentCompleteTimes = 0;
      latestBizNo = "";
      preTaskId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!taskId.equals("")) {
        output.writeString(1, taskId);
      }
      if (taskCategory != 0) {
        output.writeInt32(2, taskCategory);
      }
      if (taskType != 0) {
        output.writeInt32(3, taskType);
      }
      if (!image.equals("")) {
        output.writeString(4, image);
      }
      if (!title.equals("")) {
        output.writeString(5, title);
      }
      if (!description.equals("")) {
        output.writeString(6, description);
      }
      if (!actionName.equals("")) {
        output.writeString(7, actionName);
      }
      if (taskStatus != 0) {
        output.writeInt32(8, taskStatus);
      }
      if (progressInfo != null) {
        output.writeMessage(9, progressInfo);
      }
      // Each non-null award is written as a field-10 record in array order.
      if (awardInfo != null && awardInfo.length > 0) {
        for (int i = 0; i < awardInfo.length; i++) {
          GameTaskAwardInfo element = awardInfo[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      // Compares contents rather than references, so any zero-length array counts as empty and is
      // not written. Example: new byte[0] and EMPTY_BYTES are both skipped.
      if (!Arrays.equals(attachment, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, attachment);
      }
      if (maxCompleteTimes != 0) {
        output.writeInt32(12, maxCompleteTimes);
      }
      if (!redirectPage.equals("")) {
        output.writeString(13, redirectPage);
      }
      if (currentCompleteTimes != 0) {
        output.writeInt32(14, currentCompleteTimes);
      }
      if (!latestBizNo.equals("")) {
        output.writeString(15, latestBizNo);
      }
      if (!preTaskId.equals("")) {
        // Field 16 needs a two-byte tag, 130, because field numbers of 16 and above no longer fit
        // in one varint byte.
        output.writeString(16, preTaskId);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!taskId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, taskId);
      }
      if (taskCategory != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, taskCategory);
      }
      if (taskType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, taskType);
      }
      if (!image.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, image);
      }
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, title);
      }
      if (!description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, description);
      }
      if (!actionName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, actionName);
      }
      if (taskStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, taskStatus);
      }
      if (progressInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, progressInfo);
      }
      if (awardInfo != null && awardInfo.length > 0) {
        for (int i = 0; i < awardInfo.length; i++) {
          GameTaskAwardInfo element = awardInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      // Uses the same content comparison as writeTo(), so the skip decisions agree.
      if (!Arrays.equals(attachment, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, attachment);
      }
      if (maxCompleteTimes != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(12, maxCompleteTimes);
      }
      if (!redirectPage.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, redirectPage);
      }
      if (currentCompleteTimes != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(14, currentCompleteTimes);
      }
      if (!latestBizNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, latestBizNo);
      }
      if (!preTaskId.equals("")) {
        // computeStringSize includes the two-byte tag for field 16. Example: a two-character ASCII
        // preTaskId costs 2 + 1 + 2 = 5 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(16, preTaskId);
      }
      return size;
    }

    @Override
    public GameTaskInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 10 is (1 << 3) | 2. Every string case keeps the last occurrence.
          case 10: {
            taskId = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0, and 24 below is (3 << 3) | 0.
          case 16: {
            taskCategory = input.readInt32();
            break;
          }
          case 24: {
            taskType = input.readInt32();
            break;
          }
          // 34, 42, 50 and 58 are fields 4 to 7 with the length-delimited wire type.
          case 34: {
            image = input.readString();
            break;
          }
          case 42: {
            title = input.readString();
            break;
          }
          case 50: {
            description = input.readString();
            break;
          }
          case 58: {
            actionName = input.readString();
            break;
          }
          // 64 is (8 << 3) | 0.
          case 64: {
            taskStatus = input.readInt32();
            break;
          }
          // 74 is (9 << 3) | 2. A repeated field-9 record merges into the existing progress
          // object.
          case 74: {
            if (progressInfo == null) {
              progressInfo = new GameTaskProgressInfo();
            }
            input.readMessage(progressInfo);
            break;
          }
          // 82 is (10 << 3) | 2. The counted run is appended after any awards already held.
          case 82: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            int i = awardInfo == null ? 0 : awardInfo.length;
            GameTaskAwardInfo[] newArray = new GameTaskAwardInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(awardInfo, 0, newArray, 0, i);
            }
            // Reads each award and then the next tag, except for the final one, so the tag after
            // the run reaches the outer switch.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GameTaskAwardInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GameTaskAwardInfo();
            input.readMessage(newArray[i]);
            awardInfo = newArray;
            break;
          }
          // 90 is (11 << 3) | 2. A second occurrence replaces the bytes rather than concatenating
          // them.
          case 90: {
            attachment = input.readBytes();
            break;
          }
          // 96 is (12 << 3) | 0.
          case 96: {
            maxCompleteTimes = input.readInt32();
            break;
          }
          // 106 is (13 << 3) | 2, 112 is (14 << 3) | 0, and 122 is (15 << 3) | 2. All of these
          // still fit in one byte.
          case 106: {
            redirectPage = input.readString();
            break;
          }
          case 112: {
            currentCompleteTimes = input.readInt32();
            break;
          }
          case 122: {
            latestBizNo = input.readString();
            break;
          }
          // 130 is (16 << 3) | 2. readTag decodes the two-byte varint into this single int, so the
          // case matches it directly.
          case 130: {
            preTaskId = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Interface constant equal to 102, the second value of the 101 to 106 run.
   */
  int NOVICE_WITHDRAW = 102;

  /**
   * Message with a bool and two int32 values, each omitted at its default. It is nested as field 9
   * of GameTaskInfo.
   */
  final class GameTaskProgressInfo extends MessageNano {

    private static volatile GameTaskProgressInfo[] _emptyArray;

    /**
     * Holds false by default, and only true is written. A reader cannot tell an explicit false
     * from a missing field.
     */
    public boolean showProgress;

    /** Progress value to display. */
    public int currentProgress;

    /** Target progress value. */
    public int targeProgress;

    public GameTaskProgressInfo() {
      clear();
    }

    public static GameTaskProgressInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskProgressInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskProgressInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskProgressInfo(), data);
    }

    public static GameTaskProgressInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskProgressInfo().mergeFrom(input);
    }

    public GameTaskProgressInfo clear() {
      showProgress = false;
      currentProgress = 0;
      targeProgress = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Each field is tested alone. A message with showProgress false and both values 0 writes
      // zero bytes and still counts as present in its parent, because the parent checks only for
      // null.
      if (showProgress != false) {
        output.writeBool(1, showProgress);
      }
      if (currentProgress != 0) {
        output.writeInt32(2, currentProgress);
      }
      if (targeProgress != 0) {
        output.writeInt32(3, targeProgress);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (showProgress != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, showProgress);
      }
      // Mirrors writeTo(). Example: showProgress true, currentProgress 3 and targeProgress 10 give
      // 2 + 2 + 2 = 6 bytes.
      if (currentProgress != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, currentProgress);
      }
      if (targeProgress != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, targeProgress);
      }
      return size;
    }

    @Override
    public GameTaskProgressInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8, 16 and 24 are fields 1, 2 and 3, each with the varint wire type.
          case 8: {
            showProgress = input.readBool();
            break;
          }
          case 16: {
            currentProgress = input.readInt32();
            break;
          }
          case 24: {
            targeProgress = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Record describing one award, with nine fields: int32 values at 1, 3 and 9, strings at 2, 5 and
   * 7, and bools at 4, 6 and 8. It is used as the element type of several repeated fields and as a
   * nested field.
   */
  final class GameTaskAwardInfo extends MessageNano {

    private static volatile GameTaskAwardInfo[] _emptyArray;

    /**
     * Holds 0 by default, which equals INVALID_TASK_AWARD_TYPE. The TASK_AWARD_COIN,
     * TASK_AWARD_MONEY and TASK_AWARD_TICKET constants are 1 to 3, so they are always written.
     */
    public int awardType;

    public String image;

    /**
     * Holds 0 by default and is omitted when 0. A negative amount would still be written, as a
     * 10-byte varint.
     */
    public int amount;

    /**
     * Holds false by default and is written only when true. The same holds for autoPicked and
     * adPicked.
     */
    public boolean picked;

    public String awardId;

    public boolean autoPicked;

    public String description;

    public boolean adPicked;

    /**
     * Holds 0 by default and is omitted when 0. It is independent of amount, and no code relates
     * the two.
     */
    public int adAmount;

    public GameTaskAwardInfo() {
      clear();
    }

    public static GameTaskAwardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameTaskAwardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GameTaskAwardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GameTaskAwardInfo(), data);
    }

    public static GameTaskAwardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameTaskAwardInfo().mergeFrom(input);
    }

    public GameTaskAwardInfo clear() {
      awardType = 0;
      image = "";
      amount = 0;
      picked = false;
      awardId = "";
      autoPicked = false;
      description = "";
      adPicked = false;
      adAmount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Fields are written in ascending field-number order, 1 to 9. That order is the one readers
      // usually expect, though mergeFrom() accepts any order.
      if (awardType != 0) {
        output.writeInt32(1, awardType);
      }
      if (!image.equals("")) {
        output.writeString(2, image);
      }
      if (amount != 0) {
        output.writeInt32(3, amount);
      }
      if (picked != false) {
        output.writeBool(4, picked);
      }
      if (!awardId.equals("")) {
        output.writeString(5, awardId);
      }
      if (autoPicked != false) {
        output.writeBool(6, autoPicked);
      }
      if (!description.equals("")) {
        output.writeString(7, description);
      }
      if (adPicked != false) {
        output.writeBool(8, adPicked);
      }
      if (adAmount != 0) {
        output.writeInt32(9, adAmount);
      }
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Bools cost 2 bytes each when true. Example: only amount 5 and picked true give 2 + 2 = 4
      // bytes.
      if (awardType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, awardType);
      }
      if (!image.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, image);
      }
      if (amount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, amount);
      }
      if (picked != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, picked);
      }
      if (!awardId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, awardId);
      }
      if (autoPicked != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, autoPicked);
      }
      if (!description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, description);
      }
      if (adPicked != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, adPicked);
      }
      if (adAmount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, adAmount);
      }
      return size;
    }

    @Override
    public GameTaskAwardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // 8 is (1 << 3) | 0, 24 is field 3 and 72 is field 9, all varints.
          case 8: {
            awardType = input.readInt32();
            break;
          }
          // 18, 42 and 58 are fields 2, 5 and 7 with the length-delimited wire type.
          case 18: {
            image = input.readString();
            break;
          }
          case 24: {
            amount = input.readInt32();
            break;
          }
          // 32, 48 and 64 are the bool fields 4, 6 and 8. readBool treats any nonzero varint as
          // true.
          case 32: {
            picked = input.readBool();
            break;
          }
          case 42: {
            awardId = input.readString();
            break;
          }
          case 48: {
            autoPicked = input.readBool();
            break;
          }
          case 58: {
            description = input.readString();
            break;
          }
          case 64: {
            adPicked = input.readBool();
            break;
          }
          case 72: {
            adAmount = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Continues the run started by NOVICE_REGISTER and NOVICE_WITHDRAW, which together cover 101 to
   * 106.
   */
  int NOVICE_INVITE = 103;

  int NOVICE_INVITATION_CODE = 104;

  int NOVICE_SCAN_INVITATION_CODE = 105;

  int NOVICE_WIN_GAME = 106;

  /**
   * The DAILY constants form the contiguous run 201 to 204.
   */
  int DAILY_INVITE = 201;

  int DAILY_PLAYING_GAME = 202;

  int DAILY_SHARE = 203;

  int DAILY_REMIND_PLAYING_GAME = 204;

  /**
   * The ACHIEVEMENT constants span 301 to 306 but are declared out of numeric order: 301, 305,
   * 303, 304, 302, then 306.
   */
  int ACHIEVEMENT_PLAY_COUNT = 301;

  int ACHIEVEMENT_VIEW_AD_COUNT = 305;

  /**
   * The award constants run from 1 to 3. Their values coincide with constants in other groups,
   * such as TASK_UNDONE and CATEGORY_NOVICE, so a switch that mixes groups would not compile
   * because of duplicate case labels.
   */
  int TASK_AWARD_COIN = 1;

  int TASK_AWARD_MONEY = 2;

  int TASK_AWARD_TICKET = 3;

  /**
   * Equals the default of GameTaskBadgePush.opType, so a push carrying this value writes no bytes
   * for that field.
   */
  int INVALID_BADGE_OP_TYPE = 0;

  int INVALID_TASK_BADGE_TYPE = 0;

  /** Illegal category. */
  int INVALID_GAME_TASK_CATEGORY = 0;

  /** Illegal Achievement Task Type. */
  int INVALID_ACHIEVEMENT_TASK_TYPE = 0;

  /**
   * Shares the value 1 with TASK_SIGN_IN, TASK_AWARD_COIN, CATEGORY_NOVICE and BADGE_ADD.
   */
  int TASK_UNDONE = 1;

  /**
   * Shares the value 1 with TASK_UNDONE. Only the field a value is read from tells the two apart.
   */
  int TASK_SIGN_IN = 1;

  /**
   * Shares the value 2 with TASK_DONE, TASK_AWARD_MONEY, CATEGORY_DAILY and BADGE_CLEAR.
   */
  int TASK_AWARD = 2;

  int TASK_DONE = 2;

  /**
   * Shares the value 3 with TASK_AWARD_TICKET and CATEGORY_ACHIEVEMENT.
   */
  int TASK_PICKED = 3;

  /**
   * The category values 1 to 3 are all nonzero, so a message carrying any of them always writes
   * its taskCategory or categoryType field.
   */
  int CATEGORY_NOVICE = 1;

  int CATEGORY_DAILY = 2;

  int CATEGORY_ACHIEVEMENT = 3;

  /**
   * Equals the default of GameTaskInfo.taskStatus, so a task with this status writes no field 8.
   */
  int INVALID_GAME_TASK_STATUS = 0;

  /**
   * BADGE_ADD and BADGE_CLEAR are 1 and 2. Both differ from the 0 default of opType, so either one
   * is always serialized.
   */
  int BADGE_ADD = 1;

  int BADGE_CLEAR = 2;

  int INVALID_TASK_AWARD_TYPE = 0;

  /** Illegal Novice Task Type. */
  int INVALID_NOIVE_TASK_TYPE = 0;

  /**
   * Declared between 301 and 302 in the source even though its value is 303. Readers should go by
   * the value, not the position.
   */
  int ACHIEVEMENT_AWARD_COIN_1000_GAME = 303;

  int ACHIEVEMENT_AWARD_COIN_2000_GAME = 304;

  /**
   * Holds 302, which fills the gap between ACHIEVEMENT_PLAY_COUNT (301) and the 303 and 304
   * constants above.
   */
  int ACHIEVEMENT_AWARD_COIN = 302;

  /** Illegal Daily Task Type. */
  int INVALID_DAILY_TASK_TYPE = 0;

  /**
   * Holds 306, the highest value among the ACHIEVEMENT constants.
   */
  int ACHIEVEMENT_ARENA_WIN_COUNT = 306;
}
