/*
 * Opens a network connection to a game server, first starting the shared ServerInfo service if it
 * is missing or not ready. Three entry points pick a host and port from AppPaths settings, or fall
 * back to values carried by a handler or session, and pass them to connect. connect builds an
 * ordered list of socket addresses: weighted-random link entries first, then shuffled addresses
 * resolved from the host, then a raw target address only if nothing else was found. It then polls
 * a ServerConnector every 100 ms until it reports done and returns its connection.
 */
package app.game;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Random;

public abstract class NetConnector {
    public static final Logger2 log = LoggerFactory.getLogger(NetConnector.class);

    /**
     * Returns false only when creating or starting a new ServerInfo throws an Error; the field is
     * reset to null so the next call tries again. Exceptions are not caught here.
     */
    public static boolean ensureStarted() {
        if (Game2.serverInfo == null || !Game2.serverInfo.ready) {
            try {
                Game2.serverInfo = new ServerInfo(Core.INSTANCE);
                Game2.serverInfo.start();
            } catch (Error err) {
                Game2.serverInfo = null;
                return false;
            }
        }

        return true;
    }

    public static boolean connectWithListener(UpdateTask listener) {
        if (!ensureStarted())
            return false;

        int port = AppPaths.defaultPort;
        String host = AppPaths.defaultHost;
        try {
            // The configured server host and port replace the defaults only when both are set: a
            // non-empty host and a port above zero.
            if (!AppPaths.serverHost.isEmpty() && AppPaths.serverPort > 0) {
                port = AppPaths.serverPort;
                host = AppPaths.serverHost;
                return connect(port, host, null, null, listener, null, false) != null;
            }

            return connect(port, host, null, null, listener, null, false) != null;
        } catch (Exception e) {
            log.error("failed " + AppPaths.defaultPort, e);
            return false;
        }
    }

    public static void connectToTarget(Controller4 handler) {
        if (!ensureStarted())
            return;

        int port = AppPaths.fallbackPort;
        String host = AppPaths.fallbackHost;
        try {
            // With no usable fallback host and port, the handler's connection supplies everything:
            // frameCount as the port, path as the host, data as raw target bytes and children as
            // the link list.
            if (!AppPaths.fallbackHost.isEmpty() && AppPaths.fallbackPort > 0) {
                port = AppPaths.fallbackPort;
                host = AppPaths.fallbackHost;
                connect(port, host, null, null, null, handler, false);
                return;
            }

            connect(handler.connection.frameCount, handler.connection.path, handler.connection.data, handler.connection.children, null, handler, false);
        } catch (Exception e) {
            log.error("failed " + port, e);
        }
    }

    public static boolean connectWithCallback(GameSession2 session) {
        if (!ensureStarted())
            return false;

        try {
            // Without a TCP host and port, the session's serverKeySets become the only source of
            // addresses, with no host and port 0.
            if (!AppPaths.tcpHost.isEmpty() && AppPaths.tcpPort > 0)
                return connect(AppPaths.tcpPort, AppPaths.tcpHost, null, null, null, session, true) != null;

            return connect(0, null, null, session.serverKeySets, null, session, true) != null;
        } catch (Exception e) {
            log.error("failed", e);
            return false;
        }
    }

    /**
     * Returns null when no address can be built; otherwise returns whatever connection the
     * ServerConnector holds once it finishes. IPv6 addresses are used only when the ipv6 flag ends
     * up true.
     */
    public static EncryptedChannel connect(int port, String host, byte[] target, EdgeLink[] addresses, UpdateTask listener, GameSession2 session, boolean tcp) {
        boolean ipv6 = false;
        if (NetConfig.preferIpv6) {
            // check if the device has a global ipv6 address; if the interfaces can't be read, assume it has one
            boolean done = false;
            Enumeration<NetworkInterface> eni;
            try {
                eni = NetworkInterface.getNetworkInterfaces();
                while (eni.hasMoreElements() && !done) {
                    Iterator<InterfaceAddress> ias = eni.nextElement().getInterfaceAddresses().iterator();
                    while (ias.hasNext() && !done) {
                        InetAddress address = ias.next().getAddress();
                        if (!address.isLoopbackAddress() && !address.isLinkLocalAddress() && !(address instanceof Inet4Address)) {
                            ipv6 = true;
                            done = true;
                        }
                    }
                }
            } catch (SocketException ignore) {
                ipv6 = true;
            }
        }

        ArrayList<SocketAddress> connectTargets = new ArrayList<>();
        if (addresses != null && addresses.length > 0) {
            // weighted random ordering of the links
            ArrayList<EdgeLink> links = new ArrayList<>();
            // Weights come from walkLevel. Each pass draws from the entries still left, so every link
            // appears exactly once.
            ArrayList<EdgeLink> list = new ArrayList<>(Arrays.asList(addresses));
            int len = list.size();
            // Each pass moves one link from list to links, so the loop ends after len picks. If
            // the remaining weights sum to zero or less, the rest are appended in their current
            // order.
            while (links.size() < len) {
                int sum = 0;
                for (EdgeLink qa : list)
                    sum += qa.walkLevel;
                if (sum <= 0) {
                    links.addAll(list);
                    break;
                }
                int index = RandomUtil.nextInt(sum);
                // pick an entry with a probability proportional to its weight

                sum = 0;
                // Walks the running sums. With weights 1 and 3, sum is 4: index 0 picks the first
                // entry and 1..3 pick the second, so the second comes first 3 times in 4.
                for (EdgeLink qa : list) {
                    if (index < (sum + qa.walkLevel)) {
                        links.add(qa);
                        list.remove(qa);
                        break;
                    }
                    sum += qa.walkLevel;
                }
            }

            // Each link adds its start address when set, and its end address only when ipv6 is on,
            // both with cost as the port.
            for (EdgeLink qa : links) {
                if (!qa.start.isUnset()) {
                    InetAddress address;
                    try {
                        address = InetAddress.getByAddress(qa.start.toBytes());
                    } catch (UnknownHostException e) {
                        // getByAddress rejects a byte array of illegal length with
                        // UnknownHostException; wrapping it aborts the whole connect instead of
                        // skipping the link.
                        throw new RuntimeException(e);
                    }
                    connectTargets.add(new InetSocketAddress(address, qa.cost));
                }
                if (ipv6) {
                    if (!qa.end.isUnset()) {
                        InetAddress address;
                        try {
                            address = InetAddress.getByAddress(qa.end.toBytes());
                        } catch (UnknownHostException e) {
                            throw new RuntimeException(e);
                        }
                        connectTargets.add(new InetSocketAddress(address, qa.cost));
                    }
                }
            }
        }

        if (host != null && !host.isEmpty()) {
            try {
                InetAddress[] addrArr = InetAddress.getAllByName(host);
                Random random = RandomUtil.seededRandom.random;
                if (addrArr != null) {
                    // shuffle the resolved addresses in place
                    int n = addrArr.length;
                    // In-place Fisher-Yates shuffle: with 3 addresses, an index from 0..2 is
                    // swapped into slot 2, then one from 0..1 into slot 1.
                    while (n > 1) {
                        int j = random.nextInt(n);
                        InetAddress tmp = addrArr[--n];
                        addrArr[n] = addrArr[j];
                        addrArr[j] = tmp;
                    }
                }

                // IPv4 addresses go in ahead of IPv6 ones, whatever their order after the shuffle.
                for (InetAddress qAdr : addrArr) {
                    if (qAdr instanceof Inet4Address) {
                        connectTargets.add(new InetSocketAddress(qAdr, port));
                    }
                }
                if (ipv6) {
                    for (InetAddress qAdr : addrArr) {
                        if (qAdr instanceof Inet6Address) {
                            connectTargets.add(new InetSocketAddress(qAdr, port));
                        }
                    }
                }
            } catch (UnknownHostException ignore) { }
        }

        // The raw target address is a last resort, used with the given port only when links and
        // host produced nothing.
        if (connectTargets.isEmpty() && target != null) {
            try {
                connectTargets.add(new InetSocketAddress(InetAddress.getByAddress(target), port));
            } catch (UnknownHostException e) {
                // Rethrows the checked UnknownHostException unchanged, without wrapping it or
                // declaring it.
                throw sneakyThrow(e);
            }
        }

        if (connectTargets.isEmpty())
            return null;

        // The array keeps the order built above: links first, then host addresses, then the
        // target.
        ServerConnector con = new ServerConnector(connectTargets.toArray(new SocketAddress[0]), listener, session, tcp);

        // poll until the connector has finished
        while (true) {
            // The calling thread blocks here until connect() returns true; an interrupt is
            // swallowed and polling goes on.
            if (con.connect())
                break;
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignore) { }
        }

        return con.connection;
    }

    /**
     * The cast to T is erased, so the original checked exception is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e) so the compiler
     * sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
