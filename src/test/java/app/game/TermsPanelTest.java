/*
 * Connects a client and a server channel over loopback and sets a login task to state 6, then
 * feeds a terms record to it through ServerErrorPacket. It opens TermsPanel to check the unzipped
 * text, and checks that accepting advances the login and queues a reply. The login is static on
 * Game2, so disconnect clears it and closes all three channels after each test.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TermsPanelTest {

    ServerSocketChannel listener;
    SocketChannel client;
    SocketChannel server;

    @AfterEach
    void disconnect() throws Exception {
        Game2.login = null;
        client.close();
        server.close();
        listener.close();
    }

    @Test
    void theLoginServersTermsAreShownAndAcceptingThemAnswersTheServer() throws Exception {
        // Binding to port 0 lets the system pick a free port, and the accept below pairs the
        // server channel with the client.
        listener = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        client = SocketChannel.open(listener.getLocalAddress());
        client.configureBlocking(false);
        server = listener.accept();
        UpdateTask login = Game2.login = new UpdateTask("tester", "secret", false, null);
        login.state = 6;
        login.commandCode = 3;
        login.updater = new ClientSession(client, new ServerInfo(Core.INSTANCE).createEntry(), login, null);

        // The terms record: their version, then the gzipped text.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("Be kind to other trainers.".getBytes(StandardCharsets.UTF_8));
        }
        ByteBuffer record = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        // The record is a version byte, then the gzip length as a little-endian short, then the
        // gzip bytes; flip limits the buffer to what was written.
        record.put((byte) 2).putShort((short) zipped.size()).put(zipped.toByteArray()).flip();
        ServerErrorPacket terms = new ServerErrorPacket(login.updater, record);
        assertTrue(terms.isComplete());
        terms.run();
        // Reading the record moves the login from state 6 to 8 and stores version 2 as tosLevel.
        assertEquals(8, login.state);
        assertEquals(2, login.tosLevel);

        TermsPanel panel = new TermsPanel();
        panel.setVisible(true);
        assertEquals("Be kind to other trainers.", panel.text.getText());
        panel.acceptButton.click();
        assertEquals(9, login.state);
        // Accepting moves the login to state 9, and the last queued command carries the value 3.
        assertEquals(3, ((ByteCommand) login.updater.pending.peekLast()).value);
    }
}
