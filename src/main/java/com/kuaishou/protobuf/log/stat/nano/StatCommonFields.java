/*
 * Carries seven scalar fields (three strings, two unsigned 32-bit values, an unsigned 64-bit value
 * and a flag) under field numbers 1 to 7, and converts them to and from the protobuf wire format.
 * Default values (empty string, zero, false) are left off the wire by both computeSerializedSize
 * and writeTo, which apply identical checks in the same order. mergeFrom restores only the fields
 * whose tags appear.
 */
package com.kuaishou.protobuf.log.stat.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatCommonFields extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so that a thread seeing it
     * non-null also sees the finished array.
     */
    private static volatile StatCommonFields[] _emptyArray;
    public boolean flag = false;
    public long longValue = 0;
    public String text1 = "";
    public String text2 = "";
    public String text3 = "";
    public int uintValue1 = 0;
    public int uintValue2 = 0;

    /**
     * Double-checked locking on the runtime's shared lazy-init lock: the first caller allocates
     * the array once, and later callers get the same instance without locking.
     */
    public static StatCommonFields[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StatCommonFields[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatCommonFields() {
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = 0;
        // A string costs a one-byte tag, a varint of its UTF-8 length and the bytes; text1 = "abc"
        // adds 1 + 1 + 3 = 5.
        if (!this.text1.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.text1);
        }
        if (!this.text2.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.text2);
        }
        if (!this.text3.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.text3);
        }
        // The ints are sized as unsigned varints: uintValue1 = 300 adds 1 + 2 = 3, and a negative
        // Java int counts as a large unsigned value needing five bytes.
        int value1 = this.uintValue1;
        if (value1 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, value1);
        }
        int value2 = this.uintValue2;
        if (value2 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, value2);
        }
        long value64 = this.longValue;
        if (value64 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(6, value64);
        }
        boolean flagValue = this.flag;
        // The flag appears only when true, costing 2 bytes: tag 56 and one value byte.
        return flagValue ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(7, flagValue) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags combine field number and wire type. 10, 18 and 26 are strings 1 to 3 with type
            // 2, while 32, 40, 48 and 56 are varint fields 4 to 7 with type 0; for example 4 << 3
            // = 32.
            if (readTag == 10) {
                this.text1 = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.text2 = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                this.text3 = codedInputByteBufferNano.readString();
            } else if (readTag == 32) {
                this.uintValue1 = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 40) {
                this.uintValue2 = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 48) {
                this.longValue = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 56) {
                this.flag = codedInputByteBufferNano.readBool();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Uses the same conditions and order as computeSerializedSize, so the bytes written match
        // the size cached beforehand.
        if (!this.text1.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.text1);
        }
        if (!this.text2.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.text2);
        }
        if (!this.text3.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.text3);
        }
        int value1 = this.uintValue1;
        if (value1 != 0) {
            codedOutputByteBufferNano.writeUInt32(4, value1);
        }
        int value2 = this.uintValue2;
        if (value2 != 0) {
            codedOutputByteBufferNano.writeUInt32(5, value2);
        }
        long value64 = this.longValue;
        if (value64 != 0) {
            codedOutputByteBufferNano.writeUInt64(6, value64);
        }
        boolean flagValue = this.flag;
        if (flagValue) {
            codedOutputByteBufferNano.writeBool(7, flagValue);
        }
    }
}
