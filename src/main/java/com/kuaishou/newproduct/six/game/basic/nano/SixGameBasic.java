/*
 * Defines ErrorData, a protobuf nano message that carries a flag for showing an alert and the
 * alert's title, with its own size, write and parse logic over the nano wire format.
 * computeSerializedSize and writeTo must agree field by field, because the base class sizes the
 * output from one and fills it with the other. A field left at its default (false or empty) is
 * omitted by both. Parsing fills a fresh instance whose defaults come from clear().
 */
package com.kuaishou.newproduct.six.game.basic.nano;

public interface SixGameBasic {
  public static final class ErrorData extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ErrorData[] _emptyArray;
    public static ErrorData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The null check is repeated inside the library-wide lock so that only one array is ever
        // created, and the volatile field makes it visible to other threads.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ErrorData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool showAlert = 1;
    public boolean showAlert;

    // optional string alertTitle = 2;
    public java.lang.String alertTitle;

    public ErrorData() {
      clear();
    }

    public ErrorData clear() {
      showAlert = false;
      alertTitle = "";
      // -1 marks the cached serialized size as unknown, so the next size query recomputes it
      // instead of reusing a stale value.
      cachedSize = -1;
      return this;
    }

    @java.lang.Override
    protected int computeSerializedSize() {
      int size = 0;
      // A true flag costs 2 bytes, 1 tag byte for field 1 plus 1 value byte. A title "abc" adds 1
      // tag byte, 1 length byte and 3 data bytes, for 5.
      if (showAlert != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(1, showAlert);
      }
      if (!alertTitle.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, alertTitle);
      }
      return size;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (showAlert != false) {
        output.writeBool(1, showAlert);
      }
      if (!alertTitle.equals("")) {
        output.writeString(2, alertTitle);
      }
    }

    @java.lang.Override
    public ErrorData mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint and 18 is
        // field 2 length-delimited. Tag 0 means the input ended. Unknown tags are skipped, and
        // parsing stops early if the skip returns false.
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
            showAlert = input.readBool();
            break;
          }
          case 18: {
            alertTitle = input.readString();
            break;
          }
        }
      }
    }

    public static ErrorData parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      ErrorData result = new ErrorData();
      com.google.protobuf.nano.MessageNano.mergeFrom(result, data, 0, data.length);
      return result;
    }

    public static ErrorData parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new ErrorData().mergeFrom(input);
    }
  }
}
