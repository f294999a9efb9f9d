/*
 * Plain mutable holder of two boolean flags and a long timestamp.
 */
package app.game;

public final class StatusFlags {
   public boolean visible;
   public long timestamp;
   public boolean enabled;
}
