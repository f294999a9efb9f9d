/*
 * Deferred step that applies a slot's status flags to a battle member and then releases that
 * member from the board slot holding it. dispose does the work at most once and sets done, which
 * isActive reports. The party channel is updated only when the member occupies the active turn
 * slot.
 */
package app.game;

public final class PartyJoinAction extends ExpiringResource {
  public Board owner;
  public Context4 member;
  public byte slot;
  public boolean done = false;

  public PartyJoinAction(Board owner, Context4 member, byte slot) {
    this.owner = owner;
    this.member = member;
    this.slot = slot;
  }

  @Override
  public final boolean isActive() {
    return this.done;
  }

  @Override
  public final void dispose() {
    // The done flag makes a second dispose do nothing, so flags are set and the member is released
    // only once.
    if(!this.done) {
      this.done = true;
      this.member.setStatusFlags(this.slot);
      // Party display updates happen only for the member in the currently active slot.
      if(this.member.slotIndex == this.owner.turnInfo.getActiveSlot()) {
        GameState partySlot;
        // The party slot's pokeball value is copied only while turn info is unlocked and a slot
        // matches the member's battle turn; a dead member shows 0.
        if(!this.owner.turnInfo.isLocked() && (partySlot = Game2.session.getChannel(BattleMode.PARTY).findSlot(this.member.getBattleTurn())) != null) {
          partySlot.model.pokeball =
            this.member.state.isDead() ? 0 : this.member.state.data.pokeball;
        }

        Game2.session.getChannel(BattleMode.PARTY).refresh();
      }

      // The member is released from its board slot whether or not the party view was touched.
      this.owner.findSlot(this.member).release(this.member);
    }
  }

  @Override
  public final int getPriority() {
    return 14;
  }
}
