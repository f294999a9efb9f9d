/*
 * Each createProvider call decodes a new Bitmap from the source's buffer through TileMapDecoder,
 * using the stored layer, the second entry of sizes and the color count.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TextureSource extends ActionProviderHolder
{
  public final GbaRom source;
  public final int layer, sizes[], colors;

  public TextureSource(GbaRom source, int layer, int[] sizes, int colors)
  {
    this.source = source;
    this.layer = layer;
    this.sizes = sizes;
    this.colors = colors;
  }

  @Override
  public final Bitmap createProvider()
  {
    final ByteBuffer io = source.duplicateBuffer();
    // Reads sizes[1], so sizes must hold at least two entries.
    return TileMapDecoder.decodeTiles(source, new TileDecoder3(layer, 1, 1, 1, io), sizes[1], colors, 256, 120);
  }
}
