package app.game;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NodeList;

/**
 * The news feed's entries for the changelog frame and the actions waiting for them. Nothing in the
 * tree names where the feed comes from, so the entries stay null until setNodes is called.
 */
public final class Changelog {
    public static NodeList nodes;
    public static final List<Runnable> listeners = new ArrayList<>();

    /** Runs the action once the entries are in; at once if they already are. */
    public static synchronized void addListener(Runnable listener) {
        if (nodes != null) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }

    public static synchronized void setNodes(NodeList entries) {
        nodes = entries;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }
}
