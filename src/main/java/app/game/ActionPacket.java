/*
 * Reads a unit id and a flag byte from the session buffer, then applies them to the matching unit
 * in the world state. read() must run before apply(), because apply() uses only the fields that
 * read() filled. apply() overwrites the unit's flags and picks feedback sounds from the unit's
 * state before and after the change. When the new flags are all zero, it also asks the owning
 * renderer to resync.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ActionPacket extends PacketReader {

    /**
     * Filled by read(); apply() looks it up in the world state.
     */
    public int unitId;

    /**
     * Copied onto the unit unchanged; a value of zero also triggers the renderer reset at the end
     * of apply().
     */
    public byte flags;

    public ActionPacket(final CompressedSession socket, final ByteBuffer buffer) {
        super(socket, buffer);
    }

    @Override
    public final void read() {
        // The int is read before the byte, matching the packet layout.
        this.unitId = this.readInt();

        this.flags = this.readByte();
    }

    @Override
    public final void apply() {
        final ActiveEntry unit;
        // An unknown unit id makes the whole packet a no-op.
        if ((unit = this.getContext().worldState.findUnit(this.unitId)) != null) {
            // Captured before the flags are overwritten, so a change into the locked state can be
            // told apart from a unit that was already locked.
            boolean wasGrounded = unit.isLocked();
            unit.flags = this.flags;
            // Sounds play only for units that report flying once the new flags are set.
            if (unit.isFlying()) {
                if (unit.isMovable() && !unit.isInvulnerable()) {
                    // typeId values 0 to 3 each get their own sound; any other type plays nothing.
                    switch (unit.info.typeId) {
                        case (byte) 0: {
                            Game2.soundPlayer.playSound((byte) 0, (short) 305);
                            break;
                        }
                        case (byte) 1: {
                            Game2.soundPlayer.playSound((byte) 1, (short) 365);
                            break;
                        }
                        case (byte) 2: {
                            Game2.soundPlayer.playSound((byte) 2, (short) 1013);
                            break;
                        }
                        case (byte) 3: {
                            Game2.soundPlayer.playSound((byte) 3, (short) 1151);
                            break;
                        }
                    }
                } else if (unit.isLocked() && !wasGrounded) {
                    // Casts to NamedEntity to read the bike slot of its appearance; values 2 and
                    // 12 choose their own effect, and anything else gets the default one.
                    switch (((NamedEntity) unit).appearance.getPart(BodySlot.BIKE)) {
                        case (byte) 2: {
                            Game2.soundPlayer.playEffect((byte) 10, (short) 6);
                            break;
                        }
                        case (byte) 12: {
                            Game2.soundPlayer.playEffect((byte) 10, (short) 5);
                            break;
                        }
                        default: {
                            Game2.soundPlayer.playEffect((byte) 2, (short) 1375);
                            break;
                        }
                    }
                    // After the effect, a type-specific sound follows, using the same 0 to 3 type
                    // mapping as the branch above.
                    switch (unit.info.typeId) {
                        case (byte) 0: {
                            Game2.soundPlayer.playSound((byte) 0, (short) 282);
                            break;
                        }
                        case (byte) 1: {
                            Game2.soundPlayer.playSound((byte) 1, (short) 403);
                            break;
                        }
                        case (byte) 2: {
                            Game2.soundPlayer.playSound((byte) 2, (short) 1012);
                            break;
                        }
                        case (byte) 3: {
                            Game2.soundPlayer.playSound((byte) 3, (short) 1152);
                            break;
                        }
                    }
                } else {
                    Game2.soundPlayer.playSound((byte) 0, (short) 0);
                }
            }
            // Every unit found is cast to NamedEntity here, whether or not it flies, so a unit of
            // another class would throw ClassCastException.
            final ActiveEntry member = (NamedEntity) unit;
            // Flags of zero ask the parent renderer to reset the entry keyed by this unit's style.
            if (!(this.flags != 0)) {
                member.parent.renderer.resetAfterSync(StyledView.styleKey(member));
            }
        }
    }
}
