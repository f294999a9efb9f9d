/*
 * Builds one timeline around sprite sheet 666, with flag 18 set at the start and cleared just
 * before the final rest. After the first zoom, sounds, move and sheet load, ColorBlend.blend is
 * called with 0.4f on a particle spawn, then 0.6f on sprite index 2, then 0.8f on index 3.
 * NodeOps.combine then shows index 2 again. The finished builder becomes timeline, is attached to
 * GameLoadTask.root and submitted.
 */
package app.game;

public final class StageBuilderE extends Effect {
    public StageBuilderE(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        LayerBuilder n90 =
                LayerBuilder.create()
                    .open()
                    .run(setFlag(18, true))
                    .add(zoom(0, 0.4f))
                    .add(playSound((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9921875f, soundSource))
                    .add(playSound((byte) 2, (short) 1439, 2, 14, 0.0f, 0.625f, soundSource))
                    .add(move(2, 1, 1120.0f, 160.0f))
                    .run(loadSprite(666));

        // showSpriteAt places sprite index 1 with a 720.0f extra argument, after loadSprite(666)
        // has run in the group above.
        LayerBuilder f1 = NodeOps.combine(n90, showSpriteAt(666, 1, 9, 11, 0.5f, 720.0f));
        // setState(16, 1) here is reversed by setState(16, 0) once the last sprite step has been
        // combined.
        LayerBuilder base = f1.add(setState(16, 1)).add(zoom(1, 0.45f));

        LayerBuilder blendA = ColorBlend.blend(
                base,
                spawnParticles(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f),
                0.4f)
                .add(showSprite(666, 0, 11, 8, 0.5f))
                .add(playSound((byte) 2, (short) 1895, 1, 16, 0.0f, 0.9921875f, soundSource));

        LayerBuilder blendB = ColorBlend.blend(
                blendA,
                showSprite(666, 2, 11, 8, 0.5f),
                0.6f);

        LayerBuilder blendC = ColorBlend.blend(
                blendB,
                showSprite(666, 3, 11, 8, 0.5f),
                0.8f);

        // Index 2 is shown again after index 3, so the sequence of indices goes 2, 3, 2.
        LayerBuilder blendD = NodeOps.combine(blendC, showSprite(666, 2, 11, 8, 0.5f)).add(setState(16, 0));

		// Flag 18 is cleared before the rest, reversing the setFlag(18, true) at the start of the
		// chain.
		LayerBuilder f5 = blendD.run(setFlag(18, false))
				.add(rest(0.4f));
		  
        LayerBuilder def = f5
                .close()
                .open()
                .close();
        
		timeline = def;
		
		def.attachTo(GameLoadTask.root);
		GameLoadTask.submit(timeline);
		return this;
    }
}
