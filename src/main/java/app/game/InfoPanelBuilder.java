/*
 * Builds one timeline of effects for the given unit, stores it in the inherited timeline field,
 * attaches it to the current GameLoadTask, enqueues it there and returns itself. Its steps sit in
 * nested groups separated by then() and delay(...) calls: an opening phase that uses 14 and 18,
 * frame and tile steps, a swap on 16, and a flash near the end.
 */
package app.game;

public final class InfoPanelBuilder extends Effect {

    public InfoPanelBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The opening group turns on 18, shakes, focuses 14 and sets marker 2. It is then blended
        // with a fade below rather than added in sequence.
        LayerBuilder start = LayerBuilder.create()
                .beginGroup()
                .addStep(this.toggleLayer(18, true))
                .add(this.shake(0, 0.4F))
                .addStep(this.focusLayer(14))
                .addStep(this.setMarker(2, true));
        // NodeOps.combine takes two arguments: the long chain that ends with tint(16, ...), and
        // the scaleBetween(16, ...) after it; the steps added after its closing parenthesis extend
        // the combined result. What this timeline switches on it later undoes: markers 0 and 1 are
        // cleared and then set again, swapLayer(16, ...) goes to 1 and back to 0, tint(14, ...)
        // and tint(16, ...) rise from 0 to 0.625 and fall back, and 18 is toggled off in the last
        // group.
        LayerBuilder layer = NodeOps.combine(MathUtils.blendAll(start, this.fade(4, 0, 0.0F, 0.625F, 0.075F))
                .add(this.frames((byte) 2, (short) 1876, 1, 14, 0.0F, 0.9921875F, target))
                .add(this.frames((byte) 2, (short) 1561, 1, 14, 1083.3334F, 0.9921875F, target))
                .add(this.frames((byte) 2, (short) 1425, 2, 14, 1083.3334F, 0.78125F, target))
                .add(this.move(2, 1, 2080.0F, 320.0F))
                .add(this.frames((byte) 2, (short) 1438, 1, 14, 2333.3333F, 0.9921875F, target))
                .addStep(this.preload(728))
                .add(this.tile(728, 3, 9, 8, 0.5F))
                .add(this.tile(728, 4, 9, 8, 0.5F))
                .add(this.tile(728, 5, 9, 8, 0.5F))
                .add(this.tile(728, 6, 9, 8, 0.5F))
                .add(this.tile(728, 12, 9, 8, 0.5F))
                .add(this.tile(728, 13, 9, 8, 0.5F))
                .add(this.tint(14, 0.75F, 0.0F, 0.625F, Config.toGdxColor(18)))
                .then()
                .delay(2.4F)
                .beginGroup()
                .endGroup()
                .endGroup()
                .endGroup()
                .beginGroup()
                .add(this.fade(4, 0, 0.625F, 1.0F, 0.075F))
                .add(this.shake(1, 0.25F))
                .then()
                .delay(0.24F)
                .beginGroup()
                .add(this.frames((byte) 2, (short) 1885, 1, 16, 0.0F, 0.9921875F, target))
                .add(this.frames((byte) 2, (short) 1991, 2, 16, 250.0F, 0.9921875F, target))
                .addStep(this.setMarker(0, false))
                .addStep(this.setMarker(1, false))
                .endGroup()
                .endGroup()
                .then()
                .delay(0.28F)
                .beginGroup()
                .add(this.fade(3, 0, 1.0F, 0.0F, 0.075F))
                .add(this.swapLayer(16, 1))
                .add(this.tile(728, 9, 11, 8, 0.5F))
                .add(this.tile(728, 10, 11, 8, 0.5F))
                .add(this.tile(728, 11, 11, 8, 0.5F))
                .add(this.tile(728, 0, 11, 8, 0.5F))
                .add(this.tile(728, 1, 11, 8, 0.5F))
                .add(this.tile(728, 7, 11, 8, 0.5F))
                .add(this.tile(728, 8, 11, 8, 0.5F))
                .add(this.tile(728, 2, 11, 8, 0.5F))
                .add(this.scatter(2, 0, 8, 0.032F))
                .add(this.wobble(16, 2, 6, 0.0F, 0.032F, -0.19995117F, 0.19995117F))
                .add(this.tint(16, 0.75F, 0.0F, 0.625F, Config.toGdxColor(18))), this.scaleBetween(16, 2, 12, 0.0F, 0.032F, 1.0F, 0.0F))
                .add(this.tint(14, 0.75F, 0.625F, 0.0F, Config.toGdxColor(18)))
                .add(this.tint(16, 0.75F, 0.625F, 0.0F, Config.toGdxColor(18)))
                .add(this.fade(3, 0, 0.0F, 1.0F, 0.075F))
                .endGroup()
                .beginGroup()
                .then()
                .delay(0.04F)
                .beginGroup()
                .addStep(this.setMarker(0, true))
                .addStep(this.setMarker(1, true))
                .endGroup()
                .endGroup()
                .then()
                .delay(0.08F)
                .beginGroup()
                .add(this.fade(4, 0, 1.0F, 0.0F, 0.075F))
                .add(this.swapLayer(16, 0))
                .add(this.flash(0.3F))
                .addStep(this.toggleLayer(18, false))
                .endGroup()
                .endGroup()
                .endGroup()
                .beginGroup()
                .endGroup();
        // The timeline is stored before attach and enqueue, both of which act on that field, so
        // the returned effect holds the same timeline that was queued.
        this.timeline = layer;
        this.timeline.attach(GameLoadTask.current);
        GameLoadTask.enqueue(this.timeline);
        return this;
    }
}
