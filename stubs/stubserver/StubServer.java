// Plain stand-in for the game's server (not the real one): starts the link and passport sides.
package stubserver;

import java.io.IOException;
import java.util.Arrays;

/**
 * The stand-in game server: the KwaiLink side (TCP) and the passport (HTTP) on 127.0.0.1, sharing
 * one in-memory account table. Start from the command line with
 * {@code java -cp <classpath> stubserver.StubServer [linkPort[,linkPort...]] [httpPort]}
 * (defaults: link 6443,6080,13322, the app's test ports; passport 8080, the app's test host).
 */
public class StubServer {

    public static final int[] DEFAULT_LINK_PORTS = {6443, 6080, 13322};
    public static final int DEFAULT_HTTP_PORT = 8080;
    /**
     * The link's monitor reports and the log API go to the test server's port 8084
     * (appinit/AppInitManager, core/azeroth/AzerothInitParams).
     */
    public static final int MONITOR_PORT = 8084;

    private final Accounts accounts = new Accounts();
    private final HandlerRegistry registry = new HandlerRegistry();
    private final LinkServer link = new LinkServer(accounts, registry);
    private final PassportServer passport = new PassportServer(accounts);
    private final PassportServer monitor = new PassportServer(accounts);
    private final LogServer logs = new LogServer(link);
    private int[] linkPorts;
    private int httpPort;

    public StubServer() {
        registry.loadParts();
    }

    /** Port 0 picks a free port; the bound ones are in getLinkPorts/getHttpPort. */
    public StubServer start(int[] linkPortList, int passportPort) throws IOException {
        linkPorts = link.start(linkPortList);
        httpPort = passport.start(passportPort);
        monitor.start(MONITOR_PORT);
        monitor.addContext("/rest/log/sdk/", logs::handle);
        System.out.println("[stubserver] link on 127.0.0.1:" + Arrays.toString(linkPorts)
                + ", passport on http://127.0.0.1:" + httpPort + ", monitor reports and log API on port " + MONITOR_PORT);
        return this;
    }

    public void stop() {
        link.stop();
        passport.stop();
        monitor.stop();
    }

    public LinkServer getLink() {
        return link;
    }

    public LogServer getLogs() {
        return logs;
    }

    public Accounts getAccounts() {
        return accounts;
    }

    /** The link monitor reports the app posted (JSON bodies), in order. */
    public java.util.List<String> getMonitorReports() {
        return monitor.monitorReports;
    }

    public HandlerRegistry getRegistry() {
        return registry;
    }

    public int[] getLinkPorts() {
        return linkPorts;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public static void main(String[] args) throws Exception {
        int[] ports = DEFAULT_LINK_PORTS;
        int http = DEFAULT_HTTP_PORT;
        if (args.length > 0) {
            String[] parts = args[0].split(",");
            ports = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                ports[i] = Integer.parseInt(parts[i].trim());
            }
        }
        if (args.length > 1) {
            http = Integer.parseInt(args[1]);
        }
        new StubServer().start(ports, http);
        Thread.currentThread().join();
    }
}
