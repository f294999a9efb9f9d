/*
 * build chains an action node, a sprite and particles, then a fade of layer 14 from 0 to 0.625 and
 * back, with 0.6-second waits. It binds and queues the plan on GameLoadTask's scheduler.
 */
package app.game;

public final class PlanBuilderShort extends Effect
{
	public PlanBuilderShort(Context4 owner)
	{
		super(owner);
	}
	
	@Override
	public final Effect build()
	{
		plan = NodeOps.combine(LayerBuilder.create().beginGroup().attach(actionNode(248)).waitFor(0.6F).endGroup().beginGroup().append(spriteNode((byte)2, (short)1550, 1, 14, 166.66667F, 0.9921875F, anchor)).append(particleNode(248, 1, 9, 8, 0.4F)),
		fadeNode(14, 0.5F, 0.0F, 0.625F, Config.toGdxColor(0))).append(fadeNode(14, 0.5F, 0.625F, 0.0F, Config.toGdxColor(0))).endGroup().beginGroup().waitFor(0.6F).endGroup().beginGroup().endGroup();
		plan.bindTo(GameLoadTask.scheduler);
		GameLoadTask.schedule(plan);
		return this;
	}
	
	@Override
	public final boolean isLockedOut(boolean weaponEquipped)
	{
		return false;
	}
}
