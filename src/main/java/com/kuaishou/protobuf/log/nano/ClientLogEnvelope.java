/*
 * Bundles a log record as a protobuf nano message: five nested messages, a repeated list of
 * key/value pairs, five strings, a sixth nested message and an urgency flag. writeTo emits fields
 * in number order 1 to 13, skipping null messages, empty strings, null array entries and a false
 * flag. computeSerializedSize applies the same skips, so the size a parent writes as a length
 * prefix matches. mergeFrom merges into existing state: nested messages already present are filled
 * in place rather than replaced, and key/value pairs are appended to any already held.
 */
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientLogEnvelope extends MessageNano {
    /**
     * Nested messages stay null until set or parsed; null means the field is left out of the
     * output.
     */
    public ClientLogPayload payloadHeader = null;
    public ClientCommon$AppPackage appPackage = null;
    public ClientLogTag logInfo = null;
    public ClientBase$NetworkPackage networkPackage = null;
    public ClientMetricEvent metricEvent = null;
    /**
     * Starts as the shared empty array, so length checks need no allocation. Entries may be null
     * and are then skipped when sizing and writing.
     */
    public ClientKeyValue[] items = ClientKeyValue.emptyArray();
    public String refererUrl = "";
    public String sourceTag = "";
    public String sessionId = "";
    public String actionName = "";
    public String traceId = "";
    public ClientCommon$AdditionalSeqIdPackage additionalSeqIdPackage = null;
    public boolean urgent = false;

    public ClientLogEnvelope() { this.cachedSize = -1; }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.payloadHeader != null) {
            size = 0 + CodedOutputByteBufferNano.computeMessageSize(1, this.payloadHeader);
        }
        if (this.appPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.appPackage);
        }
        if (this.logInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.logInfo);
        }
        if (this.networkPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.networkPackage);
        }
        if (this.metricEvent != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.metricEvent);
        }
        // Each non-null pair costs its own tag and length prefix, so three pairs of 4 data bytes
        // each add 3 × (1 + 1 + 4) = 18 bytes.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ClientKeyValue element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        // Strings are measured as UTF-8 bytes plus a length prefix. A null string field would
        // throw here, so callers must keep the string fields non-null.
        if (!this.refererUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.refererUrl);
        }
        if (!this.sourceTag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.sourceTag);
        }
        if (!this.sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.sessionId);
        }
        if (!this.actionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.actionName);
        }
        if (!this.traceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.traceId);
        }
        if (this.additionalSeqIdPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.additionalSeqIdPackage);
        }
        if (this.urgent) {
            return size + CodedOutputByteBufferNano.computeBoolSize(13, this.urgent);
        }
        return size;
    }
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                // Creating the message only when it is absent lets repeated occurrences of field 1
                // merge into one object instead of the last one winning.
                if (this.payloadHeader == null) {
                    this.payloadHeader = new ClientLogPayload();
                }
                input.readMessage(this.payloadHeader);
            } else if (tag == 18) {
                if (this.appPackage == null) {
                    this.appPackage = new ClientCommon$AppPackage();
                }
                input.readMessage(this.appPackage);
            } else if (tag == 26) {
                if (this.logInfo == null) {
                    this.logInfo = new ClientLogTag();
                }
                input.readMessage(this.logInfo);
            } else if (tag == 34) {
                if (this.networkPackage == null) {
                    this.networkPackage = new ClientBase$NetworkPackage();
                }
                input.readMessage(this.networkPackage);
            } else if (tag == 42) {
                if (this.metricEvent == null) {
                    this.metricEvent = new ClientMetricEvent();
                }
                input.readMessage(this.metricEvent);
            } else if (tag == 50) {
                // Counts this entry plus any field-6 entries directly after it, then rewinds, so
                // the array can be grown once for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                int i = this.items == null ? 0 : this.items.length;
                // New entries go after the existing ones: with 2 pairs held and a run of 3, the
                // array has 5 slots and reading starts at index 2.
                ClientKeyValue[] newArray = new ClientKeyValue[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                // All but the last entry are followed by readTag, which consumes the next field-6
                // tag. The last entry is read without it, so the outer loop reads the following
                // tag itself.
                while (i < newArray.length - 1) {
                    newArray[i] = new ClientKeyValue();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new ClientKeyValue();
                input.readMessage(newArray[i]);
                this.items = newArray;
            } else if (tag == 58) {
                this.refererUrl = input.readString();
            } else if (tag == 66) {
                this.sourceTag = input.readString();
            } else if (tag == 74) {
                this.sessionId = input.readString();
            } else if (tag == 82) {
                this.actionName = input.readString();
            } else if (tag == 90) {
                this.traceId = input.readString();
            } else if (tag == 98) {
                if (this.additionalSeqIdPackage == null) {
                    this.additionalSeqIdPackage = new ClientCommon$AdditionalSeqIdPackage();
                }
                input.readMessage(this.additionalSeqIdPackage);
            } else if (tag == 104) {
                // Tag 104 is field 13 as a varint; any later value overwrites an earlier one.
                this.urgent = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.payloadHeader != null) {
            output.writeMessage(1, this.payloadHeader);
        }
        if (this.appPackage != null) {
            output.writeMessage(2, this.appPackage);
        }
        if (this.logInfo != null) {
            output.writeMessage(3, this.logInfo);
        }
        if (this.networkPackage != null) {
            output.writeMessage(4, this.networkPackage);
        }
        if (this.metricEvent != null) {
            output.writeMessage(5, this.metricEvent);
        }
        // Null entries are skipped here exactly as in computeSerializedSize, so the two stay in
        // step.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ClientKeyValue element = this.items[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (!this.refererUrl.equals("")) {
            output.writeString(7, this.refererUrl);
        }
        if (!this.sourceTag.equals("")) {
            output.writeString(8, this.sourceTag);
        }
        if (!this.sessionId.equals("")) {
            output.writeString(9, this.sessionId);
        }
        if (!this.actionName.equals("")) {
            output.writeString(10, this.actionName);
        }
        if (!this.traceId.equals("")) {
            output.writeString(11, this.traceId);
        }
        if (this.additionalSeqIdPackage != null) {
            output.writeMessage(12, this.additionalSeqIdPackage);
        }
        if (this.urgent) {
            output.writeBool(13, this.urgent);
        }
    }
}
