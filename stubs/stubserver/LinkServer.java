// Plain stand-in for the game's server (not the real one): the KwaiLink side, over TCP.
package stubserver;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import shared.im.core.link.codec.ByteUtils;
import shared.im.core.link.codec.compress.CompressorFactory;
import shared.im.core.link.codec.crypto.PayloadCipher;

/**
 * Speaks the client's framing (magic 0xABCD, version, header and payload lengths, PacketHeader,
 * payload): handshake, register with the service token, keep-alive and ping, requests answered by
 * seq id through the HandlerRegistry, and pushes. Replies go unencrypted and uncompressed; it
 * never sends access-point config.
 */
public class LinkServer {

    private static final int MAX_PACKET = 3145728;

    private final Accounts accounts;
    private final HandlerRegistry registry;
    private final List<ServerSocket> serverSockets = new ArrayList<>();
    private final CopyOnWriteArrayList<Conn> connections = new CopyOnWriteArrayList<>();
    private final AtomicLong pushSeq = new AtomicLong(9000000000000000000L);
    private final CopyOnWriteArrayList<String> commandsSeen = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    public LinkServer(Accounts accounts, HandlerRegistry registry) {
        this.accounts = accounts;
        this.registry = registry;
    }

    /**
     * Listens on 127.0.0.1 on each port (0 picks a free one); returns the ports bound.
     */
    public synchronized int[] start(int... ports) throws IOException {
        running = true;
        int[] bound = new int[ports.length];
        for (int i = 0; i < ports.length; i++) {
            final ServerSocket ss = new ServerSocket(ports[i], 50, InetAddress.getByName("127.0.0.1"));
            serverSockets.add(ss);
            bound[i] = ss.getLocalPort();
            Thread t = new Thread(() -> acceptLoop(ss), "stub-link-accept-" + bound[i]);
            t.setDaemon(true);
            t.start();
        }
        return bound;
    }

    public synchronized void stop() {
        running = false;
        for (ServerSocket ss : serverSockets) {
            try {
                ss.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
        serverSockets.clear();
        dropConnections();
    }

    /** Closes every client connection (as a network drop would). */
    public void dropConnections() {
        for (Conn c : connections) {
            c.close();
        }
    }

    /** Commands received so far (requests only, not pushes' acks), oldest first. */
    public List<String> getCommandsSeen() {
        return new ArrayList<>(commandsSeen);
    }

    /** Number of registered connections of the user. */
    public int registeredCount(long userId) {
        int n = 0;
        for (Conn c : connections) {
            if (c.user != null && c.user.userId == userId) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sends a push to every registered connection of the user; returns how many got it.
     */
    public int push(long userId, String command, byte[] payload) {
        int n = 0;
        for (Conn c : connections) {
            if (c.user != null && c.user.userId == userId) {
                if (c.send(command, pushSeq.incrementAndGet(), 0, null, payload)) {
                    n++;
                }
            }
        }
        return n;
    }

    private void acceptLoop(ServerSocket ss) {
        while (running) {
            try {
                Socket s = ss.accept();
                Conn c = new Conn(s);
                connections.add(c);
                Thread t = new Thread(c::readLoop, "stub-link-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running && !ss.isClosed()) {
                    System.out.println("[stubserver] accept failed " + e);
                }
                return;
            }
        }
    }

    private final class Conn {
        final Socket socket;
        volatile Accounts.User user;
        volatile byte[] sessionKey;
        final int appId = 35;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] fixed = new byte[12];
                    in.readFully(fixed);
                    if ((fixed[0] & 0xFF) != 0xAB || (fixed[1] & 0xFF) != 0xCD) {
                        throw new IOException("no packet tag");
                    }
                    int headLen = ByteUtils.readInt(fixed, 4);
                    int payloadLen = ByteUtils.readInt(fixed, 8);
                    if (headLen < 0 || payloadLen < 0 || 12L + headLen + payloadLen > MAX_PACKET) {
                        throw new IOException("bad packet length");
                    }
                    byte[] head = new byte[headLen];
                    in.readFully(head);
                    byte[] payload = new byte[payloadLen];
                    in.readFully(payload);
                    onPacket(ImBasic.PacketHeader.parseFrom(head), payload);
                }
            } catch (IOException e) {
                // connection closed or broken
            } finally {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }

        private void onPacket(ImBasic.PacketHeader header, byte[] payload) throws IOException {
            byte[] plain = payload;
            Accounts.User tokenUser = null;
            if (header.encryptionMode == 1) {
                tokenUser = header.tokenInfo != null
                        ? accounts.byServiceToken(new String(header.tokenInfo.token, "UTF-8")) : null;
                plain = tokenUser != null ? PayloadCipher.decrypt(payload, Base64.getDecoder().decode(tokenUser.security)) : null;
            } else if (header.encryptionMode == 2) {
                plain = PayloadCipher.decrypt(payload, sessionKey);
            }
            byte[] decoded = plain != null
                    ? CompressorFactory.forType(header.encodingType).decompress(plain, header.decodedPayloadLen) : null;
            ImBasic.UpstreamPayload up = decoded != null ? ImBasic.UpstreamPayload.parseFrom(decoded) : null;
            if (up == null) {
                // token unknown or payload not readable with the key: the token is not valid
                send("", header.seqId, header.encryptionMode == 1 ? 10025 : 10018, "bad token or key", new byte[0]);
                return;
            }
            String command = up.command;
            if (command.startsWith("Push.")) {
                return; // a push ack
            }
            commandsSeen.add(command);
            switch (command) {
                case "Basic.Handshake":
                case "Basic.Ping": {
                    ImBasic.PingResponse resp = new ImBasic.PingResponse();
                    resp.serverTimestamp = (int) (System.currentTimeMillis() / 1000);
                    byte[] ip = socket.getInetAddress().getAddress();
                    resp.clientIp = ip.length == 4
                            ? (ip[0] & 0xFF) | (ip[1] & 0xFF) << 8 | (ip[2] & 0xFF) << 16 | (ip[3] & 0xFF) << 24 : 0;
                    send(command, header.seqId, 0, null, MessageNano.toByteArray(resp));
                    return;
                }
                case "Basic.Register": {
                    ImBasic.RegisterRequest req = ImBasic.RegisterRequest.parseFrom(up.payloadData);
                    user = tokenUser;
                    sessionKey = accounts.randomBytes(16);
                    ImBasic.RegisterResponse resp = new ImBasic.RegisterResponse();
                    resp.sessKey = sessionKey;
                    resp.instanceId = req.instanceId != 0 ? req.instanceId : System.nanoTime() & 0x7FFFFFFFFFFFL;
                    resp.sdkOption = new ImBasic.SdkOption();
                    resp.sdkOption.lz4CompressionThresholdBytes = 1024;
                    send(command, header.seqId, 0, null, MessageNano.toByteArray(resp));
                    return;
                }
                case "Basic.KeepAlive": {
                    ImBasic.KeepAliveResponse resp = new ImBasic.KeepAliveResponse();
                    resp.serverMsec = System.currentTimeMillis();
                    send(command, header.seqId, 0, null, MessageNano.toByteArray(resp));
                    return;
                }
                case "Basic.Unregister":
                    user = null;
                    return;
                default:
                    break;
            }
            if (user == null) {
                send(command, header.seqId, 10018, "not registered", new byte[0]);
                return;
            }
            HandlerRegistry.Handler handler = registry.get(command);
            if (handler == null) {
                send(command, header.seqId, 20404, "no handler for " + command, new byte[0]);
                return;
            }
            try {
                byte[] out = handler.handle(new HandlerRegistry.Request(LinkServer.this, user, command, up.seqId,
                        up.payloadData, up.subBiz));
                send(command, header.seqId, 0, null, out != null ? out : new byte[0]);
            } catch (HandlerRegistry.Failure f) {
                send(command, header.seqId, f.code, f.getMessage(), new byte[0]);
            } catch (Exception e) {
                System.out.println("[stubserver] handler " + command + " failed: " + e);
                send(command, header.seqId, 20500, "server error", new byte[0]);
            }
        }

        synchronized boolean send(String command, long seqId, int errorCode, String errorMsg, byte[] payload) {
            ImBasic.DownstreamPayload down = new ImBasic.DownstreamPayload();
            down.command = command;
            down.seqId = seqId;
            down.errorCode = errorCode;
            if (errorMsg != null) {
                down.errorMsg = errorMsg;
            }
            down.payloadData = payload != null ? payload : new byte[0];
            byte[] body = MessageNano.toByteArray(down);

            ImBasic.PacketHeader header = new ImBasic.PacketHeader();
            header.appId = appId;
            header.uid = user != null ? user.userId : 0;
            header.seqId = seqId;
            header.encryptionMode = 0;
            header.encodingType = 0;
            header.decodedPayloadLen = body.length;
            byte[] head = MessageNano.toByteArray(header);

            ByteArrayOutputStream out = new ByteArrayOutputStream(12 + head.length + body.length);
            out.write(0xAB);
            out.write(0xCD);
            out.write(ByteUtils.shortToBytes((short) 1), 0, 2);
            out.write(ByteUtils.intToBytes(head.length), 0, 4);
            out.write(ByteUtils.intToBytes(body.length), 0, 4);
            out.write(head, 0, head.length);
            out.write(body, 0, body.length);
            try {
                OutputStream os = socket.getOutputStream();
                os.write(out.toByteArray());
                os.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }
    }
}
