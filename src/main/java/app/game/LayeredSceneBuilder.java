/*
 * Builds an effect from layer groups: a fade on layer 4 delayed by 28 at weight 0.6; a fade on
 * layer 3 that switches channel 2 on and 0 and 1 off; a sequence with three samples, two envelopes
 * and four channels of group 416, mixed with a colour fade at gain 0.4, then the reverse fade and
 * layer 3 brought back; and a weighted group switching channels 0 and 1 back on while layer 2
 * fades.
 */
package app.game;

public final class LayeredSceneBuilder extends Effect {
    public LayeredSceneBuilder(Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        layers = AudioMixUtil.mixWithGain(LayerBuilder.create().openGroup().add(fadeLayer(4, 0, 0.0F, 0.75F, 0.025F)).attach(delay(28)).setWeight(0.6F).closeGroup().openGroup().add(fadeLayer(3, 0, 0.75F, 0.0F, 0.1F)).attach(switchChannel(2, true)).attach(switchChannel(0, false)).attach(switchChannel(1, false)).closeGroup().openGroup().add(sequence(1, 60, 0, 1.92F)).add(sample((byte) 2, (short) 1819, 1, 16, 0.0F, 0.9375F, resources)).add(sample((byte) 2, (short) 1497, 2, 16, 0.0F, 0.9921875F, resources)).add(sample((byte) 2, (short) 1376, 2, 16, 2000.0F, 0.9921875F, resources)).add(envelope(2, 0, 0.0F, 1600.0F)).add(envelope(2, 1, 1280.0F, 640.0F)).attach(channelGroup(416)).add(channel(416, 0, 11, 8, 0.5F)).add(channel(416, 1, 11, 8, 0.5F)).add(channel(416, 2, 11, 8, 0.5F)).add(channel(416, 3, 11, 8, 0.5F)), colorFade(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(20810)), 0.4F).add(colorFade(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(20810))).add(fadeLayer(3, 0, 0.0F, 0.75F, 0.075F)).closeGroup().closeGroup().closeGroup().openGroup().setWeight(0.6F).attach(switchChannel(0, true)).attach(switchChannel(1, true)).add(fadeLayer(2, 0, 0.75F, 0.0F, 0.075F)).closeGroup().openGroup().closeGroup().openGroup().closeGroup();
        // The tree is attached to the host's root and registered before build returns this.
        layers.bindTo(host.root);
        host.register(layers);
        return this;
    }
}
