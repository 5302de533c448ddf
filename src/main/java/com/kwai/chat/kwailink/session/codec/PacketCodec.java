/*
 * Converts between PacketData and the wire frame used by the link. A frame is a two-byte magic, a
 * two-byte version, a four-byte header length and a four-byte payload length, followed by a
 * serialized PacketHeader and the payload. On encode the upstream payload is serialized,
 * compressed when it is large and not a ping or register, then encrypted with the key the header's
 * encryption mode selects; decode reverses these steps. For service-token encryption the security
 * key is stored under the packet's sequence number, so the reply with that sequence number is
 * decrypted with the key used at send time.
 */
package com.kwai.chat.kwailink.session.codec;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import app.ui.resids.CommonUtils;
import app.account.AccountManager;
import shared.im.core.link.codec.ByteUtils;
import shared.im.core.link.codec.compress.CompressorFactory;
import shared.im.core.link.codec.crypto.PayloadCipher;
import app.util.StringBuilderHelper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class PacketCodec {
    public static final byte[] MAGIC_HEADER = new byte[] { (byte) 0xAB, (byte) 0xCD };

    private static final int MAGIC_LEN = 2;
    private static final int CONSTANT2BYTES = 2;
    private static final int CONSTANT4BYTES = 4;

    /**
     * Maps a sequence number to the security key used when that packet was encoded in
     * service-token mode; decode removes the entry, so the reply is decrypted with the send-time
     * key even if the account key has changed since.
     */
    private static final ConcurrentMap<Long, byte[]> pendingSessionKeys = new ConcurrentHashMap<>();

    /**
     * Returns null for null input, for service-token mode without a token or security key, or on a
     * stream write error; otherwise it returns the complete frame.
     */
    public static byte[] encode(PacketData packetData, byte encryptMode){
        if(packetData == null){
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(PacketCodec.MAGIC_HEADER);
            // Version field, always written as 1; decode reads it and ignores it.
            byteArrayOutputStream.write(ByteUtils.shortToBytes((short)1));

            ImBasic.PacketHeader packetHeader = new ImBasic.PacketHeader();
            ImBasic.UpstreamPayload upstreamPayload = new ImBasic.UpstreamPayload();
            upstreamPayload.command = StringUtils.nullToEmpty(packetData.getCommand());
            upstreamPayload.seqId = packetData.getSeqNo();

            upstreamPayload.retryCount = 1;
            if (packetData.getData() != null) {
                upstreamPayload.payloadData = packetData.getData();
            }

            ImBasic.SettingInfo settingInfo = new ImBasic.SettingInfo();
            settingInfo.locale = CommonUtils.getLocaleName();
            settingInfo.timezone = 8;
            upstreamPayload.settingInfo = settingInfo;

            // subBiz is set only when non-empty, leaving the field at its default otherwise.
            if(packetData.getSubBiz() != null && packetData.getSubBiz().length() > 0){
                upstreamPayload.subBiz = packetData.getSubBiz();
            }

            // The payload is serialized into an exactly sized buffer, and its length, taken before
            // compression and encryption, becomes decodedPayloadLen so the receiver knows the size
            // to decompress to.
            byte[] upstreamPayloadByteArray = new byte[upstreamPayload.getSerializedSize()];
            int originalDataLen = upstreamPayloadByteArray.length;
            MessageNano.toByteArray(upstreamPayload, upstreamPayloadByteArray, 0, upstreamPayloadByteArray.length);
            byte[] encodedPayLoadByteArray = upstreamPayloadByteArray;
            packetHeader.appId = AppContextHolder.getClientAppInfo().getAppId();
            packetHeader.uid = AccountManager.getInstance().getAccountUserId();
            packetHeader.instanceId = AlarmConfig.getInstanceId();
            packetHeader.flags = 0;
            packetHeader.encodingType = 0;
            packetHeader.decodedPayloadLen = originalDataLen;

            packetHeader.encryptionMode = encryptMode;

            // In service-token mode the token goes into the header and the security key is
            // recorded under this seqNo before the header is serialized; a missing token or key
            // aborts with null.
            if(encryptMode == ImBasic.PacketHeader.kEncryptionServiceToken){
                byte[] serviceTokenBytes = AccountManager.getInstance().getServiceTokenBytes();
                byte[] securityKey = AccountManager.getInstance().getSecurityKey();
                if (serviceTokenBytes == null || securityKey == null) {
                    DebugLogger.error("SmUtls", "need servicetoken but is null, return null");
                    return null;
                }
                ImBasic.TokenInfo tokenInfo = new ImBasic.TokenInfo();
                tokenInfo.tokenType = ImBasic.TokenInfo.kServiceToken;
                tokenInfo.token = serviceTokenBytes;
                packetHeader.tokenInfo = tokenInfo;
                pendingSessionKeys.put(packetData.getSeqNo(), securityKey);
            }

            packetHeader.seqId = packetData.getSeqNo();
            // ping, register and small payloads stay uncompressed
            packetHeader.encodingType = ("Basic.Ping".equals(packetData.getCommand())|| "Basic.Register".equalsIgnoreCase(packetData.getCommand())
                || originalDataLen <= AlarmConfig.getCompressThreshold()) ? 0 : 1;
            // Compression runs before encryption, and decode undoes them in the reverse order.
            encodedPayLoadByteArray = CompressorFactory.forType(packetHeader.encodingType).compress(encodedPayLoadByteArray);

            packetHeader.features = new int[]{1};

            // The header is serialized only after every field, including the final encodingType,
            // is set; it is written as is, never compressed or encrypted.
            byte[] packetHeaderByteArray = new byte[packetHeader.getSerializedSize()];
            MessageNano.toByteArray(packetHeader, packetHeaderByteArray, 0, packetHeaderByteArray.length);

            byte[] pendingSessionKey = pendingSessionKeys.get(packetData.getSeqNo());
            // Only the payload is encrypted: service-token mode prefers the key stored for this
            // seqNo over the current security key, session-key mode uses the account's session
            // key, and any other mode leaves the bytes unchanged.
            if(encodedPayLoadByteArray != null &&  encryptMode != ImBasic.PacketHeader.kEncryptionNone){
                if(encryptMode == ImBasic.PacketHeader.kEncryptionServiceToken){
                    encodedPayLoadByteArray = PayloadCipher.encrypt(encodedPayLoadByteArray, pendingSessionKey == null
                        ? AccountManager.getInstance().getSecurityKey() : pendingSessionKey);
                }else if(encryptMode == ImBasic.PacketHeader.kEncryptionSessionKey){
                    encodedPayLoadByteArray = PayloadCipher.encrypt(encodedPayLoadByteArray,
                        AccountManager.getInstance().getSessionKey());
                }
            }

            // Both length fields give sizes after compression and encryption; for example a
            // 20-byte header and a 100-byte payload make a 12 + 20 + 100 = 132-byte frame, and a
            // null payload is written as length 0 with no bytes.
            byteArrayOutputStream.write(ByteUtils.intToBytes(packetHeaderByteArray.length));
            byteArrayOutputStream.write(ByteUtils.intToBytes(encodedPayLoadByteArray != null ? encodedPayLoadByteArray.length : 0));
            byteArrayOutputStream.write(packetHeaderByteArray);
            if(encodedPayLoadByteArray != null) {
                byteArrayOutputStream.write(encodedPayLoadByteArray);
            }else{
                DebugLogger.error("SmUtls", "encryptedPayLoadByteArray is null, hasSessionKey=" + AccountManager.getInstance().hasSessionKey());
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            DebugLogger.error("SmUtls", "toUpBytes byte error " + e);
            return null;
        }
    }

    /**
     * Returns null for null input, a frame shorter than the fixed prefix, a wrong magic,
     * impossible lengths or an unparsable header. Past those checks it always returns a
     * PacketData, which carries only the seqNo when decompression yields null or the payload fails
     * to parse.
     */
    public static PacketData decode(byte[]data){
        if(data == null){
            return null;
        }
        DebugLogger.verbose("SmUtls",StringBuilderHelper.newBuilder("recv data: len=").append(data.length).toString());
        // The fixed prefix is 2 + 2 + 4 + 4 = 12 bytes: magic, version and the two length fields.
        int prefixLen = MAGIC_LEN+CONSTANT2BYTES+CONSTANT4BYTES+CONSTANT4BYTES;
        if (data.length < prefixLen) {
            DebugLogger.error("SmUtls", "downstream packet too short, len=" + data.length);
            return null;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        byte[] magic = CommonUtils.readBytes(byteArrayInputStream, MAGIC_LEN);
        if (!Arrays.equals(magic, MAGIC_HEADER)) {
            return null;
        }

        // version, read but not used
        ByteUtils.bytesToShort(CommonUtils.readBytes(byteArrayInputStream,CONSTANT2BYTES));
        int packetHeaderLen = ByteUtils.bytesToInt(CommonUtils.readBytes(byteArrayInputStream,CONSTANT4BYTES));
        int encodedPayloadLen = ByteUtils.bytesToInt(CommonUtils.readBytes(byteArrayInputStream,CONSTANT4BYTES));
        // Checked before any copying: in a 100-byte frame the header may be at most 88 bytes, and
        // with a 30-byte header the payload may be at most 58, so both arraycopy calls stay in
        // range; bytes past the payload are ignored.
        if (packetHeaderLen < 0 || encodedPayloadLen < 0
                || packetHeaderLen > data.length - prefixLen
                || encodedPayloadLen > data.length - prefixLen - packetHeaderLen) {
            DebugLogger.error("SmUtls", "downstream packet length mismatch, headerLen=" + packetHeaderLen
                + ", payloadLen=" + encodedPayloadLen + ", len=" + data.length);
            return null;
        }
        byte[] packetHeaderByteArray = new byte[packetHeaderLen];
        System.arraycopy(data, prefixLen, packetHeaderByteArray, 0, packetHeaderLen);

        ImBasic.PacketHeader packetHeader = null;
        try {
            packetHeader = ImBasic.PacketHeader.parseFrom(packetHeaderByteArray);
        } catch (InvalidProtocolBufferNanoException e) {
            DebugLogger.error("SmUtls", "parser downstream packet header error " + e);
        }
        if (packetHeader == null) {
            return null;
        }
        int encryptMode = packetHeader.encryptionMode;
        int decodedPayloadLen = packetHeader.decodedPayloadLen;
        int compress = packetHeader.encodingType;

        PacketData packetData = new PacketData();
        // The seqNo is set first because it keys the lookup of the stored security key below.
        packetData.setSeqNo(packetHeader.seqId);

        int payLoadStartIndex = prefixLen+packetHeaderLen;

        byte[]payloadByteArray = new byte[encodedPayloadLen];
        System.arraycopy(data, payLoadStartIndex, payloadByteArray, 0, encodedPayloadLen);
//         ------------------------decrypt payload--------------------------------------
        try{
            // The entry is removed whether or not this mode uses it, so each recorded key serves
            // one decoded reply.
            byte[] pendingSessionKey = pendingSessionKeys.remove(packetData.getSeqNo());
            if(encryptMode != ImBasic.PacketHeader.kEncryptionNone){
                if(encryptMode == ImBasic.PacketHeader.kEncryptionServiceToken){
                    payloadByteArray = PayloadCipher.decrypt(payloadByteArray,
                        pendingSessionKey == null ? AccountManager.getInstance().getSecurityKey() : pendingSessionKey);
                }else if (encryptMode == ImBasic.PacketHeader.kEncryptionSessionKey){
                    payloadByteArray = PayloadCipher.decrypt(payloadByteArray, AccountManager.getInstance().getSessionKey());
                }
            }

            // decodedPayloadLen from the header tells the decompressor the size the output should
            // have.
            byte[] downloadPayLoadArray = CompressorFactory.forType(compress).decompress(payloadByteArray, decodedPayloadLen);

            if(downloadPayLoadArray != null){
                ImBasic.DownstreamPayload downstreamPayload = ImBasic.DownstreamPayload.parseFrom(downloadPayLoadArray);
                packetData.setCommand(downstreamPayload.command);
                packetData.setErrorCode(downstreamPayload.errorCode);
                packetData.setErrorMsg(downstreamPayload.errorMsg);
                packetData.setErrorData(downstreamPayload.errorData);
                packetData.setData(downstreamPayload.payloadData);
                packetData.setSubBiz(downstreamPayload.subBiz);
                // A command starting with Push. marks a server push; a null command counts as not
                // a push.
                if (downstreamPayload.command != null && downstreamPayload.command.startsWith("Push.")) {
                    packetData.setIsPushPacket(true);
                }else{
                    packetData.setIsPushPacket(false);
                }
            }else{
                DebugLogger.warn("SmUtls", "parser downstream downpaylodarray  == null !!!");
            }

        } catch(InvalidProtocolBufferNanoException e){
            DebugLogger.error("SmUtls", "parser downstream down payload error " + e);
        }

        return packetData;
    }
}
