package com.kuaishou.newproduct.six.game.hall.nano;

public interface SixGameBase {
  public static final class Team extends
      com.google.protobuf.nano.MessageNano {
    private static volatile Team[] _emptyArray;
    public static Team[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Team[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string teamId = 1;
    public java.lang.String teamId;

    // repeated com.kuaishou.im.nano.ImBasic.User user = 2;
    public com.kuaishou.im.nano.ImBasic.User[] user;

    public Team() {
      clear();
    }

    public Team clear() {
      teamId = "";
      user = com.kuaishou.im.nano.ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.teamId.equals("")) {
        output.writeString(1, this.teamId);
      }
      if (this.user != null && this.user.length > 0) {
        for (int i = 0; i < this.user.length; i++) {
          com.kuaishou.im.nano.ImBasic.User element = this.user[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.teamId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.teamId);
      }
      if (this.user != null && this.user.length > 0) {
        for (int i = 0; i < this.user.length; i++) {
          com.kuaishou.im.nano.ImBasic.User element = this.user[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public Team mergeFrom(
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
          case 10: {
            this.teamId = input.readString();
            break;
          }
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = this.user == null ? 0 : this.user.length;
            com.kuaishou.im.nano.ImBasic.User[] newArray =
                new com.kuaishou.im.nano.ImBasic.User[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.user, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.kuaishou.im.nano.ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.kuaishou.im.nano.ImBasic.User();
            input.readMessage(newArray[i]);
            this.user = newArray;
            break;
          }
        }
      }
    }

    public static Team parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new Team(), data);
    }

    public static Team parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Team().mergeFrom(input);
    }
  }

  public static final class RichTextItem extends
      com.google.protobuf.nano.MessageNano {
    private static volatile RichTextItem[] _emptyArray;
    public static RichTextItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RichTextItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 start = 1;
    public int start;

    // optional int32 len = 2;
    public int len;

    // optional int32 color = 3;
    public int color;

    // optional bool underline = 4;
    public boolean underline;

    // optional string clickAction = 5;
    public java.lang.String clickAction;

    public RichTextItem() {
      clear();
    }

    public RichTextItem clear() {
      start = 0;
      len = 0;
      color = 0;
      underline = false;
      clickAction = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.start != 0) {
        output.writeInt32(1, this.start);
      }
      if (this.len != 0) {
        output.writeInt32(2, this.len);
      }
      if (this.color != 0) {
        output.writeInt32(3, this.color);
      }
      if (this.underline != false) {
        output.writeBool(4, this.underline);
      }
      if (!this.clickAction.equals("")) {
        output.writeString(5, this.clickAction);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.start != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.start);
      }
      if (this.len != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.len);
      }
      if (this.color != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, this.color);
      }
      if (this.underline != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(4, this.underline);
      }
      if (!this.clickAction.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.clickAction);
      }
      return size;
    }

    @Override
    public RichTextItem mergeFrom(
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
            this.start = input.readInt32();
            break;
          }
          case 16: {
            this.len = input.readInt32();
            break;
          }
          case 24: {
            this.color = input.readInt32();
            break;
          }
          case 32: {
            this.underline = input.readBool();
            break;
          }
          case 42: {
            this.clickAction = input.readString();
            break;
          }
        }
      }
    }

    public static RichTextItem parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RichTextItem(), data);
    }

    public static RichTextItem parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new RichTextItem().mergeFrom(input);
    }
  }

  public static final class UserGameResult extends
      com.google.protobuf.nano.MessageNano {
    private static volatile UserGameResult[] _emptyArray;
    public static UserGameResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserGameResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional com.kuaishou.im.nano.ImBasic.User user = 1;
    public com.kuaishou.im.nano.ImBasic.User user;

    // optional int32 result = 2;
    public int result;

    // optional float score = 3;
    public float score;

    // optional bool kick = 4;
    public boolean kick;

    public UserGameResult() {
      clear();
    }

    public UserGameResult clear() {
      user = null;
      result = 0;
      score = 0F;
      kick = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      if (this.result != 0) {
        output.writeInt32(2, this.result);
      }
      if (java.lang.Float.floatToIntBits(this.score) != java.lang.Float.floatToIntBits(0F)) {
        output.writeFloat(3, this.score);
      }
      if (this.kick != false) {
        output.writeBool(4, this.kick);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, this.user);
      }
      if (this.result != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.result);
      }
      if (java.lang.Float.floatToIntBits(this.score) != java.lang.Float.floatToIntBits(0F)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeFloatSize(3, this.score);
      }
      if (this.kick != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(4, this.kick);
      }
      return size;
    }

    @Override
    public UserGameResult mergeFrom(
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
          case 10: {
            if (this.user == null) {
              this.user = new com.kuaishou.im.nano.ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          case 16: {
            this.result = input.readInt32();
            break;
          }
          case 29: {
            this.score = input.readFloat();
            break;
          }
          case 32: {
            this.kick = input.readBool();
            break;
          }
        }
      }
    }

    public static UserGameResult parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new UserGameResult(), data);
    }

    public static UserGameResult parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UserGameResult().mergeFrom(input);
    }
  }
}
