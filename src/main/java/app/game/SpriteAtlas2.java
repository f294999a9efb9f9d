/*
 * Holds sprite sheets shared through a lazily created single instance. loadSheets fills per-sheet
 * tile rows, plus hotbar icons or an overlay from GBA ROMs; loadAtlases fills badges, a portrait
 * icon and animation frames from DS ROMs of version 2. Getters read these arrays and return null
 * or a fallback before loading or for out-of-range input. Loading replaces earlier entries, so
 * later ROMs overwrite earlier ones.
 */
package app.game;

import java.util.Arrays;

public final class SpriteAtlas2 {
   /**
    * Four sheets of eight tiles each, indexed by a ROM's save flag.
    */
   public CachedTexture[][] tiles = new CachedTexture[4][8];
   public PixmapTexture overlaySprite;
   public PixmapTexture[][] frames;
   public CachedTexture[] hotbarIcons;
   public PixmapTexture[] badgeSprites;
   public CachedTexture portraitIcon;
   public static SpriteAtlas2 instance = null;

   public SpriteAtlas2() {
      // Hotbar icons and badges start as EMPTY placeholders, so lookups before loading return them
      // instead of null.
      CachedTexture emptyTile = CachedTexture.EMPTY;
      this.hotbarIcons = new CachedTexture[16];
      Arrays.fill(this.hotbarIcons, emptyTile);
      PixmapTexture emptySprite = PixmapTexture.EMPTY;
      this.badgeSprites = new PixmapTexture[25];
      Arrays.fill(this.badgeSprites, emptySprite);
   }

   public static SpriteAtlas2 instance() { return getInstance(); }

   public static SpriteAtlas2 getInstance() {
      if (instance == null) {
         instance = new SpriteAtlas2();
      }

      return instance;
   }

   public final void loadSheets(GbaRom... roms) {
      int count = roms.length;

      for(int index = 0; index < count; ++index) {
         GbaRom rom;
         if ((rom = roms[index]) != null) {
            PixmapTexture sheet = new PixmapTexture(new BufferLoader2(rom));

            for(int tile = 0; tile < 8; ++tile) {
               // Save flag picks the sheet row and must be 0 to 3; each sheet is cut into eight
               // 16-pixel tiles left to right.
               this.tiles[rom.getSaveFlag()][tile] = new CachedTexture(sheet, tile * 16, 0, 16, 16);
            }

            switch(rom.getSaveFlag()) {
            case 0:
               PixmapTexture icons = new PixmapTexture(new ComponentPayloadLoader(rom));
               // Flag 0 also yields sixteen 16-pixel hotbar icons stacked vertically in one image.
               this.hotbarIcons = new CachedTexture[16];

               for(int icon = 0; icon < this.hotbarIcons.length; ++icon) {
                  this.hotbarIcons[icon] = new CachedTexture(icons, 0, icon * 16, 16, 16);
               }
               break;
            case 1:
               this.overlaySprite = new PixmapTexture(new ImageReader(rom));
            }
         }
      }

   }

   public final void loadAtlases(DsRom... roms) {
      int count = roms.length;

      for(int index = 0; index < count; ++index) {
         DsRom rom;
         // Only version 2 DS ROMs are used, and each is cast to GameWorld.
         if ((rom = roms[index]) != null && rom.getVersion() == 2) {
            GameWorld world = (GameWorld)rom;
            ModelLoader2 badgeLoader = new ModelLoader2();
            PendingState2 badgeData = badgeLoader.load(world, world.textTable.getEntry("/a/0/8/3"));

            for(int badge = 0; badge < this.badgeSprites.length; ++badge) {
               this.badgeSprites[badge] = new PixmapTexture(new TimedPath(badgeData, badge));
            }

            PixmapTexture portrait = new PixmapTexture(new OutlineBuilder(badgeData));
            // The portrait icon is the top-left 8 by 8 area of the image built from the badge
            // data.
            this.portraitIcon = new CachedTexture(portrait, 0, 0, 8, 8);
            ModelLoader2 frameLoader = new ModelLoader2();
            PendingState2 frameData = frameLoader.load(world, world.textTable.getEntry("/a/0/7/8"));
            // Five rows of 45 frames each.
            int frameCount = 45;
            this.frames = new PixmapTexture[5][frameCount];

            for(int row = 0; row < 5; ++row) {
               for(int frame = 0; frame < frameCount; ++frame) {
                  this.frames[row][frame] = new PixmapTexture(new TileTextureFactory(frameData, frame, row));
               }
            }
         }
      }

   }

   public final CachedTexture getTile(int index, byte sheet) {
      // Returns null when the index lies past the sheet's eight tiles; before loading, entries are
      // null.
      return this.tiles[sheet] == null || this.tiles[sheet].length <= index ? null : this.tiles[sheet][index];
   }

   public final CachedTexture getPortraitIcon() {
      return this.portraitIcon;
   }

   public final PixmapTexture getFrame(int row, int frame) {
      // Null until loadAtlases has run, or when row or frame is out of range.
      return this.frames != null && row < this.frames.length && this.frames[row] != null && frame < this.frames[row].length && frame >= 0 ? this.frames[row][frame] : null;
   }

   public final PixmapTexture getBadge(byte index) {
      // Any out-of-range badge index falls back to badge 0.
      if (index < 0 || index >= this.badgeSprites.length) {
         index = 0;
      }

      return this.badgeSprites[index];
   }
}
