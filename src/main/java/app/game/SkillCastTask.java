/*
 * Timed task that, when run, sets the owner map's animation from the atlas entry chosen by
 * doorLinks[unitSlot][direction]. It stamps the current frame time, moves the unit's room
 * transform to the camera offset, and attaches the start room to the caster's renderer at zero
 * offset.
 */
package app.game;

public final class SkillCastTask extends TimedTask
{
	public final SkillEffectHandler context;
	public final byte direction;
	public final ActiveEntry caster;
	
	public SkillCastTask(SkillEffectHandler context, byte direction, ActiveEntry caster)
	{
		super();
		this.context = context;
		this.direction = direction;
		this.caster = caster;
	}
	
	@Override
	public final void run()
	{
		DungeonMap map = context.owner;
		// direction must be a valid index into the doorLinks row for unitSlot, or the array access
		// throws.
		map.animation = new VertexTable((FileSection) SpriteFactory2.pixelAtlas.entries.get(DungeonMap.doorLinks[context.unitSlot][direction]));
		context.owner.startTime = FrameClock.frameTime;
		context.owner.rooms[context.unitSlot].transform.setTranslation(context.owner.cameraOffset);
		final Renderer2 transform = caster.renderer;
		Actor target = context.owner.startRoom;
		transform.attachModel(target, false, Vector3.Zero);
	}
}
