/*
 * Carries three string labels as a protobuf nano message. computeSerializedSize and writeTo both
 * leave out empty labels, in the same field order. mergeFrom reads labels 1 to 3 back, and the
 * last occurrence of each wins.
 */
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientLogTag extends MessageNano {
    public String firstLabel = "";
    public String secondLabel = "";
    public String thirdLabel = "";

    /**
     * -1 marks the cached size as unset until the library first computes it.
     */
    public ClientLogTag() { this.cachedSize = -1; }

    @Override
    protected int computeSerializedSize() {
        int result = 0;
        // A label "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all; an empty label
        // adds nothing.
        if (!this.firstLabel.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(1, this.firstLabel);
        }
        if (!this.secondLabel.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(2, this.secondLabel);
        }
        if (!this.thirdLabel.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(3, this.thirdLabel);
        }
        return result;
    }
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                // Tag 10 is field 1, length-delimited (1 × 8 + 2).
                this.firstLabel = input.readString();
            } else if (tag == 18) {
                this.secondLabel = input.readString();
            } else if (tag == 26) {
                this.thirdLabel = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.firstLabel.equals("")) {
            output.writeString(1, this.firstLabel);
        }
        if (!this.secondLabel.equals("")) {
            output.writeString(2, this.secondLabel);
        }
        if (!this.thirdLabel.equals("")) {
            output.writeString(3, this.thirdLabel);
        }
    }
}
