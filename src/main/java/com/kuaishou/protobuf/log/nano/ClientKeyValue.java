/*
 * Holds one key/value string pair as a protobuf nano message. writeTo emits each non-empty string
 * with its field number, and computeSerializedSize adds up exactly the same bytes. mergeFrom reads
 * the pair back, and a field whose tag appears again is overwritten.
 */
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientKeyValue extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the library's lock; it is volatile so that
     * the double-checked null test sees a fully built array.
     */
    private static volatile ClientKeyValue[] emptyArrayCache;
    public String key = "";
    public String value = "";

    public ClientKeyValue() { this.cachedSize = -1; }
    public static ClientKeyValue[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ClientKeyValue[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    protected int computeSerializedSize() {
        int result = 0;
        // Each check here must match writeTo, or the length prefix a parent writes would differ
        // from the bytes written. For key "ab" this adds 1 tag byte, 1 length byte and 2 data
        // bytes, 4 in all.
        if (!this.key.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (!this.value.equals("")) {
            result += CodedOutputByteBufferNano.computeStringSize(2, this.value);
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
                this.key = input.readString();
            } else if (tag == 18) {
                this.value = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
    }
}
