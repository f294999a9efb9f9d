/*
 * Each call to createProvider returns whatever the stored renderer draws for the stored descriptor
 * and material, with the fixed index, size and offset 0.
 */
package app.game;

/// Deferred action that draws a 16x16 sprite at index 7.
public final class ModelBuilder extends ActionProviderHolder {

  public ModelBuilder(SpriteRenderer factory, SampleLoader descriptor, PaletteTexture set) {
    this.factory    = factory;
    this.descriptor = descriptor;
    // The PaletteTexture is kept in an ImageGrid-typed field.
    this.material   = set;
  }

  @Override
  public final Bitmap createProvider() {
  int index = 7;
  int width = 16;
  int height = 16;
  int offset = 0;
  return factory.drawSpriteAt(descriptor, material, index, width, height, offset);
  }

  public final SpriteRenderer factory;

  public final SampleLoader   descriptor;

  public final ImageGrid      material;

}
