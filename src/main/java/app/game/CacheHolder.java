/*
 * Holds two Limit instances, created with 250 for textures and 100 for glyphs.
 */
package app.game;

public final class CacheHolder {
    public Limit textureCache = new Limit(250);
    public Limit glyphCache = new Limit(100);
}
