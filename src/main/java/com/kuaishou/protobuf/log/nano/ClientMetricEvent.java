/*
 * Carries five strings and two doubles as a protobuf nano message. Strings are skipped when empty,
 * and doubles when their bits equal those of 0.0. computeSerializedSize and writeTo apply
 * identical tests, so the computed size matches what is written. mergeFrom reads fields 1 to 7
 * back by tag, the last occurrence of each winning, and skips unknown fields.
 */
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientMetricEvent extends MessageNano {
    public String nameOne = "";
    public String nameTwo = "";
    public String nameThree = "";
    public String nameFour = "";
    public String nameFive = "";
    public double startValue = 0.0d;
    public double endValue = 0.0d;

    public ClientMetricEvent() { this.cachedSize = -1; }

    @Override
    protected int computeSerializedSize() {
        int result = 0;
        if (!this.nameOne.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(1, this.nameOne);
        }
        if (!this.nameTwo.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(2, this.nameTwo);
        }
        if (!this.nameThree.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(3, this.nameThree);
        }
        if (!this.nameFour.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(4, this.nameFour);
        }
        if (!this.nameFive.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(5, this.nameFive);
        }
        // Comparing bits rather than values means -0.0 and NaN count as set and are written, while
        // +0.0 is left out. A set double here costs 1 tag byte plus 8 fixed bytes, 9 in all.
        if (Double.doubleToLongBits(this.startValue) != Double.doubleToLongBits(0.0d)) {
            result += CodedOutputByteBufferNano.computeDoubleSize(6, this.startValue);
        }
        if (Double.doubleToLongBits(this.endValue) != Double.doubleToLongBits(0.0d)) {
            result += CodedOutputByteBufferNano.computeDoubleSize(7, this.endValue);
        }
        return result;
    }
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 0 signals the end of the input and ends the merge.
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                this.nameOne = input.readString();
            } else if (tag == 18) {
                this.nameTwo = input.readString();
            } else if (tag == 26) {
                this.nameThree = input.readString();
            } else if (tag == 34) {
                this.nameFour = input.readString();
            } else if (tag == 42) {
                this.nameFive = input.readString();
            } else if (tag == 49) {
                this.startValue = input.readDouble();
            } else if (tag == 57) {
                this.endValue = input.readDouble();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.nameOne.equals("")) {
            output.writeString(1, this.nameOne);
        }
        if (!this.nameTwo.equals("")) {
            output.writeString(2, this.nameTwo);
        }
        if (!this.nameThree.equals("")) {
            output.writeString(3, this.nameThree);
        }
        if (!this.nameFour.equals("")) {
            output.writeString(4, this.nameFour);
        }
        if (!this.nameFive.equals("")) {
            output.writeString(5, this.nameFive);
        }
        // Same bit test as in computeSerializedSize; changing one without the other would make the
        // size disagree with the bytes written.
        if (Double.doubleToLongBits(this.startValue) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(6, this.startValue);
        }
        if (Double.doubleToLongBits(this.endValue) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(7, this.endValue);
        }
    }
}
