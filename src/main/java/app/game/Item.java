/*
 * Holds one item's definition: text ids, price, pocket, usability, sort data and many per-kind
 * fields. These are filled either by the argument constructor or by loadFromBuffer, which parses a
 * fixed binary record. When an AvatarPartSprite owner is attached, getEffectiveId, getSortValue
 * and getUsableState switch to owner-based results, and names and descriptions come from Strings2
 * by nameIndex and descriptionIndex. compareItems orders items by sort value, then non-HMs before
 * HMs, then by the static ballOrder weights for balls, and finally by lowercased name.
 */
package app.game;

import java.nio.ByteBuffer;
import java.time.YearMonth;

public final class Item
   implements Cloneable, Comparable {
   
   public byte generation;
   public short itemNumber;
   public int nameIndex;
   public int descriptionIndex;
   public int price;
   /**
    * -1 means no explicit value; getEffectiveValue also ignores values above price and falls back
    * to half the price.
    */
   public int explicitValue = -1;
   public ItemCategory pocketType;
   /**
    * Count read from the record; the raw codes 253, 254 and 255 become 25, 50 and 100 and set
    * isSellLimited.
    */
   public short sellCount = 0;
   public boolean isSellLimited = false;
   /** The market caps this item's price near its own (BrokerWindow); no record in the tree sets it. */
   public boolean priceCapped;
   public byte extraByte = 0;
   public byte pocket = 0;
   public Region berryType = null;
   public short berryAmount = 0;
   public short unusedShort = 0;
   /** The nature (Camera id) for which the item lowers formId instead of raising it; -1 none (a choice: no record in the tree sets it). */
   public byte usage = -1;
   public byte unusedByte = 0;
   public int flags = 0;
   /**
    * Index into ballOrder, set only by loadFromBuffer for item kind 4; compareItems indexes
    * ballOrder with it for any two BALLS items, which needs a value from 0 to 24.
    */
   public byte ballIndex = -1;
   public short sortBase = 0;
   /**
    * 99 until markSeen sets it to 1.
    */
   public short seenState = 99;
   /**
    * When zero or more it wins over every other rule in getEffectiveId.
    */
   public short overrideId = -1;
   /**
    * When set, getUsableState, getEffectiveId and getSortValue use it instead of the stored
    * fields.
    */
   public AvatarPartSprite owner;
   public boolean usableInBattle = true;
   public boolean usableInField = true;
   /** Used several at a time: the use asks how many (ItemUseDialog); from the data pack's item updates. */
   public boolean reusable;
   /** The status conditions a use cures, one bit each (the ROM's field-use flags, guard bit excluded). */
   public int statusCure;
   /**
    * How MapScreen previews placing the item: type 4 or usesSprite shows sprite spriteId, the others
    * the atlas tiles tileIds, width per row and the rows by shape.
    */
   public byte type;
   public boolean usesSprite;
   public byte shape;
   public byte width;
   public short[] tileIds;
   public short spriteId;
   public short originalId = -1;
   public TargetType usableState = TargetType.NOT_USABLE;
   /**
    * State that getUsableState returns in battle when no owner is set.
    */
   public TargetType notUsableState;
   public int[] extraData = null;
   public byte dataByte;
   public byte dataType;
   public short dataValue;
   public byte modeByte;
   public byte modeType;
   public short modeValue;
   public byte slotA;
   public byte slotB;
   public short machineNumber;
   public short auxValue;
   public boolean auxFlag;
   public ParticleType moveTypeInfo;
   public byte auxByte;
   public PokemonType moveType;
   /**
    * Bit set tested by hasFlag; getEffectiveId ranks bits 8, then 4 or 2, then 32, then 1, and any
    * set bit blocks isUsableOutOfBattle when restricted.
    */
   public byte flagBits;
   public YearMonth releaseDate;
   public BpInfo extraInfo;
   public TkInfo detailInfo;
   public boolean specialFlag;
   public PriorityGroup[] choices;
   public boolean primaryVariant;
   public boolean secondaryVariant;
   public byte captureType;
   public byte captureExtra;
   public short auxId;

   public Monster[] subChoices;
   /**
    * Shared empty arrays keep a new item's choices and subChoices non-null without a per-item
    * allocation.
    */
   public static final PriorityGroup[] EMPTY_ITEMS = new PriorityGroup[0];
   public static final Monster[] EMPTY_CHOICES = new Monster[0];
   public static final byte[] ballOrder;



   public Item() {
      // Field initializers have already run, so this copies NOT_USABLE; pocketType, generation and
      // the text ids stay unset for loadFromBuffer.
      this.notUsableState = this.usableState;
      this.dataByte = 0;
      this.dataType = 0;
      this.dataValue = 0;
      this.modeByte = 0;
      this.modeType = 0;
      this.modeValue = 0;
      this.slotA = -1;
      this.slotB = -1;
      this.machineNumber = -1;
      this.auxValue = 0;
      this.auxFlag = false;
      this.moveTypeInfo = ParticleType.NONE;
      this.auxByte = 0;
      this.moveType = PokemonType.NONE;
      this.flagBits = 0;
      this.releaseDate = null;
      this.extraInfo = null;
      this.detailInfo = null;
      this.specialFlag = false;
      this.choices = EMPTY_ITEMS;
      this.primaryVariant = false;
      this.secondaryVariant = false;
      this.captureType = -1;
      this.captureExtra = -1;
      this.auxId = -1;
      this.subChoices = EMPTY_CHOICES;
   }

   public Item(short itemNumber, short overrideId, int nameIndex, int descriptionIndex, short price, ItemCategory pocketType) {
      this.notUsableState = this.usableState;
      this.dataByte = 0;
      this.dataType = 0;
      this.dataValue = 0;
      this.modeByte = 0;
      this.modeType = 0;
      this.modeValue = 0;
      this.slotA = -1;
      this.slotB = -1;
      this.machineNumber = -1;
      this.auxValue = 0;
      this.auxFlag = false;
      this.moveTypeInfo = ParticleType.NONE;
      this.auxByte = 0;
      this.moveType = PokemonType.NONE;
      this.flagBits = 0;
      this.releaseDate = null;
      this.extraInfo = null;
      this.detailInfo = null;
      this.specialFlag = false;
      this.choices = EMPTY_ITEMS;
      this.primaryVariant = false;
      this.secondaryVariant = false;
      this.captureType = -1;
      this.captureExtra = -1;
      this.auxId = -1;
      this.subChoices = EMPTY_CHOICES;
      // Items built through this constructor report generation 10.
      this.generation = 10;
      this.itemNumber = itemNumber;
      this.overrideId = overrideId;
      this.nameIndex = nameIndex;
      this.descriptionIndex = descriptionIndex;
      this.price = price;
      this.pocketType = pocketType;
      // pocketType must not be null here.
      this.sortBase = pocketType.getKey();
   }

   /**
    * Reads one 34-byte record from the buffer's position and advances past it. Bare get calls skip
    * fields this class does not keep, so every branch consumes the same length.
    */
   public final void loadFromBuffer(final short itemNum, final DsRom session, final ByteBuffer buffer) {
      this.generation = session.getVersion();
      this.itemNumber = itemNum;
      // Text ids are fixed offsets from the item number; for example, item 17 gets name 240017 and
      // description 130017.
      this.nameIndex = itemNum + 240000;
      this.descriptionIndex = itemNum + 130000;
      // The raw value is multiplied by ten, so 45 becomes 450.
      this.price = buffer.getShort() * 10;
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.get();
      final short flag = buffer.getShort();
      PokemonType.fromLegacyId((byte)(flag & 0x1F));
      // Bits 7 to 9 of the flag word give a value from 0 to 7; for example, 0x0180 gives 3.
      final int category = (0xFFFF & flag) >> 7 & 0x7;
      // For generations other than 2 and 3, the pocketType already set is kept; on a
      // default-constructed item that is null.
      switch (this.generation) {
         case 2: {
            this.pocketType = null;
            for (final ItemCategory pocket : ItemCategory.ALL_VALUES) {
               if (pocket.battleCategory == category) {
                  this.pocketType = pocket;
                  break;
               }
            }
            break;
         }
         case 3: {
            // Category 5 maps straight to MAIN; any other is matched by subCategory, leaving null
            // when none matches.
            if (category != 5) {
               this.pocketType = null;
               for (final ItemCategory cocket : ItemCategory.ALL_VALUES) {
                  if (cocket.subCategory == category) {
                     this.pocketType = cocket;
                     break;
                  }
               }
               break;
            }
            this.pocketType = ItemCategory.MAIN;
            break;
         }
      }
      final byte segmentCount = buffer.get();
      buffer.get();
      buffer.get();
      final byte itemKind = buffer.get();
      // Kinds 3 and 4 override the category-based pocket.
      switch (itemKind) {
         case 3: {
            this.pocketType = ItemCategory.BATTLE_ITEMS;
            break;
         }
         case 4: {
            this.pocketType = ItemCategory.BALLS;
            break;
         }
      }
      buffer.get();
      buffer.get();
      // Only balls keep this byte; other kinds still read it so the following offsets stay fixed.
      if (itemKind == 4) {
         this.ballIndex = buffer.get();
      }
      else {
         buffer.get();
      }
      buffer.get();
      buffer.get();
      buffer.get();
      final byte bitfield = buffer.get();
      final short berries = buffer.getShort();
      final boolean b = (bitfield & 0x80) != 0x0;
      // The low seven bits are the conditions cured; the top bit (b) is not one.
      this.statusCure = bitfield & 0x7F;
      // Bits 3 to 8 of berries select a Region, and when several are set the highest wins: 0x0030
      // sets bits 4 and 5, which gives index 2.
      for (int i = 0; i < 6; ++i) {
         if ((berries & 8 << i) != 0x0) {
            this.berryType = Region.fromIndex((byte)i);
         }
      }
      // All six bytes are read so the record length stays fixed. Only the byte at berryType's
      // index is kept, and it is sign-extended, so a raw 200 becomes -56.
      for (int i = 0; i < 6; ++i) {
         final byte angle = buffer.get();
         if (this.berryType != null && this.berryType.index == i) {
            this.berryAmount = (short)angle;
         }
      }
      // Read unsigned, so the value is 0 to 255.
      switch (this.sellCount = (short)(buffer.get() & 0xFF)) {
         case 253: {
            this.sellCount = 25;
            this.isSellLimited = true;
            break;
         }
         case 254: {
            this.sellCount = 50;
            this.isSellLimited = true;
            break;
         }
         case 255: {
            this.sellCount = 100;
            this.isSellLimited = true;
            break;
         }
      }
      this.pocket = buffer.get();
      buffer.get();
      buffer.get();
      buffer.get();
      // A segment count above 0 other than 7 makes the item DEFAULT-usable; move learner tools
      // then get TEACH_SKILL instead.
      if (segmentCount > 0 && segmentCount != 7) {
         this.usableState = TargetType.DEFAULT;
      }
      if (this.pocketType == ItemCategory.MOVE_LEARNER_TOOLS) {
         this.usableState = TargetType.TEACH_SKILL;
      }
      // The battle's state follows the loaded one (the constructor took it before the load).
      this.notUsableState = this.usableState;
      // Throws NullPointerException if no pocket was chosen above.
      this.sortBase = this.pocketType.key;
   }


   public final TargetType getUsability(final boolean inBattle) { return this.getUsableState(inBattle); }

   /** The experience one use gives (flags), which ItemUseDialog counts up to the level cap. */
   public final int getLevelBonus() { return this.flags; }

   /**
    * An attached owner overrides the stored states: NOT_USABLE in battle, DEFAULT outside.
    */
   public final TargetType getUsableState(final boolean inBattle) {
      if (this.owner != null) {
         if (inBattle) {
            return TargetType.NOT_USABLE;
         }
         return TargetType.DEFAULT;
      }
      else {
         if (inBattle) {
            return this.notUsableState;
         }
         return this.usableState;
      }
   }

   public final short getItemNumber() {
      return this.itemNumber;
   }

   /**
    * Example with overrideId -1 and owner part index 7: the base is 30070. Flag bit 4 makes it
    * 30074, while no checked bit and neither variant makes it 30071. The base is cast to short, so
    * from part index 277 it wraps negative.
    */
   public final short getEffectiveId() {
      if (this.overrideId > -1) {
         return this.overrideId;
      }
      if (this.owner != null) {
         short n = (short)(this.owner.part.index * 10 + 30000);
         if (this.hasFlag((byte)8)) {
            n += 5;
         }
         else if (this.hasFlag((byte)4) || this.hasFlag((byte)2)) {
            n += 4;
         }
         else if (this.hasFlag((byte)32)) {
            n += 3;
         }
         else if (this.hasFlag((byte)1)) {
            n += 2;
         }
         else if (!this.primaryVariant && !this.secondaryVariant) {
            ++n;
         }
         return n;
      }
      return this.itemNumber;
   }

   public final int getPrice() {
      return this.price;
   }

   public final String getDescription() {
      return this.formatDescription(38);
   }

   public final String getName() {
      return Strings2.getString(this.nameIndex);
   }

   /**
    * b is appended as a formatted number for the listed items when positive, as a year for three
    * items, or as a palette label for hidden owned items; otherwise the plain name is returned.
    */
   public final String getDisplayName(final byte b) {
      String fn0 = Strings2.getString(this.nameIndex);
      final boolean numbered;
      switch (this.itemNumber) {
         case 2431:
         case 2432:
         case 2433:
         case 2434:
         case 2435:
         case 2436:
         case 2437:
         case 2438:
         case 2439:
         case 4576:
         case 4577:
         case 4578:
         case 4624:
         case 4625:
         case 4626:
         case 2440:
         case 2441:
         case 2442:
         case 2443:
         case 2444:
         case 2445:
         case 2446:
         case 2447:
         case 2448:
         case 2449:
         case 2450:
         case 2451: {
            numbered = true;
            break;
         }
         default: {
            numbered = false;
            break;
         }
      }
      // A listed item with b zero or below gets no number, and since none of the year ids is
      // listed, it can only reach the palette branch.
      if (numbered && b > 0) {
         fn0 = TextUtils2.newBuilder(fn0, " - ").append(Strings2.format(5496, new String[] { TextUtils2.concat(b, "") })).toString();
      }
      else if (this.itemNumber == 4611 || this.itemNumber == 4636 || this.itemNumber == 4647) {
         // Adds 2021 to b, so b = 3 appends " - 2024".
         fn0 = TextUtils2.newBuilder(fn0, " - ").append(b + 2021).toString();
      }
      else {
         // Hidden owned items append a palette label from text id palette.paletteId + 32000, falling back
         // to the palette's own string.
         if (this.owner != null && this.owner.isHidden()) {
            final StringBuilder builder = TextUtils2.newBuilder(fn0, " (");
            final Palette palette = Palette.fromId(b);
            final int textId = palette.paletteId + 32000;
            final String label;
            if (Strings2.table.has(textId)) {
               label = Strings2.getString(textId);
            }
            else {
               label = palette.toString();
            }
            fn0 = StringBuilders.appendAll(builder, label, ")");
         }
      }
      return fn0;
   }

   /**
    * The short is narrowed to a byte, so 300 becomes 44.
    */
   public final String describe(final short number) {
      return this.getDisplayName((byte) number);
   }

   public final int getNameIndex() {
      return this.nameIndex;
   }

   public final void setNameIndex(final int nameIndex) {
      this.nameIndex = nameIndex;
   }

   public final byte getPocket() {
      return this.pocket;
   }

   public final int getFlags() {
      return this.flags;
   }

   public final short getMachineNumber() {
      return this.machineNumber;
   }

   /** The move the machine teaches (its machine number holds the move id). */
   public final short getMoveId() { return this.getMachineNumber(); }

   public final short getCount() { return this.getMachineNumber(); }

   /**
    * Needs a machine number of at least 1 and an item number in one of four fixed ranges.
    */
   public final boolean isHm() {
      if (this.machineNumber < 1) {
         return false;
      }
      final short itemNumber = this.itemNumber;
      return (itemNumber >= 339 && itemNumber <= 346) || (itemNumber >= 5420 && itemNumber <= 5425) || (itemNumber >= 8420 && itemNumber <= 8427) || (itemNumber >= 1297 && itemNumber <= 1298);
   }

   public final void setOwner(final AvatarPartSprite owner) {
      this.owner = owner;
   }

   public final AvatarPartSprite getOwner() {
      return this.owner;
   }

   /**
    * Falls back to half the price when explicitValue is outside 1..price, so price 300 with -1
    * gives 150. The half is cast to short, so prices above 65535 wrap.
    */
   public final int getEffectiveValue() {
      if (this.explicitValue <= 0 || this.explicitValue > this.price) {
         return (short)(this.price / 2);
      }
      return this.explicitValue;
   }

   /**
    * Field use always needs usableInField; restricted use also rules out key items, HMs and items
    * with any flagBits set.
    */
   public final boolean isUsableOutOfBattle(final boolean restricted) {
      return (!restricted || (this.pocketType != ItemCategory.KEY_ITEMS && !this.isHm() && this.flagBits == 0)) && this.usableInField;
   }

   public final PokemonType getMoveType() {
      return this.moveType;
   }

   public final boolean hasFlag(final byte flag) {
      return (this.flagBits & flag) != 0x0;
   }

   /**
    * Owned items sort at 100 times the COSMETICS id plus the part index; with an id of 9, part 4
    * gives 904.
    */
   public final int getSortValue() {
      if (this.owner != null) {
         return 100 * ItemCategory.COSMETICS.id + this.owner.part.index;
      }
      return this.sortBase;
   }

   /**
    * Object.clone is shallow, so the copy shares the array fields. The copy takes the given
    * number, pins overrideId to this item's effective id so getEffectiveId keeps returning it, and
    * records this item's number in originalId. It returns null if cloning throws.
    */
   public final Item copyWithId(final short originalId) {
      try {
         final Item item = (Item)this.clone();
         item.itemNumber = originalId;
         item.overrideId = this.getEffectiveId();
         item.originalId = this.itemNumber;
         return item;
      }
      catch (CloneNotSupportedException ex) {
         ex.printStackTrace();
         return null;
      }
   }

   public final boolean hasExtraData() {
      return this.extraData != null;
   }

   public final void setSlot(final byte slotA, final byte slotB) {
      this.slotA = slotA;
      this.slotB = slotB;
   }

   public final void setCaptureInfo(final byte captureType, final byte captureExtra) {
      this.captureType = captureType;
      this.captureExtra = captureExtra;
   }


   /**
    * A null argument compares equal.
    */
   public final int compareItems(final Item item) {
      if (item == null) {
         return 0;
      }
      if (this.getSortValue() != item.getSortValue()) {
         return this.getSortValue() - item.getSortValue();
      }
      // Reached only on equal sort values; among move learner tools, items whose isHm is false
      // come before HMs.
      if (this.pocketType == ItemCategory.MOVE_LEARNER_TOOLS && item.pocketType == ItemCategory.MOVE_LEARNER_TOOLS && item.isHm() != this.isHm()) {
         return (this.isHm() ? 1 : 0) - (item.isHm() ? 1 : 0);
      }
      if (this.pocketType == ItemCategory.BALLS && item.pocketType == ItemCategory.BALLS) {
         // Index 3 (weight -3) sorts first, then 2 and 1, then the unweighted indexes at 0, and
         // index 0 (weight 10) last; a zero difference falls through to the name.
         final int n = Item.ballOrder[this.ballIndex] - Item.ballOrder[item.ballIndex];
         if (n != 0) {
            return n;
         }
      }
      // Names differing only in case compare equal.
      return Strings2.getString(this.nameIndex).toLowerCase().compareTo(Strings2.getString(item.nameIndex).toLowerCase());
   }

   @Override
   public final int compareTo(final Object o) {
      // Throws ClassCastException for anything other than an Item or null.
      return this.compareItems((Item)o);
   }

   public final void markSeen() {
      this.seenState = 1;
   }

   /**
    * A radix of zero or below returns the text unwrapped.
    */
   public final String formatDescription(final int radix) {
      String s = Strings2.getString(this.descriptionIndex);
      if (radix > 0) {
         s = TextWrapper.wrapText(radix, s, null, false);
      }
      return s;
   }

   static {
      (ballOrder = new byte[25])[3] = -3;
      // Together with index 3 above, only indexes 0 to 3 get weights; the rest stay 0.
      Item.ballOrder[2] = -2;
      Item.ballOrder[1] = -1;
      Item.ballOrder[0] = 10;
   }

   public final int getWidth() {
      return this.width;
   }

   public final short getSpriteId() {
      return this.spriteId;
   }
}
