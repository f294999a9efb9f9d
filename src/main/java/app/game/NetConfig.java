package app.game;

/**
 * Network settings. IPv6 addresses are tried (after the IPv4 ones) only when the JVM is told to
 * prefer them (-Djava.net.preferIPv6Addresses=true) and the machine has a global IPv6 address.
 */
public final class NetConfig {

    public static boolean preferIpv6 = Boolean.getBoolean("java.net.preferIPv6Addresses");
}
