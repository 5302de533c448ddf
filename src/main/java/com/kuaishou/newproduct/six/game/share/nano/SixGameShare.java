/*
 * Defines protocol buffer nano messages for a share lookup: a request naming a target type, id and
 * platform, and a response that wraps one ShareInfo holding image, link, title, content, style and
 * key. Each message runs the same cycle: the constructor calls clear to set defaults,
 * computeSerializedSize and writeTo emit only fields that differ from those defaults, and
 * mergeFrom reads tags until input ends. writeTo and computeSerializedSize test identical
 * conditions, so a cached size always matches the bytes written. The nested ShareInfo is created
 * only when the response's field 1 is parsed.
 */
package com.kuaishou.newproduct.six.game.share.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameShare {

  // ShareStyle
  public static final int STYLE_UNKNOWN                            = 0; // 未知
  /**
   * This value is what ShareInfo.shareStyle carries for the web-page style.
   */
  public static final int WEB_PAGE                                 = 1; // 网页

  /**
   * Request
   */
  public static final class ShareInfoRequest extends MessageNano {

    // Type
    public static final int UNKNOWN                                = 0; // 未知
    /**
     * type is a plain int, so a parsed value outside 0 to 3 is stored unchanged rather than
     * rejected.
     */
    public static final int TASK                                   = 1; // 任务
    public static final int PROFILE_SHARE                          = 2; // 个人分享
    public static final int PROFILE_BOTTOM_SHARE                   = 3; // 个人底部分享

    // Type 0:UNKNOWN 1:TASK 2:PROFILE_SHARE 3:PROFILE_BOTTOM_SHARE
    public int type;
    // 对应类型的id
    public String id;
    // 分享所属的平台
    public int platform;

    /**
     * Marked volatile so the double-checked lazy initialization below publishes the array safely
     * to other threads.
     */
    private static volatile ShareInfoRequest[] _emptyArray;
    public static ShareInfoRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The lock is shared by every nano message, and the second null check inside it stops two
        // racing threads from each creating an array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareInfoRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareInfoRequest() {
      // clear leaves every string non-null, which the equals("") checks in writeTo and
      // computeSerializedSize rely on.
      clear();
    }

    public static ShareInfoRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses the whole array; a null array fails on data.length before any parsing happens.
      return MessageNano.mergeFrom(new ShareInfoRequest(), data, 0, data.length);
    }

    public ShareInfoRequest clear() {
      type = 0;
      id = "";
      platform = 0;
      // A value of -1 marks the size as unknown, so the next size request recomputes it instead of
      // reusing a stale one.
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      // Default values are skipped entirely; for example, type 1 costs 2 bytes (one tag byte, one
      // value byte), while a negative int32 varint takes 10 value bytes.
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      // If id is set to null after clear, this call throws a NullPointerException.
      if (!this.id.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
      }
      if (this.platform != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.platform);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // These conditions must match computeSerializedSize exactly, or the length prefixes written
      // for enclosing messages would be wrong.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!this.id.equals("")) {
        output.writeString(2, this.id);
      }
      if (this.platform != 0) {
        output.writeInt32(3, this.platform);
      }
    }

    @Override
    public ShareInfoRequest mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is the field number shifted left by three, combined with the wire type: 8 is field
        // 1 varint, 18 is field 2 length-delimited, and 24 is field 3 varint.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the message.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped so newer senders stay readable; a false result means an
            // end-group tag was read, and parsing stops there.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // If a field appears more than once, the last value read wins.
            this.type = input.readInt32();
            break;
          }
          case 18: {
            this.id = input.readString();
            break;
          }
          case 24: {
            this.platform = input.readInt32();
            break;
          }
        }
      }
    }

    public static ShareInfoRequest parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      // Reads until the input ends or an end-group tag is reached; it does not check that the
      // whole buffer was consumed.
      return new ShareInfoRequest().mergeFrom(input);
    }
  }

  /**
   * Response
   */
  public static final class ShareInfoResponse extends MessageNano {

    // 分享信息
    public ShareInfo shareInfo;

    private static volatile ShareInfoResponse[] _emptyArray;
    public static ShareInfoResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareInfoResponse() {
      clear();
    }

    public static ShareInfoResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareInfoResponse(), data, 0, data.length);
    }

    public ShareInfoResponse clear() {
      // A null shareInfo means the field is absent and is omitted when writing.
      shareInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (this.shareInfo != null) {
        // computeMessageSize counts the tag, the length prefix and the nested message's own size.
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.shareInfo);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.shareInfo != null) {
        output.writeMessage(1, this.shareInfo);
      }
    }

    @Override
    public ShareInfoResponse mergeFrom(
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
          // Tag 10 is field 1, length-delimited; an existing shareInfo is reused, so a repeated
          // occurrence merges into it instead of replacing it.
          case 10: {
            if (this.shareInfo == null) {
              this.shareInfo = new ShareInfo();
            }
            input.readMessage(this.shareInfo);
            break;
          }
        }
      }
    }

    public static ShareInfoResponse parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new ShareInfoResponse().mergeFrom(input);
    }
  }

  public static final class ShareInfo extends MessageNano {

    // 分享图片
    public String image;
    // 分享链接
    public String shareUrl;
    // 分享标题
    public String title;
    // 分享内容
    public String content;
    // 分享风格 1:WEB_PAGE
    public int shareStyle;
    // 分享标识
    public String shareKey;

    private static volatile ShareInfo[] _emptyArray;
    public static ShareInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareInfo() {
      clear();
    }

    public static ShareInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareInfo(), data, 0, data.length);
    }

    public ShareInfo clear() {
      // All six fields reset to empty or zero, so a message that has been cleared serializes to
      // zero bytes.
      image = "";
      shareUrl = "";
      title = "";
      content = "";
      shareStyle = 0;
      shareKey = "";
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!this.image.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.image);
      }
      if (!this.shareUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.shareUrl);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.content);
      }
      // shareStyle 0 means unknown and is never written, so it cannot be told apart from an absent
      // field.
      if (this.shareStyle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.shareStyle);
      }
      if (!this.shareKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.shareKey);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields are written in ascending field-number order, following the same checks as
      // computeSerializedSize.
      if (!this.image.equals("")) {
        output.writeString(1, this.image);
      }
      if (!this.shareUrl.equals("")) {
        output.writeString(2, this.shareUrl);
      }
      if (!this.title.equals("")) {
        output.writeString(3, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(4, this.content);
      }
      if (this.shareStyle != 0) {
        output.writeInt32(5, this.shareStyle);
      }
      if (!this.shareKey.equals("")) {
        output.writeString(6, this.shareKey);
      }
    }

    @Override
    public ShareInfo mergeFrom(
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
          // Tags 10, 18, 26, 34 and 50 are the string fields 1 to 4 and 6; tag 40 is the varint
          // field 5.
          case 10: {
            this.image = input.readString();
            break;
          }
          case 18: {
            this.shareUrl = input.readString();
            break;
          }
          case 26: {
            this.title = input.readString();
            break;
          }
          case 34: {
            this.content = input.readString();
            break;
          }
          case 40: {
            // readInt32 accepts any style number, not only the constants declared in the
            // interface.
            this.shareStyle = input.readInt32();
            break;
          }
          case 50: {
            this.shareKey = input.readString();
            break;
          }
        }
      }
    }

    public static ShareInfo parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      // Unlike the byte-array overload, this one surfaces plain IOException from the underlying
      // buffer.
      return new ShareInfo().mergeFrom(input);
    }
  }
}
