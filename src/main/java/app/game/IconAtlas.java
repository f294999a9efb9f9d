package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.HashMap;

/**
 * The client's UI icons: the regions of data/icons/icons.atlas (libGDX atlas format), by region
 * name and index. load(languageCode) lays data/icons/&lt;language&gt;/icons.atlas over them, for the
 * icons that carry text. An icon the atlas lacks is the blank fallback region. Region names:
 * type (by type index), status (by status flag), special (0/1), ball (by ball id), item (by icon
 * id), gender (0/1), owner (0/1), marking, list, cursor, overlay, frame (by phase), glow, home,
 * save, return, own, default (by slot).
 */
public final class IconAtlas {
   public static IconAtlas instance;
   public final HashMap<String, SpriteRegion> byName = new HashMap<>();
   public Texture sheet;
   public SpriteRegion fallback;
   public SpriteRegion fallbackIcon;
   public SpriteRegion[] regions;
   public SpriteRegion[] icons;
   public SpriteRegion[] genderIcons;
   public SpriteRegion[] frames;
   public SpriteRegion markingIcon;
   public SpriteRegion shortIndexed;
   public SpriteRegion overlay;
   /** The cursor icon. */
   public SpriteRegion icon;
   /** MapScreen's dark-map vision circle, the black it fills the rest of the view with and its placement cursor. */
   public SpriteRegion[] visionMasks;
   public SpriteRegion blackPixel;
   public SpriteRegion placementCursor;
   /** The glow drawn under a hopping actor. */
   public VertexSprite source;

   public static IconAtlas getInstance() {
      if (instance == null) {
         instance = new IconAtlas();
      }
      return instance;
   }

   public static IconAtlas instance() { return getInstance(); }
   public static IconAtlas current() { return getInstance(); }
   public static IconAtlas shared() { return getInstance(); }
   public static IconAtlas get() { return getInstance(); }
   public static IconAtlas getIcons() { return getInstance(); }
   public static IconAtlas getAtlas() { return getInstance(); }
   public static IconAtlas getCursor() { return getInstance(); }

   /** Reads data/icons/icons.atlas; without it every icon is the blank one. */
   public void load() {
      byName.clear();
      read(Gdx.files.internal("data/icons/icons.atlas"));
      Pixmap blank = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
      Texture blankTexture = new Texture(blank);
      blank.dispose();
      fallback = fallbackIcon = new SpriteRegion(blankTexture);
      if (sheet == null) {
         sheet = blankTexture;
      }
      refresh();
   }

   /** Lays the language's icons over the others. */
   public void load(String languageCode) {
      read(Gdx.files.internal("data/icons/" + languageCode + "/icons.atlas"));
      refresh();
   }

   public void read(FileHandle file) {
      if (!file.exists()) {
         return;
      }
      TextureAtlas atlas = new TextureAtlas(file);
      for (AtlasRegion region : atlas.getRegions()) {
         byName.put(region.name + "#" + Math.max(region.index, 0), new SpriteRegion(region.getTexture(),
               region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight()));
      }
      if (sheet == null && atlas.getTextures().size > 0) {
         sheet = atlas.getTextures().first();
      }
   }

   public void refresh() {
      regions = icons = list("type");
      genderIcons = new SpriteRegion[] {find("gender", 0), find("gender", 1)};
      frames = list("frame");
      markingIcon = find("marking", 0);
      shortIndexed = find("list", 0);
      overlay = find("overlay", 0);
      icon = find("cursor", 0);
      visionMasks = new SpriteRegion[] {find("vision", 0)};
      blackPixel = find("black", 0);
      placementCursor = find("placement", 0);
      source = new VertexSprite(find("glow", 0));
   }

   public SpriteRegion find(String name, int index) {
      SpriteRegion region = byName.get(name + "#" + index);
      return region != null ? region : fallback;
   }

   /** The regions name#0, name#1, ... up to the first missing index. */
   public SpriteRegion[] list(String name) {
      int count = 0;
      while (byName.containsKey(name + "#" + count)) {
         count++;
      }
      SpriteRegion[] list = new SpriteRegion[count];
      for (int i = 0; i < count; i++) {
         list[i] = byName.get(name + "#" + i);
      }
      return list;
   }

   public SpriteRegion getTypeIcon(int type) { return find("type", type); }
   public SpriteRegion findRegion(int type) { return find("type", type); }
   public SpriteRegion regionFor(int status) { return find("status", status); }
   public SpriteRegion getStatusIcons(byte status) { return find("status", status); }
   public SpriteRegion statusIcon(boolean special) { return find("special", special ? 1 : 0); }
   public SpriteRegion pokeballIcon(byte ball) { return find("ball", ball); }
   public SpriteRegion getIcon(int ball) { return find("ball", ball); }
   public SpriteRegion find(int iconId) { return find("item", iconId); }
   public SpriteRegion iconFor(int iconId) { return find("item", iconId); }
   public SpriteRegion region(int iconId) { return find("item", iconId); }
   public SpriteRegion getPrimary() { return find("owner", 0); }
   public SpriteRegion getSecondary() { return find("owner", 1); }
   public SpriteRegion getIndexed(byte owner) { return find("owner", owner); }
   public SpriteRegion homeIcon() { return find("home", 0); }
   public SpriteRegion saveIcon() { return find("save", 0); }
   public SpriteRegion returnIcon() { return find("return", 0); }
   public SpriteRegion ownIcon() { return find("own", 0); }
   public SpriteRegion[] getDefaultRegions() { return list("default"); }
}
