package app.game;

import java.util.IdentityHashMap;

/**
 * Popup layer holding a stack of open menus, one per nesting slot, with each menu instance cached by its type.
 */
public class MenuManager extends PopupBase {
    public final boolean menuEnabled;
    public final IdentityHashMap menuCache;
    public final PostTaskRunner dismissHandler;
    public final MenuHoverTask clickHandler;
    public boolean redirected;
    public Widget lastMenu;
    public TimerEntry timeoutTask;

    public MenuManager(Widget owner) {
        super(owner);
        menuEnabled = false;
        menuCache = new IdentityHashMap();
        dismissHandler = new PostTaskRunner(this);
        clickHandler = new MenuHoverTask(this);
    }

    @Override
    public final String getTypeName() {
        return "menumanager";
    }

    /**
     * Opens (or reuses a cached instance of) the given submenu at the given parent slot, attaching it after removing any deeper slots. Returns the opened
     * {@link Widget}, or null if this manager has no parent and is not visible, in which case it is dismissed.
     */
    public final Widget openMenu(int slot, ConditionalLayer menuType, Widget parent, boolean reposition) {
        // Menus are cached by the identity of their ConditionalLayer, so one instance per type is reused
        // until dismiss() clears the cache.
        Widget menu = (Widget) menuCache.get(menuType);
        if (menu == null) {
            // A new menu is created for nesting level slot + 1.
            menu = menuType.create(this, slot + 1, parent);
            menuCache.put(menuType, menu);
        }
        // If the menu is already attached here, just close any submenus deeper than its slot
        if (menu.parent == this) {
            // Keeps slot + 1 children, so slots 0..slot stay open. For example, slot 1 keeps two
            // children.
            int splittingLine = slot + 1;
            while (getChildCount() > splittingLine) {
                removeChildAt(getChildCount() - 1);
            }
            return menu;
        } else {
            boolean isAttached = this.parent != null;
            if (!isAttached) {
                if (isVisible()) {
                    this.show();
                } else {
                    dismiss();
                    return null;
                }
            }
            // Trims the stack to slot children so the new menu lands at index slot. For example,
            // slot 0 empties the stack before the root menu is added.
            while (getChildCount() > slot) {
                removeChildAt(getChildCount() - 1);
            }
            insertChild(menu, getChildCount());
            // The menu is measured before positioning so its width and height are current.
            menu.measure();

            if (reposition) {
                int newWidth = menu.width;
                int newX = parent.getAbsX();
                int newY = parent.y;

                // Slot 0 centres the menu above the parent. For example, parent x 100, parent
                // width 40 and menu width 60 give x = 120 - 30 = 90.
                if (slot == 0) {
                    newX = (parent.x + parent.width / 2) - newWidth / 2;
                    newY = newY - menu.height;

                    if (parent.getAbsX() + newWidth > getScreenWidth()) {
                        newX = parent.x + parent.width - newWidth;
                        if (newX < getMinX()) {
                            newX = getScreenWidth() - newWidth;
                        }
                    }
                } else {
                    // Deeper slots start at the parent's absolute x. If they would overflow the
                    // screen width, they move to the parent's left side.
                    if (parent.getAbsX() + newWidth > getScreenWidth()) {
                        newX = parent.x - newWidth;
                        if (newX < getMinX()) {
                            newX = getScreenWidth() - newWidth;
                        }
                    }
                }

                // A bottom overflow moves the menu up, but never above getMinY(). The clamps below
                // then keep both coordinates non-negative.
                if (newY + menu.height > getScreenHeight()) {
                    newY = Math.max(getMinY(), getScreenHeight() - menu.height);
                }

                if (newX < 0) {
                    newX = 0;
                }
                if (newY < 0) {
                    newY = 0;
                }

                menu.setLocation(newX, newY);
            }
            return menu;
        }
    }

    @Override
    public final void dismiss() {
        // A pending hover timer is cancelled before teardown.
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        // The input target is captured before super.dismiss(). It is notified with code 2
        // afterwards unless it has been closed.
        InputEvent2 target = canvas;
        super.dismiss();
        clearChildren();
        // After the cache is cleared, the next openMenu builds fresh menu instances.
        menuCache.clear();
        if (target != null && !target.closed) {
            target.dispatch(2, (Object) null);
        }
    }

    @Override
    public final void onAttach(InputEvent2 target) {
        // Each hover start replaces the timer with priority 300 and the click handler as callback.
        // routeEvent queues it.
        timeoutTask = new TimerEntry(target);
        timeoutTask.priority = 300;
        timeoutTask.callback = clickHandler;
    }

    @Override
    public final void layoutChildren() {
        // No layout pass; open menus are positioned by openMenu
    }

    @Override
    public final Widget routeEvent(InputEvent ev) {
        // redirected is reset for every event, and currentTarget() reads it to choose between the
        // owner's target and this layer's.
        redirected = false;
        Widget item = super.routeEvent(ev);
        Widget redirectedItem;
        if (item == this && menuEnabled && owner.consumesTouch(ev) && (redirectedItem = owner.routeEvent(ev)) != null) {
            redirected = true;
            item = redirectedItem;
        }
        final Widget child = currentTarget();
        // The work below runs only when the current target changes, so repeated events over the
        // same item do nothing more.
        if (lastMenu != child) {
            lastMenu = child;
            if (menuEnabled && item.parent == owner && item instanceof SubmenuButton) {
                if (child instanceof Runnable && child.enabled) {
                    ((Runnable) child).run();
                } else if (child != this) {
                    // Finds the nearest MenuPopup ancestor and takes its slot. If there is none,
                    // slot stays -1 and no submenus are closed.
                    int slot = -1;
                    for (Widget current = child; current != null; current = current.parent) {
                        if (current instanceof MenuPopup) {
                            slot = ((MenuPopup) current).slot;
                            break;
                        }
                    }

                    while (slot != -1 && getChildCount() > slot) {
                        removeChildAt(getChildCount() - 1);
                    }
                }
            } else if (timeoutTask != null) {
                timeoutTask.cancel();
                if (timeoutTask.state == 0) {
                    timeoutTask.state = timeoutTask.priority;
                    timeoutTask.owner.pendingTimers.add(timeoutTask);
                } else if (timeoutTask.state < 0) {
                    timeoutTask.state = -2;
                }
            }
        }
        return item;
    }

    @Override
    public boolean handleBaseKey(InputEvent ev) {
        if (menuEnabled && owner.onKeyEvent(ev)) {
            return true;
        }

        if (super.handleBaseKey(ev)) {
            return true;
        }

        // A click (type 5) is consumed even when closeOnClick is off. When onClose is set, it runs
        // instead of dismiss().
        if (ev.type == 5) {
            if (closeOnClick) {
                if (onClose != null) {
                    onClose.run();
                } else {
                    dismiss();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Widget currentTarget() {
        if (redirected) {
            return owner.currentTarget();
        } else {
            return super.currentTarget();
        }
    }
}
