package app.game;

import java.util.List;

/** Finds the open windows of a kind among a container's children or in a list of windows. */
public final class WindowRegistry {
    private WindowRegistry() {
    }

    /** The first child of the container that is of the type, or null. */
    public static Widget find(Widget container, Class<?> type) {
        for (int i = 0, n = container.getChildCount(); i < n; i++) {
            Widget w = container.getChild(i);
            if (type.isInstance(w)) {
                return w;
            }
        }
        return null;
    }

    public static Widget find(List<? extends Widget> windows, Class<?> type) {
        for (Widget w : windows) {
            if (type.isInstance(w)) {
                return w;
            }
        }
        return null;
    }

    public static Widget findWindow(Widget container, Class<?> type) {
        return find(container, type);
    }

    public static Widget findChild(Widget container, Class<?> type) {
        return find(container, type);
    }

    public static Widget get(Widget container, Class<?> type) {
        return find(container, type);
    }

    public static Widget getOpen(Widget container, Class<?> type) {
        return find(container, type);
    }

    public static boolean isOpen(Widget container, Class<?> type) {
        return find(container, type) != null;
    }

    public static boolean hasWindow(Widget container, Class<?> type) {
        return isOpen(container, type);
    }

    /** Lays every window on the desktop out again, for example after the UI scale changed. */
    public static void refreshAll() {
        Console desktop = Console.instance;
        if (desktop != null) {
            for (int i = 0, n = desktop.getChildCount(); i < n; i++) {
                desktop.getChild(i).invalidateLayout();
            }
            desktop.invalidateLayout();
        }
    }
}
