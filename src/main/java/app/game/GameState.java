/*
 * Wraps a Pokemon model as a Definition entry, pairing it with a StatCalculator and with base and
 * icon Monster tiles fetched from TileDataRepository. The constructor picks the base tile from the
 * model's attack value, and setBaseImage may choose a separate icon tile from the model's tough
 * value. The icon tile then supplies types, frames and stat level, while titles, usability and tag
 * matching combine the model with these tiles.
 */
package app.game;

public final class GameState extends Definition {
   public Pokemon model;
   public StatCalculator handler;
   public Monster iconSet;
   public Monster baseImage;
   public short cooldown = 0;

   public GameState(Pokemon model) {
      super(model.getPersonality());
      this.model = model;
      this.handler = new StatCalculator(this);
      this.setBaseImage(TileDataRepository.getInstance().getTile(model.getAttack()));
   }

   @Override
   public final String getTitle() {
      // A fateful encounter wraps the base name in format string 1893; otherwise a non-empty
      // trainer name wins, then the base name, with "???" when no base tile is set.
      return this.model.isFatefulEncounter()?Strings2.format(1893, this.baseImage.resolveName(false)):(!this.model.trainerName.isEmpty()?this.model.trainerName:(this.baseImage == null?"???":this.baseImage.resolveName(false)));
   }

   public final String getDisplayName() {
      return this.model.isFatefulEncounter()?Strings2.format(1893, this.baseImage.resolveName(false)):this.baseImage.resolveName(false);
   }

   /**
    * The same attack value the constructor used to look up the base tile.
    */
   public final short getTier() {
      return this.model.attack;
   }

   public final boolean isLocked() {
      return this.model.isFatefulEncounter();
   }

   public final boolean isAvailable() {
      return this.model.isSpecialE();
   }

   public final Pokemon getModel() {
      return this.model;
   }

   public final StatCalculator getHandler() {
      return this.handler;
   }

   // -1: unknown or never usable, 0: usable, 1: not usable
   public final byte getUsability() {
      if(this.baseImage == null) {
         return -1;
      } else {
         // Friendship values 0, 254 and 255 give fixed results rather than acting as thresholds.
         switch(this.baseImage.friendship) {
         case 0:
            return 0;
         case 254:
            return 1;
         case 255:
            return -1;
         default:
            // Happiness is read unsigned, 0..255, and compared with the threshold, e.g. happiness
            // 200 against friendship 150 gives 0, and 100 gives 1.
            return (byte)((((byte)this.model.happiness & 0xff) >= this.baseImage.friendship)?0:1);
         }
      }
   }

   public final Monster getBaseImage() {
      return this.baseImage;
   }

   public final Monster getIcon() {
      return this.iconSet;
   }

   public final void setBaseImage(Monster image) {
      this.baseImage = image;
      this.iconSet = image;
      // With a positive weight and tough value the icon tile id is tough + weight - 1, e.g. tough
      // 2 and weight 10 select tile 11; otherwise the icon is the base tile.
      if(image.weight > 0 && this.model.tough > 0) {
         this.iconSet = TileDataRepository.getInstance().getTile((short)(this.model.tough + image.weight - 1));
      }

   }

   public final PokemonType getOverlayFrames() {
      return this.iconSet.getTypeA(this.model.tough);
   }

   public final PokemonType getAnimation() {
      return this.iconSet.getTypeB(this.model.tough);
   }

   public final PokemonType getEffect() {
      return this.model.getCharacteristic();
   }

   public final PokemonType getType() { return this.getEffect(); }

   public final String getName() { return this.getDisplayName(); }

   public final Pokemon getMoveSlots() { return this.model; }

   public final short getCooldown() {
      return this.cooldown;
   }

   public final short getStatLevel() {
      short level;
      // A zero level for the model's pokerus status falls back to the entry at index 0.
      if((level = this.iconSet.getIv(this.model.pokerusStatus)) == 0) {
         level = this.iconSet.getIv(0);
      }

      return level;
   }

   // Every non-empty tag has to match one of the entry's names.
   public final boolean matchesTags(String[] tags) {
      // A null or empty tag array matches every entry.
      if(tags != null && tags.length >= 1) {
         for(String tag : tags) {
            // A tag is tried in turn against the title, base name, move names (string ids offset
            // by 110000), the stat-level string (offset 210000), both icon types, the held item,
            // the nature and the nickname; failing all of them returns false at once.
            if(!tag.isEmpty() && !StringUtil4.containsIgnoreCase(this.getTitle(), tag) && !StringUtil4.containsIgnoreCase(this.baseImage.resolveName(false), tag)) {
               boolean found = false;
               for(short moveId : this.model.moveIds) {
                  if(StringUtil4.containsIgnoreCase(Strings2.lookup(moveId + 110000), tag)) {
                     found = true;
                     break;
                  }
               }

               if(!found && !StringUtil4.containsIgnoreCase(Strings2.lookup(this.getStatLevel() + 210000), tag)) {
                  Monster icon = this.iconSet;
                  PokemonType[] types = new PokemonType[]{icon.typeA, icon.typeB};

                  for(PokemonType type : types) {
                     if(type != null && StringUtil4.containsIgnoreCase(type.getDisplayName(), tag)) {
                        found = true;
                        break;
                     }
                  }

                  short itemId;
                  // An item id of zero or below skips the item-name check.
                  if(!found && ((itemId = this.model.speed) <= 0 || !StringUtil4.containsIgnoreCase(Strings2.lookup(ItemRegistry.INSTANCE.getOrCreate(itemId).nameIndex), tag)) && !StringUtil4.containsIgnoreCase(this.model.nature.getName(), tag) && !StringUtil4.containsIgnoreCase(this.model.getNickname(), tag)) {
                     return false;
                  }
               }
            }
         }

         return true;
      } else {
         return true;
      }
   }
}
