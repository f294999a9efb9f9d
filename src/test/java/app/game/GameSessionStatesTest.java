package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The game session's states from the handshake to the world (net.md section 1, steps 5 to 8): the
 * bytes of a server record go through the session's own reader table (RecordDecoder), the reader
 * runs as CompressedSession.handleInput runs it, and its window work runs as the app's loop runs it.
 */
class GameSessionStatesTest {

    @TempDir
    static Path configDir;

    /** The app, as DesktopLauncher sets it up (its window needs a display: Xvfb). */
    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
        if (Game2.gameClient == null) {
            // The client whose screen the HUD's windows keep to, with the UI viewport its resize sets.
            GameRenderer client = new GameRenderer();
            client.uiViewport = new ScreenViewport();
            client.uiViewport.setWorldSize(1280, 720);
            Game2.gameClient = ownClient = client;
        }
    }

    static GameClient ownClient;

    @AfterAll
    static void dropTheClient() {
        if (Game2.gameClient == ownClient) {
            Game2.gameClient = null;
        }
    }

    File savedConfigDir;

    @AfterEach
    void endTheSession() {
        Game2.session = null;
        if (savedConfigDir != null) {
            AppPaths.configDir = savedConfigDir;
        }
    }

    static CompressedSession connect(Controller4 game, int state) throws IOException {
        CompressedSession connection = HudManagerTest.connect(game);
        connection.state = state;
        return connection;
    }

    /** A record as the server sends it, after the checksum: its type, the compression flag 0, the body. */
    static ByteBuffer record(int type) {
        ByteBuffer b = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        return b.put((byte) type).put((byte) 0);
    }

    /** What handleInput does with a record: the reader of the session's table reads it and runs. */
    static PacketReader receive(CompressedSession connection, ByteBuffer record) {
        record.flip();
        PacketReader reader = RecordDecoder.readRecord(record, connection, false);
        assertNotNull(reader, "the session's table has a reader for the record");
        assertTrue(reader.isComplete());
        reader.execute();
        return reader;
    }

    @Test
    void theAcceptedLoginMovesTheSessionToTheCharacterStageAndAsksForTheCharacters() throws IOException {
        Controller4 game = Game2.session = new Controller4(1, null, null);
        CompressedSession connection = connect(game, 2);

        ByteBuffer reply = record(0x01).put((byte) 1).putLong(0L).putShort((short) 0);
        reply.putInt(7).putInt(30).putInt(99).putInt(0).putInt((int) (System.currentTimeMillis() / 1000L));
        int queued = Core.INSTANCE.executor.getQueue().size();
        assertInstanceOf(RewardPacket.class, receive(connection, reply));
        // Its follow-up task, which holds its thread for good, takes none of the pool the next logins run on.
        assertEquals(queued, Core.INSTANCE.executor.getQueue().size());

        assertEquals(3, connection.state);
        assertEquals(7, game.store.level);
        assertInstanceOf(CharacterListRequest.class, connection.pendingMessages.peekLast(), "the character list is asked for");
    }

    @Test
    void theCharacterListOpensTheCharacterSelection() throws IOException {
        Controller4 game = Game2.session = new Controller4(1, null, null);
        Console console = game.session = new Console();
        CompressedSession connection = connect(game, 3);

        receive(connection, record(0x02).put((byte) 0)).run();
        HudManagerTest.runPosted();

        assertNotNull(console.characterPanel);
        assertTrue(console.indexOf(console.characterPanel) >= 0, "the selection is shown on the desktop");
    }

    @Test
    void theChosenCharactersRecordMovesTheSessionIntoTheWorldAndOpensTheHud() throws IOException {
        savedConfigDir = AppPaths.configDir;
        AppPaths.configDir = configDir.toFile();
        Controller4 game = Game2.session = new Controller4(1, null, null);
        Console console = game.session = new Console();
        CompressedSession connection = connect(game, 3);
        // The party (record 0x13: kind PARTY, visible, no units) comes at the character stage; the HUD shows it.
        receive(connection, record(0x13).put((byte) BattleMode.PARTY.ordinal()).put((byte) 1).put((byte) 0)).run();
        assertNull(console.hud);

        ByteBuffer entering = record(0x04).put((byte) 1);
        byte[] name = "Red".getBytes(StandardCharsets.UTF_8);
        entering.putInt(42).putShort((short) name.length).put(name).putInt(5).put((byte) 0).putInt(0).putLong(0L);
        entering.putInt(0).putInt(0).putInt(0).putShort((short) 0).putInt(0).put((byte) 0).putShort((short) 0);
        entering.put((byte) 0).putShort((short) 0).put((byte) 0).put((byte) 0);
        entering.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        PacketReader reader = receive(connection, entering);
        assertInstanceOf(TeleportPacket.class, reader);

        assertEquals(4, connection.state);
        assertEquals("Red", game.characterData.name);
        assertEquals(42, game.worldState.selfId);
        reader.run();
        assertNotNull(console.hud, "the HUD opens");
        assertSame(console, console.hud.client);
    }

    @Test
    void aCharacterRecordWithoutACharacterLeavesTheSessionOutOfTheWorld() throws IOException {
        Controller4 game = Game2.session = new Controller4(1, null, null);
        game.session = new Console();
        CompressedSession connection = connect(game, 3);

        PacketReader reader = receive(connection, record(0x04).put((byte) 0));
        reader.run();

        assertEquals(3, connection.state);
        assertNull(game.session.hud);
        assertTrue(game.hasPending);
    }
}
