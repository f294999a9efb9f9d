/*
 * Battle bag panel: lists one category's items from the session's item window, lets the player
 * step through categories and entries, and turns a choice into an item-use event or a detail view.
 * showCategory rebuilds the list and hides items whose quantity is used up by earlier select
 * events in the battle. handleRange posts the use and stores the category and item uid in the
 * static pending fields, so the next setActive(true) reopens on the same entry. While a detail
 * panel or sub panel is open, it replaces the whole layout and receives all input.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class BattleItemPanel2 extends Panel implements PacketHandler {

	/**
	 * Static, so the last used category survives across panel instances; showCategory puts it back
	 * to the default when the pending item is no longer listed.
	 */
	public static ItemCategory pendingCategory = defaultCategory = ItemCategory.BATTLE_ORDER[0];
	public final static ItemCategory defaultCategory;
	/**
	 * Uid of the item last used, or -1 when there is none; it is matched against the entries' uid,
	 * not their index.
	 */
	public static int pendingItemId = -1;
	public final Board session;
	public final ScrollPane itemList;
	public final Panel frame;
	public final TextLabel2 infoLabel;
	public final SpriteLabel itemPicture;
	public ItemCategory category;
	public Button confirmButton;
	public final TextLabel2 headerLabel;
	public final Button prevButton;
	public final Button nextButton;
	/**
	 * Rebuilt by each showCategory call; selectedIndex points into it, and an empty array makes
	 * every index-based action return early.
	 */
	public InventoryButton2[] entries;
	public int selectedIndex = 0;
	/**
	 * Non-null while a detail view replaces the list layout; handleInput forwards to
	 * activeSubPanel first, then to this one.
	 */
	public ItemDetailPanel activePanel; 
	public SubPanel activeSubPanel;
	public int pendingIndex;
	public int pendingCount;
	public int columnCount;
	public int rowCount;
	/**
	 * Window type read from the session at construction; every later lookup of the item window
	 * uses this key.
	 */
	public ItemSource battleKey;

	public BattleItemPanel2(final Board session) {
		this.session = session;
		if (Game2.isMobileOrHeadless()) {
			setStyleName("battle-panel");
		} else {
			setStyleName("battle-item-usage-panel");
		}

		headerLabel = new TextLabel2();
		prevButton = new Button("\u226A");
		nextButton = new Button("\u226B");

		prevButton.setClickListener(this::selectPrevCategory);
		nextButton.setClickListener(this::selectNextCategory);

		battleKey = Game2.session.getWindowType();

		itemList = new ScrollPane();
		itemList.setScrollMode(2);
		frame = new Panel();
		infoLabel = new TextLabel2("");
		itemPicture = new SpriteLabel(64, 64);
		itemPicture.getRenderer().setOrigin(6, 6);
		itemPicture.setStyleName("battle-item-pic");

		confirmButton = new Button(Strings2.getString(1410));


		confirmButton.setClickListener(this::onUseClicked);
		// When not headless, the label and confirm button sit side by side under the picture; the
		// headless branch instead fills the button alongside the picture and label stack.
		if(Game2.isNotHeadless()) {
			confirmButton.setText(Strings2.getString(5029));
			confirmButton.setStyleName("battle-button-confirm");
			frame.setHorizontal(frame.createSequentialGroup().addGroup(frame.createParallelGroup().addAligned(Alignment2.CENTER, itemPicture).addAligned(Alignment2.CENTER, infoLabel)).addGap2().addAligned(Alignment2.BOTTOM, confirmButton));

			frame.setVertical(frame.createSequentialGroup(itemPicture).addGroup(frame.createParallelGroup(infoLabel).addAligned(Alignment2.LEFT, confirmButton)));
		}
		else {
			frame.setHorizontal(frame.createSequentialGroup().addGroup(frame.createParallelGroup().addAligned(Alignment2.CENTER, itemPicture).addAligned(Alignment2.CENTER, infoLabel)).addGap2().addAligned(Alignment2.BOTTOM, confirmButton));

			frame.setVertical(frame.createParallelGroup().addGroup(frame.createSequentialGroup(itemPicture, infoLabel)).addAligned(Alignment2.FILL, confirmButton));
		}

		setHorizontal(createParallelGroup().addWidgets(itemList, frame));

		setVertical(createSequentialGroup().addWidgets(itemList, frame));

		infoLabel.setStyleName("label-black");
		headerLabel.setStyleName("label-black");

		// Replaces the plain list layout set just above with one that adds the header row of
		// category buttons.
		layoutButtons();

	}


	/**
	 * Used as the confirm action of the dialog in handleRange; the event is dispatched only while
	 * the session settings report ready, otherwise the use is dropped.
	 */
	private void postItemUse(SortedItem item, int slotIndex, byte targetId) {
		var session = this.session;
		if (session.settings.ready) {
			var value = new ItemEvent(session.pos, item, slotIndex, targetId);
			session.dispatch(value);
		}
	}

	private void onUseClicked() {
		int idx = selectedIndex;
		// Guards the empty list, where entries.length is 0 and selectedIndex stays 0.
		if (idx < 0 || idx >= entries.length) {
			return;
		}
		var selected = entries[idx].item;
		// Dispatches on the ordinal of the usable state. Ordinal 1 uses the item at once through
		// handleRange with slot 0, ordinals 2, 3, 5 and 6 open a detail panel, and any other
		// ordinal does nothing.
		switch (selected.key.getUsableState(true).ordinal()) {
		case 1: {
			var info = selected.info;
			// callId is the item's uid, which handleRange looks up in the item window and stores
			// as pendingItemId.
			handleRange(info.itemId, info.uid, 0, (byte) 1, (byte) -1);
			break;
		}
		case 2, 3, 5, 6:


			// Detaches any earlier detail panel before clearing children, so only one is attached
			// at a time.
			if (activePanel != null) {
				removeComponent(activePanel);
				activePanel = null;
			}

			clearChildren();

			activePanel = new ItemDetailPanel(this, selected.getKey(), selected.getLevel(), false);
			FocusManager.requestFocus(activePanel.getFocusTarget());

			setHorizontal(createSequentialGroup(activePanel));

			setVertical(createParallelGroup(activePanel));
			break;
		default:
			break;
		}
	}

	private void selectNextCategory() {
		var next = category.battleSortIndex + 1;
		// An index past either end of BATTLE_ORDER gives null, which showCategory ignores, so
		// stepping past the ends changes nothing.
		ItemCategory dest = next >= 0 && next < ItemCategory.BATTLE_ORDER.length ? ItemCategory.BATTLE_ORDER[next] : null;
		showCategory(dest);
	}

	private void selectPrevCategory() {
		var prev = category.battleSortIndex - 1;
		ItemCategory dest = prev >= 0 && prev < ItemCategory.BATTLE_ORDER.length ? ItemCategory.BATTLE_ORDER[prev] : null;
		showCategory(dest);
	}

	public final void layoutButtons() {
		// The prev button, title and next button sit in a row above the list, with the info frame
		// beside them; the headless layout adds gaps around the title.
		setHorizontal(new ProportionalGroup(this).addGroup(new ParallelGroup(this).addGroup(createSequentialGroup(prevButton, headerLabel, nextButton)).addWidget(itemList)).addWidget(frame));
		if (Game2.isNotHeadless()) {
			setVertical(new ParallelGroup(this).addGroup(new ProportionalGroup(this).addGroup(new ParallelGroup(this).addAligned(Alignment2.LEFT, prevButton).addAligned(Alignment2.FILL, headerLabel).addAligned(Alignment2.RIGHT, nextButton)).addAligned(Alignment2.FILL, itemList)).addAligned(Alignment2.FILL, frame).addGap2());
		} else {
			setVertical(new ParallelGroup(this).addGroup(new ProportionalGroup(this).addGroup(new ParallelGroup(this).addAligned(Alignment2.LEFT, prevButton).addGap2().addAligned(Alignment2.CENTER, headerLabel)
					.addGap2().addAligned(Alignment2.RIGHT, nextButton)).addAligned(Alignment2.FILL, itemList)).addAligned(Alignment2.FILL, frame).addGap2().addGap2());
		}
	}

	@Override
	public final void setActive(boolean b) {
		super.setActive(b);
		// Any open detail or sub panel is discarded on both activation and deactivation, and the
		// list layout is restored.
		activePanel = null;
		activeSubPanel = null;
		clearChildren();
		layoutButtons();
		if (b) {
			// pendingCategory holds the last used category, so reopening returns to it and
			// showCategory re-selects pendingItemId.
			showCategory(pendingCategory);
		}
	}

	public final void handleInput(InputEvent event) {
		if (activeSubPanel != null) {
			activeSubPanel.handleInput(event);
			return;
		}
		if (activePanel != null) {
			activePanel.handleInput(event);
			return;
		}
		int idx;
		if (KeyBindings.matches(event.keyCode, KeyBindings.PREV_TAB)) {
			var b = prevButton;
			if (b.enabled) {
				// Runs the listeners on the button model as a click would, but only while the
				// button is enabled, which showCategory ties to a neighbouring category existing.
				ListenerArrays.runAll(b.model.updateListeners);
			}
		} else if (KeyBindings.matches(event.keyCode, KeyBindings.NEXT_TAB)) {

			var b = nextButton;
			if (b.enabled) {
				ListenerArrays.runAll(b.model.updateListeners);
			}
		} else if (KeyBindings.matches(event.keyCode, KeyBindings.keyUp)) {
			// Up and down clamp to the list bounds: up from index 0 stays at 0, and down stops at
			// entries.length - 1.
			if ((idx = selectedIndex) > 0) {
				selectedIndex = idx - 1;
			}
			refreshSelection();
		} else if (KeyBindings.matches(event.keyCode, KeyBindings.keyDown)) {
			if ((idx = selectedIndex + 1) < entries.length) {
				selectedIndex = idx;
			}
			refreshSelection();
		} else if (KeyBindings.matches(event.keyCode, KeyBindings.keyA)) {
			Button confirm = confirmButton;
			// The entry's own listeners run only when there is no confirm button.
			if (confirm != null) {
				ListenerArrays.runAll(confirm.model.updateListeners);
				return;
			}
			idx = selectedIndex;
			if (idx >= entries.length) {
				return;
			}
			ListenerArrays.runAll(entries[idx].model.updateListeners);
		}
	}

	public final void refreshSelection() {
		int idx = selectedIndex;
		// An index at or past the end, as with an empty category, clears the label and picture
		// instead of focusing an entry.
		if (idx >= entries.length) {
			infoLabel.setText("");
			itemPicture.renderer.reset();
			return;
		}
		InventoryButton2 selected = entries[idx];
		FocusManager.requestFocus(selected);
		itemList.scrollToActor(entries[selectedIndex]);
	}

	@Override
	public final void flush() {
	}

	public final void showCategory(ItemCategory cat) {
		// Null comes from stepping past either end of BATTLE_ORDER and leaves the current view
		// unchanged.
		if (cat == null) {
			return;
		}
		category = cat;
		headerLabel.setText(Strings2.getString(cat.identifier));
		Button prev = prevButton;
		ItemCategory prevCat;
		var n = cat.battleSortIndex - 1;
		if ((n < 0) || (n >= ItemCategory.BATTLE_ORDER.length)) {
			prevCat = null;
		} else {
			prevCat = ItemCategory.BATTLE_ORDER[n];
		}

		// Prev is enabled only when a category exists at battleSortIndex - 1, and next only when
		// one exists at battleSortIndex + 1, so the first category has prev disabled.
		prev.setEnabled(prevCat != null);
		Button next = nextButton;
		ItemCategory nextCat;
		n = cat.battleSortIndex + 1;
		if ((n < 0) || (n >= ItemCategory.BATTLE_ORDER.length)) {
			nextCat = null;
		} else {
			nextCat = ItemCategory.BATTLE_ORDER[n];
		}

		next.setEnabled(nextCat != null);
		Panel scrollRoot = new Panel();
		var rowGrp = new ParallelGroup(scrollRoot);
		var colGrp = new ProportionalGroup(scrollRoot);
		var items = new ArrayList<SortedItem>();
		var usedMap = new IntIntMap2();
		// count the items already chosen through select events
		for (ItemEvent u : Game2.battle.events) {
			if (u == null || u.kind != EventType.SELECT) {
				continue;
			}
			var it = u.item;
			if (it == null) {
				continue;
			}
			var itemId = it.info.uid;
			// A negative result marks an existing uid whose slot is -slot - 1, and its count is
			// incremented. Otherwise the slot is new, starts at 1, and addElement commits it.
			int slot = usedMap.findInsertIndex(itemId);
			boolean added;
			if (slot < 0) {
				slot = -slot - 1;
				usedMap.values[slot] += 1;
				added = false;
			} else {
				usedMap.values[slot] = 1;
				added = true;
			}
			byte tag = usedMap.buffer[slot];
			if (added) {
				usedMap.addElement(usedMap.needsRehash);
			}
		}

		// Without a session or an item window for battleKey, the list stays empty.
		if (Game2.session != null && Game2.session.getWindow(battleKey) != null) {
			var source = Game2.session.getWindow(battleKey).values();
			for (SortedItem info : source) {
				var info_item = info.key;
				// Listed only if in this category, usable in some way, and with quantity left
				// after select events: quantity 3 with 2 selects shows it, with 3 selects hides
				// it.
				if (info_item.pocketType == cat && info_item.getUsableState(true) != TargetType.NOT_USABLE) {
					if (usedMap.getValue(info.info.uid) < info.info.quantity) {
						items.add(info);
					}
				}

			}
		}

		// Sorted by SortedItem's natural order, so entry indexes follow that order rather than the
		// window's.
		Collections.sort(items);
		entries = new InventoryButton2[items.size()];

		for (int i = 0; i < entries.length; i++) {
			entries[i] = (new InventoryButton2(this, items.get(i), i));
		}

		if (confirmButton != null) {
			// The confirm button is active only when the category has at least one item.
			confirmButton.setActive(!items.isEmpty());
		}
		rowGrp.addWidgets(entries);

		colGrp.addWidgets(entries);

		scrollRoot.setHorizontal(rowGrp);
		scrollRoot.setVertical(colGrp);
		itemList.setContent(scrollRoot);

		boolean found = false;
		// Finds the last used entry by uid, because its index can shift as the counts change.
		var knowsPending = pendingItemId != -1;
		if (knowsPending) {
			for (int i = 0; i < entries.length; i++) {
				InventoryButton2 entry = entries[i];
				if (entry != null && entry.item.info.uid == pendingItemId) {
					FocusManager.requestFocus(entry);
					itemList.scrollToActor(entry);
					selectedIndex = i;
					found = true;
					break;
				}
			}
		}

		// When the pending item is absent from this category, the selection and both pending
		// fields reset, so later activations open the default category at the top.
		if (!found) {
			selectedIndex = 0;
			pendingCategory = defaultCategory;
			pendingItemId = -1;
		}

		// Runs after selectedIndex is settled, so focus and scrolling match it.
		refreshSelection();
		layoutChildren();
	}

	@Override
	public final void handleItem(Item item, int callId, GameState targetSlot) {
		// Replaces any sub panel with a new one for this item, which takes over the whole layout;
		// focus goes to its button at focusIndex only when that index is in range.
		if (activeSubPanel != null) {
			removeComponent(activeSubPanel);
			activeSubPanel = null;
		}
		clearChildren();
		activeSubPanel = new SubPanel(this, item, callId, targetSlot);
		setHorizontal(createSequentialGroup(activeSubPanel));
		setVertical(createParallelGroup(activeSubPanel));
		{
			var currentPanel = activeSubPanel;
			int idx = currentPanel.focusIndex;
			if (idx >= 0 && idx < currentPanel.buttons.length) {
				FocusManager.requestFocus(currentPanel.buttons[idx]);
			}
		}
	}

	@Override
	public final void handleRange(short itemId, int callId, int slotIndex, byte targetId, byte itId) {
		// Looks up the item by callId in the battle item window; a missing window or item ends the
		// call without touching the pending fields.
		var window = Game2.session.getWindow(battleKey);
		if (window == null) {
			return;
		}
		var registeredItem = window.getById(callId);
		if (registeredItem == null) {
			return;
		}
		// Item id 1, and ids normalizing to 5001, ask for confirmation first. A second dialog is
		// not opened while one is shown, and that case also returns before the pending fields are
		// set.
		if (itemId == 1 || ItemIdNormalizer.normalizeItemId(itemId) == 5001) {
			if (WindowRegistry.isOpen(session, ConfirmDialog.class)) {
				return;
			}
			Item itemValue = ItemRegistry.INSTANCE.getOrCreate(itemId);
			Console.instance.show(new ConfirmDialog(Strings2.format(1435, Strings2.getString(itemValue.nameIndex)), () -> postItemUse(registeredItem, slotIndex, itId), this));
		} else {
			var session = this.session;
			if (session.settings.ready) {
				var value = new ItemEvent(session.pos, registeredItem, slotIndex, itId);
				session.dispatch(value);
			}
		}
		// Recorded even while a confirmation is pending, so reopening selects this item whether or
		// not the use was confirmed.
		pendingCategory = category;
		pendingItemId = callId;
	}

	@Override
	public final void handleEntity(short entityId, Pokemon pokemon) { }
}
