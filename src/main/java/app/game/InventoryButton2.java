/*
 * A battle-item button labelled with the item's name, " x" and its type value. It is enabled only
 * when the item's usability is not NOT_USABLE. Input events of type 10 or 5 record the item in
 * static pending fields. The click action fires the confirm button's update listeners only when
 * the pending item matches this one. On focus, it fills the panel's description and picture.
 */
package app.game;

public final class InventoryButton2 extends Button {
	public final BattleItemPanel2 screen;
	public final SortedItem item;
	public final int slot;

	public InventoryButton2(final BattleItemPanel2 panel, final SortedItem item, final int slot) {
		super(item.getKey().getName() + " x" + item.getType());
		this.screen = panel;
		final BattleItemPanel2 panel2 = panel;
		this.setStyle("button");
		this.item = item;
		this.slot = slot;
		final boolean b = item.getKey().getUsability(true) != TargetType.NOT_USABLE;
		this.setEnabled(b);
		if (Game2.isNotHeadless()) {
			// No action is attached when headless, so clicks do nothing there.
			this.setAction(() -> updateSelection(item, panel2));
		}
	}

	public static void updateSelection(final SortedItem item, final BattleItemPanel2 panel) {
		// Category and item id must both match, so a stale pending value left by another button
		// fires nothing.
		if (BattleItemPanel2.pendingCategory == item.key.pocketType && item.info.itemId == BattleItemPanel2.pendingItemId) {
			final Button nextButton = panel.confirmButton;
			if (nextButton != null) {
				ListenerArrays.runAll(nextButton.model.updateListeners);
			}
		}
	}

	@Override
	public final boolean handleEvent(final InputEvent event) {
		if (event.type == 10 || event.type == 5) {
			BattleItemPanel2.pendingCategory = this.item.key.pocketType;
			BattleItemPanel2.pendingItemId = this.item.info.itemId;
		}
		return super.handleEvent(event);
	}

	@Override
	public final void onFocusGained() {
		this.screen.infoLabel.setText(BattleText.describe(this.item.key, true, true));
		final BattleItemPanel2 result = this.screen;
		result.selectedIndex = this.slot;
		result.itemPicture.renderer.setSprite(SpriteCache.instance.lookupSprite(this.item.key, false));
		// The size is set after the sprite so the picture ends up 48 by 48 before the layout
		// refresh.
		this.screen.itemPicture.renderer.setSize(48, 48);
		this.screen.refreshLayout();
	}
}
