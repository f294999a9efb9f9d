/*
 * Shows a sorted item as a sprite button and, on desktop only, lets it be dragged onto the list
 * held by dragSource. Mouse input flows through handleEvent: a drag start sets dragging and the
 * scene flag DRAG_ACTIVE, later events update the source's hovered entry, and the release passes
 * the click to ItemListDialog before both are cleared. While dragging, normal drawing is skipped.
 * Mobile or headless builds use larger sizing and plain base event handling.
 */
package app.game;

public final class DragButton extends WidgetBase implements SortedItemHolder {
  public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");

  static {
    InternedName.intern("dropOk");
    InternedName.intern("dropBlocked");
  }

  public FieldHolder dragSource;
  public boolean     dragging;
  public SortedItem  item;

  public DragButton(InventoryScreen owner, InventoryItemInfo customInfo, SortedItem item) {
    super("","");
    setStyleClass("tm-button");

    getStyle().setImage(SpriteCache.getInstance().getSpriteFor(item.getKey()));
    // Mobile or headless builds get a 48 by 48 button with wider horizontal padding, while desktop
    // uses 24 by 24.
    if (Game2.isMobileOrHeadless()) {
      getStyle().setSize(48, 48);
      getStyle().setPadding(7,10);
    } else {
      getStyle().setSize(24, 24);
      getStyle().setPadding(7,5);
    }

    item.getFlags();

    this.item = item;
    this.addListener(new ButtonAction(this, customInfo, item, owner));
  }

  @Override
  public final SortedItem getValue() {
    return this.item;
  }

  @Override
  public final boolean handleEvent(InputEvent evt) {
    if (Game2.isMobileOrHeadless()) return super.handleEvent(evt);

    if (evt.isMouse()) {
      int         code;
      FieldHolder grand;
      // Once dragging, every mouse event is consumed here and never reaches the base handler.
      if (this.dragging) {
        if (evt.isReleased()) {
          if ((grand = this.dragSource) != null) {
            ItemListDialog.handleClick(grand.source, this, evt);
          }
          this.dragging = false;
          // Cleared after the drop is handed over, so handleClick runs while the flag is still
          // set.
          this.state.setFlag(DRAG_ACTIVE, false);
        } else {
          if ((grand = this.dragSource) != null) {
            grand.source.selectHovered(evt);
          }
        }
        return true;
      }

      // A drag (the pointer moved with the button down) starts it and raises the scene-wide flag
      // before the source selects the hovered entry; a release without one (type 4) is the click.
      if (evt.dragStart) {
        this.dragging = true;
        this.state.setFlag(DRAG_ACTIVE, true);
        if ((grand = this.dragSource) != null) {
          (grand.source).pendingHolder = this;
          grand.source.selectHovered(evt);
        }
      } else if (TypeFlags.isOpenType(code = evt.type) && evt.modifiers == 0 &&
        code == 4) {
        ListenerArrays.runAll(this.model.updateListeners);
        return true;
      }
    }

    return super.handleEvent(evt);
  }

  @Override
  public final void draw(InputEvent2 ctx) {
    if (!this.dragging) {
      super.draw(ctx);
    }
  }

  @Override
  public final void paintDragOverlay(InputEvent2 ctx, int w, int h, int scale) {
    if (!Game2.isMobileOrHeadless()) {
      icon.setPosition(w, h);
    }
  }

  public final boolean isCompact() {
    return !Game2.isMobileOrHeadless();
  }

  @Override
  public final void setValue(SortedItem item) {
    short rank = item.info.quantity;
    // Replacing the item also swaps the icon sprite, looked up by the new item's key.
    this.item = item;
    icon.setImage(SpriteCache.instance.lookupSprite(item.key, false));
  }
}
