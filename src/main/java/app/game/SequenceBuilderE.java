/*
 * Effect whose build chains one main group: a pulse, a slide pair with tag 23 and an offset, three
 * mirror attachments, two id-1471 sprites and marker(14, 1). It continues with trigger 403 and a
 * key frame, a second slide pair, the mirrors set again, marker(14, 0) and a fade, then an empty
 * group. The chain gets the default target and is registered.
 */
package app.game;

public final class SequenceBuilderE extends Effect {
    public SequenceBuilderE(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        LayerBuilder builder = LayerBuilder.create().beginGroup().add(this.pulse(0, 0.4F));
        LayerBuilder part = this.slide(4, 0, 0.0F, 0.9375F, 0.05F);
        builder = NodeOps.combine(builder, part).attach(this.tag(23)).add(this.offset(4, 0, 1, 1.92F));
        part = this.slide(4, 0, 0.9375F, 0.0F, 0.05F);
        // The first mirror pass turns 2 on and 1 and 0 off. The pass near the end reverses this,
        // turning 1 and 0 on and 2 off.
        builder = builder.add(part).attach(this.mirror(2, true)).attach(this.mirror(1, false)).attach(this.mirror(0, false));
        part = this.sprite((byte)2, (short)1471, 1, 14, 333.33334F, 0.8984375F, this.resource);
        builder = builder.add(part).add(this.sprite((byte)2, (short)1471, 2, 14, 833.3333F, 0.3125F, this.resource)).add(this.marker(14, 1)).attach(this.trigger(403));
        part = this.keyFrame(403, 0, 9, 8, 0.5F);
        builder = NodeOps.combine(builder, part);
        // This slide pair repeats the first one, with its 0.0 and 0.9375 arguments swapped between
        // the two calls.
        part = this.slide(4, 0, 0.0F, 0.9375F, 0.05F);
        builder = NodeOps.combine(builder, part);
        part = this.slide(4, 0, 0.9375F, 0.0F, 0.05F);
        builder = builder.add(part).attach(this.mirror(1, true)).attach(this.mirror(0, true)).attach(this.mirror(2, false)).add(this.marker(14, 0)).add(this.fade(0.4F)).endGroup().beginGroup().endGroup();
        this.chain = builder;
        this.chain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.chain);
        return this;
    }
}
