package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.config.LinkIpInfoManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Orders the known servers: the one last connected on this network, the optimum ones the server
 * named, the backup IPs, then the backup host, each on every port. The first few are opened at
 * once; the rest wait for a failure.
 */
public class ServerProvider implements ServerSource {

    private static final int PARALLEL_COUNT = 3;

    private static volatile ServerProvider instance;

    private final LinkedList<ServerEndpoint> remaining = new LinkedList<>();

    private ServerProvider() {
    }

    public static ServerProvider getInstance() {
        if (instance == null) {
            synchronized (ServerProvider.class) {
                if (instance == null) {
                    instance = new ServerProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized ServerEndpoint[] getEndpoints(boolean forceDefault) {
        LinkIpInfoManager ipInfo = LinkIpInfoManager.getInstance();
        int[] ports = ipInfo.getPorts();
        List<ServerEndpoint> all = new ArrayList<>();

        if (!forceDefault) {
            RecentServerProfile recent = ipInfo.getRecentServer();
            if (recent != null && recent.getRecentlyServer() != null && recent.getRecentlyServer().hasIp()) {
                ServerEndpoint sp = recent.getRecentlyServer();
                add(all, new ServerEndpoint(sp.getIp(), sp.getPort(), 1, 3));
            }
            OptimumServerInfo optimum = ipInfo.getOptimumServer();
            if (optimum != null) {
                for (ServerEndpoint sp : optimum.getServerList()) {
                    addOnPorts(all, sp.getIp(), ports, 1);
                }
            }
        }
        List<ServerEndpoint> backups = ipInfo.getBackupIpList();
        if (backups != null) {
            for (ServerEndpoint sp : backups) {
                addOnPorts(all, sp.getIp(), ports, 5);
            }
        }
        String host = ipInfo.getBackupHostName();
        if (host != null && host.length() > 0) {
            addOnPorts(all, host, ports, 4);
        }

        remaining.clear();
        int count = Math.min(PARALLEL_COUNT, all.size());
        ServerEndpoint[] first = new ServerEndpoint[count];
        for (int i = 0; i < all.size(); i++) {
            if (i < count) {
                first[i] = all.get(i);
            } else {
                remaining.add(all.get(i));
            }
        }
        return first;
    }

    @Override
    public synchronized ServerEndpoint[] getNextEndpoint(ServerEndpoint failed, int errorCode) {
        ServerEndpoint next = remaining.poll();
        return next != null ? new ServerEndpoint[]{next} : null;
    }

    @Override
    public void saveRecentServer(ServerEndpoint endpoint) {
        if (endpoint != null && endpoint.hasIp()) {
            LinkIpInfoManager.getInstance().addRecentServer(
                    new ServerEndpoint(endpoint.getIp(), endpoint.getPort(), endpoint.getProtocol(), 3));
        }
    }

    private static void addOnPorts(List<ServerEndpoint> list, String ip, int[] ports, int type) {
        if (ip == null || ip.length() == 0 || ports == null) {
            return;
        }
        for (int port : ports) {
            add(list, new ServerEndpoint(ip, port, 1, type));
        }
    }

    private static void add(List<ServerEndpoint> list, ServerEndpoint endpoint) {
        for (ServerEndpoint sp : list) {
            if (sp.getIp().equals(endpoint.getIp()) && sp.getPort() == endpoint.getPort()) {
                return;
            }
        }
        list.add(endpoint);
    }
}
