package app.game;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What the client draws over the world for each unit (Game2.unitOverlays), by unit id: the name label
 * of a named unit (chunks, ChunkEntry) and the bubble with the last chat line the unit said
 * (widgets). Both sit on the console, at the screen point that the unit's renderer projects each
 * frame (showLabel, placeMarker), under its windows (its first children), with the world they
 * name. effects holds the handles of the inputs open over the world.
 */
public final class ChunkStore {

    public final Cache2 chunks = new Cache2();
    public final HashMap<Integer, Widget> widgets = new HashMap<>();
    public final HashSet<Integer> effects = new HashSet<>();
    /** The same set as effects, under the name the tooltips' cleanup uses. */
    public final HashSet<Integer> ids = effects;

    /** Shows the unit's name centred at the point, making its label the first time. */
    public final void showLabel(int id, byte kind, String text, Vector3 at, Mode mode) {
        ChunkEntry entry = (ChunkEntry) chunks.get(id);
        if (entry == null) {
            chunks.put(id, entry = new ChunkEntry(kind, text));
            Console.instance.insertChild(entry, 0);
        }
        if (!text.equals(entry.getText())) {
            entry.setText(text);
        }
        if (entry.mode != mode) {
            entry.updateMode(mode);
        }
        entry.adjustSize();
        entry.setPosition((int) at.x - entry.getWidth() / 2, desktopY(at));
        // A named unit's chat bubble (a player's line) sits above its name.
        this.placeMarker(id, at, mode);
    }

    /** The console's y (down from the top) of a point the renderer projected to the window (y up). */
    public static int desktopY(Vector3 at) {
        return Game2.gameClient.screenHeight() - (int) at.y;
    }

    /** Keeps the unit's chat bubble above the point. */
    public final void placeMarker(int id, Vector3 at, Mode mode) {
        Widget bubble = widgets.get(id);
        if (bubble != null) {
            bubble.setPosition((int) at.x - bubble.getWidth() / 2, desktopY(at) - bubble.getHeight());
        }
    }

    /** The icon id and stage (-1 for none) a unit drawn by OverlayEffect shows, by unit id. */
    public final HashMap<Integer, int[]> slots = new HashMap<>();

    public final void setSlot(short iconId, int id, int stage) {
        slots.put(id, new int[] {iconId, stage});
    }

    /** The unit says text: its bubble shows it in place of the line before, for a while. */
    public final void showMessage(int id, String text) {
        Widget old = widgets.remove(id);
        if (old != null) {
            removeComponent(old);
        }
        // The bubble goes once its time is up (DelayedTooltip: 5 s, then a fade).
        // Forced choice: its order (the id TooltipRemoveTask drops from ids) is the unit's id.
        DelayedTooltip bubble = new DelayedTooltip(text, id);
        bubble.setStyleName("chat-bubble");
        widgets.put(id, bubble);
        Console.instance.insertChild(bubble, 0);
        bubble.adjustSize();
    }

    public final void removeComponent(Widget widget) {
        Console.instance.removeChild(widget);
    }

    /** Takes every label and bubble down once the world is left (GameClient.endSession). */
    public final void clear() {
        for (int id : chunks.toKeyArray()) {
            removeComponent((Widget) chunks.remove(id));
        }
        widgets.values().forEach(this::removeComponent);
        widgets.clear();
    }

    /** Shows the label again in its unit's mode, after the units' flags have changed. */
    public static void flush(ChunkEntry entry) {
        entry.updateMode(entry.mode);
    }
}
