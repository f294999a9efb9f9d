/*
 * When Game2.battle is set, handles the three stage codes. Each sets the actor's friendship to
 * threshold, queues a PanelUpdateStep bound to the actor, and posts message 14 with a slot cost
 * added for an id and one display name. Stage 273 names the player found by channelId. Stages 361
 * and 461 name the actor and first queue a mode switch wrapping a trace action built from host.
 */
package app.game;

/// Command of kind 41 that posts a message for one of three stages (273, 361, 461).
public final class ChatLineCommand extends ConditionalCheck {
  public ChatLineCommand(int peerId, short stage, short treaty) {
    super(treaty);
    this.kind   = stage;
    this.channelId = peerId;
  }

  @Override
  public final void spawnEntity(Context4 host, Context4 actor, boolean isLocal, boolean shouldAnimate, short amount, boolean pending, Board board, Combatant state) {

    // Does nothing at all while the battle is not set.
    var GS = Game2.battle; if (GS == null) return;
    switch (this.kind) {

    case 0x111               :
      actor.setFriendship(threshold);
      board.actions.add(new PanelUpdateStep(actor, board.createBinding(actor)));
      var alliedName = "";
      Context4 obsS;
      SlotHandle infoS;
      ActorRecord entry;
      // If findSlotById misses, the name comes from the pending record of the slot found by entry.
      // If both lookups miss, the message is still posted, with an empty name.
      if       ((obsS = GS.findSlotById(this.channelId)) == null) {
        if     ((infoS = GS.findSlotByEntry (this.channelId)) != null
               &&
                (entry = infoS.pending) != null
               ) {
                   alliedName = entry.getDisplayName();
        }
      } else   { alliedName = obsS.getDisplayName();
      }
      board.postMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.slotCosts.addSlotCost( 700, host), new String[]{ alliedName }));
      break;

    // Stages 361 and 461 differ only in the trace action type and the cost id (697 versus 694).
    // Here the message is posted before the friendship change, unlike stage 273.
    case 0x169               :
      ModeSwitchAction contact = new ModeSwitchAction((byte)0, new TraceFollowAction(host).create(actor));
      board.actions.add (contact);
      board.postMessage (Strings2.formatMessage( TextCategory.MESSAGES,
                        14, board.slotCosts.addSlotCost( 697, actor), new String[]{ actor.getDisplayName() }));
      actor.setFriendship(threshold);
      board.actions.add (new PanelUpdateStep(actor, board.createBinding(actor)));
      break;

    case 0x1CD               :
      contact = new ModeSwitchAction((byte)0, new TracePathAction(host).create(actor));
      board.actions.add(contact);
      board.postMessage(Strings2.formatMessage( TextCategory.MESSAGES,
                        14, board.slotCosts.addSlotCost( 694, actor), new String[]{ actor.getDisplayName() }));
      actor.setFriendship(threshold);
      board.actions.add(new PanelUpdateStep(actor, board.createBinding(actor)));
      break;

    // Any other stage leaves the actor and the board untouched.
    default: break;
    }
  }

  @Override
  public final byte getKind() { return 41; }

  public final int   channelId;

  public final short kind;

}
