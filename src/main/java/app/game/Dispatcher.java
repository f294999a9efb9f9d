package app.game;

import java.io.IOError;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * A selector thread that serves BaseChannels: it reads their frames, writes what they queue and
 * closes them when their peer goes. A channel registers its key under selectorLock after waking
 * the selector, so each pass takes that lock before it selects again.
 */
public abstract class Dispatcher extends Thread {

    public static final Logger2 LOG = LoggerFactory.getLogger(Dispatcher.class);

    public final Selector selector;
    public final Object selectorLock = new Object();
    /** Longest wait of one select, in ms. */
    public long timeout = 1000L;
    public final Marker8 owner;

    public Dispatcher(String name, Marker8 owner) {
        super(name);
        setDaemon(true);
        this.owner = owner;
        try {
            this.selector = Selector.open();
        } catch (IOException e) {
            throw new IOError(e);
        }
    }

    /** One pass: selects and handles the ready keys. */
    public abstract void dispatch();

    /** Queues the channel to have its interest brought up to date on the next pass. */
    public abstract void register(BaseChannel channel);

    @Override
    public final void run() {
        while (true) {
            synchronized (selectorLock) {
                // Lets a registration that woke the selector finish first.
            }
            try {
                dispatch();
            } catch (Throwable t) {
                LOG.error(getName(), t);
            }
        }
    }

    /** Closes a channel whose key has gone, else asks for writes while it has something queued. */
    public final void activate(BaseChannel c) {
        SelectionKey key = c.selectionKey;
        if (key == null) {
            return;
        }
        if (!key.isValid()) {
            c.disconnect();
            return;
        }
        key.interestOps(SelectionKey.OP_READ | (c.hasPending() ? SelectionKey.OP_WRITE : 0));
    }

    public final void handleKey(SelectionKey key) throws IOException {
        if (key.isAcceptable()) {
            handleAccept(key);
        }
        if (key.isValid() && key.isReadable()) {
            handleReadable(key);
        }
        if (key.isValid() && key.isWritable()) {
            handleWritable(key);
        }
    }

    /** Reads what has arrived and hands each whole frame's body to the channel. */
    public final void handleReadable(SelectionKey key) {
        BaseChannel c = (BaseChannel) key.attachment();
        ByteBuffer in = c.input;
        int n;
        try {
            n = c.channel.read(in);
        } catch (IOException e) {
            n = -1;
        }
        if (n < 0) {
            c.onClose();
            return;
        }
        in.flip();
        while (in.remaining() >= 2 && !c.isClosed()) {
            int length = in.getShort(in.position()) & 65535;
            if (length < 2) {
                LOG.warn("bad frame length " + length + ": " + c);
                c.disconnect();
                return;
            }
            if (in.remaining() < length) {
                break;
            }
            int start = in.position() + 2;
            ByteBuffer frame = ByteBuffer.wrap(Arrays.copyOfRange(in.array(), start, in.position() + length))
                    .order(ByteOrder.LITTLE_ENDIAN);
            in.position(in.position() + length);
            if (!c.handleInput(frame)) {
                c.disconnect();
                return;
            }
        }
        in.compact();
    }

    /** Writes queued frames until the queue is empty or the socket is full. */
    public final void handleWritable(SelectionKey key) {
        BaseChannel c = (BaseChannel) key.attachment();
        ByteBuffer out = c.output;
        try {
            while (true) {
                if (!out.hasRemaining()) {
                    out.clear();
                    if (!c.fillOutput(out)) {
                        out.limit(0);
                        break;
                    }
                }
                c.channel.write(out);
                if (out.hasRemaining()) {
                    return;
                }
            }
        } catch (IOException e) {
            c.onClose();
            return;
        }
        if (key.isValid()) {
            key.interestOps(SelectionKey.OP_READ);
        }
        c.onIdle();
    }

    /** Accepts a connection on a listening key and hands it to the key's attachment. */
    @SuppressWarnings("unchecked")
    public static void handleAccept(SelectionKey key) throws IOException {
        SocketChannel accepted = ((ServerSocketChannel) key.channel()).accept();
        if (accepted != null) {
            accepted.configureBlocking(false);
            ((Consumer<SocketChannel>) key.attachment()).accept(accepted);
        }
    }
}
