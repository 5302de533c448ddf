/*
 * Holds six string fields as a protobuf nano message, numbered 1 to 6 and all length-delimited.
 * computeSerializedSize and writeTo skip each empty string under the same tests, so an object with
 * every field empty serialises to zero bytes and reads back unchanged. mergeFrom assigns each
 * known field as its tag appears, so a repeated field keeps its last value, and it skips fields it
 * does not know.
 */
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientLogPayload extends MessageNano {
    public String fieldOne = "";
    public String fieldTwo = "";
    public String fieldThree = "";
    public String fieldFour = "";
    public String fieldFive = "";
    public String fieldSix = "";

    /**
     * -1 marks the serialized size as not yet computed, so the library computes it on first use.
     */
    public ClientLogPayload() { this.cachedSize = -1; }

    @Override
    protected int computeSerializedSize() {
        int result = 0;
        // A string of 200 ASCII characters needs a two-byte length varint, so field 1 then costs 1
        // + 2 + 200 = 203 bytes.
        if (!this.fieldOne.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(1, this.fieldOne);
        }
        if (!this.fieldTwo.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(2, this.fieldTwo);
        }
        if (!this.fieldThree.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(3, this.fieldThree);
        }
        if (!this.fieldFour.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(4, this.fieldFour);
        }
        if (!this.fieldFive.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(5, this.fieldFive);
        }
        if (!this.fieldSix.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(6, this.fieldSix);
        }
        return result;
    }
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag gives 0 at the end of the input, which ends the merge normally.
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                this.fieldOne = input.readString();
            } else if (tag == 18) {
                this.fieldTwo = input.readString();
            } else if (tag == 26) {
                this.fieldThree = input.readString();
            } else if (tag == 34) {
                this.fieldFour = input.readString();
            } else if (tag == 42) {
                this.fieldFive = input.readString();
            } else if (tag == 50) {
                // Tag 50 is field 6 with wire type 2 (6 × 8 + 2).
                this.fieldSix = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.fieldOne.equals("")) {
            output.writeString(1, this.fieldOne);
        }
        if (!this.fieldTwo.equals("")) {
            output.writeString(2, this.fieldTwo);
        }
        if (!this.fieldThree.equals("")) {
            output.writeString(3, this.fieldThree);
        }
        if (!this.fieldFour.equals("")) {
            output.writeString(4, this.fieldFour);
        }
        if (!this.fieldFive.equals("")) {
            output.writeString(5, this.fieldFive);
        }
        if (!this.fieldSix.equals("")) {
            output.writeString(6, this.fieldSix);
        }
    }
}
