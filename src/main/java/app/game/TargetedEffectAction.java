/*
 * Battle action that applies a Tile effect to the slot whose tag matches targetId. If the effect
 * has flag 1, the id is first replaced with the effect's lifetime. When no slot matches and the
 * effect is passable, an error message is posted and nothing is applied.
 */
package app.game;

public final class TargetedEffectAction extends Action {
	public int targetId;

	public final Tile effect;

	public TargetedEffectAction(final int _player, final Tile _skillEffect) {
		this.targetId = _player;
		this.effect = _skillEffect;
	}

	@Override
	public final void perform(final Board _controller) {
		if (this.effect.hasFlag((byte) 1)) {
			this.targetId = this.effect.lifetime;
		}
		final Context4 _target;
		// Only passable effects stop on a failed lookup. For any other effect, applyEffect still
		// runs, with a null target.
		if (((_target = _controller.battle.findSlotByTag(this.targetId)) == null) && this.effect.isPassable()) {
			_controller.addMessage(TextBuilders.newBuilder("Error 942421. Error finding target for SkillEffect ").append(this.effect)
					.toString());
			return;
		}
		// The found slot is passed as both source and target of the effect.
		_controller.applyEffect(_target, _target, this.effect, false, false, (short) 0, false, null);
	}
}
