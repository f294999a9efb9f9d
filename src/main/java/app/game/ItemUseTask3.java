/*
 * Acts on the item selected in a MapView, using the quantity field as the amount. With no pending
 * entries, an item whose source has an owner opens one preview. Otherwise the player's means are
 * checked, a PositionPacket2 is sent and one unit of quantity is consumed. With pending entries, a
 * SessionPacket is sent for the item, then the view refreshes and its selection is cleared.
 */
package app.game;

import java.util.ArrayList;

public final class ItemUseTask3 implements Runnable {
   public final MapView owner;

   public ItemUseTask3(MapView usC) {
      this.owner = usC;
   }

   @Override
   public final void run() {
      if (this.owner.item != null) {
         // The cast to short means quantity values outside short range wrap before any check.
         short amount = (short)this.owner.quantity.value;
         if (this.owner.pending.size() == 0) {
            ItemSlot9 slot;
            Item source;
            if ((source = (slot = this.owner.item).source) != null && source.owner != null) {
               PreviewWidget3 preview = new PreviewWidget3(this.owner.item);
               // An open preview is kept, so a second run while one is shown does nothing.
               if (this.owner.preview == null) {
                  this.owner.preview = preview;
                  this.owner.showAt(preview, this.owner.getAnchor());
               }
            } else {
               RewardCurrency currency;
               // Item exchange pays in items: each child entry needs itemVariant times amount of
               // its item in the current window.
               if ((currency = slot.owner) == RewardCurrency.ITEM_EXCHANGE) {
                  for (ItemEntry entry : slot.children) {
                     int total = entry.itemVariant * amount;
                     short count = (short)total;
                     // the total has to fit into a short
                     if (total > 32767 || total != count) {
                        Game2.session.showError(Strings2.getMessage(this.owner.item.owner.quaternaryId));
                        return;
                     }

                     GameSession2 session = Game2.session;
                     // Any one entry short of items aborts the whole use before sending.
                     if (!session.getWindow(session.currentWindowType).hasEnough((byte)-1, entry.itemId, count)) {
                        Game2.session.showError(Strings2.getMessage(this.owner.item.owner.quaternaryId));
                        return;
                     }
                  }
               } else {
                  int balance = 0;
                  if (Game2.session != null && Game2.session.characterData != null) {
                     // The currency ordinal picks the balance: 0 value, 1 weight, 2 price; other
                     // ordinals or missing character data leave 0, so any positive cost fails.
                     switch(currency.ordinal()) {
                     case 0:
                        balance = Game2.session.characterData.value;
                        break;
                     case 1:
                        balance = Game2.session.characterData.weight;
                        break;
                     case 2:
                        balance = Game2.session.characterData.price;
                     }
                  }

                  // Cost is getLevel times amount; e.g. level 50 and amount 3 need a balance of at
                  // least 150.
                  if (balance < this.owner.item.getLevel() * amount) {
                     Game2.session.showError(Strings2.getMessage(this.owner.item.owner.quaternaryId));
                     return;
                  }
               }

               // Reached only after every check passed.
               Game2.session.outbox.send(new PositionPacket2((byte)0, this.owner.item.getDepth(), amount));
               this.owner.quantity.consume(1);
            }
         } else {
            Game2.session.outbox.send(new SessionPacket(this.owner.item.getFallback(), amount));
            this.owner.refresh();
            this.owner.setSelection(null);
         }
      }
   }
}
