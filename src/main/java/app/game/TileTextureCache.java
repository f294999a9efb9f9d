/*
 * Turns each item descriptor of a map into a texture keyed by item name, decoding its image and
 * palette from a Tex0File, and serves textures back by name with a shared black fallback. The
 * constructors that take map data lay out at once. buildTexture skips entries it cannot or need
 * not decode, applies a season-dependent image swap and optional mirrored doubling. While
 * ViewportState is active, it also records image indices, palette indices and palette-sequence
 * groupings in the inherited buffers.
 */
package app.game;

import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public class TileTextureCache extends BaseTextureCache{

   @Override
   public final Texture loadTexture(String name) {
      // Unknown names get the shared blankTexture rather than null.
      return this.textures.get(name) != null ? (Texture)this.textures.get(name) : blankTexture;
   }

   public int variant;
   public static Texture blankTexture;
   public TileTextureCache(){
      super(0);
      this.variant = -1;
   }

   public TileTextureCache(MapData2 data2, Tex0File tex, int variant){
      this.variant = variant;
      layout(data2, tex);
   }
   public TileTextureCache(MapData2 data2, Tex0File tex){
      this.variant = -1;
      layout(data2, tex);
   }

   @Override
   public final void layout(MapData2 map, Tex0File tex0) {
      if(ViewportState.isActive()){
         this.layoutState = tex0;
      }

      // Each built bitmap becomes a nearest-filtered, repeat-wrapped texture. The bitmap is freed
      // once the texture exists, and any texture previously stored under the same name is disposed
      // on replacement.
      for(int i = 0; i < map.itemDescriptors.size; ++i) {
         Bitmap bmp = this.buildTexture(map, tex0, i);
         if (bmp != null) {
            ItemDescriptor item = map.itemDescriptors.get(i);
            Texture texture = new Texture(new PixmapTextureData(bmp, null, false, false, false));
            texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
            bmp.dispose();
            Texture texture2 = (Texture) this.textures.put(item.name, texture);
            if (texture2 != null) {
               texture2.dispose();
            }
         }
      }

   }
   static {
      // A 4x4 black texture is created once when the class loads and is shared by every instance
      // as the lookup fallback.
      Bitmap bmp = new Bitmap(4, 4, Format.RGBA8888);
      bmp.setColor(Color.BLACK);
      bmp.pixmap.clear(bmp.color);
      blankTexture = new Texture(bmp);
      bmp.dispose();
   }

   public Bitmap buildTexture(MapData2 map, Tex0File tex, int i) {

      ItemDescriptor item = map.itemDescriptors.get(i);
      // Null is returned, and nothing is cached, for an unnamed item, a negative text box index, a
      // name already cached, or image or palette names the Tex0File does not resolve.
      if(item.name == null){
         return null;
      } else if(item.textBoxIndex < 0){
         return null;
      } else if (textures.containsKey(item.name)){
         return null;
      } else {
         TextBox textBox = map.textBoxes.get(item.textBoxIndex);
         BoneGroup boneGroup = map.boneGroups.get(item.boneGroupIndex);
         String iconName = textBox.text;
         String paletteName = boneGroup.name;
         Integer imageIndex = (Integer) tex.imageIndex.get(iconName);
         Integer paletteIndex = (Integer) tex.paletteIndex.get(paletteName);
         if(imageIndex == null || paletteIndex == null){
            return null;
         } else {
            TextureRef def = (TextureRef) map.textureRefs.get(i);
            // For variant 6 outside season 3, image 51 with palette 48 is swapped for image 50.
            if(this.variant == 6 && imageIndex == 51 && paletteIndex == 48 && RegionState.instance.currentSeason() != 3){
               imageIndex = 50;
            }

            Tex0Image img = (Tex0Image) tex.images.getItem(imageIndex);
            ImageDecoder pal = (ImageDecoder) tex.palettes.getItem(paletteIndex);
            // The image's bit depth and flip bit are copied onto the descriptor before the
            // render-queue check, so they are set even when that check returns null.
            item.experience = img.pixelFormat.bitDepth;
            item.level = img.flipBit;
            AssetArchiveRegistry host = Game2.assetArchives;
            if(host != null && !host.renderQueue.isEmpty()){
               return null;
            } else {
               RegionState tracker = RegionState.instance;
               Bitmap bmp;
               // When SeasonVariants reports a seasonal case, pixels come from its index array;
               // otherwise the stored image and palette are decoded directly.
               if (SeasonVariants.usesSeasonal(tracker.currentSeason(), this.variant, pal.sequence)) {
                  int[] pixels = SeasonVariants.seasonalIndices(tex, tracker.currentSeason(), this.variant, imageIndex, pal.sequence);
                  bmp = Tex0File.decodePixels((Tex0Image) tex.images.getItem(imageIndex), pixels);
               } else {
                  bmp = tex.decodeImage(imageIndex, paletteIndex);
               }
               if(bmp == null){
                  return null;
               } else {
                  // flag bits 18 and 19 double the tile horizontally and vertically
                  int scaleX = (int) ((def.flagsD >> 18 & 1L) + 1L);
                  int scaleY = (int) ((def.flagsD >> 19 & 1L) + 1L);
                  // The original is drawn at the origin of the enlarged bitmap. Bit 16 with bit 18
                  // adds an x-mirrored copy to the right, bit 17 with bit 19 adds a y-mirrored
                  // copy below, and both together fill the far corner with a copy mirrored both
                  // ways. A 16x16 tile with bits 16 and 18 set becomes 32x16, with its mirror at x
                  // 16.
                  if (scaleX != 1 || scaleY != 1) {

                     boolean flipX = false;
                     boolean flipY = false;
                     Gdx2DPixmap source = bmp.pixmap;
                     Bitmap scaled = new Bitmap(source.getWidth() * scaleX, source.getHeight() * scaleY, bmp.getFormat());
                     scaled.setBlending(BlendMode.None);
                     scaled.drawPixmap(bmp, 0, 0);
                     if ((def.flagsD >> 16 & 1L) == 1L && (def.flagsD >> 18 & 1L) == 1L) {
                        TileMapDecoder.drawTransformed(bmp, scaled, bmp.pixmap.getWidth(), 0, true, false);
                        flipX = true;
                     }
                     if ((def.flagsD >> 17 & 1L) == 1L && (def.flagsD >> 19 & 1L) == 1L) {
                        TileMapDecoder.drawTransformed(bmp, scaled, 0, bmp.pixmap.getHeight(), false, true);
                        flipY = true;
                     }

                     if (flipX && flipY) {
                        Gdx2DPixmap original = bmp.pixmap;
                        TileMapDecoder.drawTransformed(bmp, scaled, original.getWidth(), original.getHeight(), true, true);
                     }

                     bmp.dispose();
                     bmp = scaled;
                  }

                  // While ViewportState is active, each name's image and palette index are
                  // remembered and the name is grouped under its palette sequence.
                  if (ViewportState.isActive()) {
                     this.bufferA.put(item.name, imageIndex);
                     this.bufferB.put(item.name, paletteIndex);
                     if (!this.bufferC.containsKey(pal.sequence)) {
                        this.bufferC.put(pal.sequence, new ObjectList());
                     }

                     ((ObjectList) this.bufferC.get(pal.sequence)).add(item.name);
                  }

                  return bmp;
               }
            }
         }
      }
   }

}
