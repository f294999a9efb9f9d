package app.game;

/**
 * The third DS ROM kind (setup slot 3, version 3): kept in Game2.cartridges.secondDsRom. Its callers
 * open its archives themselves; load reads the trainer graphics that DataLoader keeps for slot 3.
 */
public final class ScriptedRom extends DsRom
{
    // The game code in the header of the cartridge the setup names for slot 3.
    public static String[] SUPPORTED_IDS = new String[] {"CPU"};
    // The town map of this kind (TownMapScreen, map type 3); its archive paths are not in the tree, so nothing fills these.
    public PixmapTexture cursorSprites;
    public PixmapTexture mapSprites;
    /** The node sprites, [0] unlocked and [1] locked, by TownMapScreen.tileFlags value - 1. */
    public PixmapTexture[][] tilesets;
    /** The map header id of each town-map cell, [x][y]; 0 where the cell has none. */
    public short[][] townGrid;
    /** The town map's node records: 24 bytes each, and 4 more bytes each in townNodeExtras. */
    public java.nio.ByteBuffer townNodes;
    public java.nio.ByteBuffer townNodeExtras;
    /** Built from townNodes on the town map's first open. */
    public TownMapNodes cards;

    public ScriptedRom(final DataReader dataReader) {
        super(dataReader, true, ScriptedRom.SUPPORTED_IDS);
    }

    public final void load() {
        DataLoader.loadTrainerGraphics(this);
    }

    @Override
    public final void loadSections() {
        // The text archive paths of this kind are not in the tree: both categories stay empty.
        this.mainText = TextArchive.EMPTY;
        this.altText = TextArchive.EMPTY;
    }

    @Override
    public final void loadScripts() {
        // The sound data path of this kind is not in the tree: the script table stays null.
    }

    @Override
    public final Tex0File getTexture(final SceneKind sceneKind, final int n) {
        // The texture archives of this kind are not in the tree.
        return null;
    }

    @Override
    public final CollisionLayer getCollisionLayer(final short n) {
        // The collision archive of this kind is not in the tree: every index is past its end.
        return null;
    }

    @Override
    public final byte getVersion() {
        return 3;
    }

    @Override
    public final SlotContainer createSlots() {
        return null;
    }

    @Override
    public final ObjectDefinition getObjectDefinition(final int n) {
        return null;
    }
}
