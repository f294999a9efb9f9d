/*
 * A network session that runs in two states. In state 1 the base encrypted channel handles input,
 * output and pending checks, and a close reports back to the connector pool. flushPending switches
 * to state 2. In state 2 every incoming record is checksum-checked, decoded, executed and
 * dispatched. Outgoing messages wait in pendingMessages and are framed and encrypted one at a
 * time. A repeating ping task queues a stats packet until the session closes.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

public final class CompressedSession extends EncryptedChannel {

    public ServerConnector pool;
    public GameSession2 parentGroup;

    /**
     * Raw-deflate inflater (nowrap set, so it expects no zlib header). It is ended in close and
     * cannot be used after that.
     */
    public final Inflater inflater = new Inflater(true);

    /**
     * Outgoing queue used only in state 2. All access happens under lock.
     */
    public final ArrayDeque pendingMessages = new ArrayDeque<>();
    public ScheduledFuture pingTask;
    public int state = 1; // 1 until flushPending switches it to 2

    static {
        LoggerFactory.register(CompressedSession.class);
    }

    public CompressedSession(SocketChannel channel, Dispatcher ioLoop, GameSession2 parentGroup, ServerConnector pool) {
        super(channel, ioLoop, BufferPools.shared());
        this.cipherState = new CipherState((byte) 4);
        this.parentGroup = parentGroup;
        this.pool = pool;
        this.register();
    }

    @Override
    public final boolean handleInput(ByteBuffer buf) {
        // In state 1 the base channel handles the input
        if (this.state == 1) {
            return super.handleInput(buf);
        }
        // Otherwise verify the checksum, then parse and dispatch the record
        if (!this.verifyChecksum(buf)) {
            this.abort();
            return false;
        }
        // A packet that is still incomplete is neither executed nor dispatched.
        PacketReader packet = RecordDecoder.readRecord(buf, this, false);
        if (packet != null && packet.isComplete()) {
            try {
                packet.execute();
            } catch (Throwable t) {
                // A failure while executing is only logged. The packet is still dispatched below.
                PacketReader.LOG.warn(packet.toString(), t);
            }
            GameContext2.loader.dispatch(packet);
        }
        return true;
    }

    @Override
    public final boolean fillOutput(ByteBuffer buf) {
        synchronized (this.lock) {
            if (this.state != 1) {
                BufferedPacketHandler message = (BufferedPacketHandler) this.pendingMessages.pollFirst();
                if (message == null) {
                    return false;
                }
                // Frame layout: a two-byte size, one opcode byte, then the body written by the
                // message.
                buf.putShort((short) 0); // total size placeholder
                buf.put((byte) message.opcode);
                message.decode(this, buf);
                buf.flip();
                // flip moved the position back to 0, so this writes the size placeholder again and
                // leaves the position at 2, just past the header.
                buf.putShort((short) 0);
                // The frame size is the length returned by encryptAndMac plus the two header
                // bytes. For example, a result of 30 gives a frame of 32 bytes.
                short encryptedSize = (short) (this.encryptAndMac(buf) + 2);
                buf.putShort(0, encryptedSize);
                buf.position(0).limit(encryptedSize);
                return true;
            }
            return super.fillOutput(buf);
        }
    }

    @Override
    public final boolean hasPending() {
        if (this.state == 1) {
            // After flushPending nulls the base queue, only pendingMessages is consulted.
            return !super.outQueue.isEmpty();
        }
        return !this.pendingMessages.isEmpty();
    }

    @Override
    public final void close() {
        if (this.pingTask != null) {
            this.pingTask.cancel(false);
            this.pingTask = null;
        }
        // The pool is notified only while the handshake state is still 1. Afterwards the parent
        // group is flagged as closing instead.
        this.inflater.end();
        if (this.state == 1) {
            // Still in state 1: notify pool
            this.pool.onConnectionClosed(this);
            return;
        }
        this.parentGroup.closing = true;
    }

    @Override
    public final void onClose() {
        this.abort();
    }

    public final void send(BufferedPacketHandler message) { enqueue(message); }

    public final void enqueue(BufferedPacketHandler executor) {
        // With a positive delay, the message is added later. The closed check runs at that later
        // time, so a message for a session that has closed by then is dropped.
        if (AppPaths.delayMillis > 0) {
            Core.INSTANCE.scheduleDelayed(() -> {
                synchronized (this.lock) {
                    if (!this.isClosed()) {
                        this.pendingMessages.addLast(executor);
                        this.requestWrite();
                    }
                }
            }, AppPaths.delayMillis);
            return;
        }
        synchronized (this.lock) {
            if (!this.isClosed()) {
                this.pendingMessages.addLast(executor);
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
        // The login packet is the first message queued in state 2.
        this.enqueue(new LoginPacketWriter());
        ScheduledFuture future;
        try {
            // The first ping comes after 15 s, then one every 60 s. If the executor rejects the
            // task, pingTask stays null and no pings are sent.
            future = Core.INSTANCE.executor.scheduleAtFixedRate(this::sendPing, 15000L, 60000L, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            future = null;
        }
        this.pingTask = future;
    }

    public final void sendPing() {
        // Once the session is closed the task cancels itself, because nothing else stops the
        // schedule.
        if (this.isClosed()) {
            if (this.pingTask != null) {
                this.pingTask.cancel(false);
                this.pingTask = null;
            }
            return;
        }
        if (this.state != 1) {
            this.enqueue(new StatsPacket());
            System.currentTimeMillis();
        }
    }
}
