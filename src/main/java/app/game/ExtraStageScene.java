/*
 * Builds one layered effect from a 0.6 base template, sprites, shading of two tile references,
 * tint steps, a sprite sheet and a closing fade. The effect is then attached to the load task's
 * default source and registered.
 */
package app.game;

public final class ExtraStageScene extends Effect {

    public ExtraStageScene(Context4 app) {
        super(app);
    }

    @Override
    public final Effect build() {
        // Java evaluates the innermost combine first, so its three sprites are built before the
        // scale, shading and tint steps chained after it. The outer combine then joins that chain
        // with the sheet.
        this.effect = NodeOps.combine(
                NodeOps.combine(
                        TrackTemplates.baseTemplate(0.6f)
                                .append(this.sprite((byte) 2, (short) 1560, 1, 14, 0.0f, 0.9921875f, this.resource))
                                .append(this.sprite((byte) 2, (short) 1475, 1, 14, 166.66667f, 0.78125f, this.resource)),
                        this.sprite((byte) 2, (short) 1652, 2, 14, 500.0f, 0.9921875f, this.resource))
                        .append(this.scale(1, 0.4f))
                        .popGroup()
                        .pushGroup()
                        .using(this.tileRef(582))
                        .append(this.shade(582, 0, 11, 8, 0.25f))
                        .using(this.tileRef(198))
                        .append(this.shade(198, 1, 11, 8, 0.5f))
                        .append(this.sprite((byte) 2, (short) 1413, 1, 16, 0.0f, 0.9921875f, this.resource))
                        .append(this.sprite((byte) 2, (short) 1885, 2, 16, 0.0f, 0.9921875f, this.resource))
                        .append(this.tint(16, 1)),
                        this.sheet(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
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
