package app.game;

import java.util.ArrayList;

/**
 * The game's focus layer over the widget toolkit: keyboard and gamepad navigation move the focus
 * from widget to widget through requestFocus. Windows that keep their own navigation register
 * while they are open, the latest on top.
 */
public final class FocusManager {
    /** The widget that last got the focus through this layer. */
    public static Widget focusedComponent;
    private static final ArrayList<Widget> scopes = new ArrayList<>();

    private FocusManager() {
    }

    /** Gives the widget the keyboard focus; null is ignored. */
    public static void requestFocus(Widget widget) {
        if (widget != null) {
            widget.requestFocus();
            focusedComponent = widget;
        }
    }

    public static void focus(Widget widget) {
        requestFocus(widget);
    }

    public static void register(Widget window) {
        scopes.remove(window);
        scopes.add(window);
    }

    /** Drops a window; with refocus the window registered before it takes the focus. */
    public static void unregister(Widget window, boolean refocus) {
        scopes.remove(window);
        if (focusedComponent != null && focusedComponent.isDescendantOf(window)) {
            focusedComponent = null;
        }
        if (refocus && !scopes.isEmpty()) {
            requestFocus(scopes.get(scopes.size() - 1));
        }
    }
}
