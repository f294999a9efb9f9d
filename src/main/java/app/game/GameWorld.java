/*
 * Loads and holds one ROM's game data. loadAll reads a fixed series of archives from textTable
 * through ModelLoader2 and fills the world's tables: image and frame sets, sprite headers and
 * their texture frames, map sections, sprite slots, stages with palettes, frame and music tables,
 * text, menu data and several texture slots. It also writes into shared singletons (TileResolver,
 * TileMap3, RecordParser, SpriteAtlas2, ActorRegistry, SlotPool), so other code reaches this world
 * through them. getTile, getSpriteBank and getObjectDefinition read what loadAll built, so loadAll
 * must run first. getCollisionLayer, getTexture and getModel reparse their archives on every call.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class GameWorld extends DsRom {
   /**
    * One RecordList per entry in the second half of the /a/0/7/9 archive, at the same index as its
    * image set.
    */
   public RecordList[] frameSets;
   /**
    * One per entry in the first half of the /a/0/7/9 archive.
    */
   public PointDataFile[] imageSets;
   public AreaDataSet stateMachine;
   public PendingState2 menuData;
   public SpriteSheetFrames spriteBank;
   public EntryArray mapTable;
   public HeaderReader[] tileBlocks;
   /**
    * Sprite headers keyed by each header's width field. Each header's tiles are the frame set
    * stored under its height.
    */
   public ShortObjectMap tileInfos;
   public ImageHeader[] stages;
   /**
    * Keyed by even byte keys 0, 2, 4 and so on, one ShortHeader per 44 or more remaining bytes.
    */
   public ByteObjectMap frameTable;
   public ShortObjectMap musicTracks;
   public AtlasBuilder textTable2;
   public PixmapTexture mainAnimation;
   public PixmapTexture[] objectsByIndex;
   /**
    * Nine (from, to) slot pairs that loadAll applies in array order.
    */
   public static final short[][] spritePairs;
   /**
    * Passed to the DsRom constructor.
    */
   public static String[] resourceTags = new String[]{"IRB", "IRA"};
   /**
    * Filled lazily by getPendingState, keyed by the id cast to short.
    */
   public ShortObjectMap pendingTable = new ShortObjectMap();
   /** The equipment frames EntityRenderer has cut from the sprite textures, by model id and frame (id << 16 | frame). */
   public final IntObjectMap equipCache = new IntObjectMap();

   /**
    * The maps and the zero-length stages array are created here, so getTile and the tables are
    * usable before loadAll runs.
    */
   public GameWorld(DataReader context) {
      super(context, true, resourceTags);
      this.stages = new ImageHeader[0];
      this.tileInfos = new ShortObjectMap();
      this.frameTable = new ByteObjectMap();
      this.musicTracks = new ShortObjectMap();
   }

   /**
    * Step order matters. The sprite headers must exist before the texture pass fills the frame
    * sets they resolve, and spriteBank must exist before its slots are duplicated and handed to
    * TileMap3.
    */
   public final void loadAll() {
      ModelLoader2 sort = new ModelLoader2();
      PendingState2 states = sort.load(this, textTable.getFile("/a/0/7/9"));
      // The archive holds image data in its first half and frame records in its second. With 10
      // entries, count is 5: entries 0 to 4 become image sets and 5 to 9 become frame sets. With
      // an odd count the last entry is never read.
      int count = states.entries.size() / 2;
      this.imageSets = new PointDataFile[count];

      for(short i = 0; i < this.imageSets.length; ++i) {
         this.imageSets[i] = new PointDataFile((FileSection)states.entries.get(i));
      }

      this.frameSets = new RecordList[count];

      for(short i = 0; i < this.frameSets.length; ++i) {
         this.frameSets[i] = new RecordList(i, ((FileSection)states.entries.get(count + i)).readBuffer(false));
      }

      TileResolver.INSTANCE.tileBank = this;
      FileFactory fileSystem2 = GameContext2.fileSystem;
      // sp.pak is optional. Without a file system or the file, spData stays empty and every
      // alternate palette below falls back to the stock one.
      DataReader spFile2 = fileSystem2 == null ? null : fileSystem2.internal("data/sprites/sp.pak");
      byte[] spData = new byte[0];
      if (spFile2 != null && spFile2.exists()) {
         spData = ByteDecoder.decode(spFile2.readBytes());
      }

      ShortObjectMap sprites = new ShortObjectMap();
      FileSection spFile = textTable.getFile("/a/0/4/8");
      states = (new ModelLoader2()).load(this, spFile);
      ByteBuffer buffer = ((FileSection)states.entries.get(0)).readBuffer(false);
      // The first int of entry 0 is the number of header records that follow. Each SpriteHeader2
      // constructor consumes its record from the same buffer.
      int numSprites = buffer.getInt();
      this.tileInfos.clear();
      // Key -1 maps to the shared default header. It is put before the loop, so a record keyed -1
      // would replace it.
      this.tileInfos.put((short)-1, SpriteHeader2.INSTANCE);

      for(int i = 0; i < numSprites; ++i) {
         SpriteHeader2 header = new SpriteHeader2(buffer);
         short key = header.width;
         this.tileInfos.put(key, header);
         // Keys 4095 to 5094 each gain two kind-1 copies shifted by 1000 and 2000, with the height
         // shifted alike. Key 4100 with height 300 adds 5100 with height 1300 and 6100 with height
         // 2300. Height 2300 later finds the recoloured frames stored under 300 + 2000.
         if (key >= 4095 && key <= 5094) {
            this.tileInfos.put((short)(key + 1000), new SpriteHeader2((byte)1, (short)(key + 1000), (short)(header.height + 1000)));
            this.tileInfos.put((short)(key + 2000), new SpriteHeader2((byte)1, (short)(key + 2000), (short)(header.height + 2000)));
         }
      }

      // Put after the loop, so this fixed header wins over any read record with key 8202.
      this.tileInfos.put((short)8202, new SpriteHeader2((byte)2, (short)8202, (short)78));
      FileSection textureFile = textTable.getFile("/a/0/4/9");
      states = (new ModelLoader2()).load(this, textureFile);

      // Entries 0 to 5 are skipped and null entries are passed over. Frame sets are keyed by the
      // entry index i.
      for(short i = 6; i < states.entries.size(); ++i) {
         FileSection fileSection = (FileSection)states.entries.get(i);
         if (fileSection != null) {
            BtxReader tex = new BtxReader(fileSection.readBuffer(false), true, false);
            IndexedTable texHeader = tex.fileHeader;
            boolean loaded;
            // The loaded flag comes from the file header when there is one, otherwise from the
            // first Tex0 block.
            if (texHeader != null) {
               loaded = texHeader.loaded;
            } else {
               loaded = ((Tex0File)tex.blockList.get(0)).loaded;
            }

            if (loaded) {
               PixmapTexture[] frames = new PixmapTexture[tex.firstBlock.images.count];

               for(int j = 0; j < frames.length; ++j) {
                  frames[j] = new PixmapTexture(new SpriteSource(tex, j));
               }

               sprites.put(i, frames);
               // Entries 198 to 763 also get a recoloured set. Entry i uses slice number i - 198
               // of spData: with a 32-byte palette, entry 200 XORs bytes 64 to 95.
               if (i >= 198 && i <= 763) {
                  int paletteIndex = i - 198;
                  ImageDecoder paletteData = (ImageDecoder)tex.firstBlock.palettes.getItem(0);
                  byte[] vanillaPaletteBytes = paletteData.readBytes(TextureFormat.BPP4);
                  byte[] pc = new byte[vanillaPaletteBytes.length];
                  int offset = paletteIndex * vanillaPaletteBytes.length;
                  RecordTable palettes;
                  PacketWriter2 replacement;
                  // The alternate palette is the stock one XOR-ed with its slice of sp.pak, when that slice exists
                  if (spData.length >= offset + vanillaPaletteBytes.length) {
                     for(int j = 0; j < vanillaPaletteBytes.length; ++j) {
                        pc[j] = (byte)(vanillaPaletteBytes[j] ^ spData[offset + j]);
                     }

                     palettes = tex.firstBlock.palettes;
                     replacement = new Bpp4PixelData(pc);
                  } else {
                     palettes = tex.firstBlock.palettes;
                     replacement = palettes.getItem(0);
                  }

                  // Slot 1 of the texture's palette list is overwritten in place. Both the plain
                  // and the recoloured frame sets wrap the same tex.
                  palettes.items.set(1, replacement);
                  PixmapTexture[] recolored = new PixmapTexture[tex.firstBlock.images.count];

                  for(int j = 0; j < recolored.length; ++j) {
                     recolored[j] = new PixmapTexture(new IndexedSource(tex, j));
                  }

                  // The recoloured set goes under i + 2000, the key the +2000 headers from the
                  // header loop look up.
                  sprites.put((short)(i + 2000), recolored);
               }
            }
         }
      }

      // Runs only after every frame set is built. A header whose height has no set gets
      // EMPTY_TILES, so tiles is never left null; this includes the shared default under -1.
      Iterator iterator = new KeySetView(this.tileInfos).iterator();

      while(((BackwardBitIterator)iterator).hasNext()) {
         SpriteHeader2 entry = (SpriteHeader2)((ArrayIterator)iterator).nextValue();
         Object frameSet = sprites.get(entry.height);
         if (frameSet == null) {
            entry.tiles = SpriteHeader2.EMPTY_TILES;
         } else {
            entry.tiles = (PixmapTexture[])frameSet;
         }
      }

      sort = new ModelLoader2();
      states = sort.load(this, textTable.getFile("/a/0/0/9"));
      // One MapHeader per entry, each built from its entry and index.
      this.sections = new MapHeader[states.entries.size()];

      for(short i = 0; i < this.sections.length; ++i) {
         this.sections[i] = new IntGridData(i, (FileSection)states.entries.get(i));
      }

      this.stateMachine = new AreaDataSet(this);
      sort = new ModelLoader2();
      states = sort.load(this, textTable.getFile("/a/0/6/1"));
      this.mapTable = new EntryArray(states);
      sort = new ModelLoader2();
      states = sort.load(this, textTable.getFile("/a/0/1/2"));
      FileSection mainSection = (FileSection)states.entries.get(0);
      short[][] sourceIndexes = spritePairs;
      this.spriteBank = new SpriteSheetFrames(this, mainSection);

      // Each copy gets its own slot index as id. Order matters: pair 7 (427 to 434) runs after
      // pair 0 filled 427 from 376, so slot 434 receives a copy of 376's definition, and pair 8
      // likewise copies 377's through 428.
      for(int i = 0; i < 9; ++i) {
         short[] indexes = sourceIndexes[i];
         SlotContainer container = this.spriteBank;
         short from = indexes[0];
         short to = indexes[1];
         ObjectDefinition[] items = container.slots;
         items[to] = items[from].copy();
         container.slots[to].id = to;
      }

      // spriteBank becomes renderer slot 2 only when TileMap3 has at least three slots.
      SlotContainer[] renderers = TileMap3.INSTANCE.objects;
      if (2 < renderers.length) {
         renderers[2] = this.spriteBank;
      }

      sort = new ModelLoader2();
      states = sort.load(this, textTable.getFile("/a/0/0/8"));
      this.sectionEntries = new MapLayout[states.entries.size()];

      for(short i = 0; i < this.sectionEntries.length; ++i) {
         this.sectionEntries[i] = new MapLayout(this, i, (FileSection)states.entries.get(i));
      }

      sort = new ModelLoader2();
      PendingState2 pendingState = sort.load(this, textTable.getFile("/a/0/1/0"));
      FileSection tileBlockSection = (FileSection)pendingState.entries.get(0);
      // Records are 16 bytes and length / 16 rounds down, so trailing bytes are ignored. Each
      // HeaderReader reads the next record from the shared buffer.
      this.tileBlocks = new HeaderReader[tileBlockSection.length / 16];
      ByteBuffer tileBlockBuf = tileBlockSection.readBuffer(false);

      for(int i = 0; i < this.tileBlocks.length; ++i) {
         this.tileBlocks[i] = new HeaderReader(tileBlockBuf);
      }

      FileSection areaTileMaps = textTable.getFile("/a/0/9/2");
      states = (new ModelLoader2()).load(this, areaTileMaps);
      PendingState2 areaTileMapsArchive = states;
      FileSection areaPalettes = textTable.getFile("/a/0/9/3");
      states = (new ModelLoader2()).load(this, areaPalettes);
      PendingState2 areaPalettesArchive = states;
      // The stage count comes from the tile map archive. The palette archive is indexed in
      // parallel, so it needs at least as many entries.
      this.stages = new ImageHeader[areaTileMapsArchive.entries.size()];

      for(short activity = 0; activity < this.stages.length; ++activity) {
         ByteBuffer tileMapBuf = ((FileSection)areaTileMapsArchive.entries.get(activity)).readBuffer(false);
         ImageHeader stage = new ImageHeader(activity, this, tileMapBuf);
         ByteBuffer palBuf = ((FileSection)areaPalettesArchive.entries.get(activity)).readBuffer(false);

         // Every block of a stage reads its palette data in turn from the same palBuf.
         for(int i = 0; i < stage.blocks.length; ++i) {
            stage.blocks[i] = new PaletteHeader2(stage, palBuf);
         }

         this.stages[activity] = stage;
         // Each stage is also registered under its code in RecordParser bucket 2.
         RecordParser.INSTANCE.buckets[2].records.put(stage.code, stage);
      }

      sort = new ModelLoader2();
      states = sort.load(this, textTable.getFile("/a/0/6/0"));
      buffer = ((FileSection)states.entries.get(0)).readBuffer(false);

      // The byte key wraps after 126 to -128, so more than 64 records reuse negative keys.
      for(byte i = 0; buffer.remaining() >= 44; i = (byte)(i + 2)) {
         this.frameTable.put(i, new ShortHeader(buffer));
      }

      sort = new ModelLoader2();
      PendingState2 mapDynMusicData = sort.load(this, textTable.getFile("/a/1/0/8"));

      // Music tables are keyed by entry index.
      for(short i = 0; i < mapDynMusicData.entries.size(); ++i) {
         FileSection fileSection = (FileSection)mapDynMusicData.entries.get(i);
         CameraBoundaryTable mapDynMusic = new CameraBoundaryTable(i, fileSection.readBuffer(false));
         this.musicTracks.put(i, mapDynMusic);
      }

      sort = new ModelLoader2();
      PendingState2 mapTextNameList = sort.load(this, textTable.getFile("/a/0/1/1"));
      sort = new ModelLoader2();
      PendingState2 mapTextNameTable = sort.load(this, textTable.getFile("/a/0/9/5"));
      sort = new ModelLoader2();
      sort.load(this, textTable.getFile("/a/0/0/6"));
      this.textTable2 = new AtlasBuilder(mapTextNameList, mapTextNameTable);
      sort = new ModelLoader2();
      this.menuData = sort.load(this, textTable.getFile("/a/0/7/5"));
      sort = new ModelLoader2();
      PendingState2 miniFontArchive = sort.load(this, textTable.getFile("/a/0/8/5"));
      // mainAnimation wraps the whole font archive. Entry 12 supplies the OAM table that sets how
      // many per-layer textures objectsByIndex holds.
      this.mainAnimation = new PixmapTexture(new ThumbnailRenderer2(miniFontArchive));
      SpriteRenderer miniFontMaski = new SpriteRenderer((FileSection)miniFontArchive.entries.get(12), 0);
      miniFontMaski.load();
      this.objectsByIndex = new PixmapTexture[miniFontMaski.oamTable.layerCount];

      for(int i = 0; i < this.objectsByIndex.length; ++i) {
         this.objectsByIndex[i] = new PixmapTexture(new ThumbnailRenderer(miniFontArchive, miniFontMaski, i));
      }

      sort = new ModelLoader2();
      PendingState2 weatherTileAnims = sort.load(this, textTable.getFile("/a/0/4/0"));
      SpriteRenderer weatherOm = new SpriteRenderer((FileSection)weatherTileAnims.entries.get(45), 0);
      weatherOm.load();
      // At most 8 weather layers fill row 2 of the SpriteAtlas2 tiles; fewer when the OAM table
      // has fewer layers.
      int weatherCount = Math.min(8, weatherOm.oamTable.layerCount);

      for(int i = 0; i < weatherCount; ++i) {
         SpriteAtlas2.getInstance().tiles[2][i] = new CachedTexture(new PixmapTexture(new TileRenderTask(weatherTileAnims, weatherOm, i)), 0, 0, -1, -1);
      }

      ActorRegistry runner = ActorRegistry.INSTANCE;
      runner.owner = this;
      sort = new ModelLoader2();
      PendingState2 spriteStateArchive = sort.load(this, textTable.getFile("/a/1/3/1"));

      // Composite slot i uses entries i and 6 + 2i (slot 0 uses 0 and 6, slot 5 uses 5 and 16).
      // Load slot i uses i + 18 and 24 + 2i (slot 0 uses 18 and 24, slot 5 uses 23 and 34).
      for(int i = 0; i < 6; ++i) {
         runner.compositeSlots[i] = new PixmapTexture(new SpriteLoadTask(spriteStateArchive, i, 6 + i * 2));
      }

      for(int i = 0; i < 6; ++i) {
         runner.loadSlots[i] = new PixmapTexture(new SpriteLoadTask(spriteStateArchive, i + 18, (24 + i * 2)));
      }

      SlotPool sirLoader = SlotPool.INSTANCE;
      sort = new ModelLoader2();
      PendingState2 sirStateArchive = sort.load(this, textTable.getFile("/a/2/0/2"));

      // Two active slots from /a/2/0/2 and two idle slots from /a/2/0/6, by entry index.
      for(int i = 0; i < 2; ++i) {
         sirLoader.activeSlots[i] = new PixmapTexture(new ActionSequenceFactory(sirStateArchive, i));
      }

      sort = new ModelLoader2();
      PendingState2 sirOverlayStateArchive = sort.load(this, textTable.getFile("/a/2/0/6"));

      for(int i = 0; i < 2; ++i) {
         sirLoader.idleSlots[i] = new PixmapTexture(new IdleSlotLoader(sirOverlayStateArchive, i));
      }

   }

   @Override
   public final void loadScripts() {
      // Replaces scriptTable with a reader over the sound data file each time it is called.
      this.scriptTable = new BinaryHeaderReader(textTable.getFile("/wb_sound_data.sdat"));
   }

   /** The effect models' archive (EffectPool); set by whoever loads it, the tree names none. */
   public PendingState2 effectArchive;

   /** The play state of an effect id (EffectPool), made on first ask. */
   public final PendingState getPendingState(int id) {
      // The int id is cast to short, so ids that differ by a multiple of 65536 share one state.
      PendingState state = (PendingState) this.pendingTable.get((short) id);
      if (state == null) {
         state = new PendingState();
         this.pendingTable.put((short) id, state);
      }
      return state;
   }

   /** The model of an effect id in the effect archive; null without one. */
   public final NdsModelFile getModel(int id) {
      // Null for a missing archive, an out-of-range id or an empty entry. Otherwise the model is
      // parsed afresh on each call, with no caching.
      if (this.effectArchive == null || id < 0 || id >= this.effectArchive.entries.size()) {
         return null;
      }
      FileSection section = (FileSection) this.effectArchive.entries.get(id);
      return section == null ? null : NdsModelFile.parse(section.readBuffer(false));
   }

   public final PendingState2 getMenuData() {
      return this.menuData;
   }

   @Override
   public final byte getVersion() {
      // Fixed version number 2 for this ROM type.
      return 2;
   }

   public final SpriteSheetFrames getSpriteBank() {
      return this.spriteBank;
   }

   @Override
   public final CollisionLayer getCollisionLayer(short index) {
      // Reloads the whole archive on each call. An index at or past its size gives null.
      ModelLoader2 sort = new ModelLoader2();
      PendingState2 states = sort.load(this, textTable.getFile("/a/1/2/5"));
      return index >= states.entries.size() ? null : new LevelDataLoader((FileSection)states.entries.get(index));
   }

   @Override
   public final void loadSections() {
      // Message and storyline text come from two separate archives.
      this.mainText = new TextArchive(this, TextCategory.MESSAGES, textTable.getFile("/a/0/0/2"));
      this.altText = new TextArchive(this, TextCategory.STORYLINE, textTable.getFile("/a/0/0/3"));
   }

   /**
    * Never null: unknown indexes give the shared default header.
    */
   public final SpriteHeader2 getTile(short index) {
      SpriteHeader2 entry = (SpriteHeader2)this.tileInfos.get(index);
      return entry == null ? SpriteHeader2.INSTANCE : entry;
   }

   @Override
   public final Tex0File getTexture(SceneKind targetScene, int id) {
      // The scene ordinal picks a region key and a category entry. Ordinals 1 and 2 share one
      // region but read categories 6 and 7. Any other ordinal uses key 0 and category 0.
      int category = 0;
      int archiveKey;
      switch(targetScene.ordinal()) {
      case 0:
         archiveKey = 61444;
         category = 4;
         break;
      case 1:
         archiveKey = 61461;
         category = 6;
         break;
      case 2:
         archiveKey = 61461;
         category = 7;
         break;
      default:
         archiveKey = 0;
      }

      PendingState2 archive = (PendingState2)textTable.regionsById.get(archiveKey);
      FileSection categorySection = (FileSection)archive.entries.get(category);
      ModelLoader2 sort = new ModelLoader2();
      PendingState2 categoryContents = sort.load(this, categorySection);
      FileSection sec = (FileSection)categoryContents.entries.get(id);
      ByteBuffer buf = sec.readBuffer(false);
      new FileHeader(sec.readBuffer(false));
      BtxReader tex = new BtxReader(buf);
      return tex.firstBlock;
   }

   @Override
   public final SlotContainer createSlots() {
      return this.spriteBank;
   }

   @Override
   public final ObjectDefinition getObjectDefinition(int id) {
      // No bounds check. An id outside the slots array throws ArrayIndexOutOfBoundsException, and
      // calling before loadAll fails because spriteBank is null.
      return this.spriteBank.slots[id];
   }

   static {
      // The pairs are built once per class load, and loadAll reads them through spritePairs.
      short[][] pairs = new short[9][];
      short[] pair = new short[]{376, 427};
      pairs[0] = pair;
      pair = new short[]{377, 428};
      pairs[1] = pair;
      pair = new short[]{199, 429};
      pairs[2] = pair;
      pair = new short[]{200, 430};
      pairs[3] = pair;
      pair = new short[]{201, 431};
      pairs[4] = pair;
      pair = new short[]{202, 432};
      pairs[5] = pair;
      pair = new short[]{203, 433};
      pairs[6] = pair;
      pair = new short[]{427, 434};
      pairs[7] = pair;
      pair = new short[]{428, 435};
      pairs[8] = pair;
      spritePairs = pairs;
   }
}
