/*
 * Holds up to eleven opaque byte-array fields, numbered 1 to 11, and converts them to and from the
 * protobuf wire format through the nano runtime. computeSerializedSize and writeTo test the same
 * emptiness condition on the same fields in the same order, so the size reported matches the bytes
 * written. mergeFrom reads tags until the input ends and assigns each recognised field. Empty
 * arrays are the default and are never put on the wire, so after a round trip an empty field and
 * an absent one look the same.
 */
package com.kuaishou.protobuf.log.stat.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class BytesPayloadMessage extends MessageNano {
    /**
     * Every field starts as the shared empty array, the value each emptiness check compares
     * against; those checks assume the field holds a non-null array.
     */
    public byte[] bytes1 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes2 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes3 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes4 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes5 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes6 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes7 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes8 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes9 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes10 = WireFormatNano.EMPTY_BYTES;
    public byte[] bytes11 = WireFormatNano.EMPTY_BYTES;

    public BytesPayloadMessage() {
        // A cached size of -1 marks the size as not yet computed, so the runtime's
        // getSerializedSize runs computeSerializedSize on first use and stores the result.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = 0;
        // A non-empty field costs a one-byte tag, a varint length and the data; for example a
        // 3-byte bytes1 adds 1 + 1 + 3 = 5, while a 200-byte one adds 1 + 2 + 200 = 203 because
        // 200 needs two varint bytes.
        if (!Arrays.equals(this.bytes1, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.bytes1);
        }
        if (!Arrays.equals(this.bytes2, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.bytes2);
        }
        if (!Arrays.equals(this.bytes3, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.bytes3);
        }
        if (!Arrays.equals(this.bytes4, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.bytes4);
        }
        if (!Arrays.equals(this.bytes5, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(5, this.bytes5);
        }
        if (!Arrays.equals(this.bytes6, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(6, this.bytes6);
        }
        if (!Arrays.equals(this.bytes7, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(7, this.bytes7);
        }
        if (!Arrays.equals(this.bytes8, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(8, this.bytes8);
        }
        if (!Arrays.equals(this.bytes9, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(9, this.bytes9);
        }
        if (!Arrays.equals(this.bytes10, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(10, this.bytes10);
        }
        // The last field is folded into the return value; its tag (11 << 3) | 2 = 90 is still
        // below 128, so all eleven fields pay a one-byte tag.
        return !Arrays.equals(this.bytes11, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(11, this.bytes11) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // readTag returns 0 once the input is exhausted, which ends the loop through the outer
            // else branch.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                // Each tag is the field number shifted left three bits plus wire type 2
                // (length-delimited): field 1 is 10, field 2 is 18, and so on in steps of 8 up to
                // field 11 at 90. The nested chain tests these in order and takes the matching
                // else branch.
                if (readTag == 10) {
                    // A repeated occurrence of a field overwrites the earlier value rather than
                    // appending to it, so the last one in the input wins.
                    this.bytes1 = codedInputByteBufferNano.readBytes();
                } else if (readTag != 18) {
                    if (readTag != 26) {
                        if (readTag != 34) {
                            if (readTag != 42) {
                                if (readTag != 50) {
                                    if (readTag != 58) {
                                        if (readTag != 66) {
                                            if (readTag != 74) {
                                                if (readTag != 82) {
                                                    if (readTag != 90) {
                                                        // Any other tag has its payload skipped and
                                                        // discarded; parseUnknownField returns false on an
                                                        // end-group tag, which stops parsing and returns
                                                        // what has been read so far.
                                                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                                            return this;
                                                        }
                                                    } else {
                                                        this.bytes11 = codedInputByteBufferNano.readBytes();
                                                    }
                                                } else {
                                                    this.bytes10 = codedInputByteBufferNano.readBytes();
                                                }
                                            } else {
                                                this.bytes9 = codedInputByteBufferNano.readBytes();
                                            }
                                        } else {
                                            this.bytes8 = codedInputByteBufferNano.readBytes();
                                        }
                                    } else {
                                        this.bytes7 = codedInputByteBufferNano.readBytes();
                                    }
                                } else {
                                    this.bytes6 = codedInputByteBufferNano.readBytes();
                                }
                            } else {
                                this.bytes5 = codedInputByteBufferNano.readBytes();
                            }
                        } else {
                            this.bytes4 = codedInputByteBufferNano.readBytes();
                        }
                    } else {
                        this.bytes3 = codedInputByteBufferNano.readBytes();
                    }
                } else {
                    this.bytes2 = codedInputByteBufferNano.readBytes();
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Writes the non-empty fields in field-number order under exactly the conditions
        // computeSerializedSize uses. A change to one method must be made in the other, or a
        // length prefix taken from the cached size will not match the bytes emitted.
        if (!Arrays.equals(this.bytes1, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(1, this.bytes1);
        }
        if (!Arrays.equals(this.bytes2, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(2, this.bytes2);
        }
        if (!Arrays.equals(this.bytes3, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(3, this.bytes3);
        }
        if (!Arrays.equals(this.bytes4, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(4, this.bytes4);
        }
        if (!Arrays.equals(this.bytes5, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(5, this.bytes5);
        }
        if (!Arrays.equals(this.bytes6, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(6, this.bytes6);
        }
        if (!Arrays.equals(this.bytes7, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(7, this.bytes7);
        }
        if (!Arrays.equals(this.bytes8, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(8, this.bytes8);
        }
        if (!Arrays.equals(this.bytes9, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(9, this.bytes9);
        }
        if (!Arrays.equals(this.bytes10, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(10, this.bytes10);
        }
        if (!Arrays.equals(this.bytes11, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(11, this.bytes11);
        }
    }
}
