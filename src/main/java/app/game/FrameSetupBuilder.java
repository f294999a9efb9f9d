/*
 * Builds one layered effect chain for its actor and hands it to GameLoadTask. Textures, gradients,
 * noise, grades, vignettes, tilts, colourizers, a border, scanlines, a glow and a fade are stacked
 * in one expression. Each nested combine joins the chain built so far to one more part. The result
 * is stored in chain, given GameLoadTask's default target and registered, and build returns this.
 */
package app.game;

public final class FrameSetupBuilder extends Effect
{
    public FrameSetupBuilder(final Context4 actor)
    {
        super(actor);
    }
    
    @Override
    public final Effect build() {
        // freeze() closes the first texture, gradient and vignette group into a single chain
        // before the surrounding vignettes are combined with it.
        this.chain = Combiner.combine(NodeOps.combine(NodeOps.combine(
        		NodeOps.combine(NodeOps.combine(NodeOps.combine(
        		NodeOps.combine(
        		LayerBuilder.create().toChain().
        		then(texture((byte) 2, (short) 1895, 1, 16, 333.33334f, 0.9921875f, this.resource)).
        		then(texture((byte) 2, (short) 1895, 2, 16, 833.3333f, 0.9921875f, this.resource)), 
        		gradient(2, 0, 0.0f, 0.8125f, 0.05f)).apply(noise(10)).
        		apply(grade(2, true)).then(vignette(4, 0, 22, 0.48f)).
        		apply(grade(1, false)).apply(grade(0, false)).then(blur(1, 0.4f)).
        		freeze().toChain(), vignette(4, 0, 18, 0.32f)), vignette(4, 0, 14, 0.16f)), 
        		vignette(4, 0, 10, 0.16f)), vignette(4, 0, -14, 0.16f)).then(vignette(4, 0, -22, 0.96f)).
        		then(tilt(14, 1)).then(texture((byte) 2, (short) 1416, 1, 16, 0.0f, 0.9921875f, this.resource)).
        		then(texture((byte) 2, (short) 1376, 1, 16, 1000.0f, 0.0f, this.resource)).
        		then(texture((byte) 2, (short) 1418, 2, 16, 0.0f, 0.9921875f, this.resource)).
        		then(texture((byte) 2, (short) 1376, 2, 16, 1000.0f, 0.0f, this.resource)).
        		then(colorize(1, 1, 640.0f, 320.0f)).then(colorize(2, 1, 640.0f, 320.0f)).
        		apply(border(230)).then(scanline(230, 0, 11, 8, 0.5f)).
        		then(scanline(230, 1, 11, 8, 0.25f)).then(scanline(230, 2, 11, 8, 0.25f)), 
        		glow(16, 3, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)).apply(grade(1, true)).
        		apply(grade(0, true)).apply(grade(2, false)).
        		then(tilt(14, 0)).then(fade(0.4f)), 
        		gradient(2, 0, 0.8125f, 0.0f, 0.05f));
        this.chain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.chain);
        return this;
    }
}
