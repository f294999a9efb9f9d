/*
 * Session whose behaviour depends on state. While state is 1, input, output and pending checks go
 * to the parent encrypted channel; flushPending switches it to 2, the framed packet mode. In that
 * mode each incoming frame must pass verifyChecksum, its first byte picks a packet class for the
 * region-table ordinal, and complete packets are posted to the loader. Outgoing packets enter the
 * pending deque through enqueue and leave one per fillOutput call, and both calls hold the same
 * lock.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;

public final class ClientSession extends EncryptedChannel {
    /**
     * Receives setState(13, 0) when a frame fails its checksum; flushPending checks its state and
     * advances it.
     */
    public UpdateTask handler;
    /**
     * Outgoing packets for the framed mode, written and read only while lock is held.
     */
    public final ArrayDeque pending = new ArrayDeque();
    /**
     * 1 routes everything to the parent channel; flushPending sets 2.
     */
    public int state = 1;
    public ServerConnector listener;

    public ClientSession(SocketChannel channel, Dispatcher settings, UpdateTask handler, ServerConnector listener) {
        super(channel, settings, WorkerPool.shared());
        this.cipherState = new CipherState((byte)16);

        this.handler = handler;

        this.register();
        this.listener = listener;
    }

    @Override
    public final boolean handleInput(ByteBuffer buffer) {
        if (this.state == 1) {
            return super.handleInput(buffer);
        } else if (!this.verifyChecksum(buffer)) {
            // A bad checksum ends the session: the handler is flagged, the connection dropped and
            // false returned.
            this.handler.setState(13, 0);
            this.disconnect();
            return false;
        } else {
            Object logger = PacketLogger.logger;
            ScheduledPacket packet = null;
            int state = this.state;
            // Masking reads the byte as unsigned, so a raw -1 becomes opcode 255.
            int opcode = buffer.get() & 255;

            // known opcodes build a packet, anything else is handed to the logger
            handled: {
                // Every inner switch leaves through a label, so cases never fall into each other.
                // An opcode with no case breaks to the logger, while ordinals other than 0 to 3
                // skip both building and logging.
                unknown: switch (RegionTable.ordinal(state)) {
                    // Ordinal 0 defines no opcodes, so all of its frames reach the logger.
                    case 0:
                        break;
                    case 1:
                        switch (opcode) {
                            case 1:
                                packet = new SkillStateReader(this, buffer);
                                break handled;
                            case 5:
                                packet = new TileStateHolder(this, buffer);
                                break handled;
                            case 6:
                            // Opcodes 6 and 38 share ResponsePacket, which receives the opcode to
                            // tell them apart.
                            case 38:
                                packet = new ResponsePacket(buffer, this, opcode);
                                break handled;
                            case 7:
                                packet = new FriendListUpdate(this, buffer);
                                break handled;
                            case 8:
                                packet = new StatusPacket(this, buffer);
                                break handled;
                            case 9:
                                packet = new ZonePacket(this, buffer);
                                break handled;
                            default:
                                break unknown;
                        }
                    case 2:
                        switch (opcode) {
                            case 1:
                                packet = new SkillStateReader(this, buffer);
                                break handled;
                            case 8:
                                packet = new StatusPacket(this, buffer);
                                break handled;
                            case 9:
                                packet = new ZonePacket(this, buffer);
                                break handled;
                            default:
                                break unknown;
                        }
                    case 3:
                        switch (opcode) {
                            case 1:
                                packet = new SkillStateReader(this, buffer);
                                break handled;
                            case 2:
                            case 18:
                            case 34:
                                packet = new WorldListPacket(buffer, this, opcode);
                                break handled;
                            case 3:
                                packet = new ProfileUpdateBlock(this, buffer);
                                break handled;
                            case 4:
                            case 20:
                                packet = new ServerErrorPacket(this, buffer);
                                break handled;
                            case 7:
                                packet = new FriendListUpdate(this, buffer);
                                break handled;
                            case 9:
                                packet = new ZonePacket(this, buffer);
                                break handled;
                            default:
                                break unknown;
                        }
                    default:
                        break handled;
                }
                // Reached only for ordinal 0 or an unmatched opcode, with packet still null.
                PacketLogger.logPacket(state, opcode, buffer);
            }

            if (packet != null) {
                // Packets that report themselves incomplete are neither expired nor posted.
                if (packet.isComplete()) {
                    packet.onExpire();
                    GameContext2.loader.post(packet);
                }
            }

            // Unknown and incomplete frames still count as handled input.
            return true;
        }
    }

    @Override
    public final boolean fillOutput(ByteBuffer buffer) {
        Object lock;
        synchronized(lock = this.lock) {
           if (this.state != 1) {
                Packet packet;
                if ((packet = (Packet)this.pending.pollFirst()) == null) {
                    return false;
                } else {
                    // The frame is a two-byte length, the opcode byte and the payload; the length
                    // starts as zero and is filled in after encryption.
                    buffer.putShort((short)0);
                    buffer.put((byte) packet.opcode);
                    packet.writePayload(buffer);
                    buffer.flip();
                    // After flip the position is 0 again, so this rewrites the zero header and
                    // leaves the position at 2 before encryptAndMac runs.
                    buffer.putShort((short)0);
                    // The header counts its own two bytes plus the encrypted size. If
                    // encryptAndMac returns 40, the header holds 42 and the limit exposes bytes 0
                    // to 41. The cast to short means a frame must stay below 32768 bytes.
                    short length = (short) (2 + this.encryptAndMac(buffer));
                    buffer.putShort(0, length);
                    buffer.position(0).limit(length);
                    return true;
                }
            } else {
                return super.fillOutput(buffer);
            }
        }
    }

    @Override
    public final boolean hasPending() {
        // Each mode has its own queue, so the check must follow state.
        if (this.state == 1) {
            return !this.outQueue.isEmpty();
        } else {
            return !this.pending.isEmpty();
        }
    }

    @Override
    public final void close() {
        // Only a session still in state 1 reports its closing to the listener.
        if (this.state == 1) {
            this.listener.onConnectionClosed(this);
        }

    }

    @Override
    public final void onClose() {
        this.disconnect();
    }

    public final void enqueue(Packet packet) {
        Object lock;
        synchronized(lock = this.lock) {
            // Packets enqueued after close are discarded, and no write is requested.
            if (!this.isClosed()) {
                this.pending.addLast(packet);
                this.requestWrite();
            }
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void flushPending() {
        // outQueue is nulled before state changes; once state is 2, hasPending and fillOutput no
        // longer touch it.
        this.outQueue = null;
        this.state = 2;
        UpdateTask task;
        // A handler waiting in state 3 moves to 4 and sends its stored login fields as a
        // LoginPacket through its updater.
        if ((task = this.handler).state == 3) {
            task.state = 4;
            task.updater.enqueue(new LoginPacket(task.loginId, task.loginKey, false, task.loginLocale, task.loginExtra));
        }

    }
}
