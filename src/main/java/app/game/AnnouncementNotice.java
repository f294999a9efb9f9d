/*
 * Reads a one-byte flag from a session buffer and acts on it in two steps. onComplete moves the
 * session to state 3. apply posts a system message, resets the owner's announcement count and
 * queues a HelloPacket on the active map, if there is one.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AnnouncementNotice extends ReadLoopTask {
    public boolean isActive;

    public AnnouncementNotice(ZlibSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // Only a byte of exactly 1 counts as active, and any other value leaves both later steps
        // idle.
        this.isActive = this.readByte() == 1;
    }

    @Override
    public final void onComplete() {
        if (this.isActive) {
            ((ZlibSession)this.session).state = 3;
        }

    }

    @Override
    public final void apply() {
        if (this.isActive) {
            GameSession2 owner;
            (owner = ((ZlibSession)this.session).owner).sendSystemMessage(Strings2.get(1516), MessageType2.SYSTEM_ANNOUNCEMENTS);
            owner.announcementCount = 0;
            ZlibSession map;
            if ((map = owner.activeMap) != null) {
                map.enqueue(new HelloPacket());
            }

        }
    }
}
