package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The connection to the chat relay (GameSession2.activeMap). State 1 is the handshake, run by
 * EncryptedChannel. flushPending moves it to state 2 and sends the world's keys (ByteBlobWriter);
 * the relay's AnnouncementNotice moves it to 3, after which chat lines arrive as PacketReader2.
 * Records from the relay are [type][flag][body]; flag 1 means the body is raw deflate data from
 * one stream per connection, each record ending in a sync flush whose 00 00 FF FF trailer is left
 * off. Messages to the relay are [opcode][body], never compressed.
 */
public final class ZlibSession extends EncryptedChannel {

    public ServerConnector pool;
    public GameSession2 owner;
    public final Inflater inflater = new Inflater(true);
    public final ArrayDeque pendingMessages = new ArrayDeque<>();
    public final ByteBuffer inflated = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
    public int state = 1;
    /** Set once the connection has closed; GameSession2 then may open a new one. */
    public boolean finished;

    public ZlibSession(SocketChannel channel, Dispatcher dispatcher, GameSession2 owner, ServerConnector pool) {
        super(channel, dispatcher, BufferPools.shared());
        this.cipherState = new CipherState((byte) 4);
        this.owner = owner;
        this.pool = pool;
        this.register();
    }

    @Override
    public final boolean handleInput(ByteBuffer buf) {
        if (this.state == 1) {
            return super.handleInput(buf);
        }
        if (!this.verifyChecksum(buf)) {
            this.abort();
            return false;
        }
        ReadLoopTask record = this.readRecord(buf);
        if (record != null && record.isComplete()) {
            try {
                record.onComplete();
            } catch (Throwable t) {
                ReadLoopTask.LOG.warn(record.toString(), t);
            }
            GameContext2.loader.dispatch(record);
        }
        return true;
    }

    /** Builds the reader for one record, inflating its body first when it is flagged. */
    public final ReadLoopTask readRecord(ByteBuffer buf) {
        int type = buf.get() & 255;
        if (buf.get() == 1) {
            byte[] input = new byte[buf.remaining() + 4];
            buf.get(input, 0, input.length - 4);
            input[input.length - 2] = (byte) 255;
            input[input.length - 1] = (byte) 255;
            this.inflater.setInput(input);
            this.inflated.clear();
            try {
                int n = this.inflater.inflate(this.inflated.array(), 0, this.inflated.capacity());
                this.inflated.limit(n);
            } catch (DataFormatException e) {
                LOG.warn("Bad compressed record: " + this, e);
                this.abort();
                return null;
            }
            buf = this.inflated;
        }
        ReadLoopTask record;
        switch (type) {
            case 0:
                record = new BufferedPacket(this, buf);
                break;
            case 1:
                record = new AnnouncementNotice(this, buf);
                break;
            case 2:
                record = new PacketReader2(this, buf);
                break;
            default:
                LOG.warn("Unknown relay record " + type + ": " + this);
                return null;
        }
        record.opcode = type;
        return record;
    }

    @Override
    public final boolean fillOutput(ByteBuffer buf) {
        synchronized (this.lock) {
            if (this.state == 1) {
                return super.fillOutput(buf);
            }
            ByteBufferReader message = (ByteBufferReader) this.pendingMessages.pollFirst();
            if (message == null) {
                return false;
            }
            buf.putShort((short) 0);
            buf.put((byte) message.opcode);
            message.decodeFrame(this, buf);
            buf.flip();
            buf.putShort((short) 0);
            short size = (short) (this.encryptAndMac(buf) + 2);
            buf.putShort(0, size);
            buf.position(0).limit(size);
            return true;
        }
    }

    @Override
    public final boolean hasPending() {
        if (this.state == 1) {
            return !super.outQueue.isEmpty();
        }
        return !this.pendingMessages.isEmpty();
    }

    /** A close before the handshake ended counts as a failed attempt; later the owner is told. */
    @Override
    public final void close() {
        this.finished = true;
        this.inflater.end();
        if (this.state == 1) {
            this.pool.onConnectionClosed(this);
            return;
        }
        this.owner.removeActiveMap(this);
    }

    @Override
    public final void onClose() {
        this.abort();
    }

    public final void enqueue(ByteBufferReader message) {
        synchronized (this.lock) {
            if (!this.isClosed()) {
                this.pendingMessages.addLast(message);
                this.requestWrite();
            }
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void flushPending() {
        super.outQueue = null;
        this.state = 2;
        this.enqueue(new ByteBlobWriter());
    }
}
