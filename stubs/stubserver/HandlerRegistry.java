// Plain stand-in for the game's server (not the real one): the table of link command handlers.
package stubserver;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Link command handlers of the stand-in server.
 *
 * How to add commands for an app part: write one file per part in this package, e.g.
 * stubserver/CoinHandlers.java, with
 *
 * <pre>
 * public final class CoinHandlers {
 *     public static void register(HandlerRegistry registry) {
 *         registry.register("Game.Coin.Balance", request -&gt; {
 *             NewProductCoin.GameCoinBalanceRequest in = NewProductCoin.GameCoinBalanceRequest.parseFrom(request.payload);
 *             NewProductCoin.GameCoinBalanceResponse out = new NewProductCoin.GameCoinBalanceResponse();
 *             ...
 *             return MessageNano.toByteArray(out);          // the response payload
 *         });
 *     }
 * }
 * </pre>
 *
 * The server calls register(...) of every class named in PART_CLASSES that exists, so a part's
 * file needs no other edit. A handler gets the Request (user, command, seq, payload, the server
 * for pushes and state) and returns the response payload; it throws HandlerRegistry.Failure to
 * answer with an error code (the app sees code and message). Handlers run on the connection's
 * thread; keep shared state thread-safe. Pushes: request.server.push(userId, "Push.xxx", bytes).
 */
public class HandlerRegistry {

    /** Classes with a static register(HandlerRegistry) method, loaded when present. */
    static final String[] PART_CLASSES = {
            "stubserver.CoreHandlers",
            "stubserver.GameHandlers",
            "stubserver.CoinHandlers",
            "stubserver.TaskHandlers",
            "stubserver.PersonalHandlers",
    };

    public interface Handler {
        byte[] handle(Request request) throws Exception;
    }

    /** One link request as a handler sees it. */
    public static class Request {
        public final LinkServer server;
        public final Accounts.User user;
        public final String command;
        public final long seqId;
        public final byte[] payload;
        public final String subBiz;

        Request(LinkServer server, Accounts.User user, String command, long seqId, byte[] payload, String subBiz) {
            this.server = server;
            this.user = user;
            this.command = command;
            this.seqId = seqId;
            this.payload = payload != null ? payload : new byte[0];
            this.subBiz = subBiz;
        }
    }

    /** Thrown by a handler to answer with an error code instead of a payload. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    public void register(String command, Handler handler) {
        handlers.put(command, handler);
    }

    public Handler get(String command) {
        return handlers.get(command);
    }

    void loadParts() {
        for (String name : PART_CLASSES) {
            try {
                Class<?> cls = Class.forName(name);
                Method method = cls.getMethod("register", HandlerRegistry.class);
                method.invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that part has no handlers yet
            } catch (ReflectiveOperationException e) {
                System.out.println("[stubserver] cannot load " + name + ": " + e);
            }
        }
    }
}
