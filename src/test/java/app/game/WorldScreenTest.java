package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import com.badlogic.gdx.utils.BufferUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world drawn once the client enters it: the records the server sends on entering (0x04, the
 * character; 0x14, where it stands) go through the session's own reader table, and the client's
 * frame then updates and draws the world screen before its GUI.
 */
class WorldScreenTest {

    @TempDir
    static Path configDir;

    File savedConfigDir;

    @BeforeAll
    static void startTheApp() {
        GameSessionStatesTest.startTheApp();
    }

    @AfterAll
    static void dropTheClient() {
        GameSessionStatesTest.dropTheClient();
    }

    @AfterEach
    void endTheSession() {
        Game2.session = null;
        Game2.gameClient.currentScreen = null;
        AppPaths.configDir = savedConfigDir;
    }

    static void putString(ByteBuffer b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        b.putShort((short) bytes.length).put(bytes);
    }

    @Test
    void thePositionOfTheEnteredCharacterMakesTheWorldScreenAndAFrameDrawsIt() throws Exception {
        savedConfigDir = AppPaths.configDir;
        AppPaths.configDir = configDir.toFile();
        Controller4 game = Game2.session = new Controller4(1, null, null);
        game.session = new Console();
        CompressedSession connection = GameSessionStatesTest.connect(game, 3);
        // The party (record 0x13: kind PARTY, visible, no units), which the HUD shows.
        GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x13).put((byte) BattleMode.PARTY.ordinal()).put((byte) 1).put((byte) 0)).run();

        // Record 0x04 as the stand-in server sends it: type 1, the character 42 "Red".
        ByteBuffer entering = GameSessionStatesTest.record(0x04).put((byte) 1).putInt(42);
        putString(entering, "Red");
        entering.putInt(0).put((byte) 0).putInt(0).putLong(0L).putInt(0).putInt(0).putInt(0).putShort((short) 0).putInt(0);
        entering.put((byte) 0).putShort((short) 0).put((byte) 0).putShort((short) 0).put((byte) 0).put((byte) 0);
        entering.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        GameSessionStatesTest.receive(connection, entering).run();
        Screen screen = Game2.gameClient.currentScreen;
        assertInstanceOf(MapScreen.class, screen, "entering the world makes the world screen");

        // Record 0x14 for the character itself: map 0 (bank 3, map 7), tile 5,6, layer 0, facing 1.
        ByteBuffer unit = GameSessionStatesTest.record(0x14).putInt(42).put((byte) 0).put(new byte[18]).put((byte) 0);
        putString(unit, "Red");
        unit.put((byte) 0).put((byte) 3).put((byte) 7).putShort((short) 5).putShort((short) 6).put((byte) 0).put((byte) 1);
        unit.put((byte) 0).put((byte) 0).putInt(0).put((byte) 0);
        GameSessionStatesTest.receive(connection, unit).run();
        NamedEntity player = Game2.unitRegistry.primary;
        assertNotNull(player, "the position is the player's own");
        assertEquals(5, player.info.offsetX);
        assertEquals(7, player.info.variant);

        // One frame of the client: the world screen is updated (MAP.update) and drawn (MAP.render).
        MapScreen world = (MapScreen) screen;
        world.transitioning = true;
        Game2.gameClient.render();
        assertSame(screen, Game2.gameClient.currentScreen);
        assertTrue(world.updated, "the frame updates the world's units");
        assertFalse(world.transitioning, "the frame draws the screen: with no map loaded for the position it ends the transition");

        // Record 0xf2 for the map the position names, as the stand-in server sends it (the stand-in
        // image's blank map: 20 x 15 cells, tile set 0xC0), and record 0x45 filling it from map 1.
        Path images = configDir.resolve("cartridges");
        CartridgeImagesTest.generate(images);
        CartridgeManager savedRoms = Game2.cartridges;
        try {
            // The GL's largest texture size, which the client's start reads (GameRenderer) and the tile atlases keep to.
            IntBuffer maxTextureSize = BufferUtils.newIntBuffer(16);
            GameContext2.config.getInteger(3379, maxTextureSize);
            Counters.counterA = maxTextureSize.get();
            // What the start makes (DesktopLauncher, GameRenderer): the map's frame plays its music, labels and draws its units.
            if (Game2.soundPlayer == null) {
                Game2.soundPlayer = new SoundManager();
            }
            if (Game2.unitOverlays == null) {
                Game2.unitOverlays = new ChunkStore();
            }
            NativeSupport.init();
            if (IconAtlas.getInstance().source == null) {
                IconAtlas.getInstance().load();
            }
            Game2.cartridges = new CartridgeManager();
            Game2.cartridges.primaryRom = new GbaRom(CartridgeImagesTest.image(images, "slot0.gba"));
            TileMap3.getInstance().loadMaps(Game2.cartridges.primaryRom);
            ByteBuffer zone = GameSessionStatesTest.record(0xf2).put((byte) 0).put((byte) 3).put((byte) 7).put((byte) 0);
            zone.putInt(20).putInt(15).putInt(0xC0).putInt(0xC0).put((byte) 0).put((byte) 0).put((byte) 1).putShort((short) 1);
            GameSessionStatesTest.receive(connection, zone).run();
            // A frame between the map's header and its cells: the player's unit waits for them.
            Game2.gameClient.render();
            GameSessionStatesTest.receive(connection, GameSessionStatesTest.record(0x45).put((byte) 0).put((byte) 3).put((byte) 7).putShort((short) 1)).run();
            TileMap map = assertInstanceOf(TileMap.class, Game2.unitRegistry.getPrimaryBuffer(), "the 0xf2 record registers the position's map");
            assertEquals(20, map.tileX);
            assertNotNull(map.tiles, "record 0x45 fills its cells");
            Game2.gameClient.render();
            assertSame(map, world.previousBuilding, "the frame draws the map");
        } finally {
            Game2.cartridges = savedRoms;
        }
    }
}
