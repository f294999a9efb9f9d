/*
 * Parses one message whose first byte selects its kind, with unknown codes mapping to UNKNOWN.
 * apply() looks up the matching resource entry, copies the kind, sequence and payload onto the
 * session's update task and advances the task's numeric state. onExpire sets the session to state
 * 4 for item-carrying messages.
 */
package app.game;

import java.nio.ByteBuffer;

// Reads a message kind and, for kinds that carry items, its payload and links.
public final class ProfileUpdateBlock extends ScheduledPacket {

    public MessageKind messageKind;
    public int sequence;
    public byte[] payload;
    public byte subKind;
    public byte[] extraData;
    public String label;
    public int count;
    public EdgeLink[] links;

    public ProfileUpdateBlock(ClientSession gameSession, ByteBuffer src) {
        super(src, gameSession, 3);
        // Other kinds leave extraData null, which makes apply() skip the resource entry update.
        this.subKind = 0;
        this.extraData = null;
    }

    @Override
    public final void read() {
        byte code = this.readByte();
        MessageKind messageKind;
        if (MessageKind.BY_CODE.contains(code)) {
            messageKind = (MessageKind) MessageKind.BY_CODE.getValue(code);
        } else {
            messageKind = MessageKind.UNKNOWN;
        }

        this.messageKind = messageKind;
        if (this.messageKind == MessageKind.WITH_ITEMS) {
            // Field order is fixed: sequence, counted payload, sub-kind byte, counted extra data,
            // label, count, then a counted list of links.
            this.sequence = this.readVarInt();
            this.payload = this.readBytes(this.readCount());
            this.subKind = this.readByte();
            this.extraData = this.readBytes(this.readCount());
            this.label = this.readString();
            this.count = this.readVarInt();
            this.links = new EdgeLink[this.readCount()];
            for (int i = 0; i < this.links.length; ++i) {
                this.links[i] = this.readEdgeLink();
            }
        }
    }

    @Override
    public final void onExpire() {
        if (this.messageKind == MessageKind.WITH_ITEMS) {
            ((ClientSession) this.session).state = 4;
        }
    }

    @Override
    public final void apply() {
        ResourceEntry update;
        ResourceEntry[] asyncCaches;
        // Finds the first entry whose kind equals subKind; update stays null when none matches.
        int length = (asyncCaches = ((ClientSession) this.session).handler.entries).length;
        int i = 0;
        while (true) {
            if (i >= length) {
                update = null;
                break;
            }
            if ((update = asyncCaches[i]).kind == this.subKind) {
                break;
            }
            ++i;
        }

        // When extraData is set, an entry of that sub-kind must exist, or update is null here and
        // NullPointerException is thrown.
        if (this.extraData != null) {
            update.data = this.extraData;
            update.path = this.label;
            update.frameCount = this.count;
            update.children = this.links;
        }

        UpdateTask task;
        MessageKind messageKind = (task = ((ClientSession) this.session).handler).status = this.messageKind;
        task.sessionId = this.sequence;
        task.token = this.payload;
        // From state 11, an item-carrying kind moves the task to 12 and releases it, and any other
        // kind moves it to 13. Afterwards, state 12 or 14 drops to 13 for any other kind. Example:
        // state 11 with UNKNOWN ends at 13.
        if (task.state == 11) {
            if (messageKind == MessageKind.WITH_ITEMS) {
                task.state = 12;
                task.release();
            } else {
                task.state = 13;
            }
        }

        int state;
        if (((state = task.state) == 12 || state == 14) && messageKind != MessageKind.WITH_ITEMS) {
            task.state = 13;
        }
    }
}
