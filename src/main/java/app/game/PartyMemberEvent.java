package app.game;

/**
 * The battle event PartyInvitePacket queues for a party member: the member, a slot byte and a
 * short value. Two events for the same member and values are equal, so the packet queues one once.
 * Stand-in: what the board shows for it is not in the tree, so performing it does nothing.
 */
public final class PartyMemberEvent extends Action {
    public final GameState member;
    public final byte slot;
    public final short value;

    public PartyMemberEvent(GameState member, byte slot, short value) {
        this.member = member;
        this.slot = slot;
        this.value = value;
    }

    @Override
    public final void perform(Board board) {
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PartyMemberEvent && ((PartyMemberEvent) other).member == this.member
                && ((PartyMemberEvent) other).slot == this.slot && ((PartyMemberEvent) other).value == this.value;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.member) * 31 * 31 + this.slot * 31 + this.value;
    }
}
