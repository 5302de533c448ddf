package app.util;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.data.PacketData;

import io.reactivex.Emitter;

/**
 * The steps every request shares: a packet for a command, the request message written into it and
 * sent through the KwaiLink client, a failed request handed to the waiting emitter, and the current
 * user's id as request parameters carry it.
 */
public final class PacketHelper {

    private PacketHelper() {
    }

    /** A new packet for the given command, without data yet. */
    public static PacketData createPacket(String command) {
        PacketData packet = new PacketData();
        packet.setCommand(command);
        return packet;
    }

    public static PacketData createPacketData(String command) {
        return createPacket(command);
    }

    public static PacketData newPacketData(String command) {
        return createPacket(command);
    }

    public static PacketData newPacket(String command) {
        return createPacket(command);
    }

    public static PacketData buildPacket(String command) {
        return createPacket(command);
    }

    /**
     * Serializes request into buffer[offset, offset+length), sets data as target's payload and sends
     * packet, waiting at most timeout ms. Returns the response packet, or null when none came.
     * Callers pass the same buffer and the same packet twice: (request, buf, 0, buf.length, pkt, buf,
     * pkt, timeout).
     */
    public static PacketData sendPacket(MessageNano request, byte[] buffer, int offset, int length,
                                        PacketData target, byte[] data, PacketData packet, int timeout) {
        MessageNano.toByteArray(request, buffer, offset, length);
        target.setData(data);
        return KwaiLinkClientManager.getInstance().sendPacket(packet, timeout);
    }

    public static PacketData sendRequest(MessageNano request, byte[] buffer, int offset, int length,
                                         PacketData target, byte[] data, PacketData packet, int timeout) {
        return sendPacket(request, buffer, offset, length, target, data, packet, timeout);
    }

    public static PacketData sendSync(MessageNano request, byte[] buffer, int offset, int length,
                                      PacketData target, byte[] data, PacketData packet, int timeout) {
        return sendPacket(request, buffer, offset, length, target, data, packet, timeout);
    }

    public static PacketData sendPacketSync(MessageNano request, byte[] buffer, int offset, int length,
                                            PacketData target, byte[] data, PacketData packet, int timeout) {
        return sendPacket(request, buffer, offset, length, target, data, packet, timeout);
    }

    public static PacketData serializeAndSend(MessageNano request, byte[] buffer, int offset, int length,
                                              PacketData target, byte[] data, PacketData packet, int timeout) {
        return sendPacket(request, buffer, offset, length, target, data, packet, timeout);
    }

    public static PacketData encodePacket(MessageNano request, byte[] buffer, int offset, int length,
                                          PacketData target, byte[] data, PacketData packet, int timeout) {
        return sendPacket(request, buffer, offset, length, target, data, packet, timeout);
    }

    /** Ends the emitter's stream with an error that carries message. */
    public static void emitError(String message, Emitter<?> emitter) {
        emitter.onError(new Throwable(message));
    }

    /** The current user's id as text; per-user caches and request cookies are keyed by it. */
    public static String getUserId() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getSelfId() {
        return getUserId();
    }

    public static String getValue() {
        return getUserId();
    }

    public static String getPreferenceName() {
        return getUserId();
    }
}
