/*
 * Builds a single-group layer of eleven spawn steps followed by one named event, then attaches it
 * to the load task's target and queues it. The two branches of build differ only in the event
 * name, chosen by isHostile. The spawn list is identical in both branches, so an edit to one list
 * must be copied to the other to keep them matching.
 */
package app.game;

public final class PumpcatSpawner extends Effect {

    public PumpcatSpawner(Context4 sl) {
        super(sl);
    }

    @Override
    public final Effect build() {
        LayerBuilder layerBuilder;
        if (isHostile()) {
            // The fifth spawn argument rises from 100.0 to 5350.0 down the list; only the 3900.0
            // entry has first arguments 10 and 3 with 0.7, and the last entry uses 0.1.
            layerBuilder = LayerBuilder.create().beginGroup()
                    .add(spawn((byte) 2, (short) 1441, 2, 14, 100.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1399, 2, 14, 650.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1804, 1, 14, 1200.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1731, 3, 14, 1800.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 1950.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 2600.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 3100.0f, 0.3f, source))
                    .add(spawn((byte) 10, (short) 3, 3, 14, 3900.0f, 0.7f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 4400.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1731, 2, 14, 5200.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1731, 3, 14, 5350.0f, 0.1f, source))
                    .addEvent(eventNamed("spawn_pumpcat_enemy"));
        } else {
            layerBuilder = LayerBuilder.create().beginGroup()
                    .add(spawn((byte) 2, (short) 1441, 2, 14, 100.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1399, 2, 14, 650.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1804, 1, 14, 1200.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1731, 3, 14, 1800.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 1950.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 2600.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 3100.0f, 0.3f, source))
                    .add(spawn((byte) 10, (short) 3, 3, 14, 3900.0f, 0.7f, source))
                    .add(spawn((byte) 2, (short) 1663, 2, 14, 4400.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1731, 2, 14, 5200.0f, 0.3f, source))
                    .add(spawn((byte) 2, (short) 1731, 3, 14, 5350.0f, 0.1f, source))
                    .addEvent(eventNamed("spawn_pumpcat_friendly"));
        }
        // endGroup closes the group opened at the start of either branch, and its result becomes
        // the layer.
        layer = layerBuilder.endGroup();
        layer.attach(GameLoadTask.target);
        GameLoadTask.enqueue(layer);
        return this;
    }

    @Override
    public final boolean isLockedOut(boolean z) {
        // Never locked out, whatever flag is passed in.
        return false;
    }

}
