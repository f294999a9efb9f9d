/*
 * Packet that updates one player's shield, GM and hide-name flags and tags the player's name to
 * match. read takes an int index and then three bytes, each true only when it is exactly 1. apply
 * looks the player up in the world state and does nothing if either is missing. Otherwise it sets
 * the flags and prefixes the display name.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagsUpdatePacket extends PacketReader {
    public int index;
    public boolean shielded;
    public boolean gmMode;
    public boolean hideName;

    public FlagsUpdatePacket(CompressedSession sess, ByteBuffer buffer) {
        super(sess, buffer);
    }

    @Override
    public final void read() {
        // The read order must match the wire order: index, shielded, gmMode, hideName.
        this.index = this.readInt();
        this.shielded = this.readByte() == 1;
        this.gmMode = this.readByte() == 1;
        this.hideName = this.readByte() == 1;
    }

    @Override
    public final void apply() {
        UnitRegistry world = this.context().worldState;
        if (world == null) {
            return;
        }

        NamedEntity entity = world.findPlayer(this.index);
        if (entity == null) {
            return;
        }

        boolean shielded = this.shielded;
        boolean isHidden = this.hideName;
        boolean gmMode = this.gmMode;
        entity.buildDisplayName();
        entity.hasBuff = shielded;
        entity.isHidden = isHidden;
        entity.isLocked = gmMode;

        StringBuilder nameBuilder = new StringBuilder();

        if (shielded) {
            nameBuilder.append("{§}");
        }

        if (gmMode) {
            nameBuilder.append("{GMMODE}");
        }

        if (isHidden) {
            nameBuilder.append("{HIDE}");
        }

        // The space is added even when no flag is set. Shielded and hidden gives "{§}{HIDE} Name",
        // and no flags gives " Name".
        nameBuilder.append(" ");
        nameBuilder.append(entity.displayName);
        entity.displayName = nameBuilder.toString();
    }
}
