/*
 * Handles a packet carrying one entity id: read decodes it, and apply, when the session has a
 * connection state, drops that id from the connection queue and from the link status ribbon, then
 * closes the session's windows.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EntityRemoval extends PacketReader {
    public int entityId;

    public EntityRemoval(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        entityId = readInt();
    }

    @Override
    public final void apply() {
        if (getSession().connectionState != null) {
            GameSession2 session = getSession();
            int id = entityId;
            // The session must be a Controller4, or this cast throws.
            Controller4 handler = (Controller4) session;
            handler.connectionState.queue.remove(id);
            LinkStatusPanel panel = handler.session.hud.ribbon;
            LinkSlotWidget slot;
            // Only a slot present for the id is removed, from both the map and the panel.
            if ((slot = (LinkSlotWidget) panel.linkStatuses.get(id)) != null) {
                // The boxed Integer makes the call take the object-key overload rather than an
                // int-position one.
                panel.linkStatuses.remove((Integer) id);
                panel.removeChild(slot);
            }

            getSession().closeWindows();
        }
    }
}
