/*
 * Holds one shared settings map, created empty when the holder is built.
 */
package app.game;

public final class ConfigHolder {
  public static final ConfigHolder instance = new ConfigHolder();
  public ByteObjectMap settings;

  public ConfigHolder() {
    this.settings = new ByteObjectMap();
  }
}
