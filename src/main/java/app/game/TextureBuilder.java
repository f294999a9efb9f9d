package app.game;

/** The attachments of a frame buffer of the given size (see FrameBufferTexture). */
public final class TextureBuilder extends AbstractTexture {
   public TextureBuilder(int width, int height) {
      super(width, height);
   }
}
