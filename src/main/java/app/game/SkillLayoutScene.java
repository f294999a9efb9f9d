/*
 * Builds this effect's layers from TrackTemplates.baseTemplate(0.6f): a wobble and sprite 1489
 * combined with sprite 1490, then a fade. A second layer gated on trigger 382 colorizes, pulses
 * two tracks and wobbles with the signs of its last two values swapped, is combined with sprite
 * 1420, then applies colorize(16, 0) and a blur. The builder then becomes region, receives the
 * default load policy and is attached.
 */
package app.game;

public final class SkillLayoutScene extends Effect {
	
    public SkillLayoutScene(Context4 actor) {
        super(actor);
    }

    @Override
    public final Effect build() {
        LayerBuilder builder = NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6f)
        		.add(wobble(14, 2, 2, 0.032f, 0.064f, 0.19995117f, -0.19995117f))
        		.add(sprite((byte) 2, (short) 1489, 1, 14, 0, 920/1024f, resource)), sprite((byte) 2, (short) 1490, 2, 14, 0, 480/1024f, resource))
        		.add(fade(1, 0.4f))
        	.end()
        	.begin()
        		.when(trigger(382))
        			.add(colorize(16, 1))
        			.add(pulse(382, 0, 11, 8, 0.5f))
        			.add(pulse(382, 1, 11, 8, 0.5f))
        			.add(wobble(16, 2, 1, 0.032f, 0.064f, -0.19995117f, 0.19995117f)), sprite((byte) 2, (short) 1420, 1, 16, 0, 240/256f, resource))
        		.add(colorize(16, 0))
        		.add(blur(0.4f))
        	.end()
        	.begin()
        	.end();
        
        region = builder;
        builder.apply(GameLoadTask.DEFAULT_POLICY);
		GameLoadTask.attach(region);
        return this;
    }
}
