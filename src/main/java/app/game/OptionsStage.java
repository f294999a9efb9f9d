/*
 * Builds a two-layer effect chain, sets it to GameLoadTask's default target and registers it;
 * build returns this. The first layer sets trigger 18 true. The second opens with a pulse and gate
 * going from 0 to 0.5 and applies filter 719, whose samples are mixed in at several gains.
 */
package app.game;

public final class OptionsStage extends Effect {
    public OptionsStage(Context4 h) {
        super(h);
    }

    @Override
    public Effect build() {
        LayerBuilder voice;
        voice = (LayerBuilder.create().open().add(source((byte) 2, (short) 1818, 0, 16, 0.0F, 0.9921875F, ResourceEntry)).add(ramp(0, 0, 0.0F, 800.0F)).add(source((byte) 2, (short) 1376, 0, 16, 833.3333F, 0.0F, ResourceEntry)).add(wave(1, 0.4F)).with(trigger(18, true)).close().open().add(pulse(2, 0x1F, 0.0F, 0.5F, 0.075F)).add(gate(16, 1.25F, 0.0F, 0.5F, Config.toGdxColor(0x1F))).add(tint(16, 1)).with(filter(719)).add(sample(719, 0, 11, 8, 0.25F)));
        voice = AudioMixUtil.mixWithGain(voice, sample(719, 2, 11, 8, 0.5F), 0.2F);
        // Resource 1561 and then resource 1907 twice are added in sequence, the second 1907 entry
        // with different third and fifth arguments.
        voice = voice.add(source((byte) 2, (short) 1561, 1, 16, 0.0F, 0.9921875F, ResourceEntry));
        voice = voice.add(source((byte) 2, (short) 1907, 2, 16, 0.0F, 0.9921875F, ResourceEntry));
        voice = voice.add(source((byte) 2, (short) 1907, 1, 16, 1333.3334F, 0.9921875F, ResourceEntry));
        voice = ColorBlend.blend(voice, sample(719, 1, 11, 8, 0.0F), 1.4F);
        voice = voice.add(modulate(16, 2, 23, 0.0F, 0.064F, 0.100097656F, -0.100097656F));
        voice = ColorBlend.blend(voice, sample(719, 2, 11, 8, 0.5F), 1.6F);
        voice = ColorBlend.blend(voice, sample(719, 0, 11, 8, 0.0F), 2.6F);
        voice = voice.add(sample(719, 3, 11, 8, 0.5F));
        voice = MathUtils.blendAll(voice, sample(719, 1, 11, 8, 0.25F));
        // Mirrors the opening pulse and gate of this layer, with the 0 and 0.5 arguments swapped.
        voice = voice.add(pulse(2, 0x1F, 0.5F, 0.0F, 0.075F)).add(gate(16, 0.75F, 0.5F, 0.0F, Config.toGdxColor(0x1F)));
        voice = NodeOps.combine(voice, modulate(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F));
        // Trigger 18 is cleared before the final fade; the trailing open and close add an empty
        // layer.
        this.IntRegion = voice.add(tint(16, 0)).with(trigger(18, false)).add(fade(0.4F)).close().open().close();
        this.IntRegion.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.IntRegion);
        return this;
    }
}
