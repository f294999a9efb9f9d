/*
 * Turns a property string into an InetSocketAddress for field lookup. Blank input yields null,
 * "*:port" binds the wildcard address on that port, and "host:port" resolves the host by name.
 * Input that does not split into exactly two parts is rejected. Parse and lookup failures are
 * wrapped in GameException. A single shared instance is created in the static block.
 */
package app.game;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SocketAddressConverter implements FieldLookup {
    public static final SocketAddressConverter INSTANCE;

    @Override
    public final Object findFieldValue(final String pstrValue, final Field field) {
        InetSocketAddress localInetSocketAddress;
        if (pstrValue.trim().isEmpty()) {
            localInetSocketAddress = null;
        }
        else {
            // Splitting on every colon means "host:" gives one part and an IPv6 literal such as
            // "::1:80" gives four, so both are rejected.
            final String[] arselements = pstrValue.split(":");
            if (arselements.length != 2) {
                throw new GameException("Can't transform property, must be in format \"address:port\"");
            }
            try {
                if ("*".equals(arselements[0])) {
                    // A non-numeric port makes Integer.parseInt throw. A port outside 0..65535
                    // makes InetSocketAddress throw. Both land in the catch below and are rethrown
                    // as GameException.
                    localInetSocketAddress = new InetSocketAddress(Integer.parseInt(arselements[1]));
                }
                else {
                    final InetAddress address = InetAddress.getByName(arselements[0]);
                    final int port = Integer.parseInt(arselements[1]);
                    localInetSocketAddress = new InetSocketAddress(address, port);
                }
            }
            catch (Exception e) {
                throw new GameException(e);
            }
        }
        return localInetSocketAddress;
    }

    static {
        INSTANCE = new SocketAddressConverter();
    }
}
