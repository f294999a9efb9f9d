/*
 * Builds an effect from layer groups: a 0.4 pause, then two samples and four channels of channel
 * group 615, with channel 3 mixed in at gain 0.2, a wobble, a colour fade in blended with the
 * rest, the matching fade back and a 0.4 fade-out.
 */
package app.game;

public final class AltSceneLayoutBuilder extends Effect {
    public AltSceneLayoutBuilder(Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        layers = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().openGroup().add(pause(1, 0.4F)).closeGroup().openGroup().add(sample((byte) 2, (short) 1423, 1, 16, 0.0F, 0.9375F, resources)).add(sample((byte) 2, (short) 1455, 2, 16, 166.66667F, 0.859375F, resources)).attach(channelGroup(615)).add(channel(615, 2, 11, 8, 0.5F)), channel(615, 3, 11, 8, 0.5F), 0.2F).add(channel(615, 0, 11, 8, 0.5F)).add(channel(615, 1, 11, 8, 0.5F)).add(wobble(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)), colorFade(16, 0.75F, 0.0F, 0.8125F, Config.toGdxColor(31764))).add(colorFade(16, 0.75F, 0.8125F, 0.0F, Config.toGdxColor(31764))).add(fadeOut(0.4F)).closeGroup().openGroup().closeGroup();
        // The finished tree is attached to the host's root and registered with the host, and build
        // returns this so calls can chain.
        layers.bindTo(host.root);
        host.register(layers);
        return this;
    }
}
