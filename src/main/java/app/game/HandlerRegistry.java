/*
 * Builds one shared table that maps a slot byte (0 to 3) and a rule number (0 to 255) to a
 * Command, plus a separate static tint lookup for the same pairs. The constructor fills the table
 * through register, which writes a single cell or, for slot -1, the same object into both slots 0
 * and 1; cells never registered stay null. INSTANCE is created once while the class initializes,
 * so the whole table exists before any code reads it. colorFor does not read the table: it is a
 * fixed switch that returns white for any pair it does not list.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * Registry mapping {@code (slot, rule)} index pairs to {@link Command} instances.
 */
public final class HandlerRegistry {
   /**
    * Initialized before the static block because static initializers run in source order; the
    * constructor never places this object in the table, so to a caller a null cell and this
    * handler are different things.
    */
   public static final Command DEFAULT_HANDLER = new Command();

   public static final HandlerRegistry INSTANCE;

   static {
      // Runs before the registry is built, so INSTANCE is still null during this call.
      LoggerFactory.register(HandlerRegistry.class);
      INSTANCE = new HandlerRegistry();
   }

   /**
    * Two-dimensional handler table indexed by [slot][rule].
    * Handlers are filled in via {@link #register} calls in the constructor below;
    * unregistered entries stay null.
    */
   public final Command[][] handlers;
   
   public HandlerRegistry() {
      // Four slots by 256 rules; register indexes straight into this array, so a slot other than
      // -1 or 0 to 3, or a rule outside 0 to 255, throws ArrayIndexOutOfBoundsException while
      // INSTANCE is being built, which fails initialization of the whole class.
      this.handlers = new Command[4][256];
      
      // Slots 0 and 1
      this.register((byte)0, 2, new SkillAction3(156, (byte)0));
      // Slot 1 gets its own SkillAction3 for rule 2 with different arguments from slot 0's; a
      // per-slot call is needed because slot -1 would put one object, with one set of arguments,
      // into both slots.
      this.register((byte)1, 2, new SkillAction3(250, (byte)1));
      this.register((byte)1, 3, new DamageTile());
      this.register((byte)1, 10, new PassableCheck());
      this.register((byte)1, 14, new WalkRule(false, false));
      this.register((byte)1, 15, new WalkRule(false, false));
      // Slot -1 stores this one BaseAction object in both slot 0 and slot 1 at rule 19, so any
      // state it keeps is shared by the two slots.
      this.register((byte)-1, 19, new BaseAction());
      // One ActorDrawer is kept in a local so the same object is the rule 23 handler and is also
      // wrapped by the rule 27 and rule 28 handlers; separate instances would break that sharing.
      final ActorDrawer layerRenderer = new ActorDrawer();
      this.register((byte)-1, 23, layerRenderer);
      this.register((byte)1, 27, new ForwardingListener(layerRenderer));
      this.register((byte)-1, 28, new DelegatingEffectRenderer(layerRenderer));
      this.register((byte)1, 32, new PairedFlagRule());
      this.register((byte)-1, 33, new TrapTriggerHandler());
      this.register((byte)-1, 35, new PairedFlagRule());
      // Rule 43 is filled for slot 0 only, so slot 1 rule 43 stays null.
      this.register((byte)0, 43, new TrapTriggerHandler());
      this.register((byte)-1, 41, new WalkRule(false, false));
      this.register((byte)1, 36, new ChaseRule());
      // Rules 48 to 51 each get a matcher over one byte value, 3 down to 0, and rules 52 to 55 get
      // matchers over pairs of those values; each call makes one object that slots 0 and 1 share.
      this.register((byte)-1, 48, new ByteSetMatcher((byte)3));
      this.register((byte)-1, 49, new ByteSetMatcher((byte)2));
      this.register((byte)-1, 50, new ByteSetMatcher((byte)1));
      this.register((byte)-1, 51, new ByteSetMatcher((byte)0));
      this.register((byte)-1, 52, new ByteSetMatcher((byte)1, (byte)3));
      this.register((byte)-1, 53, new ByteSetMatcher((byte)1, (byte)2));
      this.register((byte)-1, 54, new ByteSetMatcher((byte)0, (byte)3));
      this.register((byte)-1, 55, new ByteSetMatcher((byte)0, (byte)2));
      this.register((byte)-1, 56, new ByteMatcher2((byte)3));
      this.register((byte)-1, 57, new ByteMatcher2((byte)2));
      // Rule 58 is skipped in this run, so slots 0 and 1 keep null there; slot 3 later registers
      // the same three ByteMatcher2 values at 56, 57 and 59.
      this.register((byte)-1, 59, new ByteMatcher2((byte)0));
      this.register((byte)1, 71, new PairedFlagRule(0));
      
      // One FlagRule object is reused for eight rules here in slots 0 and 1 and again for rules in
      // slots 2 and 3, so all of those cells hold the same reference.
      final FlagRule flagRule = FlagRule.INSTANCE;
      this.register((byte)1, 80, flagRule);
      this.register((byte)1, 81, flagRule);
      this.register((byte)1, 82, flagRule);
      this.register((byte)1, 83, flagRule);
      this.register((byte)-1, 84, flagRule);
      this.register((byte)-1, 85, flagRule);
      this.register((byte)-1, 86, flagRule);
      this.register((byte)-1, 87, flagRule);
      this.register((byte)-1, 96, new WalkRule(false, true));
      this.register((byte)-1, 97, new WalkRule(false, false));
      this.register((byte)-1, 98, new ConditionalTrigger((byte)3));
      this.register((byte)-1, 99, new ConditionalTrigger((byte)2));
      this.register((byte)-1, 100, new ConditionalTrigger((byte)1));
      this.register((byte)-1, 101, new ConditionalTrigger((byte)0));
      this.register((byte)-1, 102, new WalkRule(false, false));
      this.register((byte)-1, 103, new WalkRule(false, false));
      this.register((byte)-1, 104, new WalkRule(false, false));
      this.register((byte)-1, 105, new WalkRule(true, true));
      this.register((byte)-1, 106, new WalkStateRule());
      this.register((byte)-1, 107, new WalkingController());
      // Rules 108 to 110 are registered per slot, so slot 0 and slot 1 hold different handler
      // types at the same rule number, for example a ConditionalTrigger in slot 0 and a WalkRule
      // in slot 1 at rule 108.
      this.register((byte)0, 108, new ConditionalTrigger((byte)3));
      this.register((byte)1, 108, new WalkRule(false, false));
      this.register((byte)0, 109, new ConditionalTrigger((byte)2));
      this.register((byte)1, 109, new ConditionalTrigger((byte)0));
      this.register((byte)0, 110, new ConditionalTrigger((byte)3));
      this.register((byte)1, 110, new WalkRule(false, false));
      this.register((byte)-1, 111, new ConditionalTrigger((byte)2));
      this.register((byte)1, 120, new BattleActionRules());
      this.register((byte)-1, 128, new NativeBridge());
      // Each StrictTouchFilter call creates its own object, so these seven slot 1 rules do not
      // share an instance; their order here has no effect because each call writes a different
      // cell.
      this.register((byte)1, 151, new StrictTouchFilter());
      this.register((byte)1, 157, new StrictTouchFilter());
      this.register((byte)1, 145, new StrictTouchFilter());
      this.register((byte)1, 147, new StrictTouchFilter());
      this.register((byte)1, 149, new StrictTouchFilter());
      this.register((byte)1, 155, new StrictTouchFilter());
      this.register((byte)1, 153, new StrictTouchFilter());
      this.register((byte)1, 184, new DialogTriggerHandler());
      this.register((byte)1, 185, new ByteSetMatcher((byte)1, (byte)0, (byte)3, (byte)2));
      this.register((byte)1, 187, new JumpOnSpotTrigger());
      this.register((byte)1, 189, new ItemShortcutHandler());
      this.register((byte)1, 190, new ActionTileRule());
      this.register((byte)1, 193, new ByteSetMatcher((byte)2, (byte)3));
      this.register((byte)1, 208, new GuardedMoveRule());
      this.register((byte)0, 209, new SkillAction3(156, (byte)0));
      this.register((byte)1, 209, new AlternateActionRule());
      this.register((byte)1, 210, new WalkRunRule());
      this.register((byte)1, 211, new TargetFilter2(false));
      this.register((byte)1, 212, new TargetFilter2(true));
      this.register((byte)1, 213, new TargetFilter2(false));
      this.register((byte)1, 214, new TargetFilter2(true));
      // ContinueAction sits under different rule numbers in the two slots, 142 for slot 0 and 231
      // for slot 1, as two separate objects.
      this.register((byte)0, 142, new ContinueAction());
      this.register((byte)1, 231, new ContinueAction());
      
      // Slot 2
      this.register((byte)2, 81, new ByteSetMatcher((byte)3));
      // Slot 2 and slot 3 cells are written only by direct calls like these; slot -1 never reaches
      // them, so a handler wanted in slot 2 or 3 as well as in slots 0 or 1 must be registered
      // again here.
      this.register((byte)2, 82, new ByteSetMatcher((byte)2));
      this.register((byte)2, 83, new ByteSetMatcher((byte)1));
      this.register((byte)2, 84, new ByteSetMatcher((byte)0));
      this.register((byte)2, 114, new ByteMatcher2((byte)3));
      this.register((byte)2, 115, new ByteMatcher2((byte)2));
      this.register((byte)2, 116, new ByteMatcher2((byte)1));
      this.register((byte)2, 117, new ByteMatcher2((byte)0));
      this.register((byte)2, 163, new TilePathfinder());
      this.register((byte)2, 212, new NativeBridge());
      // The AttackEffect entries at rules 4 to 7 differ only in their second and third arguments;
      // rules 33 and 34 below use a four-argument form of the same constructor.
      this.register((byte)2, 4, new AttackEffect((byte)2, 1, false));
      this.register((byte)2, 5, new AttackEffect((byte)2, 1, true));
      this.register((byte)2, 6, new AttackEffect((byte)2, 6, false));
      this.register((byte)2, 7, new AttackEffect((byte)2, 6, true));
      this.register((byte)2, 8, new TargetMarker(11, (byte)2));
      this.register((byte)2, 9, new TargetMarker(15, (byte)2));
      this.register((byte)2, 16, new PairedFlagRule());
      this.register((byte)2, 20, new LootRules());
      this.register((byte)2, 23, new ShibukiRenderer());
      this.register((byte)2, 24, new PairedFlagRule());
      this.register((byte)2, 33, new AttackEffect((byte)2, 1, false, false));
      this.register((byte)2, 34, new AttackEffect((byte)2, 6, false, false));
      this.register((byte)2, 25, new TimedAbility(1));
      this.register((byte)2, 11, new TimedAbility(1));
      this.register((byte)2, 35, new TimedAbility(1));
      this.register((byte)2, 12, new TimedAbility(2));
      this.register((byte)2, 14, new TimedAbility(3));
      // TimedAbility is built with no argument for rule 2 and with 1, 2 or 3 elsewhere; rules 25,
      // 11 and 35 each get their own TimedAbility(1) object.
      this.register((byte)2, 2, new TimedAbility());
      this.register((byte)2, 64, new NativeHandle());
      this.register((byte)2, 65, new MoveRule());
      this.register((byte)2, 68, new MoveRule());
      this.register((byte)2, 28, new LootRules());
      this.register((byte)2, 124, new ContactHandler());
      // Slot 2 rules 148 to 151 hold the shared FlagRule, and colorFor gives those same slot 2
      // rules one common tint.
      this.register((byte)2, 148, flagRule);
      this.register((byte)2, 149, flagRule);
      this.register((byte)2, 150, flagRule);
      this.register((byte)2, 151, flagRule);
      this.register((byte)2, 160, new EffectTileRule());
      this.register((byte)2, 161, new EffectTileRule());
      this.register((byte)2, 164, new PairedFlagRule());
      this.register((byte)2, 165, new PairedFlagRule());
      this.register((byte)2, 166, new PairedFlagRule());
      this.register((byte)2, 167, new PairedFlagRule());
      this.register((byte)2, 168, new PairedFlagRule());
      this.register((byte)2, 190, new NoOpOverlay());
      this.register((byte)2, 191, new PassableCheck());
      
      // Slot 3
      this.register((byte)3, 2, new AttackEffect((byte)3, 0, false));
      // The slot 3 AttackEffect and TargetMarker pass 3 as their byte argument, matching the slot
      // they are stored in, just as the slot 2 ones pass 2.
      this.register((byte)3, 3, new TargetMarker(8, (byte)3));
      this.register((byte)3, 48, new ByteSetMatcher((byte)3));
      this.register((byte)3, 49, new ByteSetMatcher((byte)2));
      this.register((byte)3, 22, new LootRules());
      this.register((byte)3, 23, new ShibukiRenderer());
      this.register((byte)3, 29, new LootRules());
      this.register((byte)3, 32, new PairedFlagRule());
      this.register((byte)3, 33, new TimedAbility(1));
      this.register((byte)3, 75, new AutoEffectRule());
      this.register((byte)3, 76, new AutoEffectRule());
      this.register((byte)3, 56, new ByteMatcher2((byte)3));
      this.register((byte)3, 57, new ByteMatcher2((byte)2));
      this.register((byte)3, 59, new ByteMatcher2((byte)0));
      this.register((byte)3, 64, flagRule);
      this.register((byte)3, 65, flagRule);
      this.register((byte)3, 66, flagRule);
      this.register((byte)3, 67, flagRule);
      this.register((byte)3, 73, new ByteSetMatcher((byte)1, (byte)0));
      this.register((byte)3, 74, new ByteSetMatcher((byte)3, (byte)2));
      this.register((byte)3, 90, new ByteMatcher((byte)1));
      this.register((byte)3, 91, new ByteMatcher((byte)1));
      this.register((byte)3, 92, new ByteMatcher((byte)3));
      this.register((byte)3, 93, new ByteMatcher((byte)3));
      // Rules 94, 95, 105 and 110 add a Direction array to MoveCommand2, while the other
      // MoveCommand2 rules use only the two bytes; the arrays for 94 and 95 repeat one direction
      // twice.
      this.register((byte)3, 94, new MoveCommand2((byte)0, (byte)3, new Direction[]{ Direction.walk_right, Direction.walk_right }));
      this.register((byte)3, 95, new MoveCommand2((byte)0, (byte)2, new Direction[]{ Direction.walk_left, Direction.walk_left }));
      this.register((byte)3, 98, new MoveCommand2((byte)0, (byte)3));
      this.register((byte)3, 99, new MoveCommand2((byte)0, (byte)2));
      this.register((byte)3, 101, new MoveCommand2((byte)0, (byte)0));
      this.register((byte)3, 103, new ItemUseChecker());
      // The object stored is whatever requireItem returns, since register receives the end of the
      // chained call; rule 110 registers the same arguments without requireItem.
      this.register((byte)3, 105, new MoveCommand2((byte)1, (byte)1, new Direction[]{ Direction.walk_up }).requireItem());
      this.register((byte)3, 106, new SlideKeyHandler());
      this.register((byte)3, 107, new SlideKeyHandler());
      this.register((byte)3, 108, new MoveCommand2((byte)0, (byte)3));
      this.register((byte)3, 109, new MoveCommand2((byte)0, (byte)2));
      this.register((byte)3, 110, new MoveCommand2((byte)1, (byte)1, new Direction[]{ Direction.walk_up }));
      this.register((byte)3, 111, new MoveCommand2((byte)0, (byte)0));
      this.register((byte)3, 118, new CollisionFilter());
      this.register((byte)3, 122, new CollisionFilter());
      this.register((byte)3, 128, new NativeBridge());
      // Rules 161 to 163 pair a rising int with a rising float; rules 164 to 167 cover all four
      // combinations of FlaggedRateRule's two boolean arguments, with the float set by the first
      // boolean.
      this.register((byte)3, 161, new ConstantParameter(250, 0.16F));
      this.register((byte)3, 162, new ConstantParameter(500, 0.18F));
      this.register((byte)3, 163, new ConstantParameter(750, 0.22F));
      this.register((byte)3, 164, new FlaggedRateRule(false, 0.16F, false));
      this.register((byte)3, 165, new FlaggedRateRule(true, 0.18F, false));
      this.register((byte)3, 166, new FlaggedRateRule(false, 0.16F, true));
      this.register((byte)3, 167, new FlaggedRateRule(true, 0.18F, true));
      this.register((byte)3, 168, new TimedAbility(3));
      this.register((byte)3, 169, new TimedAbility(3));
      this.register((byte)3, 215, new ByteFilter((byte)3));
      this.register((byte)3, 216, new ByteFilter((byte)2));
      this.register((byte)3, 217, flagRule);
      this.register((byte)3, 218, flagRule);
   }
   
   /**
    * Stores the handler at [slot][rule]; slot -1 registers it for both slots 0 and 1.
    */
   public final void register(final byte slot, final int rule, final Command handler) {
      // Slot -1 recurses once for slot 0 and once for slot 1 with the same handler object; because
      // the recursive calls pass 0 and 1, they cannot recurse again.
      if (slot == -1) {
         this.register((byte)0, rule, handler);
         this.register((byte)1, rule, handler);
      }
      else {
         // A later call for the same cell replaces the earlier handler without notice, and a null
         // handler just clears the cell.
         this.handlers[slot][rule] = handler;
      }
   }
   
   /**
    * Returns the tint color for the given slot and rule,
    * or {@link Color#WHITE} if the combination has no tint.
    */
   public static Color colorFor(final byte slot, final short rule) {
      // Only slots 2 and 3 have tints; slots 0, 1 and any other byte fall through to white. The
      // handler table is never read, so a tinted rule may have no handler, for example slot 2 rule
      // 63, and many handlers have no tint.
      switch (slot) {
         case 2: {
            switch (rule) {
               // Each numeric case builds a new Color from a packed int through libGDX's
               // Color(int) constructor, which reads the int as RGBA8888, so the caller gets its
               // own object.
               case 4:    return new Color(10027263);
               case 6:    return new Color(6684927);
               case 8:    return new Color(1721316351);
               case 9:    return new Color(1721329407);
               case 64:   return new Color(1721355519);
               case 12:   return new Color(-3381505);
               case 23:   return new Color(-26113);
               case 25:   return new Color(-26113);
               case 20:   return new Color(872402175);
               // BROWN, RED and WHITE are shared static Color objects in libGDX, so a caller that
               // changes the returned color changes that constant everywhere; copy it before
               // modifying.
               case 114:   return Color.BROWN;
               case 115:   return Color.BROWN;
               case 116:   return Color.BROWN;
               case 117:   return Color.BROWN;
               case 148:   return new Color(39423);
               case 149:   return new Color(39423);
               case 150:   return new Color(39423);
               case 151:   return new Color(39423);
               // Several rules share one value, for example 11, 23 and 25, yet each call still
               // returns a distinct Color object.
               case 11:   return new Color(-26113);
               case 163:   return new Color(-872388865);
               case 28:   return new Color(-855638017);
               case 1:   return Color.RED;
               case 63:   return new Color(10092543);
               case 68:   return new Color(-39169);
            }
            // Reached when slot 2 has no case for the rule, for example colorFor(2, 5), which then
            // ends at the white default below.
            break;
         }
         case 3: {
            // Rule 1 is tested before the switch and gives red, the same answer slot 2 gives for
            // rule 1.
            if (rule == 1) {
               return Color.RED;
            }
            switch (rule) {
               case 16:    return new Color(-39169);
               case 163:    return new Color(-872388865);
               case 114:    return Color.BROWN;
               case 115:    return Color.BROWN;
               case 116:    return Color.BROWN;
               case 117:    return Color.BROWN;
               case 148:    return new Color(39423);
               case 149:    return new Color(39423);
               case 150:    return new Color(39423);
               case 151:    return new Color(39423);
            }
            break;
         }
      }
      // Default for every pair not listed above, such as colorFor(0, 4) or colorFor(3, 2).
      return Color.WHITE;
   }
}
