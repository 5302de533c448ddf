// Plain stand-in for the game's server (not the real one): in-memory users and tokens shared by
// the passport (HTTP) and the link (TCP) sides.
package stubserver;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users, their tokens and profiles. A login hands out a pass token (long-lived), a service token
 * for the link's register and a security key (Base64) that encrypts the register.
 */
public class Accounts {

    public static class User {
        public final long userId;
        public volatile boolean visitor;
        public volatile String passToken;
        public volatile String serviceToken;
        public volatile String security;
        public volatile String phone;
        public volatile String nickName;
        public volatile String gender = "U";
        public volatile String birth = "";
        public volatile String icon = "";
        public final Map<String, String> sns = new ConcurrentHashMap<>();

        User(long userId, boolean visitor) {
            this.userId = userId;
            this.visitor = visitor;
            this.nickName = (visitor ? "Guest" : "Player") + userId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> byServiceToken = new ConcurrentHashMap<>();
    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> bySns = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    public User newUser(boolean visitor) {
        User user = new User(nextUserId.getAndIncrement(), visitor);
        users.put(user.userId, user);
        issueTokens(user);
        return user;
    }

    /**
     * New pass token, service token and security key; the old service token stops working.
     */
    public synchronized void issueTokens(User user) {
        if (user.serviceToken != null) {
            byServiceToken.remove(user.serviceToken);
        }
        user.passToken = "pt_" + user.userId + "_" + randomHex(8);
        user.serviceToken = "st_" + user.userId + "_" + randomHex(8);
        user.security = Base64.getEncoder().encodeToString(randomBytes(16));
        byServiceToken.put(user.serviceToken, user);
    }

    public User byUserId(long userId) {
        return users.get(userId);
    }

    public User byServiceToken(String serviceToken) {
        return serviceToken != null ? byServiceToken.get(serviceToken) : null;
    }

    public User byPassToken(long userId, String passToken) {
        User user = users.get(userId);
        return user != null && passToken != null && passToken.equals(user.passToken) ? user : null;
    }

    public User forPhone(String phone) {
        return forPhone(phone, null);
    }

    /**
     * The user for a phone number; on first use the visitor logging in (if any) is upgraded to
     * it, keeping the visitor's user id, else a new user is created.
     */
    public synchronized User forPhone(String phone, User visitor) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = registered(visitor);
            user.phone = phone;
            byPhone.put(phone, user);
        }
        return user;
    }

    public synchronized boolean bindPhone(User user, String phone) {
        User owner = byPhone.get(phone);
        if (owner != null && owner != user) {
            return false;
        }
        user.phone = phone;
        byPhone.put(phone, user);
        return true;
    }

    /**
     * The user for a third-party account (appId + its token or code); on first use the visitor
     * logging in (if any) is upgraded to it, else a new user is created.
     */
    public synchronized User forSns(String appId, String snsId, User visitor) {
        String key = appId + ":" + snsId;
        User user = bySns.get(key);
        if (user == null) {
            user = registered(visitor);
            user.sns.put(appId, snsId);
            bySns.put(key, user);
        }
        return user;
    }

    /** The visitor, now registered, or a new registered user when there is none. */
    private User registered(User visitor) {
        if (visitor == null || !visitor.visitor) {
            return newUser(false);
        }
        visitor.visitor = false;
        return visitor;
    }

    public synchronized boolean bindSns(User user, String appId, String snsId) {
        String key = appId + ":" + snsId;
        User owner = bySns.get(key);
        if (owner != null && owner != user) {
            return false;
        }
        user.sns.put(appId, snsId);
        bySns.put(key, user);
        return true;
    }

    /**
     * A new 6-digit code for the phone; the stand-in prints it instead of sending an SMS.
     */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return code;
    }

    public boolean checkSmsCode(String phone, String code) {
        return code != null && phone != null && code.equals(smsCodes.remove(phone));
    }

    public byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (byte b : randomBytes(n)) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
