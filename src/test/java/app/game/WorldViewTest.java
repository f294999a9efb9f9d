package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The 3D world of the DS maps: a position on a DS map kind (2) and that map's header (0xf2), as the
 * stand-in sends them, through the session's own readers; the client's frame then draws the world
 * view, and the player walks on the map's cells.
 */
class WorldViewTest {

    @TempDir
    static Path images;

    @BeforeAll
    static void startTheApp() throws Exception {
        GameSessionStatesTest.startTheApp();
        CartridgeImagesTest.generate(images);
    }

    @AfterAll
    static void dropTheClient() {
        GameSessionStatesTest.dropTheClient();
    }

    CartridgeManager savedRoms = Game2.cartridges;

    @AfterEach
    void endTheSession() {
        Game2.session = null;
        if (Game2.gameClient.currentScreen != null) {
            Game2.gameClient.currentScreen.dispose();
            Game2.gameClient.currentScreen = null;
        }
        Game2.cartridges = savedRoms;
    }

    /** The session in the world, on the images' DS map (kind 2, map 1) at tile 16,16, shown by the world view. */
    static CompressedSession enterTheDsMap() throws Exception {
        // The world cartridge (slot 2) and its map textures, as the start opens them.
        Game2.cartridges = new CartridgeManager();
        GameWorld world = Game2.cartridges.world = new GameWorld(CartridgeImagesTest.image(images, "slot2.nds"));
        world.loadAll();
        world.palette = new MapManager(world);
        Controller4 game = Game2.session = new Controller4(1, null, null);
        game.session = new Console();
        // What the start makes: the units' labels.
        if (Game2.unitOverlays == null) {
            Game2.unitOverlays = new ChunkStore();
        }
        CompressedSession connection = GameSessionStatesTest.connect(game, 3);
        // Entering the world as the stand-in does it (the party, record 0x04: the character 42 "Red").
        GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x13).put((byte) BattleMode.PARTY.ordinal()).put((byte) 1).put((byte) 0)).run();
        ByteBuffer entering = GameSessionStatesTest.record(0x04).put((byte) 1).putInt(42);
        WorldScreenTest.putString(entering, "Red");
        entering.putInt(0).put((byte) 0).putInt(0).putLong(0L).putInt(0).putInt(0).putInt(0).putShort((short) 0).putInt(0);
        entering.put((byte) 0).putShort((short) 0).put((byte) 0).putShort((short) 0).put((byte) 0).put((byte) 0);
        entering.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        GameSessionStatesTest.receive(connection, entering).run();

        // The player 42 on map kind 2, map 1 (group 1, variant 0), tile 16,16, then that map's header.
        ByteBuffer unit = GameSessionStatesTest.record(0x14).putInt(42).put((byte) 0).put(new byte[18]).put((byte) 0);
        WorldScreenTest.putString(unit, "Red");
        unit.put((byte) 2).put((byte) 1).put((byte) 0).putShort((short) 16).putShort((short) 16).put((byte) 0).put((byte) 3);
        unit.put((byte) 0).put((byte) 0).putInt(0).put((byte) 0);
        GameSessionStatesTest.receive(connection, unit).run();
        ByteBuffer zone = GameSessionStatesTest.record(0xf2).put((byte) 2).put((byte) 1).put((byte) 0).put((byte) 0);
        zone.putInt(0).putInt(0).putInt(0).putInt(0).put((byte) 0).put((byte) 0).put((byte) 1).putShort((short) 1);
        GameSessionStatesTest.receive(connection, zone).run();
        return connection;
    }

    @Test
    void theImagesDsMapIsDrawnInTheWorldViewAndThePlayerWalksOnIt() throws Exception {
        CompressedSession connection = enterTheDsMap();
        Controller4 game = Game2.session;
        WorldView view = assertInstanceOf(WorldView.class, Game2.gameClient.currentScreen);
        BoardLayout map = assertInstanceOf(BoardLayout.class, Game2.unitRegistry.getPrimaryBuffer());

        // A frame: the cells around the player are loaded and the terrain of its cell (the blank ground) drawn.
        Game2.gameClient.render();
        assertNotNull(view.terrain.get(map.tileCache[0][0]));

        // A held right key's step (Screen.walkOnKeys) on the cell's walkable tiles: the player goes on and the step is sent.
        NamedEntity player = Game2.unitRegistry.primary;
        FrameClock.frameTime += 1000;
        game.walkTo((byte) 3, false, false);
        assertEquals(17, player.info.offsetX);
        assertInstanceOf(FlagsPacket.class, connection.pendingMessages.peekLast());
    }

    @Test
    void aTileOfTheSecondCellOfAMatrixRowIsFoundAtItsColumn() throws Exception {
        enterTheDsMap();
        BoardLayout map = assertInstanceOf(BoardLayout.class, Game2.unitRegistry.getPrimaryBuffer());
        // The matrix as one row of two cells, both of layout 0.
        MapHeader header = (MapHeader) map.mapHeader.clone();
        header.height = 1;
        header.pitch = 2;
        header.alphaRows = new int[][] {{0, 0}};
        map.mapHeader = header;
        map.tileCache = new MapSource[1][2];
        map.tileLoaded = new boolean[1][2];

        BoardPiece piece = map.createTile(map.tileWidth + 1, 1, 0);
        assertNotNull(piece);
        assertEquals(map.tileWidth + 1, piece.getColumn());
        assertEquals(1, piece.getRow());
    }

    @Test
    void theUnitsOfAMapLeftAreDroppedWithTheirNames() throws Exception {
        CompressedSession connection = enterTheDsMap();
        // Two other players, 43 and 44, beside the player on the DS map: a frame shows their names.
        for (int id = 43; id <= 44; id++) {
            ByteBuffer other = GameSessionStatesTest.record(0x14).putInt(id).put((byte) 0).put(new byte[18]).put((byte) 0);
            WorldScreenTest.putString(other, "Blue");
            other.put((byte) 2).put((byte) 1).put((byte) 0).putShort((short) 17).putShort((short) 16).put((byte) 0).put((byte) 3);
            GameSessionStatesTest.receive(connection, other.put((byte) 0).put((byte) 0).putInt(0).put((byte) 0)).run();
        }
        Game2.gameClient.render();
        assertNotNull(Game2.unitOverlays.chunks.get(43));

        // 44 put on another map: the stand-in tells the others to drop it (record 0xdf).
        GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0xdf).putInt(44)).run();
        assertNull(Game2.unitRegistry.findUnit(44));
        assertNull(Game2.unitOverlays.chunks.get(44), "its name is taken down");
        assertNotNull(Game2.unitRegistry.findUnit(43));

        // What the stand-in sends first when the player is put on another map (record 0xde).
        GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0xde)).run();
        assertNull(Game2.unitRegistry.findUnit(43));
        assertNull(Game2.unitOverlays.chunks.get(43), "its name is taken down");
    }

    @Test
    void aLogoutDisposesTheWorldViewWithItsTerrain() throws Exception {
        enterTheDsMap();
        Game2.gameClient.render();
        assertFalse(WorldView.MODELS.isEmpty());
        // A logout: the session logged off, its game connection closed; the next frame ends the session.
        Game2.session.disposed = true;
        Game2.session.closing = true;
        // The login the client goes back to, with its settings' defaults.
        PropertyInjector.inject(LoginSettings.class, null, new java.util.Properties[] {new java.util.Properties()});
        Game2.gameClient.render();
        assertTrue(WorldView.MODELS.isEmpty(), "the ground's models go with the world view");
    }

    @Test
    void theStaffPaletteEditorOpensOnTheGroundUnderThePlayer() throws Exception {
        enterTheDsMap();
        Game2.session.store.level = 1;
        GameSession staff = Game2.session.session.hud.crosshair;
        // The world drawn: its ground is on show before the editor opens.
        Game2.gameClient.render();
        staff.paletteButton.click();
        PaletteEditorView editor = staff.paletteEditor;
        assertTrue(HudManagerTest.shows(staff, editor));
        assertEquals("ground", editor.currentEntry.name);
        // A 16-colour texture: its palette's 16 colours, the first two the squares' greys.
        assertEquals(16, editor.originalColors.length);
        assertNotEquals(editor.originalColors[0], editor.originalColors[1]);
        // The ground is in the world's scene, so the editor's colours reach it: its texture is made again from the
        // editor's palette (no longer the map's), repeated over the ground as the map's was.
        Actor ground = WorldView.MODELS.keySet().iterator().next();
        RenderSortKey texture = ((ContextKey) editor.currentEntry.get(ContextKey.DIFFUSE_TEXTURE)).sortKey;
        assertTrue(ground.textureOwner.bufferC.containsKey(editor.map.palettes.getItem(0).sequence));
        assertNotSame(ground.textureOwner.textures.get("ground"), texture.texture);
        assertEquals(com.badlogic.gdx.graphics.Texture.TextureWrap.Repeat, texture.vertexArray);
        staff.paletteButton.click();
        assertFalse(HudManagerTest.shows(staff, editor));
        assertFalse(ViewportState.isActive());
    }

    @Test
    void theGroundOfTheNextWorldViewAfterThePaletteEditorHasLiveTextures() throws Exception {
        enterTheDsMap();
        Game2.session.store.level = 1;
        GameSession staff = Game2.session.session.hud.crosshair;
        Game2.gameClient.render();
        staff.paletteButton.click();
        staff.paletteButton.click();
        // A logout disposes the world view (GameClient.endSession); the next login on the DS map makes a new one.
        Game2.gameClient.currentScreen.dispose();
        Game2.gameClient.currentScreen = new WorldView();
        Game2.gameClient.render();
        Actor ground = WorldView.MODELS.keySet().iterator().next();
        RenderSortKey texture = ((ContextKey) ground.findMaterial("ground").get(ContextKey.DIFFUSE_TEXTURE)).sortKey;
        assertNotEquals(0, ((com.badlogic.gdx.graphics.Texture) texture.texture).getTextureObjectHandle(), "the ground is not drawn black");
    }

    @Test
    void aModifiedPaletteCellOpensTheColourPickerWhichRecoloursTheCell() throws Exception {
        enterTheDsMap();
        Game2.session.store.level = 1;
        GameSession staff = Game2.session.session.hud.crosshair;
        staff.paletteButton.click();
        PaletteEditorView editor = staff.paletteEditor;
        RenderSortKey ground = ((ContextKey) editor.currentEntry.get(ContextKey.DIFFUSE_TEXTURE)).sortKey;
        Object groundTexture = ground.texture;
        Button cell = modifiedCell(editor);
        assertNotNull(cell, "the modified palette's cells open the picker");
        cell.click();

        // The picker (ColorPickerOpener) on the staff overlay, at the cell's colour.
        Widget dialog = ViewportState.current.dialog;
        assertTrue(HudManagerTest.shows(staff, dialog));
        ColorSelector picker = assertInstanceOf(ColorSelector.class, dialog.getChild(0));
        assertEquals(editor.paletteColors[0] & 0xFFFFFF, picker.color & 0xFFFFFF);
        // Its red channel to full: the cell takes the colour.
        picker.rebuild();
        picker.channels[0].setValue(255);
        assertEquals(0xFF, (editor.paletteColors[0] >> 16) & 0xFF);
        assertNotSame(groundTexture, ground.texture, "the 3D ground is drawn with the picked colour");

        staff.paletteButton.click();
        assertFalse(HudManagerTest.shows(staff, dialog), "the picker closes with the editor");
    }

    /** The editor's first cell whose press opens the colour picker. */
    static Button modifiedCell(Widget widget) {
        return HudManagerTest.find(widget, Button.class, button -> button.model.updateListeners != null
                && java.util.Arrays.stream(button.model.updateListeners).anyMatch(action -> action instanceof ColorPickerOpener));
    }
}
