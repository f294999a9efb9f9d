/*
 * Runs on a SeedPlantDialog. It counts how many slots hold each item, then checks the inventory
 * (session window 1) for twice each count. If every check passes, it opens a ConfirmDialog3 capped
 * at the affordable repeat count. If any check fails, it sends the encoded seeds in bulk and
 * closes the dialog. With no items at all, it only closes.
 */
package app.game;

public final class SellAllTask implements Runnable {
   public final SeedPlantDialog target;

   public SellAllTask(SeedPlantDialog target) {
      this.target = target;
   }

   @Override
   public final void run() {
      SeedPlantDialog dialog = this.target;
      GameSession2 session = Game2.session;
      ItemSource source = ItemSource.INVENTORY;
      ObjectRegistry inventory = session.windows[1];
      ShortByteMap counts = new ShortByteMap();
      ItemSlotWidget2[] slots = dialog.slots;
      int slotCount = slots.length;

      // Counts how many slots hold each item.
      for(int i = 0; i < slotCount; i++) {
         short itemId;
         // Ids below 1 are empty slots and are skipped.
         if ((itemId = slots[i].itemId) >= 1) {
            int index;
            boolean added;
            // A negative result means the key was already present; -index - 1 recovers its
            // position, so its count is raised instead of set to 1.
            if ((index = counts.insertSlot(itemId)) < 0) {
               index = -index - 1;
               counts.byteValues[index] += 1;
               added = false;
            } else {
               counts.byteValues[index] = (byte)1;
               added = true;
            }

            byte state = counts.buffer[index];
            if (added) {
               counts.addElement(counts.rehashed);
            }
         }
      }

      int size;
      if ((size = counts.size) >= 1) {
         boolean enough = true;
         short[] keys = new short[size];
         short[] allKeys = counts.keys;
         byte[] present = counts.buffer;
         int remaining = allKeys.length;
         int found = 0;

         // Walks the table backwards and keeps only the positions whose marker is 1.
         while(remaining-- > 0) {
            if (present[remaining] == 1) {
               keys[found++] = allKeys[remaining];
            }
         }

         for(int i = 0; i < size; i++) {
            short key = keys[i];
            // For example, an item in 3 slots needs 6.
            short needed = (short)(counts.lookupByte(key) * 2);
            if (!inventory.hasEnough((byte)-1, key, needed)) {
               enough = false;
            }
         }

         if (enough) {
            byte maxCount = 99;
            int total = counts.size;
            short[] usedKeys = new short[total];
            short[] mapKeys = counts.keys;
            byte[] mapPresent = counts.buffer;
            int left = mapKeys.length;
            int collected = 0;

            while(left-- > 0) {
               if (mapPresent[left] == 1) {
                  usedKeys[collected++] = mapKeys[left];
               }
            }

            // Limits the offer to how often every item can be paid.
            for(int i = 0; i < total; i++) {
               short key = usedKeys[i];
               int possible;
               // For example, 20 owned of an item used in 3 slots allows 6. The smallest value
               // over all items, at most 99, becomes the limit.
               if ((possible = inventory.sumByType(key) / counts.lookupByte(key)) < maxCount) {
                  maxCount = (byte)possible;
               }
            }

            short seedId;
            String seedName;
            if ((seedId = dialog.extraSlot.itemId) < 1) {
               // Used when the extra slot holds no item.
               seedName = "???";
            } else {
               seedName = Strings2.getString(ItemRegistry.INSTANCE.getOrCreate(seedId).nameIndex);
            }

            String message = Strings2.format(8563, new String[]{seedName});
            ConfirmDialog3 confirm = new ConfirmDialog3(message, maxCount, new CallbackTask(dialog), dialog);
            Console root = Console.instance;
            // The confirm dialog is stored on the dialog before it is shown.
            dialog.amounts = confirm;
            root.show(confirm);
         } else {
            Game2.session.sendBulk(dialog.seedType, dialog.encodeSeeds((byte)1));
            dialog.parent.removeComponent(dialog);
            dialog.close();
         }
      } else {
         dialog.parent.removeComponent(dialog);
         dialog.close();
      }
   }
}
