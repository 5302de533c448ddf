/*
 * Carries three strings, a 32-bit count and two flags as a protobuf nano message. Fields left at
 * their defaults (empty string, zero, false) are neither counted by computeSerializedSize nor
 * emitted by writeTo, so both methods must test the same conditions in the same field order.
 * mergeFrom reads tags until the input ends, assigning each known field and skipping unknown ones;
 * a field that appears twice keeps its last value.
 */
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientLogDetail extends MessageNano {
    /**
     * Lazily created shared empty array, built with double-checked locking under the library lock.
     */
    private static volatile ClientLogDetail[] emptyArrayCache;
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public int count = 0;
    public boolean enabled = false;
    public boolean flagged = false;

    public ClientLogDetail() { this.cachedSize = -1; }
    public static ClientLogDetail[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ClientLogDetail[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    protected int computeSerializedSize() {
        int result = 0;
        if (!this.firstText.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(1, this.firstText);
        }
        if (!this.secondText.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(2, this.secondText);
        }
        if (!this.thirdText.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(3, this.thirdText);
        }
        // A negative count is sign-extended to a ten-byte varint, so count = -1 costs 1 tag byte
        // plus 10 bytes, while count = 5 costs 2 bytes.
        if (this.count != 0) {
            result += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
        }
        // Only true is encoded, as 1 tag byte plus 1 value byte, so a false flag and an absent one
        // read back the same.
        if (this.enabled) {
            result += CodedOutputByteBufferNano.computeBoolSize(5, this.enabled);
        }
        if (this.flagged) {
            result += CodedOutputByteBufferNano.computeBoolSize(6, this.flagged);
        }
        return result;
    }
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of input. Every other tag is the field number times 8
            // plus the wire type: 32 is field 4 as a varint, and 10 is field 1 length-delimited.
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                this.firstText = input.readString();
            } else if (tag == 18) {
                this.secondText = input.readString();
            } else if (tag == 26) {
                this.thirdText = input.readString();
            } else if (tag == 32) {
                this.count = input.readInt32();
            } else if (tag == 40) {
                this.enabled = input.readBool();
            } else if (tag == 48) {
                this.flagged = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.firstText.equals("")) {
            output.writeString(1, this.firstText);
        }
        if (!this.secondText.equals("")) {
            output.writeString(2, this.secondText);
        }
        if (!this.thirdText.equals("")) {
            output.writeString(3, this.thirdText);
        }
        if (this.count != 0) {
            output.writeInt32(4, this.count);
        }
        if (this.enabled) {
            output.writeBool(5, this.enabled);
        }
        if (this.flagged) {
            output.writeBool(6, this.flagged);
        }
    }
}
