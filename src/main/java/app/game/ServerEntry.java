/*
 * Plain holder for a server's name, host and port.
 */
package app.game;

public final class ServerEntry {
   public String name;
   public String host;
   public int port;
}
