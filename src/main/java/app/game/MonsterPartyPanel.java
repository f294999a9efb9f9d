/*
 * Party panel that shows six monster slots from the session and restyles each slot by its state.
 * refreshSlots is the central path: the constructor, becoming visible, cancel, update and
 * moveSelection with reset all call it. update calls it when a channel's dirty flag is taken, or
 * when the panel is hidden while a slot still has the selected style. In selection mode,
 * handleEvent maps up and down to moveSelection, A to openSlotMenu and B to cancel; outside that
 * mode every event goes to the superclass. selectedIndex is shared by handleEvent, moveSelection
 * and openSlotMenu, and moveSelection keeps it inside the slot array.
 */
package app.game;

import java.util.stream.Stream;

public final class MonsterPartyPanel extends Actor2 implements ReadyCondition
{
	/**
	 * Six slots, matching the fixed bound of the loop in refreshSlots.
	 */
	public final MonsterSlot[] slots;
	public HudManager owner;
	/**
	 * selectSlotAt acts only while this is set, and setSelectedSlot treats a slot equal to it as a
	 * valid drop.
	 */
	public MonsterSlot hoverSlot;
	public Panel contentPane;
	public boolean autoRefresh = true;
	public boolean suppressRefresh = false;
	public SizedButton lockButton;
	public SizedButton moveButton;
	public MonsterSlot selectedSlot;
	/**
	 * Keyboard cursor into slots; moveSelection keeps it between 0 and 5.
	 */
	public int selectedIndex = 0;
	/**
	 * True while keyboard selection is active; isReady reports this value.
	 */
	public boolean selectionMode = false;
	
	public MonsterPartyPanel(HudManager icon)
	{
		this.setTitle("");
		this.setStyleName("monster-party-frame-locked");
		this.contentPane = new Panel();
		this.contentPane.setStyleName("content");
		this.owner = icon;
		this.setColumns(1);
		this.slots = new MonsterSlot[6];
		InputHandler handler = new InputHandler(this);
		for (short i = 0; i < this.slots.length; i++)
		{
			// Each slot is bound to the PARTY channel and to its own index.
			this.slots[i] = new MonsterSlot(Game2.session.getChannel(BattleMode.PARTY), i);
			this.slots[i].setDragListener(handler);
			this.slots[i].setCallback(new DelayedVolumeSetter(this, i));
			this.contentPane.addComponent(this.slots[i]);
		}
		this.lockButton = new SizedButton("", 12, 12);
		this.lockButton.setListener(new AlternateSwapTask(this));
		this.moveButton = new SizedButton("", 12, 12);
		this.moveButton.setStyleName("button-move");
		this.moveButton.setListener(new MonsterPartyFrameToggle(this));
		// The slots sit in a parallel group horizontally and a sequential group vertically, so
		// they stack in one column.
		Group2 row = this.contentPane.createParallelGroup().addWidgets(this.slots);
		Group2 column = this.contentPane.createSequentialGroup().addWidgets(this.slots);
		// Only when not headless are the lock and move buttons added side by side below the slots.
		if (Game2.isNotHeadless())
		{
			column.addGroup(this.contentPane.createParallelGroup(this.lockButton, this.moveButton));
			row.addGroup(this.contentPane.createSequentialGroup(this.lockButton, this.moveButton));
		}
		this.contentPane.setHorizontalGroup(row);
		this.contentPane.setVerticalGroup(column);
		this.setSize(30, 30);
		this.addComponent(this.contentPane);
		this.refreshSlots();
	}
	
	/**
	 * Reads and clears a channel's dirty flag in one call, so each dirtying yields true only once;
	 * a missing channel yields false.
	 */
	public static boolean takeFlag(BattleMode mode)
	{
		SlotTable container = Game2.session.getChannel(mode);
		if (container == null)
		{
			return false;
		}
		boolean flag;
		if (container.dirty)
		{
			container.dirty = false;
			flag = true;
		}
		else
		{
			flag = false;
		}
		return flag;
	}
	
	@Override
	public final void attach(Renderable2 title)
	{
	}
	
	@Override
	public final void layoutChildren()
	{
		this.contentPane.adjustSize();
		this.adjustSize();
		// Clamps only the right and bottom edges to the screen, for example x 780 and width 60 on
		// an 800-wide screen move to x 740; a panel wider than the screen ends at a negative x.
		if (this.x + this.width > Game2.gameClient.getScreenWidth())
		{
			this.setPosition(Game2.gameClient.getScreenWidth() - this.width, this.y);
		}
		if (this.y + this.height > Game2.gameClient.getScreenHeight())
		{
			this.setPosition(this.x, Game2.gameClient.getScreenHeight() - this.height);
		}
		super.layoutChildren();
	}
	
	public final boolean anySlotFlagged()
	{
		if (Game2.session == null)
		{
			return false;
		}
		// anyMatch stops at the first true, so if several modes are streamed, the later ones keep
		// their dirty flag until the next call.
		return Stream.of(BattleMode.PARTY_AND_BOX).anyMatch(MonsterPartyPanel::takeFlag);
	}
	
	@Override
	public final void setVisible(boolean active)
	{
		// Refreshes only on the change from hidden to visible, before the superclass shows the
		// panel.
		if (active && !this.visible)
		{
			this.refreshSlots();
		}
		super.setVisible(active);
	}
	
	public final void refreshSlots()
	{
		if (Game2.session == null)
		{
			return;
		}
		// Reads the session's active channel, although the slots were built bound to PARTY.
		SlotTable container = Game2.session.activeChannel;
		BattleManager bm = BattleManager.INSTANCE;
		for (short slot = 0; slot < 6; slot++)
		{
			GameState handler = container.getSlot(slot);
			if (handler != null && handler.model != null)
			{
				short attack = handler.model.getEffectiveAttack();
				byte usability = handler.getUsability();
				// Only the first overlay returned is used.
				CachedTexture overlay = bm.getOverlays(usability, attack, handler.model.isSpecialE())[0];
				this.slots[slot].addOverlay(overlay);
				this.slots[slot].refreshSlot(handler, container);
				// The ratio of model.defense to the HP stat picks the style. For example, 60 of
				// 100 gives the default style, 30 of 100 orange, 10 of 100 red and 0 purple. With
				// an HP stat of 0 the float division gives Infinity, which keeps the default
				// style, or NaN, which leaves the current style unchanged.
				float percent = (float) handler.model.defense / (float) handler.handler.getStat(Region.HP);
				boolean hasCapture;
				if (handler.model.pokeball != 0)
				{
					hasCapture = true;
				}
				else
				{
					hasCapture = false;
				}
				if (hasCapture)
				{
					MonsterSlot temp = this.slots[slot];
					// The ball icon comes from the slot's own monster after refreshSlot, not
					// directly from handler.
					GameState state = temp.getMonster();
					if (state != null && state.model.pokeball != 0)
					{
						temp.icon.sprite.setImage(IconAtlas.getInstance().getIcon(Pokemon.sanitizeFlagByte(state.model.pokeball)));
					}
					else
					{
						temp.icon.sprite.clear();
					}
				}
				else
				{
					this.slots[slot].icon.sprite.clear();
				}
				this.slots[slot].tooltipDelay = 200;
				// A fateful encounter forces the default style whatever the health ratio.
				if (handler.model.isFatefulEncounter())
				{
					// The style is set and refreshed only when it differs, so refreshing does not
					// restyle unchanged slots.
					if (!"monster-slot".equals(this.slots[slot].styleName))
					{
						this.slots[slot].setStyleName("monster-slot");
						this.slots[slot].refreshStyle();
					}
				}
				else if (percent > 0.5)
				{
					if (!"monster-slot".equals(this.slots[slot].styleName))
					{
						this.slots[slot].setStyleName("monster-slot");
						this.slots[slot].refreshStyle();
					}
				}
				else if (percent > 0.2)
				{
					if (!"monster-slot-orange".equals(this.slots[slot].styleName))
					{
						this.slots[slot].setStyleName("monster-slot-orange");
						this.slots[slot].refreshStyle();
					}
				}
				else if (percent > 0.0f)
				{
					if (!"monster-slot-red".equals(this.slots[slot].styleName))
					{
						this.slots[slot].setStyleName("monster-slot-red");
						this.slots[slot].refreshStyle();
					}
				}
				else
				{
					// A negative ratio matches no branch and keeps the slot's current style.
					if (percent == 0.0f)
					{
						if (!"monster-slot-purple".equals(this.slots[slot].styleName))
						{
							this.slots[slot].setStyleName("monster-slot-purple");
							this.slots[slot].refreshStyle();
						}
					}
				}
				Widget w = this.slots[slot];
				w.tooltip = BattleText.buildTooltip(handler, true, false);
				w.refresh();
			}
			else
			{
				this.slots[slot].refreshSlot(null, container);
				this.slots[slot].addOverlay(null);
				this.slots[slot].setOccupant(null);
				if (!"monster-slot-empty".equals(this.slots[slot].styleName))
				{
					this.slots[slot].setStyleName("monster-slot-empty");
					this.slots[slot].refreshStyle();
				}
				Widget w = this.slots[slot];
				w.tooltip = null;
				w.refresh();
				MonsterSlot temp = this.slots[slot];
				// Even for an empty slot, the icon depends on what getMonster returns after the
				// clear.
				GameState state = temp.getMonster();
				if (state != null && state.model.pokeball != 0)
				{
					temp.icon.sprite.setImage(IconAtlas.getInstance().getIcon(Pokemon.sanitizeFlagByte(state.model.pokeball)));
				}
				else
				{
					temp.icon.sprite.clear();
				}
			}
		}
		// Reapplies the selection highlight with reset false, because reset true would call back
		// into refreshSlots and recurse without end.
		if (this.selectionMode && this.isVisible())
		{
			this.moveSelection(false);
		}
	}
	
	public final void selectSlotAt(InputEvent event)
	{
		// A slot of the owning HUD under the pointer is taken as it is; a slot of this panel is
		// taken only if it is interactive; anything else clears the selection.
		if (this.hoverSlot != null)
		{
			Widget component = this.owner.findComponent(event.x, event.y);
			if (component instanceof MonsterSlot)
			{
				this.setSelectedSlot((MonsterSlot) component);
			}
			else
			{
				component = this.findComponent(event.x, event.y);
				if (component instanceof MonsterSlot)
				{
					MonsterSlot slot = (MonsterSlot) component;
					if (slot.interactive)
					{
						this.setSelectedSlot(slot);
						return;
					}
				}
				this.setSelectedSlot(null);
			}
		}
	}
	
	@Override
	public final boolean isReady()
	{
		return this.selectionMode;
	}
	
	@Override
	public final boolean handleEvent(InputEvent event)
	{
		if (!this.selectionMode)
		{
			return super.handleEvent(event);
		}
		// Only pressed events of the solid type are mapped here; unmatched keys and other events
		// go to the superclass.
		if (TypeFlags.isSolidType(event.type) && event.isPressed())
		{
			int k = event.keyCode;
			if (KeyBindings.matches(k, KeyBindings.keyUp))
			{
				// Up stops at index 0. Down always increments and relies on moveSelection to step
				// back, so with slots 0 and 1 filled, down from 1 goes to 2 and then back to 1.
				if (this.selectedIndex > 0)
				{
					this.selectedIndex = this.selectedIndex - 1;
					this.moveSelection(true);
				}
				return true;
			}
			if (KeyBindings.matches(k, KeyBindings.keyDown))
			{
				this.selectedIndex = this.selectedIndex + 1;
				this.moveSelection(true);
				return true;
			}
			if (KeyBindings.matches(k, KeyBindings.keyA))
			{
				this.openSlotMenu();
				return true;
			}
			if (KeyBindings.matches(k, KeyBindings.keyB))
			{
				this.cancel();
				return true;
			}
		}
		return super.handleEvent(event);
	}
	
	public final void openSlotMenu()
	{
		// moveSelection keeps selectedIndex within the slot array.
		MonsterSlot slot = this.slots[this.selectedIndex];
		GameState model = slot.getMonster();
		// An empty slot ends selection mode instead of opening a menu.
		if (model == null)
		{
			this.cancel();
			return;
		}
		ConditionalLayer list = new ConditionalLayer();
		ButtonComponent labelViewHp = new ButtonComponent(Strings2.getString(1801), new ActionTask4(this, model, slot));
		list.items.add(labelViewHp);
		ButtonComponent labelViewStats = new ButtonComponent(Strings2.getString(1729), new StatusUpdateTask(this, model));
		list.items.add(labelViewStats);
		// The held item id is model.speed; the lookup runs even for 0, but its name is only used
		// when speed is positive.
		Item holdItem = ItemRegistry.INSTANCE.getOrCreate(model.model.speed);
		if (model.model.speed > 0)
		{
			String[] labelHeldItem = new String[]
			{ Strings2.getString(holdItem.nameIndex) };
			ButtonComponent labelDiscardHeld = new ButtonComponent(Strings2.formatString(1421, labelHeldItem), new PacketDispatchTask(this, model));
			list.items.add(labelDiscardHeld);
		}
		// The hotkey option appears only while a PC dialog is open.
		if (this.owner.activeDialog != null)
		{
			ButtonComponent labelAssignHotkey = new ButtonComponent(Strings2.getString(2301), new PositionTask(slot));
			list.items.add(labelAssignHotkey);
		}
		// Send-to-back and swap need a slot before this one; set-forward needs an occupied slot
		// after it.
		if (this.selectedIndex > 0)
		{
			ButtonComponent labelSendToBack = new ButtonComponent(Strings2.getString(2303), new StackPopTask(this));
			list.items.add(labelSendToBack);
		}
		if (this.selectedIndex + 1 < this.slots.length && this.slots[this.selectedIndex + 1].getMonster() != null)
		{
			ButtonComponent labelSetForward = new ButtonComponent(Strings2.getString(2304), new StepAdvancer(this));
			list.items.add(labelSetForward);
		}
		if (this.selectedIndex > 0)
		{
			ButtonComponent labelSwap = new ButtonComponent(Strings2.getString(2313), new SwapTask(this));
			list.items.add(labelSwap);
		}
		MapEntity area = Game2.unitRegistry.getPrimaryBuffer();
		boolean overworld = area != null && area.hasSprite();
		// Each of the four move ids accepted by isValidMove, given the overworld flag, becomes a
		// use-move button labelled with string move + 110000.
		for (int s = 0; s < 4; s++)
		{
			short move = model.model.moveIds[s];
			if (StringUtil4.isValidMove(move, overworld))
			{
				String[] labelMove = new String[]
				{ Strings2.getString(move + 110000) };
				ButtonComponent labelUseMove = new ButtonComponent(Strings2.formatString(1422, labelMove), new DelayedActionRunnable(this, move, overworld, model));
				list.items.add(labelUseMove);
			}
		}
		ButtonComponent labelGotoText = new ButtonComponent(Strings2.getString(1125), new PlayerSyncTask(model));
		list.items.add(labelGotoText);
		// Cancel has no action and only closes the menu.
		ButtonComponent labelCancel = new ButtonComponent(Strings2.getString(53), null);
		list.items.add(labelCancel);
		MenuManager2 manager = new MenuManager2(slot);
		Widget menu = manager.openMenu(0, list, slot, false);
		// Places the menu to the left of the slot and one pixel up, then clamps it to the screen;
		// show is called even when openMenu returned null.
		if (menu != null)
		{
			menu.moveTo(slot.x - menu.width, slot.y - 1);
			MenuManager2.clampToScreen(menu);
		}
		manager.show();
	}
	
	@Override
	public final void cancel()
	{
		// selectionMode is cleared before refreshSlots, so the refresh does not reapply the
		// highlight.
		this.selectionMode = false;
		this.refreshSlots();
		super.cancel();
		PcFrame dialog;
		// Focus goes back to the PC dialog if one is open.
		if ((dialog = this.owner.activeDialog) != null)
		{
			FocusManager.requestFocus(dialog);
		}
	}
	
	@Override
	public final void update(InputEvent2 mouse)
	{
		// Polls the dirty flags on every update and refreshes when one was taken.
		if (this.anySlotFlagged())
		{
			this.refreshSlots();
		}
		if (!this.isVisible())
		{
			// While hidden, slots are checked one by one, and each slot still styled as selected
			// triggers a refresh.
			MonsterSlot[] ref = this.slots;
			int len = ref.length;
			for (int i = 0; i < len; i++)
			{
				if ("monster-slot-selected".equals(ref[i].styleName))
				{
					this.refreshSlots();
				}
			}
		}
		super.update(mouse);
	}
	
	/**
	 * widget must not be null. Walks up parents and returns null if no MonsterSlot is found.
	 */
	public final MonsterSlot findSlotAncestor(Widget widget)
	{
		// Recursion depth equals the length of the parent chain.
		if (widget instanceof MonsterSlot)
		{
			return (MonsterSlot) widget;
		}
		if (widget.parent != null)
		{
			return this.findSlotAncestor(widget.parent);
		}
		return null;
	}
	
	public final void setSelectedSlot(MonsterSlot slot)
	{
		// Does nothing if the slot is already selected; otherwise it clears the old slot's drop
		// state before marking the new one.
		if (slot != this.selectedSlot)
		{
			if (this.selectedSlot != null)
			{
				this.selectedSlot.updateDropState(false, false);
			}
			this.selectedSlot = slot;
			if (slot != null)
			{
				// The new slot is valid when it is the hover slot or its content is active.
				boolean valid = slot == this.hoverSlot || slot.content.isActive();
				slot.updateDropState(true, valid);
			}
		}
	}
	
	public final void moveSelection(boolean reset)
	{
		// A negative index is lifted to 0, and an index at or past the end walks down like an
		// empty slot.
		if (this.selectedIndex < 0)
		{
			this.selectedIndex = 0;
		}
		// step back until the index points at slot 0 or an occupied slot
		while (true)
		{
			// Index 0 is accepted even when empty, so the loop always ends.
			if (this.selectedIndex < this.slots.length && (this.selectedIndex <= 0 || this.slots[this.selectedIndex].getMonster() != null))
			{
				if (reset)
				{
					// The refresh comes before addStyle, so the highlight is added on top of the
					// refreshed style.
					this.refreshSlots();
				}
				this.slots[this.selectedIndex].addStyle("monster-slot-selected");
				return;
			}
			this.selectedIndex = this.selectedIndex - 1;
		}
	}
}
