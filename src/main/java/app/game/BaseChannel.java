package app.game;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * One framed TCP connection, served by a Dispatcher (the selector thread). Both directions send
 * frames: a little-endian 16-bit total length that counts its own two bytes, then the body. The
 * dispatcher hands each body it reads to handleInput and, while hasPending says so, asks
 * fillOutput for the next whole frame to write. A closing connection calls close() once.
 */
public abstract class BaseChannel {

    public static final Logger2 LOG = LoggerFactory.getLogger(BaseChannel.class);

    public final SocketChannel channel;
    public final Dispatcher dispatcher;
    public SelectionKey selectionKey;
    /** Guards the subclasses' send queues against the selector thread. */
    public final Object lock = new Object();
    public volatile boolean closed;

    /** Bytes read and not yet framed; the length field allows frames up to 65535 bytes. */
    public final ByteBuffer input = ByteBuffer.allocate(65536).order(ByteOrder.LITTLE_ENDIAN);
    /**
     * The frame being written. The MAC is computed into the bytes after a message (a full 32-byte
     * digest), so the buffer has room past the largest frame.
     */
    public final ByteBuffer output = ByteBuffer.allocate(65536 + 64).order(ByteOrder.LITTLE_ENDIAN);

    public BaseChannel(SocketChannel channel, Dispatcher dispatcher) {
        this.channel = channel;
        this.dispatcher = dispatcher;
        this.output.limit(0);
    }

    /** Handles one frame body; false ends the connection. */
    public abstract boolean handleInput(ByteBuffer frame);

    /** Writes the next frame (length field included) into the buffer from position 0; false when none. */
    public abstract boolean fillOutput(ByteBuffer buffer);

    public abstract boolean hasPending();

    /** Called once, after the connection has closed. */
    public abstract void close();

    /** The peer ended the connection or it failed. */
    public abstract void onClose();

    /** Everything queued has been written. */
    public abstract void onIdle();

    public final boolean isClosed() {
        return closed;
    }

    /** Has the dispatcher write what the send queue holds. */
    public final void requestWrite() {
        dispatcher.register(this);
        dispatcher.selector.wakeup();
    }

    /** Closes the connection; only the first call does anything. */
    public final void disconnect() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
        }
        try {
            channel.close();
        } catch (IOException e) {
            LOG.warn("close failed: " + this, e);
        }
        close();
    }

    public final void abort() {
        disconnect();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + channel.socket().getRemoteSocketAddress() + "]";
    }
}
