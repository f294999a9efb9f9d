package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * Packs images onto pages of a fixed size; the factory picks the page and the place of each
 * image. A page is a PreviewRenderer.
 */
public abstract class PagePacker {
   public final int width;
   public final int height;
   public final Format format;
   public final int margin;
   public final boolean edgePadding;
   public final PaintFactory factory;
   public final ObjectList pages = new ObjectList();
   public Color transparentColor = new Color(0f, 0f, 0f, 0f);
   /** Pixels go straight to the page texture as well, where one exists. */
   public boolean useGl;
   public boolean full;

   public PagePacker(int width, int height, Format format, int margin, boolean edgePadding, PaintFactory factory) {
      this.width = width;
      this.height = height;
      this.format = format;
      this.margin = margin;
      this.edgePadding = edgePadding;
      this.factory = factory;
   }

   /** The colour a new page is filled with. */
   public final Color getPixels() {
      return transparentColor;
   }

   public synchronized void dispose() {
      for (int i = 0; i < pages.size; i++) {
         PreviewRenderer page = (PreviewRenderer) pages.get(i);
         if (page.texture == null) page.frameBuffer.dispose();
      }
   }
}
