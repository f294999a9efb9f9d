/*
 * build assembles one animation plan in a single chained expression of groups, waits and nodes.
 * The nodes include sprites, scale, spin, particles, layer toggles on 14 and 16, a shake, two
 * moves and a final flash. It binds the plan to GameLoadTask's scheduler, queues it there and
 * returns this effect.
 */
package app.game;

public final class PlanBuilderLong extends Effect
{
	public PlanBuilderLong(Context4 owner)
	{
		super(owner);
	}
	
	@Override
	public final Effect build()
	{
		plan = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F), spriteNode((byte)2, (short)1489, 1, 16, 0.0F, 0.9921875F, anchor), 0.2F).append(scaleNode(1, 0.65F)).append(layerToggle(14, 1)).attach(actionNode(696)),  
		spinNode(696, 0, 9, 11, 0.5F, 360.0F), 0.4F).append(particleNode(696, 1, 11, 8, 0.5F)).append(layerToggle(16, 1)).endGroup().endGroup().sync().waitFor(0.6F).beginGroup().append
		(shakeNode(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).append(spriteNode((byte)2, (short)1904, 1, 16, 0.0F, 0.9921875F, anchor)).append(spriteNode((byte)2, (short)1905, 2, 16, 166.66667F,  
		0.78125F, anchor)).append(moveNode(2, 0, 160.0F, 1280.0F)), moveNode(2, 1, 160.0F, 1280.0F)).append(layerToggle(14, 0)).append(layerToggle(16, 0)).append(flashNode(0.4F)).endGroup().beginGroup().endGroup();
		// The plan is bound to the same scheduler it is then queued on.
		plan.bindTo(GameLoadTask.scheduler);
		GameLoadTask.schedule(plan);
		return this;
	}
}
