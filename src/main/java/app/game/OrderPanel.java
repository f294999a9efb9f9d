package app.game;

/**
 * The order window of a mail attachment (target) that gives a monster (recipe): a nature, a slot,
 * the recipe's number of moves from units and its number of stats with a level each, which
 * PacketSender2 checks and sends. A choice holds its value plus one, 0 for none.
 */
public final class OrderPanel extends Actor2 {
   public final Console manager = Console.instance;
   public final MailWindow context;
   public final MailAttachment target;
   public final ItemSpec recipe;
   /** The moves to pick from; entry 0 stands for none. */
   public final UnitData[] units;
   public final Choice primarySlot = new Choice();
   public final Choice secondarySlot = new Choice();
   public final Choice[] unitSlots;
   public final SettingsRow[] regionToggles = new SettingsRow[Region.ALL.length];
   public final NumericSpinner[] regionLevels = new NumericSpinner[Region.ALL.length];

   public static final class Choice {
      public final Selection selection = new Selection();
   }

   public static final class Selection {
      public int index;
   }

   public OrderPanel(MailWindow context, MailAttachment target, ItemSpec recipe, UnitData[] units) {
      this.context = context;
      this.target = target;
      this.recipe = recipe;
      this.units = units;
      this.unitSlots = new Choice[recipe.category];
      for(int i = 0; i < this.unitSlots.length; ++i) {
         this.unitSlots[i] = new Choice();
      }

      for(Region region : Region.ALL) {
         // The stat names are not in the tree: the rows have no title.
         this.regionToggles[region.id] = new SettingsRow("");
         this.regionLevels[region.id] = new NumericSpinner();
      }
   }

   /** Clears every choice, toggle and level. */
   public final void reset() {
      this.primarySlot.selection.index = 0;
      this.secondarySlot.selection.index = 0;
      for(Choice slot : this.unitSlots) {
         slot.selection.index = 0;
      }

      for(Region region : Region.ALL) {
         this.regionToggles[region.id].setEnabled(false);
         this.regionLevels[region.id].setValue(this.regionLevels[region.id].minValue);
      }
   }
}
