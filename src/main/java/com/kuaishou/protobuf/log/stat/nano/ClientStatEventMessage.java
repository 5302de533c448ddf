/*
 * Wraps up to eleven optional statistics events, each a nested message of a ClientStat type with
 * its own field number from 1 to 11, and converts the wrapper to and from the protobuf wire
 * format. A field counts as present exactly when it is non-null. computeSerializedSize and writeTo
 * check the fields in field-number order, which differs from the declaration order. mergeFrom
 * creates a nested object only when its tag appears. Nothing here limits how many events are set;
 * every non-null one is sized and written.
 */
package com.kuaishou.protobuf.log.stat.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientStatEventMessage extends MessageNano {
    /**
     * Every event field starts null, meaning absent. An empty but non-null event is still written,
     * because presence is judged by null alone.
     */
    public ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent = null;
    public ClientStat.AppUsageStatEvent appUsageStatEvent = null;
    public ClientStat.ApplicationStatEvent applicationStatEvent = null;
    public ClientStat.CustomProtoEvent customProtoEvent = null;
    public ClientStat.CustomStatEvent customStatEvent = null;
    public ClientStat.DeviceStatEvent deviceStatEvent = null;
    public ClientStat.ExceptionEvent exceptionEvent = null;
    public ClientStat.HeartBeatEvent heartBeatEvent = null;
    public ClientStat.LaunchEvent launchEvent = null;
    public ClientStat.NetworkStatEvent networkStatEvent = null;
    public ClientStat.WiFiStatEvent wiFiStatEvent = null;

    public ClientStatEventMessage() {
        // Marks the size as not yet computed, so the first getSerializedSize call runs
        // computeSerializedSize and caches the result.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = 0;
        // Each field is read into a local once and then tested for null, so the value that is
        // sized is the same one that was tested.
        ClientStat.LaunchEvent launchEvent2 = this.launchEvent;
        if (launchEvent2 != null) {
            // computeMessageSize adds a one-byte tag, a varint holding the nested size, and that
            // size. A LaunchEvent serializing to 5 bytes adds 1 + 1 + 5 = 7, and an empty one
            // still adds 2. Sizing the nested message also caches its own size for later writing.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, launchEvent2);
        }
        ClientStat.AppUsageStatEvent appUsageStatEvent2 = this.appUsageStatEvent;
        if (appUsageStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, appUsageStatEvent2);
        }
        ClientStat.ExceptionEvent exceptionEvent2 = this.exceptionEvent;
        if (exceptionEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, exceptionEvent2);
        }
        ClientStat.ApplicationStatEvent applicationStatEvent2 = this.applicationStatEvent;
        if (applicationStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, applicationStatEvent2);
        }
        ClientStat.DeviceStatEvent deviceStatEvent2 = this.deviceStatEvent;
        if (deviceStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, deviceStatEvent2);
        }
        ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent2 = this.apiCostDetailStatEvent;
        if (apiCostDetailStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, apiCostDetailStatEvent2);
        }
        ClientStat.WiFiStatEvent wiFiStatEvent2 = this.wiFiStatEvent;
        if (wiFiStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, wiFiStatEvent2);
        }
        ClientStat.NetworkStatEvent networkStatEvent2 = this.networkStatEvent;
        if (networkStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(8, networkStatEvent2);
        }
        ClientStat.CustomStatEvent customStatEvent2 = this.customStatEvent;
        if (customStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, customStatEvent2);
        }
        ClientStat.HeartBeatEvent heartBeatEvent2 = this.heartBeatEvent;
        if (heartBeatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, heartBeatEvent2);
        }
        ClientStat.CustomProtoEvent customProtoEvent2 = this.customProtoEvent;
        // Field 11 is folded into the return value; its tag (11 << 3) | 2 = 90 still fits in one
        // byte.
        return customProtoEvent2 != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(11, customProtoEvent2) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // readTag yields 0 at the end of input, which returns the merged message.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Case labels are field number times 8 plus wire type 2: 10 is field 1
                // (launchEvent), 18 is field 2, and so on up to 90 for field 11. These match the
                // numbers used when sizing and writing.
                case 10:
                    // The nested object is created only if it is missing. When it already exists,
                    // readMessage merges into it, so a repeated tag or a field set before parsing
                    // combines with the new data instead of being replaced.
                    if (this.launchEvent == null) {
                        this.launchEvent = new ClientStat.LaunchEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.launchEvent);
                    break;
                case 18:
                    if (this.appUsageStatEvent == null) {
                        this.appUsageStatEvent = new ClientStat.AppUsageStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.appUsageStatEvent);
                    break;
                case 26:
                    if (this.exceptionEvent == null) {
                        this.exceptionEvent = new ClientStat.ExceptionEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.exceptionEvent);
                    break;
                case 34:
                    if (this.applicationStatEvent == null) {
                        this.applicationStatEvent = new ClientStat.ApplicationStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.applicationStatEvent);
                    break;
                case 42:
                    if (this.deviceStatEvent == null) {
                        this.deviceStatEvent = new ClientStat.DeviceStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.deviceStatEvent);
                    break;
                case 50:
                    if (this.apiCostDetailStatEvent == null) {
                        this.apiCostDetailStatEvent = new ClientStat.ApiCostDetailStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.apiCostDetailStatEvent);
                    break;
                case 58:
                    if (this.wiFiStatEvent == null) {
                        this.wiFiStatEvent = new ClientStat.WiFiStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.wiFiStatEvent);
                    break;
                case 66:
                    if (this.networkStatEvent == null) {
                        this.networkStatEvent = new ClientStat.NetworkStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.networkStatEvent);
                    break;
                case 74:
                    if (this.customStatEvent == null) {
                        this.customStatEvent = new ClientStat.CustomStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.customStatEvent);
                    break;
                case 82:
                    if (this.heartBeatEvent == null) {
                        this.heartBeatEvent = new ClientStat.HeartBeatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.heartBeatEvent);
                    break;
                case 90:
                    if (this.customProtoEvent == null) {
                        this.customProtoEvent = new ClientStat.CustomProtoEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.customProtoEvent);
                    break;
                default:
                    // Unknown tags are skipped and their data dropped; parseUnknownField returns
                    // false on an end-group tag, and parsing stops there with what has been read.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Writes each non-null event in field-number order, mirroring computeSerializedSize
        // exactly. writeMessage prefixes each event with its cached size, so getSerializedSize
        // must run first, as MessageNano.toByteArray does.
        ClientStat.LaunchEvent launchEvent2 = this.launchEvent;
        if (launchEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(1, launchEvent2);
        }
        ClientStat.AppUsageStatEvent appUsageStatEvent2 = this.appUsageStatEvent;
        if (appUsageStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(2, appUsageStatEvent2);
        }
        ClientStat.ExceptionEvent exceptionEvent2 = this.exceptionEvent;
        if (exceptionEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(3, exceptionEvent2);
        }
        ClientStat.ApplicationStatEvent applicationStatEvent2 = this.applicationStatEvent;
        if (applicationStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(4, applicationStatEvent2);
        }
        ClientStat.DeviceStatEvent deviceStatEvent2 = this.deviceStatEvent;
        if (deviceStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(5, deviceStatEvent2);
        }
        ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent2 = this.apiCostDetailStatEvent;
        if (apiCostDetailStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(6, apiCostDetailStatEvent2);
        }
        ClientStat.WiFiStatEvent wiFiStatEvent2 = this.wiFiStatEvent;
        if (wiFiStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(7, wiFiStatEvent2);
        }
        ClientStat.NetworkStatEvent networkStatEvent2 = this.networkStatEvent;
        if (networkStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(8, networkStatEvent2);
        }
        ClientStat.CustomStatEvent customStatEvent2 = this.customStatEvent;
        if (customStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(9, customStatEvent2);
        }
        ClientStat.HeartBeatEvent heartBeatEvent2 = this.heartBeatEvent;
        if (heartBeatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(10, heartBeatEvent2);
        }
        ClientStat.CustomProtoEvent customProtoEvent2 = this.customProtoEvent;
        if (customProtoEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(11, customProtoEvent2);
        }
    }
}
