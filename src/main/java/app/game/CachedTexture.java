/*
 * Lazily builds a TextureRegion over a sub-rectangle of a PixmapTexture source. The first
 * obtainRegion call registers the object in ObjectRegistry4 and as a holder of the source; later
 * calls return the cached region. onExpired undoes all of that and drops the region, so the next
 * obtainRegion builds it again. finalize runs the same cleanup.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashSet;

public final class CachedTexture extends Effect3 {
  public static CachedTexture EMPTY;
  public final PixmapTexture textureSource;
  public int regionX;
  public int regionY;
  public int width;
  public int height;
  public TextureRegion region;

  static {
    PixmapTexture source;
    (source = PixmapTexture.EMPTY).getClass();
    // With -1 width and height, obtainRegion takes the full texture size on first use.
    EMPTY = new CachedTexture(source, 0, 0, -1, -1);
  }

  public CachedTexture(PixmapTexture source, int x, int y, int width, int height) {
    this.textureSource = source;
    this.regionX = x;
    this.regionY = y;
    this.width = width;
    this.height = height;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final TextureRegion obtainRegion() {
    // Stamped on every call, including cache hits.
    this.lastUsed = FrameClock.frameTime;
    TextureRegion cached;
    if ((cached = this.region) != null) {
      return cached;
    } else {
      // Registration and the holder link happen only when the region is built, and onExpired
      // reverses both.
      ObjectRegistry4.register(this);
      this.textureSource.addHolder(this);
      Texture texture = this.textureSource.getTexture();
      // negative sizes mean "use the full texture size"
      if (this.width < 0) {
        this.width = texture.getWidth();
      }

      if (this.height < 0) {
        this.height = texture.getHeight();
      }

      // Example: width -1 on a 256x128 texture at (0,0) gives a 256x128 region; the resolved sizes
      // are stored, so rebuilds reuse them.
      TextureRegion created = new TextureRegion(texture, this.regionX, this.regionY, this.width, this.height);
      this.region = created;
      return created;
    }
  }

  @Override
  public final void onExpired() {
    this.region = null;
    Effect3 source;
    (source = this.textureSource).lastUsed = FrameClock.frameTime;
    source.removeHolder(this);
    HashSet registry;
    // The shared registry set is locked while this entry is removed.
    synchronized (registry = ObjectRegistry4.registry) {
      registry.remove(this);
    }
  }

  @Override
  public final void finalize() throws Throwable {
    this.onExpired();
    super.finalize();
  }
}
