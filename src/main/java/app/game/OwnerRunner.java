/*
 * Queued action that closes the owner's session widget and then sends an item packet built from
 * the owner's sprite index, variant, selected tint key and mail id.
 */
package app.game;

public final class OwnerRunner implements Runnable {
   public final SubmitTask owner;

   public OwnerRunner(final SubmitTask owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Off the desktop, nothing is closed and no packet is sent.
      Widget handler = ((Widget)this.owner.session).parent;
      if(handler == null) return;
      Console.instance.close(this.owner.session);
      Key key = new Key(this.owner.session.avatarView.slotTints[this.owner.session.avatarView.overlaySlot.index], 0);
      GameSession2 session = Game2.session;
      SubmitTask task = this.owner;
      // The mail id is narrowed to short, so values above 32767 wrap negative.
      session.sendItemPacket(task.context.spriteIndex, this.owner.context.variant, key, (short)this.owner.listener.selectedMailId, (byte)0);
   }
}
