/*
 * Defines four nano protobuf messages for notifications: a single notification, a paged list
 * response holding notifications and the offset of the next page, a list request carrying an
 * offset, and a send command with a broadcast flag, target ids and display text. Each message
 * serializes through computeSerializedSize and writeTo, which must skip the same default-valued
 * fields, and parses through parseFrom and mergeFrom, which read tags until the input ends. The
 * list response nests Notification messages as length-delimited entries and appends to its array
 * on each merge, while the send command writes ids with one tag per value yet reads them both
 * unpacked and packed.
 */
package com.kuaishou.newproduct.six.game.notification.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameNotification {

  final class Notification extends MessageNano {

    /**
     * Shared zero-length array, also used by NotificationListResponse.clear as the starting value
     * of its notification field.
     */
    private static volatile Notification[] _emptyArray;

    public static Notification[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Notification[0];
          }
        }
      }
      return _emptyArray;
    }

    // 通知 ID
    public String id;

    // 通知标题
    public String title;

    // 通知内容
    public String content;

    // icon
    public String icon;

    // 是否已读
    public boolean hasRead;

    /**
     * clear sets every string to "" so the equals checks in the size and write methods never see
     * null.
     */
    public Notification() {
      clear();
    }

    public static Notification parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (Notification) MessageNano.mergeFrom(new Notification(), data);
    }

    public static Notification parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Notification().mergeFrom(input);
    }

    public Notification clear() {
      id = "";
      title = "";
      content = "";
      icon = "";
      hasRead = false;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!id.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, id);
      }
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, title);
      }
      if (!content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, content);
      }
      if (!icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, icon);
      }
      // A false read flag is not written at all, so an unread notification and one with the flag
      // missing parse the same way.
      if (hasRead != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, hasRead);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!id.equals("")) {
        output.writeString(1, id);
      }
      if (!title.equals("")) {
        output.writeString(2, title);
      }
      if (!content.equals("")) {
        output.writeString(3, content);
      }
      if (!icon.equals("")) {
        output.writeString(4, icon);
      }
      if (hasRead != false) {
        output.writeBool(5, hasRead);
      }
    }

    @Override
    public Notification mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // 10 is field 1 length-delimited (1*8+2); 40 below is field 5 as a varint (5*8+0).
          case 10: {
            id = input.readString();
            break;
          }
          case 18: {
            title = input.readString();
            break;
          }
          case 26: {
            content = input.readString();
            break;
          }
          case 34: {
            icon = input.readString();
            break;
          }
          case 40: {
            hasRead = input.readBool();
            break;
          }
        }
      }
    }
  }

  /**
   * A page of notifications plus the offset a client sends in its next NotificationListRequest.
   */
  final class NotificationListResponse extends MessageNano {

    private static volatile NotificationListResponse[] _emptyArray;

    public static NotificationListResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NotificationListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Null entries are skipped by both the size and write methods, so they never reach the wire.
     */
    public Notification[] notification;

    public long nextOffset;

    public NotificationListResponse() {
      clear();
    }

    public static NotificationListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (NotificationListResponse) MessageNano.mergeFrom(new NotificationListResponse(), data);
    }

    public static NotificationListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new NotificationListResponse().mergeFrom(input);
    }

    public NotificationListResponse clear() {
      // Replaced rather than written into by mergeFrom, so sharing this zero-length array across
      // instances is never modified.
      notification = Notification.emptyArray();
      nextOffset = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      // Each non-null element costs its tag byte, a varint length prefix and its own serialized
      // size; e.g. a Notification whose only field is id "ab" is 4 bytes and costs 1+1+4 = 6 here.
      if (notification != null && notification.length > 0) {
        for (int i = 0; i < notification.length; i++) {
          Notification element = notification[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (nextOffset != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, nextOffset);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (notification != null && notification.length > 0) {
        for (int i = 0; i < notification.length; i++) {
          Notification element = notification[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (nextOffset != 0L) {
        output.writeInt64(2, nextOffset);
      }
    }

    @Override
    public NotificationListResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            // Counts how many back-to-back field-1 entries follow, including the one whose tag was
            // just read, and rewinds so they can all be read below.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New entries are appended to any already present; e.g. 2 existing plus 3 incoming
            // gives an array of 5, the first 2 copied and indexes 2 to 4 read fresh.
            int i = notification == null ? 0 : notification.length;
            Notification[] newArray = new Notification[i + arrayLength];
            if (i != 0) {
              System.arraycopy(notification, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Notification();
              input.readMessage(newArray[i]);
              // Consumes the next entry's tag, which the count above already showed is another 10,
              // so the next readMessage starts at its length prefix.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Notification();
            input.readMessage(newArray[i]);
            notification = newArray;
            break;
          }
          case 16: {
            nextOffset = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * Asks for a page of notifications starting at offset.
   */
  final class NotificationListRequest extends MessageNano {

    private static volatile NotificationListRequest[] _emptyArray;

    public static NotificationListRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NotificationListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * An offset of 0 is omitted, so a request for the first page serializes to zero bytes.
     */
    public long offset;

    public NotificationListRequest() {
      clear();
    }

    public static NotificationListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (NotificationListRequest) MessageNano.mergeFrom(new NotificationListRequest(), data);
    }

    public static NotificationListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new NotificationListRequest().mergeFrom(input);
    }

    public NotificationListRequest clear() {
      offset = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (offset != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, offset);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (offset != 0L) {
        output.writeInt64(1, offset);
      }
    }

    @Override
    public NotificationListRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            offset = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * Command to deliver a notification either to everyone or to the listed ids, with its display
   * text.
   */
  final class SendNotification extends MessageNano {

    private static volatile SendNotification[] _emptyArray;

    public static SendNotification[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SendNotification[0];
          }
        }
      }
      return _emptyArray;
    }

    // 是否广播
    public boolean broadcast;

    // 发送对象
    public long[] uid;

    // 标题
    public String title;

    // 内容
    public String content;

    // 图标
    public String icon;

    public SendNotification() {
      clear();
    }

    public static SendNotification parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (SendNotification) MessageNano.mergeFrom(new SendNotification(), data);
    }

    public static SendNotification parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SendNotification().mergeFrom(input);
    }

    public SendNotification clear() {
      broadcast = false;
      // Zero-length shared array; mergeFrom assigns a new array instead of writing into it.
      uid = WireFormatNano.EMPTY_LONG_ARRAY;
      title = "";
      content = "";
      icon = "";
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (broadcast != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, broadcast);
      }
      if (uid != null && uid.length > 0) {
        // Ids are sized as unpacked entries: each value's varint plus one tag byte, since tag 16
        // fits in one byte; e.g. ids 5 and 300 give 1+2 data bytes plus 2 tag bytes, 5 in all.
        int dataSize = 0;
        for (int i = 0; i < uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeRawVarint64Size(uid[i]);
        }
        size += dataSize;
        size += 1 * uid.length;
      }
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, title);
      }
      if (!content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, content);
      }
      if (!icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, icon);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (broadcast != false) {
        output.writeBool(1, broadcast);
      }
      if (uid != null && uid.length > 0) {
        for (int i = 0; i < uid.length; i++) {
          // One tag per value, matching the one byte per element counted in computeSerializedSize.
          output.writeInt64(2, uid[i]);
        }
      }
      if (!title.equals("")) {
        output.writeString(3, title);
      }
      if (!content.equals("")) {
        output.writeString(4, content);
      }
      if (!icon.equals("")) {
        output.writeString(5, icon);
      }
    }

    @Override
    public SendNotification mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            broadcast = input.readBool();
            break;
          }
          // Unpacked ids, one varint per tag; like field 1 of the list response, they are appended
          // and each inner readTag consumes the next tag 16.
          case 16: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = uid == null ? 0 : uid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(uid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt64();
            uid = newArray;
            break;
          }
          // 18 is field 2 with wire type 2, the packed form, where one length prefix covers all
          // the ids; it is accepted on read although writeTo never produces it.
          case 18: {
            int length = input.readRawVarint32();
            // The limit confines the following reads to the packed payload; the returned old limit
            // is restored below.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // First pass only counts the varints so the array can be sized exactly, then the
            // position is rewound and the values read again.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = uid == null ? 0 : uid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(uid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt64();
            }
            uid = newArray;
            // Restoring the outer limit lets the loop go on reading fields after the packed block.
            input.popLimit(limit);
            break;
          }
          case 26: {
            title = input.readString();
            break;
          }
          case 34: {
            content = input.readString();
            break;
          }
          case 42: {
            icon = input.readString();
            break;
          }
        }
      }
    }
  }
}
