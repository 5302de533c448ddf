package com.kuaishou.newproduct.six.game.hall.nano;

public interface SixGameAd {
  public static final class GameAdInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile GameAdInfo[] _emptyArray;
    public static GameAdInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GameAdInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool showAdEntry = 1;
    public boolean showAdEntry;

    // optional string gameAdTip = 2;
    public java.lang.String gameAdTip;

    public GameAdInfo() {
      clear();
    }

    public GameAdInfo clear() {
      showAdEntry = false;
      gameAdTip = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.showAdEntry != false) {
        output.writeBool(1, this.showAdEntry);
      }
      if (!this.gameAdTip.equals("")) {
        output.writeString(2, this.gameAdTip);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.showAdEntry != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, this.showAdEntry);
      }
      if (!this.gameAdTip.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.gameAdTip);
      }
      return size;
    }

    @Override
    public GameAdInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.showAdEntry = input.readBool();
            break;
          }
          case 18: {
            this.gameAdTip = input.readString();
            break;
          }
        }
      }
    }

    public static GameAdInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new GameAdInfo(), data);
    }

    public static GameAdInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GameAdInfo().mergeFrom(input);
    }
  }
}
