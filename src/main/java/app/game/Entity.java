/*
 * Item-like record with owner, kind, item id, counts, timing values and an optional date window.
 * Its texture, display name and description are derived from kind through ItemRegistry or
 * RecordTable2.
 */
package app.game;

public final class Entity {
   public int index;
   public OwnerType owner;
   public byte kind;
   public short itemId;
   public int count;
   public int time;
   public int tier;
   public int level;
   public int rank;
   public Attachment window;
   public byte flags;
   /**
    * Starts at -1; nothing here updates it.
    */
   public int lastUsed = -1;
   public AvatarPartSprite texture;

   public Entity(int index, OwnerType owner, byte kind, short itemId, int count, int time, int tier, int level, int rank, byte flags) {
      this.index = index;
      this.owner = owner;
      this.kind = kind;
      this.itemId = itemId;
      this.count = count;
      this.time = time;
      this.tier = tier;
      this.level = level;
      this.rank = rank;
      this.flags = flags;
   }

   public final OwnerType getOwner() {
      return this.owner;
   }

   public final byte getKind() {
      return this.kind;
   }

   public final AvatarPartSprite getTexture() {
      // Only kind 1 loads its texture lazily from the ItemRegistry. Other kinds return whatever was
      // assigned, possibly null.
      if (this.kind == 1 && this.texture == null) {
         this.texture = ItemRegistry.INSTANCE.getOrCreate(this.itemId).owner;
      }

      return this.texture;
   }

   public final short getItemId() {
      return this.itemId;
   }

   public final String getDisplayName() {
      byte kind;
      // Kinds 1 and 5 resolve through the ItemRegistry, and kind 3 through RecordTable2. Everything
      // else, or a missing trainer, yields "--".
      if ((kind = this.kind) != 1 && kind != 5) {
         if (kind == 3) {
            Trainer trainer;
            if ((trainer = RecordTable2.INSTANCE.find(this.itemId)) != null) {
               return trainer.getName();
            }
         }

         return "--";
      } else {
         Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
         return Strings2.getString(item.nameIndex);
      }
   }

   public final String getDescription() {
      byte kind;
      // Kind 3 with a trainer found gives string 1451 when the trainer is disabled, else its
      // textIndex offset by 295000. Kind 5 formats with 28 and kind 1 with 38. Anything else gives
      // "--".
      if ((kind = this.kind) != 1 && kind != 5) {
         if (kind == 3) {
            Trainer trainer;
            if ((trainer = RecordTable2.INSTANCE.find(this.itemId)) != null) {
               String text;
               if (!trainer.enabled) {
                  text = Strings2.getString(1451);
               } else {
                  text = Strings2.getString(trainer.textIndex + 295000);
               }

               return text;
            }
         }

         return "--";
      } else {
         Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
         return this.kind == 5 ? item.formatDescription(28) : item.formatDescription(38);
      }
   }

   public final int getCount() {
      return this.count;
   }

   public final int getTime() {
      return this.time;
   }

   public final int getTier() {
      return this.tier;
   }

   public final int getRank() {
      return this.rank;
   }

   public final Attachment getWindow() {
      return this.window;
   }

   public final byte getFlags() {
      return this.flags;
   }
}
