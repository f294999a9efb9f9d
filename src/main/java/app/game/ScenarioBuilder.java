/*
 * Builds a grouped step sequence for the subject entity, stores it as the scenario, attaches it to
 * the loading root and schedules it.
 */
package app.game;

public final class ScenarioBuilder extends Effect
{
	public ScenarioBuilder(Context4 e)
	{
		super(e);
	}

	@Override
	public final Effect build()
	{
		// After a short pause, sprite and frame steps combine with a motion step. A delay follows
		// before state 14 goes back to 0.
		final LayerBuilder movementEffect = NodeOps.combine(LayerBuilder.create().beginGroup().add(pauseStep(0, 0.4F)).endGroup().beginGroup()
				.add(spriteStep((byte)2, (short)1525, 1, 14, 0.0F, 0.8984375F, subject))
				.add(spriteStep((byte)2, (short)1525, 2, 14, 166.66667F, 0.8984375F, subject))
				.add(spriteStep((byte)2, (short)1525, 1, 14, 333.33334F, 0.8984375F, subject))
				.add(spriteStep((byte)2, (short)1525, 2, 14, 500.0F, 0.8984375F, subject))
				.addCondition(flagCondition(353))
				.add(frameStep(353,0,9,8,0.5F))
				.add(frameStep(353,1,9,8,0.5F))
				.add(frameStep(353,2,9,8,0.5F))
				.add(stateStep(14,1)),
				motionStep(14, 2, 3, 0.016F, 0.048F, 0.19995117F, -0.19995117F))
				.add(delayStep(0.4F))
				.add(stateStep(14,0))
				.endGroup().beginGroup()
				.endGroup();

		scenario = movementEffect;
		movementEffect.attach(GameLoadTask.root);
		GameLoadTask.schedule(scenario);
		return this;
	}
}
