/*
 * Button showing one sorted item's sprite and ammo count, which on desktop can be dragged onto a
 * target list and dropped there. handleEvent drives the drag. A drag-start event sets the dragging
 * field and the dragActive state flag. Later mouse events update the target's hovered selection.
 * The release passes the drop to ItemListDialog.handleClick, then clears both flags. While
 * dragging, draw skips painting the button and paintDragOverlay moves its icon to the pointer. On
 * mobile or headless builds the button is larger, shows the item title, and bypasses all drag
 * handling.
 */
package app.game;

public final class InventoryButton extends SizedButton implements SortedItemHolder {
	public SortedItem item;

	public boolean dragging;
	public Wrapper dragTarget;

	public static final InternedName DRAG_ACTIVE_KEY = InternedName.intern("dragActive");

	static {
		InternedName.intern("dropOk");
		InternedName.intern("dropBlocked");
	}

	public InventoryButton(
		InventoryScreen screen,
		InventoryItemInfo itemInfo,
		SortedItem item,
		short ammo
	) {
		// Sizes are doubled on mobile or headless builds, and the later mobile branch overrides
		// them again with 400 by 60.
		super(
			"",
			Game2.isMobileOrHeadless() ? 80 : 40, // Width
			Game2.isMobileOrHeadless() ? 80 : 42  // Height
		);
		
		this.setStyleName("inventory-button");
		this.setText("x" + ammo);

		this.fader = new ColorFader(new ElapsedTimer(this));

		this.content.setImage(SpriteCache.instance.lookupSprite(item.key, false));

		this.content.setPadding(0, 3);
		if (Game2.isMobileOrHeadless()) {
			this.content.setPreferredSize(48, 48);
		} else {
			this.content.setPreferredSize(24, 24);
		}

		this.layout = Alignment2.TOP;

		if (Game2.isMobileOrHeadless()) {
			this.setText(ammo + "x " + item.getTitle());
			this.width = 400;
			this.height = 60;
			this.resize(400, 60);
			this.setAlignment(Alignment2.LEFT);
			this.layout = Alignment2.LEFT;
		}

		short id = item.info.itemId;
		this.item = item;
		this.setAction(new ButtonAction(this, itemInfo, item, screen));
	}

	@Override
	public void paintDragOverlay(InputEvent2 ev, int x, int y, int drag) {
		if (!Game2.isMobileOrHeadless()) {
			this.content.setPosition(x, y);
		}
	}

	@Override
	public void draw(InputEvent2 ev) {
		// The button is not drawn while it is being dragged; the drag overlay shows its icon
		// instead.
		if (!this.dragging) {
			super.draw(ev);
		}
	}

	@Override
	public boolean handleEvent(InputEvent ev) {
		// Any key-code event dismisses the console first, ahead of the mobile check, so this
		// happens on every platform.
		if (InputCodes.isKeyCode(ev.button)) {
			Console.instance.dismiss();
		}

		if (Game2.isMobileOrHeadless()) {
			return super.handleEvent(ev);
		}

		if (ev.isMouseEvent()) {
			if (this.dragging) {
				// Hover and drop only reach the target when dragTarget has been set; with none,
				// the drag still ends on release.
				if (!ev.isRelease()) {
					if (this.dragTarget != null) {
						this.dragTarget.delegate.selectHovered(ev);
					}
				} else {
					if (this.dragTarget != null) {
						ItemListDialog.handleClick(this.dragTarget.delegate, this, ev);
					}

					this.dragging = false;
					this.state.setFlag(DRAG_ACTIVE_KEY, false);
				}

				// Every mouse event during a drag is consumed here and never reaches the base
				// button.
				return true;
			}

			// A drag (the pointer moved with the button down) starts it and registers this button as the
			// target's drag source; a plain click reaches the button.
			if (ev.dragStart) {
				this.dragging = true;
				this.state.setFlag(DRAG_ACTIVE_KEY, true);

				if (this.dragTarget != null) {
					this.dragTarget.delegate.pendingHolder = this;
					this.dragTarget.delegate.selectHovered(ev);
				}
			} else if (
				InputCodes.isKeyCode(ev.button) && (
					ev.type == 0 ||
					ev.type == 1
				) && ev.button == 4
			) {
				ListenerArrays.runAll(this.model.updateListeners);
				return true;
			}
		}

		return super.handleEvent(ev);
	}

	@Override
	public void setValue(SortedItem value) {
		short drag = value.info.itemId;
		this.item = value;
		this.content.setImage(SpriteCache.instance.lookupSprite(value.key, false));
	}

	@Override
	public SortedItem getValue() {
		return this.item;
	}

	public boolean isSlotEnabled() {
		return !Game2.isMobileOrHeadless();
	}

}
