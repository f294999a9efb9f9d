/*
 * Turns loaded atlas data into textures and sprite regions, and owns those textures until dispose.
 * The constructors resolve a pack file, default the images directory to its parent and flip to
 * false, then build a TextureAtlasLoader and pass it to loadFrom. loadFrom first sets up a texture
 * for each page and then creates one SpriteRegion per region, which refers to its page's texture.
 * The no-argument constructor leaves both collections empty so loadFrom can be called later.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ObjectSet;

public final class SpriteAtlas4 implements Releasable {
   public final ObjectSet<Texture> regions = new ObjectSet<>(4);
   public final ObjectList sprites = new ObjectList();

   public SpriteAtlas4() {
   }

   public SpriteAtlas4(String name) {
      this(GameContext2.fileSystem.resolve(name));
   }

   public SpriteAtlas4(DataReader packFile) {
      this(packFile, (DataReader) packFile.parent());
   }

   public SpriteAtlas4(DataReader packFile, boolean flip) {
      this(packFile, (DataReader) packFile.parent(), flip);
   }

   public SpriteAtlas4(DataReader packFile, DataReader imagesDir) {
      this(packFile, imagesDir, false);
   }

   public SpriteAtlas4(DataReader packFile, DataReader imagesDir, boolean flip) {
      this(new TextureAtlasLoader(packFile, imagesDir, flip));
   }

   public SpriteAtlas4(TextureAtlasLoader data) {
      this.loadFrom(data);
   }

   public void loadFrom(TextureAtlasLoader data) {
      // Capacity is reserved up front, and a texture shared by several pages is held only once
      // because regions is a set.
      this.regions.ensureCapacity(data.pages.size);
      EntryIterator3 iterator = data.pages.iterator();

      while (iterator.hasNext()) {
         AtlasPage page = (AtlasPage)iterator.next();
         // A page that already has a texture reuses it; filter and wrap are applied in either
         // case.
         if (page.texture == null) {
            page.texture = new Texture(page.region, page.format, page.premultiplied);
         }

         page.texture.setFilter(page.minFilter, page.magFilter);
         page.texture.setWrap(page.wrapU, page.wrapV);
         this.regions.add(page.texture);
      }

      this.sprites.ensureCapacity(data.regions.size);
      iterator = data.regions.iterator();

      while (iterator.hasNext()) {
         ItemData region = (ItemData)iterator.next();
         // When region.flipped is set, frame width and height are passed swapped, so the region
         // matches the rotated rectangle in the page.
         SpriteRegion sprite = new SpriteRegion(region.sprite.texture, region.sourceX, region.sourceY, region.flipped ? region.frameHeight : region.frameWidth, region.flipped ? region.frameWidth : region.frameHeight);
         sprite.index = region.variant;
         sprite.name = region.name;
         sprite.offsetX = region.scaleX;
         sprite.offsetY = region.scaleY;
         sprite.originalHeight = region.columns;
         sprite.originalWidth = region.frameCount;
         sprite.rotated = region.flipped;
         sprite.names = region.tags;
         sprite.values = region.collisionGrid;
         if (region.solid) {
            // Regions of a flipped atlas (solid) are flipped vertically; other regions keep the
            // default.
            sprite.flip(false, true);
         }

         this.sprites.add(sprite);
      }
   }

   public ObjectList getSprites() {
      return this.sprites;
   }

   @Override
   public void dispose() {
      // Only the page textures are disposed here. Clearing the set afterwards makes a second
      // dispose call do nothing.
      ObjectSet.ObjectSetIterator<Texture> iterator = this.regions.iterator();

      while (iterator.hasNext()) {
         Texture region = iterator.next();
         region.dispose();
      }

      this.regions.clear();
   }
}
