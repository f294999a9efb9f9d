/*
 * Feeds hand-built game-server records to RecordDecoder.readRecord and checks the reader it picks,
 * the values it reads and what running it changes, plus the packets the session queues to send.
 * Each test gets a fresh Controller4 whose outbox is a CompressedSession over a non-blocking
 * loopback socket; the accepted server side is never read. Bodies are little-endian buffers
 * wrapped with a type byte and a compression flag byte, and the state on the outbox selects which
 * record table applies. Tests that build windows or log chat start the shared app first.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.zip.Deflater;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Game-server records through the client's own dispatch (RecordDecoder) and readers, and the
 * requests the session queues, on a game connection over a loopback socket.
 */
class GameRecordsTest {

    /**
     * Shared by all tests: network supplies the entry each session is built with, and listener
     * stays open for the whole class.
     */
    static ServerInfo network;
    static ServerSocketChannel listener;

    Controller4 game;
    SocketChannel client;
    SocketChannel server;

    @BeforeAll
    static void listen() throws Exception {
        network = new ServerInfo(Core.INSTANCE);
        // Port 0 lets the system pick a free port, which connect reads back through
        // getLocalAddress.
        listener = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    @AfterAll
    static void stopListening() throws Exception {
        listener.close();
    }

    /** A game session in the world (state 4); the network loop is not started, so nothing is sent. */
    @BeforeEach
    void connect() throws Exception {
        game = new Controller4(7, null, new byte[0]);
        // The connection completes before accept is called, since the listener is already bound
        // and listening.
        client = SocketChannel.open(listener.getLocalAddress());
        client.configureBlocking(false);
        game.outbox = new CompressedSession(client, network.createEntry(), game, null);
        // Records decode as for a player already in the world unless a test sets another state.
        game.outbox.state = 4;
        server = listener.accept();
    }

    @AfterEach
    void disconnect() throws Exception {
        client.close();
        server.close();
    }

    /** The app, as DesktopLauncher sets it up, for readers that hand work to its loop. */
    static void needTheApp() {
        HudManagerTest.startTheApp();
    }

    /**
     * 512 bytes fit every body built here; little-endian is the order the readers are given.
     */
    static ByteBuffer body() {
        return ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A record as the game server sends it: type, compression flag, body. */
    static ByteBuffer record(int type, int flag, ByteBuffer body) {
        // Flipping the body first makes put copy only what was written; flipping the record makes
        // it readable from the type byte.
        body.flip();
        ByteBuffer record = body().put((byte) type).put((byte) flag).put(body);
        record.flip();
        return record;
    }

    /** Dispatches one uncompressed record, reads it and applies it, as the connection and the app's loop do. */
    PacketReader receive(int type, ByteBuffer body) {
        // A null result means the current state's table has no reader for this type.
        PacketReader reader = RecordDecoder.readRecord(record(type, 0, body), game.outbox, false);
        assertNotNull(reader, "a reader for type " + type);
        assertTrue(reader.isComplete());
        reader.run();
        return reader;
    }

    /**
     * A name followed by an int and three bytes, all zero, as the fixed fields of one member.
     */
    static void slot(ByteBuffer b, String name) {
        TextWriter.writeString(name, b);
        b.putInt(0).put((byte) 0).put((byte) 0).put((byte) 0);
    }

    @Test
    void aRefusedCreationReenablesTheEditorAndShowsTheServersAnswer() {
        needTheApp();
        // State 3 selects the table in which type 0x03 is read.
        game.outbox.state = 3;
        Console desktop = game.session = new Console();
        // Game2.session points at this game only while showPanel builds the panel, and is cleared
        // so the record below is handled with no global session set.
        Game2.session = game;
        desktop.showPanel(0, true, false, true, true, false);
        Game2.session = null;
        f.CustomizeWidget editor = desktop.nameEditor;
        // Both controls are disabled first, so finding them enabled can only come from the record.
        editor.saveButton.setEnabled(false);
        editor.nameField.setEnabled(false);

        // A body of a single zero byte, expected to produce the message of Severity.FAILED.
        receive(0x03, body().put((byte) 0));
        assertTrue(editor.saveButton.isEnabled());
        assertTrue(editor.nameField.isEnabled());
        assertSame(desktop, desktop.statusLine.parent, "the answer shows on the desktop");
        assertEquals(Strings2.lookup(Severity.FAILED.messageId), desktop.statusLine.getText());
    }

    @Test
    void eachStageReadsItsOwnTable() {
        game.outbox.state = 2;
        // In state 2, type 0x01 has a reader and 0x02 none, while state 3 has one for 0x02: the
        // same type byte depends on the stage.
        assertInstanceOf(RewardPacket.class, RecordDecoder.readRecord(record(0x01, 0, body()), game.outbox, false));
        assertNull(RecordDecoder.readRecord(record(0x02, 0, body()), game.outbox, false));
        game.outbox.state = 3;
        assertInstanceOf(SpriteListLoader.class, RecordDecoder.readRecord(record(0x02, 0, body()), game.outbox, false));
        assertInstanceOf(TeleportPacket.class, RecordDecoder.readRecord(record(0x04, 0, body()), game.outbox, false));
        game.outbox.state = 4;
        assertNull(RecordDecoder.readRecord(record(0x02, 0, body()), game.outbox, false));
        assertInstanceOf(ReadResultPacket.class, RecordDecoder.readRecord(record(0xf5, 0, body()), game.outbox, false));
    }

    @Test
    void compressedRecordsShareTheConnectionsDeflateHistory() {
        // A raw deflate stream kept across both passes, so the second record's bytes refer back to
        // the first and decode only if the session's inflater kept its history as well.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        for (int i = 0; i < 2; i++) {
            ByteBuffer line = body().put(MessageType2.SYSTEM_ANNOUNCEMENTS.code);
            TextWriter.writeString("The server restarts in ten minutes, the server restarts in ten minutes.", line);
            line.flip();
            byte[] plain = new byte[line.remaining()];
            line.get(plain);
            deflater.setInput(plain);
            byte[] packed = new byte[512];
            int n = deflater.deflate(packed, 0, packed.length, Deflater.SYNC_FLUSH);
            // The server leaves out the sync flush's 00 00 FF FF; the client puts it back.
            ByteBuffer body = body().put(Arrays.copyOf(packed, n - 4));
            // Flag 1 marks the body as compressed; the reader is already complete when readRecord
            // returns, without run.
            ReadResultPacket chat = (ReadResultPacket) RecordDecoder.readRecord(record(0xf5, 1, body), game.outbox, false);
            assertTrue(chat.isComplete());
            assertSame(MessageType2.SYSTEM_ANNOUNCEMENTS, chat.kind);
            assertEquals("The server restarts in ten minutes, the server restarts in ten minutes.", chat.text);
        }
    }

    @Test
    void aChatLineIsLoggedAndTheOwnLineIsQueued() {
        needTheApp();
        // The body: type code, an int of 0, the sender's name, two zero bytes, then the text.
        ByteBuffer line = body().put(MessageType2.NORMAL.code).putInt(0);
        TextWriter.writeString("Ash", line);
        line.put((byte) 0).put((byte) 0);
        // The braces are sent in the text; the logged line below has them removed.
        TextWriter.writeString("meet me at {the} bridge", line);
        receive(0xf5, line);
        ChatMessage logged = (ChatMessage) ChatLog.INSTANCE.recentMessages.get(ChatLog.INSTANCE.recentMessages.size() - 1);
        assertEquals("Ash", logged.senderName);
        assertEquals("meet me at the bridge", logged.text);

        // Padded text goes in; the queued packet below carries it trimmed.
        assertEquals(2, game.sendChatMessage(MessageType2.NORMAL, "  on my way  ", "", false));
        ChatPacket sent = (ChatPacket) game.outbox.pendingMessages.peekLast();
        ByteBuffer out = body();
        // The opcode byte goes first and decode then writes the fields, so out can be compared
        // with expected as one buffer.
        out.put((byte) sent.opcode);
        sent.decode(game.outbox, out);
        out.flip();
        // Expected: opcode 5, the type code, the trimmed text, then the empty third argument as a
        // string.
        ByteBuffer expected = body().put((byte) 5).put(MessageType2.NORMAL.code);
        TextWriter.writeString("on my way", expected);
        TextWriter.writeString("", expected);
        expected.flip();
        assertEquals(expected, out);
    }

    static ByteBuffer inventory(boolean replace, int... uids) {
        // Per item: uid, two shorts 17 and 3 (3 is read back as the quantity), three zero bytes
        // and the inventory index again.
        ByteBuffer b = body().putShort((short) ItemSource.INVENTORY.index).put((byte) (replace ? 1 : 0)).put((byte) uids.length);
        for (int uid : uids) {
            b.putInt(uid).putShort((short) 17).putShort((short) 3).put((byte) 0).put((byte) 0).put((byte) 0)
                    .put((byte) ItemSource.INVENTORY.index);
        }
        return b;
    }

    @Test
    void anInventoryListReplacesTheWindowOrAddsToIt() {
        receive(0x55, inventory(true, 100, 101));
        // A replace flag of 0 adds 102 to the two items already held.
        receive(0x55, inventory(false, 102));
        assertEquals(3, game.getInventory().objectsById.size());
        assertEquals(3, ((SortedItem) game.getInventory().objectsById.get(102)).info.quantity);

        // A replace flag of 1 clears the window first, leaving only 103.
        receive(0x55, inventory(true, 103));
        assertEquals(1, game.getInventory().objectsById.size());
        assertNotNull(game.getInventory().objectsById.get(103));
    }

    @Test
    void aMarketPageOfItemsIsRead() {
        // Header: two bytes, page 2 as a short, total 41 and one entry, whose fields follow.
        ByteBuffer page = body().put((byte) 3).put((byte) 1).putShort((short) 2).putInt(41).put((byte) 1);
        // Of the three ints 1000, 2000 and 1200, only 1200 is checked, as the bid.
        page.putInt(555).put((byte) 1).putInt(1000).putInt(2000).putInt(1200).putShort((short) 17);
        page.putShort((short) 60).put((byte) 2);
        // After the entry, one extra pair is read: key 17 as a short mapped to 3.
        page.put((byte) 1).putShort((short) 17).putInt(3);
        ListingsPacket listings = (ListingsPacket) RecordDecoder.readRecord(record(0x17, 0, page), game.outbox, false);
        assertTrue(listings.isComplete());
        assertSame(ListingType.ITEM, listings.listingType);
        assertEquals(2, listings.page);
        assertEquals(41, listings.total);
        ChannelState listing = listings.entries[0];
        assertEquals(555, listing.index);
        assertEquals(1200, listing.bid);
        assertEquals(17, listing.itemId);
        assertEquals(60, listing.fee);
        assertEquals(3, listings.extra.get((short) 17));
    }

    static ByteBuffer members(boolean replace, int... ids) {
        ByteBuffer b = body().put((byte) (replace ? 1 : 0)).put((byte) ids.length);
        for (int id : ids) {
            // Each member: id byte, the MEMBER click-state index, a zero byte, the name slot, then
            // a 1 byte read back as urgent.
            b.put((byte) id).put((byte) ClickState.MEMBER.index).put((byte) 0);
            slot(b, "Member" + id);
            b.put((byte) 1);
        }
        return b;
    }

    @Test
    void aJoinedGuildsMemberListIsReplacedOrMerged() {
        needTheApp();
        game.session = new Console();
        ByteBuffer guild = body().put((byte) 1).putInt(40);
        TextWriter.writeString("Rockets", guild);
        TextWriter.writeString("", guild);
        guild.putInt(0);
        TextWriter.writeString("Prepare for trouble", guild);
        guild.putInt(0).putShort((short) 16).putShort((short) 8).putShort((short) 4).putShort((short) 2).putShort((short) 1)
                .putInt(0).put((byte) 0);
        receive(0x6c, guild);
        // Record 0x6c stores the joined guild on the session, which the member records below then
        // fill.
        PlayerGuild joined = ((GameSession2) game).session;
        assertEquals("Rockets", joined.data.label);

        receive(0x95, members(true, 1, 2));
        // A replace flag of 0 merges member 3 with members 1 and 2.
        receive(0x95, members(false, 3));
        assertEquals(3, joined.getAllEntries().length);
        assertEquals("Member3", ((QueueEntry) joined.lock.get(3)).listNode.label);
        assertTrue(((QueueEntry) joined.lock.get(3)).urgent);

        // Replacing with a single member leaves one entry and sets pending.
        receive(0x95, members(true, 4));
        assertEquals(1, joined.getAllEntries().length);
        assertTrue(joined.pending);
    }

    @Test
    void aMailGoesOutOnlyToARecipientNameOfTwoOrMoreLetters() {
        needTheApp();
        // Set so the send task can queue on this game's outbox, and cleared in finally so later
        // tests start without it.
        Game2.session = game;
        try {
            MailWindow mail = new MailWindow(true, null);
            mail.toField.setText("M", false);
            mail.bodyField.setText("See you at the gym.", false);
            new MailSendTask(mail).run();
            assertTrue(game.outbox.pendingMessages.stream().noneMatch(m -> m instanceof NamedEntryPacket));

            mail.toField.setText("Misty", false);
            new MailSendTask(mail).run();
            // After the mail, the window asks for its inbox again (MailPane.showPage).
            NamedEntryPacket sent = (NamedEntryPacket) game.outbox.pendingMessages.stream()
                    .filter(m -> m instanceof NamedEntryPacket).findFirst().orElseThrow();
            assertEquals("Misty", sent.title);
            // The subject field is never filled, so the mail is sent with "(No Subject)".
            assertEquals("(No Subject)", sent.subtitle);
            assertEquals("See you at the gym.", sent.footer);
            assertEquals(0, sent.records.length);
            assertFalse(mail.okButton.isEnabled());
        } finally {
            Game2.session = null;
        }
    }
}
