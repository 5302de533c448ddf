package lib.im.core.link.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the link's backup host name to an IPv4/IPv6 address text, or null.
 */
public final class HostResolver {

    private static final HostResolver INSTANCE = new HostResolver();

    private HostResolver() {
    }

    public static HostResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException | SecurityException e) {
            return null;
        }
    }
}
