/*
 * Builds one layer of two groups and queues it on the load task: the first group steps, tweens the
 * fixed CX/CY pair from 0.0 to 0.75, fires event 411, spawns, places and waits 0.4, and the second
 * group tweens the pair back to 0.0.
 */
package app.game;

public final class BackgroundLayer extends Effect {

    private static final int CX = 4;
    private static final int CY = 0;

    public BackgroundLayer(Context4 ctx) {
        super(ctx);
    }

    @Override
    public final Effect build() {
        LayerBuilder top = NodeOps.combine(
                NodeOps.combine(
                        NodeOps.combine(
                                LayerBuilder.create().beginGroup().add(step(0, 0.4f)),
                                tween(CX, CY, 0.0f, 0.75f, 0.075f))
                                .addEvent(eventFor(411))
                                .add(spawn((byte) 2, (short) 1455, 2, 14, 0.0f, 0.9921875f, source)),
                        placement(411, 0, 9, 8, 0.5f))
                        .add(delay(0.4f))
                        .endGroup()
                        .beginGroup(),
                tween(CX, CY, 0.75f, 0.0f, 0.075f));
        // Stored in the inherited layer field, which is what gets attached and enqueued below.
        layer = top;
        top.attach(GameLoadTask.target);
        GameLoadTask.enqueue(layer);
        return this;
    }

}
