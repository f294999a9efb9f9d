/*
 * Shows one entry of a SlotTable as a clickable, draggable button. The slot holds no monster of
 * its own: every getMonster() call reads the entry at slotIndex from slotData. The constructor
 * sets the size and builds the icon, label and health-bar children from the table owner's
 * BattleMode and from whether the game is mobile or headless. refreshSlot fills those children for
 * a given monster and layoutChildren positions them, while handleEvent turns mouse input into
 * DragListener calls and passes releases inside the bounds to handleClick. On some mobile or
 * headless slots a ConeLight draws a radial health indicator beneath the content.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public class MonsterSlot extends SizedButton
{
   /**
    * State flags set on this.state: DRAG_ACTIVE while a drag runs, DROP_OK and DROP_BLOCKED from
    * updateDropState; FILTERED and OBEY are only cleared in this class, when refreshSlot gets a
    * null monster.
    */
   public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");
   public static final InternedName DROP_OK = InternedName.intern("dropOk");
   public static final InternedName DROP_BLOCKED = InternedName.intern("dropBlocked");
   public static final InternedName FILTERED = InternedName.intern("filtered");
   public static final InternedName OBEY = InternedName.intern("obey");

   /**
    * Run by handleClick on a left-button release that no earlier branch handled; on mobile or
    * headless TRADE slots it runs only when the slot is empty.
    */
   public Runnable callback;
   public DragListener dragListener;
   public boolean interactive = true;
   public boolean highlighted = false;
   /**
    * True from the press that starts a drag until the next release; while set, render skips the
    * slot and other mouse events go to dragListener.onUpdate.
    */
   public boolean dragging;
   public SlotTable slotData;
   /**
    * Index into slotData that getMonster reads; handleClick also divides it by 60 for the console
    * menus.
    */
   public short slotIndex;
   /**
    * Created only in the constructor, for mobile or headless builds whose owner ordinal is 1, so
    * every later null check on it separates that layout from the rest.
    */
   public ConeLight radialProgress;
   public DelegatingRenderer label;
   public ProgressBar2 healthBar;
   public IconView leftIcon;
   public IconView icon;
   public IconView statusBadge;
   public IconView middleIcon;
   public IconView rightIcon;

   public MonsterSlot(SlotTable slotData, short slotIndex)
   {
      // Desktop size by owner: PC is 58x48, TRADE 70x32 and every other mode 46x40; the content
      // offset below follows the same three-way split (12, 5 or 1 across, -4 vertically).
      super(slotData.getOwner() == BattleMode.PC ? 58 : slotData.getOwner() == BattleMode.TRADE ? 70 : 46,
         slotData.getOwner() == BattleMode.PC ? 48 : slotData.getOwner() == BattleMode.TRADE ? 32 : 40);
      this.getContent().positionAt(slotData.getOwner() == BattleMode.PC ? 12 : slotData.getOwner() == BattleMode.TRADE ? 5 : 1, -4);
      // Mobile or headless builds replace that size by owner ordinal and double the content scale;
      // an ordinal outside 0 to 2 keeps the desktop values.
      if (Game2.isMobileOrHeadless())
      {
         switch (slotData.getOwner().ordinal())
         {
            case 0:
               this.setSize(80, 80);
               this.getContent().setScale(2);
               this.getContent().positionAt(4, 0);
               break;

            case 1:
               this.setSize(100, 100);
               this.getContent().setScale(2);
               this.getContent().positionAt(14, 8);
               // Only this case gets a radial indicator; attach later supplies its texture, and
               // draw keeps its bounds at the matching 100x100.
               this.radialProgress = new ConeLight();
               break;

            case 2:
               this.setSize(76, 76);
               this.getContent().setScale(2);
               this.getContent().positionAt(2, 2);
               break;
         }
      }

      if (slotData.getOwner() == BattleMode.PC)
      {
         this.addBehavior(new LinkedToggle());
      }

      this.setStyleName("monster-slot");

      this.slotData = slotData;
      this.slotIndex = slotIndex;
      this.label = new DelegatingRenderer(this);
      this.healthBar = new ProgressBar2();
      // Starts full at 1 until refreshSlot computes the real fraction for a tab-based owner.
      this.healthBar.setProgress(1);
      this.healthBar.setStyleName("slot-health-progressbar");

      this.leftIcon = new IconView(this, 16, 16);
      this.middleIcon = new IconView(this, 16, 16);
      this.rightIcon = new IconView(this, 16, 16);
      this.statusBadge = new IconView(this, 16, 16);
      this.icon = new IconView(this, 16, 16);
      // The badge always carries the portrait icon frames; refreshSlot only toggles its
      // visibility.
      this.statusBadge.getSprite().setFrames(SpriteAtlas2.getInstance().getPortraitIcon());

      if (Game2.isMobileOrHeadless())
      {
         this.statusBadge.setSize(17, 14);
         this.statusBadge.getSprite().setSize(17, 14);
         this.icon.getSprite().setSize(15, 15);
         this.middleIcon.getSprite().setScale(1.5f);
         this.rightIcon.getSprite().setScale(1.5f);
      }
      else
      {
         this.statusBadge.getSprite().setSize(13, 10);
      }

      // Stays hidden until refreshSlot finds a positive model.speed.
      this.statusBadge.setVisible(false);

      this.addChild(this.leftIcon);
      this.addChild(this.statusBadge);
      this.addChild(this.icon);
      this.addChild(this.middleIcon);
      this.addChild(this.rightIcon);

      // Reads the table entry now, so a slot built for an empty or locked entry starts without a
      // health bar; refreshSlot can insert it later for tab-based owners.
      GameState monsterSlot = this.getMonster();

      if (slotData.getOwner().allowsHealthBar() && Game2.isNotHeadless() && monsterSlot != null && !monsterSlot.isLocked())
      {
         this.addChild(this.healthBar);
      }

      this.label.setStyleName("label-dark");

      this.addChild(this.label);
   }

   /**
    * Queues the monster's id as an IntChunk on the session outbox; handleClick uses it as the
    * confirm action of the ctrl+shift dialog.
    */
   public static void sendSelection(GameState slot)
   {
      Game2.session.outbox.enqueue(new IntChunk(slot.id));
   }

   public final void addOverlay(CachedTexture frames)
   {
      this.content.setFrames(frames);
   }

   /**
    * Shortcut for refreshSlot that keeps the current table; handleClick uses it to place a party
    * monster into a breed window slot.
    */
   public void setOccupant(GameState monster)
   {
      this.refreshSlot(monster, this.slotData);
   }

   /**
    * Rebinds the slot to slotData and updates its children by owner mode: PC slots show usability,
    * status, marking and label; TRADE slots show status and marking; tab-based modes show the ball
    * icon and health. A null monster clears what that mode shows, and children a mode does not
    * touch keep their previous state.
    */
   public final void refreshSlot(GameState monster, SlotTable slotData)
   {
      this.slotData = slotData;

      if (slotData.owner == BattleMode.PC)
      {
         // Style change and refreshLayout run only when the style is not already pc-slot, so
         // repeated PC refreshes skip the relayout.
         if (!"pc-slot".equals(this.styleName))
         {
            this.setStyleName("pc-slot");
            this.refreshLayout();
         }
         this.icon.sprite.clearFrames();
         if (monster != null)
         {
            // Icons here come from the table entry at slotIndex, not from monster; monster only
            // decides whether the slot counts as occupied and supplies abilityIndex for the label.
            GameState monsterSlot;
            if ((monsterSlot = getMonster()) != null)
            {
               // getUsability() indexes IconAtlas.regions directly, so a negative value or a
               // fateful encounter leaves the left icon blank.
               if (monsterSlot.getUsability() >= 0 && !monsterSlot.model.isFatefulEncounter())
               {
                  this.leftIcon.sprite.setRegions(IconAtlas.getInstance().regions[monsterSlot.getUsability()]);
               }
               else
               {
                  this.leftIcon.sprite.clearFrames();
               }

               if (monsterSlot.model.isSpecialA())
               {
                  this.middleIcon.sprite.setRegions(IconAtlas.getInstance().statusIcon(monsterSlot.model.isSpecialB()));
               }
               else
               {
                  this.middleIcon.sprite.clearFrames();
               }

               if (monsterSlot.model.markings.length > 0)
               {
                  this.rightIcon.sprite.setRegions(IconAtlas.getInstance().markingIcon);
               }
               else
               {
                  this.rightIcon.sprite.clearFrames();
               }

               if (monsterSlot.model.isFatefulEncounter())
               {
                  this.label.setText("");
               }
               else
               {
                  // Label text is a padded prefix from TextUtil.appendPadded followed by the
                  // model's abilityIndex.
                  this.label.setText(TextUtil.appendPadded(59, new StringBuilder(), " ").append(monster.model.abilityIndex).toString());
               }

               this.statusBadge.setVisible(monsterSlot.model.speed > 0);
            }
            else
            {
               // monster is non-null but the table entry is empty: icons and badge are cleared
               // while the label still shows monster's abilityIndex.
               this.leftIcon.sprite.clearFrames();
               this.middleIcon.sprite.clearFrames();
               this.rightIcon.sprite.clearFrames();
               this.statusBadge.setVisible(false);
               this.label.setText(TextUtil.appendPadded(59, new StringBuilder(), " ").append(monster.model.abilityIndex).toString());
            }
         }
         else
         {
            this.label.setText("");
            this.leftIcon.sprite.clearFrames();
            this.middleIcon.sprite.clearFrames();
            this.rightIcon.sprite.clearFrames();
            this.statusBadge.setVisible(false);
         }
      }
      else if (slotData.owner == BattleMode.TRADE)
      {
         // TRADE refresh leaves leftIcon, icon and the label untouched.
         if (monster != null)
         {
            this.statusBadge.setVisible(monster.model.speed > 0);

            if (monster.model.isSpecialA())
            {
               this.middleIcon.sprite.setRegions(IconAtlas.getInstance().statusIcon(monster.model.isSpecialB()));
            }
            else
            {
               this.middleIcon.sprite.clearFrames();
            }

            if (monster.model.markings.length > 0)
            {
               this.rightIcon.sprite.setRegions(IconAtlas.getInstance().markingIcon);
            }
            else
            {
               this.rightIcon.sprite.clearFrames();
            }
         }
         else
         {
            this.statusBadge.setVisible(false);
            this.middleIcon.sprite.clearFrames();
            this.rightIcon.sprite.clearFrames();
         }
      }
      else if (slotData.owner.usesTabs)
      {
         // Reached by every owner with usesTabs that is neither PC nor TRADE.
         if (monster != null)
         {
            this.statusBadge.setVisible(monster.model.speed > 0);
            // A zero ball value clears the icon; other values pass through
            // Pokemon.sanitizeFlagByte before the atlas lookup.
            if (monster.model.pokeball != 0)
            {
               this.icon.sprite.setRegions(IconAtlas.getInstance().pokeballIcon(Pokemon.sanitizeFlagByte(monster.model.pokeball)));
            }
            else
            {
               this.icon.sprite.clearFrames();
            }

            // Fraction of health left is model.defense over the HP stat, e.g. 30 of 120 gives
            // 0.25.
            float healthLeft = (float) monster.model.defense / monster.handler.getStat(Region.HP);

            // slots with a radial progress show health through its tint instead
            if (this.radialProgress != null)
            {
               this.content.tint = null;
               // Bands are checked top down: above 0.5 (or any fateful encounter, whatever its
               // health), above 0.2, above 0, exactly 0; with 0.25 the second tint is chosen. A
               // negative value matches none and keeps the previous tint.
               if (healthLeft > 0.5 || monster.model.isFatefulEncounter())
               {
                  this.radialProgress.tint.set(0x2ECC71DF);
               }
               else if (healthLeft > 0.2)
               {
                  this.radialProgress.tint.set(0xF39C12DF);
               }
               else if (healthLeft > 0)
               {
                  this.radialProgress.tint.set(0xE74C3CDF);
               }
               else if (healthLeft == 0)
               {
                  // At zero health the rotation passed on is 1e-5 rather than 0 and the content
                  // gets its own tint; that tint is reset to null at the top of this block on the
                  // next refresh.
                  this.radialProgress.tint.set(0x9B59B6DF);
                  healthLeft = 1.0E-5f;
                  this.content.tint = new Frame(0xB0FFFFFF);
               }
               // recalculate() follows every change to rotation or bounds so the vertices draw
               // sends stay current.
               this.radialProgress.rotation = healthLeft;
               this.radialProgress.recalculate();
            }
            else if (monster.model.defense > 0 && healthLeft < 0.13f)
            {
               healthLeft = 0.13f; //this will ensure that if the model health is > 0, the bar will always be visible to some degree.
            }

            this.healthBar.setProgress(healthLeft);
            // Fateful-encounter monsters keep the bar hidden, and the bar is appended as the last
            // child only when indexOf finds it missing, so repeated refreshes never add it twice.
            this.healthBar.setVisible(!monster.model.isFatefulEncounter());

            if (Game2.isNotHeadless() && !monster.model.isFatefulEncounter() && this.indexOf(this.healthBar) < 0)
            {
               this.insertChild(this.healthBar, this.childCount());
            }
         }
         else
         {
            this.statusBadge.setVisible(false);
            if (Game2.isNotHeadless())
            {
               // Empty tab-based slots drop the bar from the children; refreshSlot inserts it
               // again once a monster arrives.
               this.removeChild(this.healthBar);
            }
         }
      }

      // Update listeners run after every refresh, whatever the owner mode or monster.
      ListenerArrays.runAll(this.listenerHost.updateListeners);
      // Empty slots clear the FILTERED and OBEY flags and set the radial rotation to 0.0001
      // instead of a health-based value.
      if (monster == null)
      {
         this.state.setFlag(FILTERED, false);
         this.state.setFlag(OBEY, false);

         if (this.radialProgress != null)
         {
            this.radialProgress.rotation = 0.0001f;
            this.radialProgress.recalculate();
         }
      }
   }

   public short getSlotIndex()
   {
      return this.slotIndex;
   }

   public final GameState getSlot()
   {
      return this.getMonster();
   }

   /**
    * Looked up afresh on every call, so it reflects the table's current entry at slotIndex;
    * getSlot is an alias for it.
    */
   public GameState getMonster()
   {
      return this.slotData.getSlot(this.slotIndex);
   }

   @Override
   public final void attach(Renderable2 parent)
   {
      // After attaching, mobile or headless slots with a radial indicator take its texture from
      // the parent's "radial-progress" paint, with parent cast to AttributeReader. base holds the
      // region's top-left UV and gradient its UV extent, e.g. u 0.25 and u2 0.5 give baseX 0.25
      // and gradientX 0.25. A missing paint or region leaves source null, and draw then skips the
      // indicator.
      super.attach(parent);
      if (Game2.isMobileOrHeadless())
      {
         if (this.radialProgress != null)
         {
            Paint lightMask = ((AttributeReader) parent).getPaint("radial-progress");
            if (lightMask != null)
            {
               TextureRegion maskRegion = lightMask.getRegion();
               if (maskRegion != null)
               {
                  this.radialProgress.source = maskRegion;
                  this.radialProgress.baseX = maskRegion.u;
                  this.radialProgress.baseY = maskRegion.v;
                  this.radialProgress.gradientX = maskRegion.u2 - maskRegion.u;
                  this.radialProgress.gradientY = maskRegion.v2 - maskRegion.v;
               }
            }
         }
      }
   }

   public BattleMode getSlotType()
   {
      return this.slotData.owner;
   }

   public final void setDragListener(DragListener listener)
   {
      this.dragListener = listener;
   }

   public final void updateDropState(boolean hovering, boolean valid)
   {
      // Sets at most one of the two flags: hovering and valid sets DROP_OK, hovering and invalid
      // sets DROP_BLOCKED, and not hovering clears both.
      this.state.setFlag(DROP_OK, hovering && valid);
      this.state.setFlag(DROP_BLOCKED, hovering && !valid);
   }

   @Override
   public boolean handleEvent(InputEvent evt)
   {
      // Every mouse event is consumed here and never reaches the superclass, as is a scroll event
      // of an open type with nonzero deltaY; any other event goes to super.handleEvent.
      if (evt.isMouseEvent())
      {
         // While dragging, a release calls onFinish before the drag state is cleared, and any
         // other mouse event goes to onUpdate. A press starts a drag only for a draggable owner
         // mode, and onStart runs after DRAG_ACTIVE is set.
         if (this.dragging)
         {
            if (evt.isRelease())
            {
               if (this.dragListener != null)
               {
                  this.dragListener.onFinish(this, evt);
               }
               this.dragging = false;
               this.state.setFlag(DRAG_ACTIVE, false);
            }
            else if (this.dragListener != null)
            {
               this.dragListener.onUpdate(this, evt);
            }
         }
         else if (evt.pressed && this.slotData.owner.draggable)
         {
            this.dragging = true;
            this.state.setFlag(DRAG_ACTIVE, true);
            if (this.dragListener != null)
            {
               this.dragListener.onStart(this, evt);
            }
         }

         // This runs after the drag handling, so a release over the slot can both end a drag and
         // count as a click; one elsewhere (a drop) doesn't, as with a Button.
         if (evt.type == 4 && this.contains(evt.x, evt.y))
         {
            this.handleClick(evt);
         }
         return true;
      }
      else if (TypeFlags.isOpenType(evt.type) && evt.deltaY != 0)
      {
         return true;
      }
      return super.handleEvent(evt);
   }

   public void handleClick(InputEvent evt)
   {
      // Branches are tested in order and the first match wins, so this ctrl+shift PC case must
      // stay ahead of the shift-only and ctrl-only cases that would also match it.
      if (this.slotData.owner == BattleMode.PC && evt.button == 0 && (evt.modifiers & (InputEvent.MODIFIER_LCTRL | InputEvent.MODIFIER_RCTRL)) != 0 && (evt.modifiers & (InputEvent.MODIFIER_LSHIFT | InputEvent.MODIFIER_RSHIFT)) != 0)
      {
         GameState monster = this.getMonster();
         if (monster != null)
         {
            // The message id depends on whether model.speed is positive, and model.speed is also
            // the ItemRegistry key whose localized name fills the message; confirming runs
            // sendSelection for the monster captured here.
            boolean exclusive = monster.model.speed > 0;
            int exclusiveID = exclusive ? 2311 : 2310;
            String debugBattleName = Strings2.localize(ItemRegistry.INSTANCE.getOrCreate(monster.model.speed).nameIndex);
            ConfirmDialog dialog = new ConfirmDialog(Strings2.formatMessage(exclusiveID, monster.getDisplayName(), debugBattleName), () -> sendSelection(monster), this);
            dialog.modal = true;
            Console.instance.show(dialog);
         }
      }
      else if (this.slotData.owner == BattleMode.PC && evt.button == 0 && (evt.modifiers & (InputEvent.MODIFIER_LSHIFT | InputEvent.MODIFIER_RSHIFT)) != 0)
      {
         // Passes the opposite of the host's current suspended state to onFocusChanged, and only
         // for an occupied, non-fateful slot.
         boolean focused = !this.listenerHost.isSuspended();
         if (this.getMonster() != null && !this.getMonster().model.isFatefulEncounter())
         {
            this.listenerHost.onFocusChanged(focused);
         }
      }
      else if (evt.button == 0 && (evt.modifiers & (InputEvent.MODIFIER_LCTRL | InputEvent.MODIFIER_RCTRL)) != 0)
      {
         BreedWindow breedWindow;
         if (this.slotData.owner == BattleMode.PC)
         {
            MonsterPartyPanel party = HudManager.instance.worldPanel;
            MonsterSlot destSlot = null;

            // Scans the first six slots of HudManager.instance.worldPanel and moves into the first
            // empty one; with all six full nothing is sent.
            for (short i = 0; i < 6; ++i)
            {
               if (party.slots[i].getMonster() == null)
               {
                  destSlot = party.slots[i];
                  break;
               }
            }

            if (destSlot == null) return;

            Game2.session.sendMoveUpdate(this, destSlot);
         }
         else if (this.slotData.owner == BattleMode.PARTY && (breedWindow = HudManager.instance.gamePanel) != null)
         {
            GameState monster = getMonster();
            // Fills breed window slot 0 first, then slot 2; a slot is set only when canPickPokemon
            // accepts the monster for that index, and slot 1 is never targeted here.
            if (breedWindow.slots[0].getMonster() == null)
            {
               if (breedWindow.canPickPokemon(monster, (short) 0, true))
               {
                  breedWindow.slots[0].setOccupant(monster);
                  breedWindow.update();
               }
            }
            else if (breedWindow.slots[2].getMonster() == null)
            {
               if (breedWindow.canPickPokemon(monster, (short) 2, true))
               {
                  breedWindow.slots[2].setOccupant(monster);
                  breedWindow.update();
               }
            }
         }
         else
         {
            PcFrame blobDialog;
            SlotPanel gardenDialog;
            MonsterSlot destSlot = null;

            if (this.slotData.owner.usesTabs && (blobDialog = HudManager.instance.activeDialog) != null)
            {
               // Only the selected tab is searched, and an index at or past tabs.length leaves
               // destSlot null so nothing is sent.
               int tabIndex = blobDialog.tabbedPane.getSelectedTab();

               if (tabIndex < blobDialog.tabs.length)
               {
                  PartyGridPanel grid = blobDialog.tabs[tabIndex];

                  for (MonsterSlot slot : grid.slots)
                  {
                     if (slot.getMonster() == null)
                     {
                        destSlot = slot;
                        break;
                     }
                  }
               }
            }
            else if (this.slotData.owner.usesTabs && (gardenDialog = HudManager.instance.tabPanel) != null)
            {
               // Only the first group of HudManager.instance.tabPanel is searched.
               MonsterSlot[] slots = gardenDialog.groups[0];
               for (MonsterSlot slot : slots)
               {
                  if (slot.getMonster() == null)
                  {
                     destSlot = slot;
                     break;
                  }
               }
            }
            else
            {
               BrokerWindow starterDialog;
               // The broker window wins over the filter window: the monster goes into its
               // monsterSelector, the tab at index 3 is selected and focus moves to the selector,
               // with no move sent.
               if (this.slotData.owner == BattleMode.PARTY && (starterDialog = HudManager.instance.brokerWindow) != null)
               {
                  GameState monster = this.getMonster();
                  starterDialog.monsterSelector.setOccupant(monster);
                  starterDialog.tabs.select(starterDialog.tabs.tabAt(3));
                  FocusManager.requestFocus(starterDialog.monsterSelector);
                  return;
               }

               MailWindow filterWindow;
               if (this.slotData.owner == BattleMode.PARTY && (filterWindow = HudManager.instance.filterWindow) != null)
               {
                  filterWindow.addRecipient(this.getMonster());
               }
               // Every path in this block returns, so owners that reach it never call
               // sendMoveUpdate.
               return;
            }

            if (destSlot == null) return;

            Game2.session.sendMoveUpdate(this, destSlot);
         }
      }
      else if (this.slotData.owner == BattleMode.PC && evt.button == 0 && (evt.modifiers & 0x612) != 0)
      {
         // With the host suspended, the menu covers all suspended, occupied slots of the same
         // grid, and nothing opens when there are none; otherwise it covers this slot alone. The
         // second argument is slotIndex / 60 in integer division, e.g. 125 gives 2.
         if (this.listenerHost.isSuspended())
         {
            MonsterSlot[] sourceSlots = this.collectGroupSlots();

            if (sourceSlots.length > 0)
            {
               MenuManager2.showAt(Console.createSlotMenu(sourceSlots, this.slotIndex / 60), this, evt.x, evt.y);
            }
         }
         else
         {
            MonsterSlot[] sourceSlots = new MonsterSlot[1];
            sourceSlots[0] = this;

            MenuManager2.showAt(Console.createSlotMenu(sourceSlots, this.slotIndex / 60), this, evt.x, evt.y);
         }
      }
      else if (evt.button == 0 && !evt.pressed)
      {
         // On mobile or headless, PC slots open the console menu as the right-click branch does,
         // and TRADE slots open the monster window when occupied or run callback when empty; both
         // return before the shared callback call below.
         if (Game2.isMobileOrHeadless())
         {
            if (this.slotData.owner == BattleMode.PC)
            {
               if (this.listenerHost.isSuspended())
               {
                  MonsterSlot[] sourceSlots = this.collectGroupSlots();

                  if (sourceSlots.length > 0)
                  {
                     Console.instance.openMenu(this.slotIndex / 60, evt.x, evt.y, HudManager.instance.activeDialog, sourceSlots);
                  }
               }
               else
               {
                  MonsterSlot[] sourceSlots = new MonsterSlot[1];
                  sourceSlots[0] = this;

                  Console.instance.openMenu(this.slotIndex / 60, evt.x, evt.y, HudManager.instance.activeDialog, sourceSlots);
               }
               return;
            }
            if (this.slotData.owner == BattleMode.TRADE)
            {
               if (this.getMonster() != null)
               {
                  HudManager.instance.openWindow(this.getMonster(), null);
               }
               else if (this.callback != null)
               {
                  this.callback.run();
               }
               return;
            }
         }

         if (this.callback != null)
         {
            this.callback.run();
         }
      }
      else if (evt.button == 1 && (evt.modifiers & (InputEvent.MODIFIER_LCTRL | InputEvent.MODIFIER_RCTRL)) != 0)
      {
         // Ctrl plus right click passes this slot as the window's second argument; the plain
         // right-click branch below passes null for non-PC owners.
         HudManager.instance.openWindow(this.getMonster(), this);
      }
      else if (evt.button == 1)
      {
         if (this.slotData.owner != BattleMode.PC)
            HudManager.instance.openWindow(this.getMonster(), null);
         else if (this.slotData.owner == BattleMode.PC)
         {
            // Same menu choice as the left-click PC branches: every suspended, occupied slot of
            // the group when the host is suspended, else this slot alone.
            if (this.listenerHost.isSuspended())
            {
               MonsterSlot[] sourceSlots = this.collectGroupSlots();

               if (sourceSlots.length > 0)
               {
                  Console.instance.openMenu(this.slotIndex / 60, evt.x, evt.y, HudManager.instance.activeDialog, sourceSlots);
               }
            }
            else
            {
               MonsterSlot[] sourceSlots = new MonsterSlot[1];
               sourceSlots[0] = this;
               Console.instance.openMenu(this.slotIndex / 60, evt.x, evt.y, HudManager.instance.activeDialog, sourceSlots);
            }
         }
      }
   }

   public final void setCallback(Runnable callback)
   {
      this.callback = callback;
   }

   @Override
   public void layoutChildren()
   {
      // Positions children in absolute coordinates from this.x and this.y, then runs the
      // superclass layout. The first branch runs whenever isNotHeadless() is true; the second only
      // when it is false and isMobileOrHeadless() is true.
      if (Game2.isNotHeadless())
      {
         this.label.setPosition(this.x + 4, this.y + 36);
         this.healthBar.setSize(40, 8);
         this.healthBar.setPosition(this.x + 2, this.y + 30);

         Widget centerIcon;
         int midX, midY;
         int offset = 1;

         // Non-PC slots pack icons left to right, adding 14 for each shown one: with a left icon
         // and a special-A monster, leftIcon lands at x+1, middleIcon at x+16 and rightIcon at
         // x+30.
         if (this.slotData.owner != BattleMode.PC)
         {
            if (this.leftIcon.sprite.scaledWidth() > 0)
            {
               this.leftIcon.setPosition(this.x + offset, this.y + 2);
               offset += 14;
            }
            if (this.getMonster() != null && this.getMonster().model.isSpecialA())
            {
               this.middleIcon.setPosition(this.x + offset + 1, this.y + 1);
               offset += 14;
            }
            centerIcon = this.rightIcon;
            midX = this.x + offset + 1;
            midY = this.y + 1;
         }
         else
         {
            // PC slots stack middleIcon and rightIcon in a column 18 from the right edge: with a
            // special-A monster rightIcon drops to y+14, otherwise it sits at y+1.
            if (this.leftIcon.sprite.scaledWidth() > 0)
            {
               this.leftIcon.setPosition(this.x + offset, this.y + 2);
            }
            if (this.getMonster() != null && this.getMonster().model.isSpecialA())
            {
               this.middleIcon.setPosition(this.getWidth() - 18, this.y + offset);
               offset = 14;
            }
            centerIcon = this.rightIcon;
            midX = this.getWidth() - 18;
            midY = this.y + offset;
         }

         centerIcon.setPosition(midX, midY);

         // Ordinal-specific positions come last and override those above; ordinal 2 moves
         // middleIcon and rightIcon again, putting rightIcon 13 lower only when middleIcon has a
         // visible height.
         int ordinal = this.slotData.owner.ordinal();
         if (ordinal == 0)
         {
            this.statusBadge.setPosition(this.x + 2, this.y + 18);
         }
         else if (ordinal == 2)
         {
            this.middleIcon.setPosition(this.x + 50, this.y + 1);
            this.rightIcon.setPosition(this.middleIcon.x, this.middleIcon.y + (this.middleIcon.sprite.scaledHeight() > 0 ? 13 : 0));
            this.statusBadge.setPosition(this.x + 38, this.y + 5);
         }
         else
         {
            // Only this case also places the ball icon, 15 above the status badge.
            this.statusBadge.setPosition(this.x + 30, this.y + 18);
            this.icon.setPosition(this.statusBadge.x, this.statusBadge.y - 15);
         }

      }
      else if (Game2.isMobileOrHeadless())
      {
         this.label.setPosition(this.x, this.y);
         // Bar width is 72 when content scale is above 1, as the constructor's mobile cases set
         // scale 2, otherwise 40.
         this.healthBar.setSize(this.content.scale > 1 ? 72 : 40, 8);
         this.healthBar.setPosition(this.x + 4, this.y + 65);
         this.leftIcon.setPosition(this.x + 1, this.y + 4);
         this.middleIcon.setPosition(this.x + 55, this.y + 55);
         // rightIcon sits 20 above middleIcon when middleIcon shows a sprite, else at the same
         // spot.
         this.rightIcon.setPosition(this.x + 55, this.middleIcon.y + ((this.middleIcon.sprite.scaledHeight() > 0) ? -20 : 0));

         if (this.radialProgress != null)
         {
            // Radial bounds follow the slot position at a fixed 100x100, and recalculate runs only
            // when they change; draw repeats this check in case the slot moved after layout.
            if (this.radialProgress.boundsX != this.x || this.radialProgress.boundsY != this.y
               || this.radialProgress.boundsWidth != 100 || this.radialProgress.boundsHeight != 100)
            {
               this.radialProgress.boundsX = this.x;
               this.radialProgress.boundsY = this.y;
               this.radialProgress.boundsWidth = 100;
               this.radialProgress.boundsHeight = 100;
               this.radialProgress.recalculate();
            }
         }

         int ordinal = this.slotData.owner.ordinal();
         if (ordinal == 2)
         {
            this.middleIcon.setPosition(this.x + 45, this.y + 11);
            this.rightIcon.setPosition(this.middleIcon.x, this.middleIcon.y + ((this.middleIcon.sprite.scaledHeight() > 0) ? 16 : 0));
            this.statusBadge.setPosition(this.x + 16, this.y + 14);
         }
         else if (ordinal != 0)
         {
            this.statusBadge.setPosition(this.x + 33, this.y + 20);
         }
         else
         {
            this.statusBadge.setPosition(this.x + 2, this.y + 60);
         }

         // On this path the ball icon always sits 17 right of and 1 above the badge, after the
         // badge's ordinal-specific position.
         this.icon.setPosition(this.statusBadge.x + 17, this.statusBadge.y - 1);

      }
      super.layoutChildren();
   }

   @Override
   public final void draw(InputEvent2 evt)
   {
      // Radial vertices go to the batch before super.draw, so they land beneath the slot's own
      // drawing, and only once attach has supplied a source texture.
      if (this.radialProgress != null)
      {
         if (this.radialProgress.boundsX != this.x || this.radialProgress.boundsY != this.y
            || this.radialProgress.boundsWidth != 100 || this.radialProgress.boundsHeight != 100)
         {
            this.radialProgress.boundsX = this.x;
            this.radialProgress.boundsY = this.y;
            this.radialProgress.boundsWidth = 100;
            this.radialProgress.boundsHeight = 100;
            this.radialProgress.recalculate();
         }
         if (this.radialProgress.source != null)
         {
            Game2.gameClient.batch.drawVertices(this.radialProgress.source.texture, this.radialProgress.vertices, this.radialProgress.vertexCount);
         }
      }
      super.draw(evt);
   }

   @Override
   public void render(InputEvent2 evt)
   {
      // While dragging, the slot is skipped in normal drawing and only paintDragOverlay draws its
      // content.
      if (!this.dragging)
      {
         super.render(evt);
      }
   }

   @Override
   public final void paintDragOverlay(InputEvent2 evt, int x, int y, int count)
   {
      // Only draggable owner modes draw the content centered at the given position; count is not
      // used.
      if (this.slotData.owner.draggable)
      {
         this.content.drawCentered(x, y);
      }
   }

   public final void setInteractive(boolean interactive)
   {
      this.interactive = interactive;
   }

   public boolean isHighlighted()
   {
      return this.highlighted;
   }

   public final void setHighlighted(boolean highlighted)
   {
      this.highlighted = highlighted;
   }

   /**
    * Gathers occupied slots whose listener host is suspended from the parent container: a
    * PartyGridPanel parent yields its matching MonsterSlots, and any parent other than
    * PartyGridPanel or StorageDialog yields an empty array, so callers check the length before
    * opening a menu.
    */
   public final MonsterSlot[] collectGroupSlots()
   {
      MonsterSlot[] slotData;
      if (this.parent instanceof PartyGridPanel)
      {
         PartyGridPanel grid = (PartyGridPanel) this.parent;
         List<MonsterSlot> result = new ArrayList<>();
         for (MonsterSlot g : grid.slots)
         {
            if (g.listenerHost.isSuspended() && g.getMonster() != null)
            {
               result.add(g);
            }
         }

         slotData = result.toArray(new MonsterSlot[0]);
      }
      else if (this.parent instanceof StorageDialog)
      {
         StorageDialog window = (StorageDialog) this.parent;
         List<Object> result = new ArrayList<>();
         for (ItemSlot10[] row : window.slots)
         {
            for (ItemSlot10 slot : row)
            {
               if (slot.listenerHost.isSuspended() && slot.item != null)
               {
                  result.add(slot);
               }
            }
         }

         slotData = result.toArray(new MonsterSlot[0]);
      }
      else
      {
         slotData = new MonsterSlot[0];
      }
      return slotData;
   }
}
