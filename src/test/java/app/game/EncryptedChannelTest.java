/*
 * Connects two Peers, EncryptedChannel subclasses, over a loopback socket. One is a client
 * trusting a given public key; the other is a server signing with a fresh private key. The base
 * class runs the handshake until flushPending marks a peer encrypted. From then on, Peer frames
 * text itself with a length prefix and encryptAndMac, and checks incoming frames with
 * verifyChecksum. The tests cover two-way messages, a client refusing an untrusted server, a
 * forged frame closing the server, and an HMAC tag that just fits its frame.
 */
package app.game;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The handshake, framing, cipher and MAC of a connection, over a loopback socket. */
class EncryptedChannelTest {

    /** Once its handshake is done, sends and receives text the way the sessions do. */
    static final class Peer extends EncryptedChannel {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        /**
         * Outgoing texts, read and written only under lock.
         */
        final ArrayDeque<byte[]> queue = new ArrayDeque<>();
        /**
         * Released by flushPending; while it is still held, input, output and pending checks go to
         * the base class's handshake.
         */
        final CountDownLatch encrypted = new CountDownLatch(1);
        final CountDownLatch closedDown = new CountDownLatch(1);

        Peer(SocketChannel channel, Dispatcher dispatcher, PublicKey serverKey, PrivateKey signingKey) {
            super(channel, dispatcher, serverKey);
            cipherState = new CipherState((byte) 16);
            cipherState.signingKey = signingKey;
            // A peer without a signing key acts as the client. register comes last, after the
            // cipher state is set, since the dispatcher may call handleInput and fillOutput from
            // then on.
            isClient = signingKey == null;
            register();
        }

        boolean isEncrypted() {
            return encrypted.getCount() == 0;
        }

        @Override
        public boolean handleInput(ByteBuffer in) {
            if (!isEncrypted()) {
                return super.handleInput(in);
            }
            // A frame that fails verifyChecksum returns false; the forged-frame test expects this
            // to end the connection.
            if (!verifyChecksum(in)) {
                return false;
            }
            byte[] text = new byte[in.remaining()];
            in.get(text);
            received.add(new String(text, UTF_8));
            return true;
        }

        @Override
        public boolean fillOutput(ByteBuffer out) {
            synchronized (lock) {
                if (!isEncrypted()) {
                    return super.fillOutput(out);
                }
                byte[] text = queue.poll();
                if (text == null) {
                    return false;
                }
                // The frame starts with a 2-byte length placeholder and the text. flip sets the
                // limit to 2 + n and the position to 0. The relative putShort then moves the
                // position to 2, so encryptAndMac starts after the header. If encryptAndMac
                // returns 21 for "hello", the length written at 0 is 23 and the frame is out[0,
                // 23).
                out.putShort((short) 0);
                out.put(text);
                out.flip();
                out.putShort((short) 0);
                short length = (short) (2 + encryptAndMac(out));
                out.putShort(0, length);
                out.position(0).limit(length);
                return true;
            }
        }

        @Override
        public boolean hasPending() {
            // During the handshake, pending output is the base class's outQueue; afterwards it is
            // the text queue.
            return isEncrypted() ? !queue.isEmpty() : !outQueue.isEmpty();
        }

        @Override
        public void flushPending() {
            // The base class's call to flushPending is taken as the end of the handshake and
            // switches the peer to the text path.
            encrypted.countDown();
        }

        @Override
        public void close() {
            // close only counts down the latch, so tests can observe that a close happened.
            closedDown.countDown();
        }

        @Override
        public void onClose() {
            disconnect();
        }

        @Override
        public void onIdle() {
        }

        void post(String text) {
            synchronized (lock) {
                queue.add(text.getBytes(UTF_8));
            }
            // requestWrite is called after the lock is released, once the text is queued.
            requestWrite();
        }
    }

    ServerInfo network;
    ServerSocketChannel listener;
    KeyPair serverKeys;

    @BeforeEach
    void setUp() throws Exception {
        // A fresh ServerInfo on Core.INSTANCE per test; createEntry gives each peer its own
        // dispatcher.
        network = new ServerInfo(Core.INSTANCE);
        network.start();
        listener = ServerSocketChannel.open().bind(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0));
        serverKeys = CipherState.newEphemeral();
    }

    @AfterEach
    void tearDown() throws Exception {
        listener.close();
    }

    /** Opens a client that trusts trustedKey and the server end that signs with the server's key. */
    Peer[] connect(PublicKey trustedKey) throws Exception {
        // The blocking open completes against the listener's backlog before accept, and only then
        // is the channel made non-blocking.
        SocketChannel client = SocketChannel.open(listener.getLocalAddress());
        client.configureBlocking(false);
        Peer clientPeer = new Peer(client, network.createEntry(), trustedKey, null);
        SocketChannel server = listener.accept();
        server.configureBlocking(false);
        Peer serverPeer = new Peer(server, network.createEntry(), null, serverKeys.getPrivate());
        return new Peer[] {clientPeer, serverPeer};
    }

    @Test
    void messagesCrossEncryptedBothWays() throws Exception {
        Peer[] peers = connect(serverKeys.getPublic());
        Peer client = peers[0], server = peers[1];
        assertTrue(client.encrypted.await(5, TimeUnit.SECONDS));
        assertTrue(server.encrypted.await(5, TimeUnit.SECONDS));

        client.post("hello");
        client.post("again");
        assertEquals("hello", server.received.poll(5, TimeUnit.SECONDS));
        assertEquals("again", server.received.poll(5, TimeUnit.SECONDS));
        server.post("world");
        assertEquals("world", client.received.poll(5, TimeUnit.SECONDS));
        client.disconnect();
        assertTrue(server.closedDown.await(5, TimeUnit.SECONDS));
    }

    @Test
    void clientDropsServerWithOtherKey() throws Exception {
        // The client trusts a different key from the one the server signs with, so it closes
        // during the handshake without ever becoming encrypted.
        Peer[] peers = connect(CipherState.newEphemeral().getPublic());
        Peer client = peers[0];
        assertTrue(client.closedDown.await(5, TimeUnit.SECONDS));
        assertFalse(client.isEncrypted());
    }

    @Test
    void frameWithBadTagEndsConnection() throws Exception {
        Peer[] peers = connect(serverKeys.getPublic());
        Peer client = peers[0], server = peers[1];
        assertTrue(server.encrypted.await(5, TimeUnit.SECONDS));
        // A 24-byte frame whose length field says 24, followed by 22 zero bytes whose tag cannot
        // verify. It is written under the client's lock so it cannot interleave with the client's
        // own output.
        ByteBuffer forged = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        forged.putShort((short) 24).put(new byte[22]).flip();
        synchronized (client.lock) {
            client.channel.write(forged);
        }
        assertTrue(server.closedDown.await(5, TimeUnit.SECONDS));
        assertNull(server.received.poll());
    }

    /** A 16-byte tag fits a frame that leaves only those 16 bytes after the message, and checks out. */
    @Test
    void aTagFitsAFrameWithRoomForItAlone() {
        byte[] key = new byte[32];
        // Five message bytes and room for a 16-byte tag: fill writes the tag after byte 5, and
        // tryRead checks it over the whole 21 bytes.
        byte[] frame = new byte[5 + 16];
        new HmacSigner(key, 16).fill(frame, 0, 5);
        assertTrue(new HmacSigner(key, 16).tryRead(frame, 0, frame.length));
    }
}
