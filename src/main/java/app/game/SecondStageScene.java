/*
 * Builds a layered effect that offsets, rotates and shades two tile references. It is nested
 * twice, first through a gain mix at 0.3 and then through a color blend at 1.3, and each round
 * adds sprites, a tint and a sprite sheet. A final blendAll adds one more sheet before a closing
 * tint, fade and empty group. The effect is then attached to the load task's default source and
 * registered.
 */
package app.game;

public final class SecondStageScene extends Effect {

    public SecondStageScene(Context4 app) {
        super(app);
    }

    @Override
    public final Effect build() {
        // Evaluation runs inside out: the gain mix wraps the first chain and one extra shade, the
        // color blend wraps that result plus its added steps, and blendAll wraps everything with
        // the last sheet. The same 1424 and 1475 sprite pair with a tint 1 step follows both the
        // 1.0 and the 2.0 opacity groups. Tint 0 and the 0.4 fade are appended only after the
        // outermost blend.
        this.effect = MathUtils.blendAll(
                ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                TrackTemplates.baseTemplate(0.6f)
                                        .using(this.tileRef(637))
                                        .using(this.tileRef(638))
                                        .append(this.sprite((byte) 2, (short) 1407, 1, 16, 0.0f, 0.9375f, this.resource))
                                        .append(this.sprite((byte) 2, (short) 1376, 1, 16, 1000.0f, 0.0f, this.resource))
                                        .append(this.offset(1, 0, 0.0f, 480.0f))
                                        .append(this.offset(1, 1, 640.0f, 320.0f))
                                        .append(this.rotate(637, 0, 9, 11, 0.5f, 360.0f))
                                        .append(this.shade(637, 2, 11, 8, 0.5f))
                                        .append(this.shade(638, 0, 11, 8, 0.5f))
                                        .append(this.shade(638, 1, 11, 8, 0.5f)),
                                this.shade(638, 2, 11, 8, 0.5f),
                                0.3f)
                                .append(this.scale(1, 0.5f))
                                .popGroup()
                                .popGroup()
                                .flatten()
                                .opacity(1.0f)
                                .pushGroup()
                                .append(this.sprite((byte) 2, (short) 1424, 2, 16, 0.0f, 0.9375f, this.resource))
                                .append(this.sprite((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, this.resource))
                                .append(this.tint(16, 1))
                                .append(this.sheet(16, 2, 4, 0.0f, 0.048f, 0.30004883f, -0.30004883f))
                                .append(this.rotate(637, 1, 9, 11, 0.5f, 360.0f))
                                .append(this.shade(637, 3, 11, 8, 0.5f))
                                .append(this.shade(638, 0, 11, 8, 0.5f))
                                .append(this.shade(638, 1, 11, 8, 0.5f)),
                        this.shade(638, 2, 11, 8, 0.5f),
                        1.3f)
                        .append(this.scale(1, 0.5f))
                        .popGroup()
                        .popGroup()
                        .flatten()
                        .opacity(2.0f)
                        .pushGroup()
                        .append(this.sprite((byte) 2, (short) 1424, 2, 16, 0.0f, 0.9375f, this.resource))
                        .append(this.sprite((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, this.resource))
                        .append(this.tint(16, 1)),
                this.sheet(16, 2, 4, 0.0f, 0.048f, 0.30004883f, -0.30004883f))
                .append(this.tint(16, 0))
                .append(this.fade(0.4f))
                .popGroup()
                .pushGroup()
                .popGroup();
        // The source is set first, so the effect is already attached to it when it is registered.
        this.effect.setSource(GameLoadTask.defaultSource);
        GameLoadTask.register(this.effect);
        return this;
    }
}
