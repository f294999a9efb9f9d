package app.game;

import java.util.HashMap;

/**
 * The monsters' sprites, by sprite key (a species, or one of its forms past the species:
 * computeSpriteKey). Drawn frame sets (the battle sprite per gender, side and shininess, with its
 * frame times and scale; the icons per gender and tint) are kept in the maps as the loaders read
 * them; a battle sprite with no drawn set is animated from the world cartridge's battle sprite
 * archive (archive: twenty files a key). The tree shows only where a key's two palettes sit in it
 * (18 plain, 19 shiny: ItemSprite); the animator's other files are taken in the order its
 * constructor takes them, front from 0, back from 5. manager, instance, INSTANCE, animations, icons
 * and iconCache are names of the one bank.
 */
public final class BattleManager {
    public static final BattleManager manager = new BattleManager();
    public static final BattleManager instance = manager, INSTANCE = manager, animations = manager, icons = manager,
            iconCache = manager;

    /** The sprite key of a fateful encounter, whatever its species: the blank key. */
    public static final short FIXED_ATTACK = 0;
    /** The placement of a sprite with no offset of its own. */
    public static final Vector3 defaultOffset = new Vector3();
    /** The colour a tinted icon is multiplied by (an unavailable monster's icon is greyed). */
    public static Frame tintColor = new Frame(128, 128, 128, 255);

    public PendingState2 archive;
    /** Per-sprite placement offsets (offsetKey), or null while none are read. */
    public HashMap offsetCache;
    public PixmapTexture pixmapCache;
    public final HashMap<Integer, CachedTexture[]> frameSets = new HashMap<>();
    public final HashMap<Integer, int[]> frameTimes = new HashMap<>();
    /** By side (0 front, 1 back) and key; 0 or none means unset. */
    public final HashMap<Integer, Float> scales = new HashMap<>();
    public final HashMap<Integer, CachedTexture[]> iconSets = new HashMap<>();

    /** Forced choice: the world cartridge's archive of battle sprites (the tree names no path). */
    public static final String ARCHIVE = "/a/0/2/0";

    /** Reads the battle sprites' archive of the world cartridge. */
    public final void loadArchive(GameWorld world) {
        this.archive = new ModelLoader2().load(world, world.textTable.getFile(ARCHIVE));
    }

    public static BattleManager getInstance() {
        return manager;
    }

    /**
     * A species' sprite key in a form: a form above 0 of a species with forms (its data's weight,
     * the key of form 1) is weight + form - 1, as GameState picks its data; any other is the species.
     */
    public static short computeSpriteKey(byte form, short species) {
        Monster data;
        if (form > 0 && (data = TileDataRepository.getInstance().getTile(species)) != null && data.weight > 0) {
            return (short) (data.weight + form - 1);
        }
        return species;
    }

    public static short scaleAttack(byte form, short species) {
        return computeSpriteKey(form, species);
    }

    public static short resolveStat(byte form, short species) {
        return computeSpriteKey(form, species);
    }

    public static short resolveForm(byte form, short species) {
        return computeSpriteKey(form, species);
    }

    public static short resolveId(byte form, short species) {
        return computeSpriteKey(form, species);
    }

    /** The offsetCache key: the sprite key in the low 16 bits, then one bit or byte per flag. */
    public static int offsetKey(short key, boolean playerSide, boolean back, byte variant, boolean shiny, boolean shadow) {
        return (key & 0xFFFF) | (playerSide ? 1 << 16 : 0) | (back ? 1 << 17 : 0) | (variant & 0xFF) << 18
                | (shiny ? 1 << 26 : 0) | (shadow ? 1 << 27 : 0);
    }

    /** Multiplies every pixel's colour by the tint; alpha stays. */
    public static void applyTint(Bitmap bitmap, Frame tint) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                int r = (p >>> 24) * tint.getRed() / 255;
                int g = (p >>> 16 & 0xFF) * tint.getGreen() / 255;
                int b = (p >>> 8 & 0xFF) * tint.getBlue() / 255;
                bitmap.drawPixel(x, y, r << 24 | g << 16 | b << 8 | p & 0xFF);
            }
        }
    }

    public static int spriteKey(byte gender, short key, boolean back, boolean shiny) {
        return (key & 0xFFFF) | (gender & 0xFF) << 16 | (back ? 1 << 24 : 0) | (shiny ? 1 << 25 : 0);
    }

    // ---------------------------------------------------------------- battle sprites

    public final boolean hasFrames(byte gender, short key, boolean back, boolean shiny) {
        return this.frameSets.containsKey(spriteKey(gender, key, back, shiny));
    }

    /** The drawn frames, or the one empty frame when there are none. */
    public final CachedTexture[] getFrames(byte gender, short key, boolean back, boolean shiny) {
        CachedTexture[] frames = this.frameSets.get(spriteKey(gender, key, back, shiny));
        return frames != null ? frames : new CachedTexture[]{EMPTY_FRAME};
    }

    /** The empty battle sprite frame: blank, its opaque rows measured as a drawn frame's are (Context4.setupAnimation). */
    public static final CachedTexture EMPTY_FRAME = emptyFrame();

    private static CachedTexture emptyFrame() {
        PixmapTexture blank = new PixmapTexture(new FormatProvider());
        blank.opaqueOnly = true;
        return new CachedTexture(blank, 0, 0, -1, -1);
    }

    public final boolean isTimed(byte gender, short key, boolean back, boolean shiny) {
        return this.frameTimes.containsKey(spriteKey(gender, key, back, shiny));
    }

    /** Each frame's time in milliseconds, or null for a still set. */
    public final int[] getFrameDurations(byte gender, short key, boolean back, boolean shiny) {
        return this.frameTimes.get(spriteKey(gender, key, back, shiny));
    }

    public final float getScale(byte side, short key) {
        Float scale = this.scales.get(spriteKey((byte) 0, key, side != 0, false));
        return scale != null ? scale : 0;
    }

    public final boolean isFrameSet(byte gender, short key, boolean back, boolean shiny) {
        return hasFrames(gender, key, back, shiny);
    }

    public final CachedTexture[] loadFrames(byte gender, short key, boolean back, boolean shiny) {
        return getFrames(gender, key, back, shiny);
    }

    public final boolean hasTimings(byte gender, short key, boolean back, boolean shiny) {
        return isTimed(gender, key, back, shiny);
    }

    public final int[] getFrameTimes(byte gender, short key, boolean back, boolean shiny) {
        return getFrameDurations(gender, key, back, shiny);
    }

    /**
     * The cartridge's animated sprite of the key (the blank key 0 where the archive has no block
     * for it); shadow draws it dilated, as a shadow. The gender doesn't change the stock sprite.
     */
    public final SpriteAnimator createAnimator(byte gender, short key, boolean back, boolean shiny, boolean shadow) {
        int block = (key + 1) * 20 <= this.archive.entries.size() ? key * 20 : 0;
        int side = block + (back ? 5 : 0);
        PaletteTexture palette = new PaletteTexture(entry(block + 18 + (shiny ? 1 : 0)));
        palette.readTexture();
        SampleLoader tiles = new SampleLoader(entry(side), true);
        tiles.load();
        SpriteRenderer cells = new SpriteRenderer(entry(side + 1));
        cells.load();
        SpriteSheet fallback = new SpriteSheet(entry(side + 2), true);
        fallback.load();
        MultiCellBank multiCells = new MultiCellBank(entry(side + 3), true);
        SpriteSheet sheet = new SpriteSheet(entry(side + 4), true);
        sheet.load();
        return new SpriteAnimator(palette, tiles, cells, fallback, multiCells, sheet, shadow);
    }

    public final SpriteAnimator load(byte gender, short key, boolean back, boolean shiny, boolean shadow) {
        return createAnimator(gender, key, back, shiny, shadow);
    }

    public final SpriteAnimator findEffect(byte gender, short key, boolean back, boolean shiny) {
        return createAnimator(gender, key, back, shiny, false);
    }

    public final FileSection entry(int index) {
        return (FileSection) this.archive.entries.get(index);
    }

    // ---------------------------------------------------------------- icons

    /** The icon frames of a key; tinted ones are drawn with tintColor. One empty frame when none. */
    public final CachedTexture[] getFrames(byte gender, short key, boolean tinted) {
        CachedTexture[] frames = this.iconSets.get(spriteKey(gender, key, false, tinted));
        return frames != null ? frames : new CachedTexture[]{CachedTexture.EMPTY};
    }

    public final CachedTexture[] get(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] getIcons(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] iconsFor(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] framesFor(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] buildFrames(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] resolveFrames(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] build(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] pick(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] createIcon(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }

    public final CachedTexture[] getOverlays(byte gender, short key, boolean tinted) {
        return getFrames(gender, key, tinted);
    }
}
