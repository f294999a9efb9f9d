/*
 * Deferred battle step that, on dispose, seats its unit in the battle slot grid and announces it
 * on the battle HUD. The slot's previous occupant is released first and the HUD is made
 * non-interactive. The message depends on whether the unit is moving, on the player side, wild, or
 * on an opposing side. Afterward an AnnounceHandler is installed, a SceneTask is queued for a busy
 * unit, and the unit's info panel is refreshed. isActive reports the announced flag, which only
 * dispose sets.
 */
package app.game;

public final class CombatAnnounceAction extends ExpiringResource {
	
	public Context4 target;
	public GridPos source;
	public EntityKind mode;
	public boolean announced;
	
	public CombatAnnounceAction(Context4 target, GridPos src, EntityKind mode) {
		super();
		this.announced = false;
		this.target = target;
		this.source = src;
		this.mode = mode;
	}

	@Override
	public final boolean isActive() {
		return this.announced;
	}

	@Override
	public final void dispose() {
		final boolean isPlayer = this.source.row == Game2.battle.getPlayerSide();
		// Place the target in its slot, releasing whatever unit was there before
		Context4 previous;
		if((previous = Game2.battle.slotGrid[this.source.row][this.source.col]) != null)
			previous.release();
		Game2.battle.slotGrid[this.source.row][this.source.col] = this.target;
		final Board stack;
		Context4 entity;
		(stack = Game2.gameClient.battleScreen.hud).setInteractive(false);
		this.announced = true;
		String message;
		short prob;
		int i2;
		if(this.target.isMoving) {
			message = Strings2.format(TextCategory.MESSAGES, 14, Game2.battle.addSlotCost(845, this.target), this.target.getDisplayName());
		} else if(isPlayer) {
			entity = Game2.battle.getSlot(BattleState.invert(this.source.row), this.source.col);
			// The opposing unit's friendship, measured against its state layer, picks the line:
			// with layer 100, friendship 80 gives 11, 60 gives 21, 30 gives 22 and 10 gives 24.
			// When there is no opposing unit, the line is 11.
			if(entity == null || ((prob = entity.getFriendship()) >= entity.state.layer * 0.75D)) i2 = 11;
			else if(prob >= entity.state.layer * 0.5D) i2 = 21;
			else if(prob >= entity.state.layer * 0.25D) i2 = 22;
			else i2 = 24;
			message = Strings2.format(TextCategory.MESSAGES, 15, i2, this.target.getDisplayName());
		} else if(this.mode == EntityKind.WILD) {
			i2 = 0;
			String baseDefinition = "";
			// Uses the name of the first living companion in this row other than the target; it
			// stays empty when there is none.
			for(Context4 comp : Game2.battle.slotGrid[this.source.row]) {
				if(comp != null && !comp.state.isDead() && comp != this.target) {
					baseDefinition = comp.getDisplayName();
					break;
				}
			}
			// Only three-wide rows check the middle slot. A living unit there with one of the
			// listed form ids switches to message 5037 and names its species.
			if(Game2.battle.slotGrid[this.source.row].length == 3) {
				if(Game2.battle.slotGrid[this.source.row][1] != null && !Game2.battle.slotGrid[this.source.row][1].state.isDead()) {
					switch(Game2.battle.slotGrid[this.source.row][1].getFormId()) {
						case 1000:
						case 1001:
						case 1002:
							i2 = 1;
							baseDefinition = Game2.battle.slotGrid[this.source.row][1].getSpeciesName();
							break;
						case 1023:
							i2 = 1;
							baseDefinition = Game2.battle.slotGrid[this.source.row][1].getSpeciesName();
					}
				}
			}
			// Message 5037 takes precedence over 5036, which needs a companion name; with neither,
			// the single-unit line is used.
			if(i2 != 0) message = Strings2.formatArgs(5037, new String[] {baseDefinition, this.target.getSpeciesName()});
			else if(!baseDefinition.isEmpty()) message = Strings2.formatArgs(5036, new String[] {baseDefinition, this.target.getSpeciesName()});
			else message = Strings2.format(TextCategory.MESSAGES, 15, 1, this.target.getSpeciesName());
		} else {
			final byte row = this.source.row;
			message = Strings2.format(TextCategory.MESSAGES, 15, 17, new String[] {(row >= 0 && row < Game2.battle.sideRules.length ? Game2.battle.sideRules[row].select(this.source.col) : null).getName(), this.target.getSpeciesName()});
		}
		stack.showMessage(message, "");
		AnnounceHandler handler = new AnnounceHandler(Game2.battle, this.target, isPlayer, this.mode);
		stack.setHandler(handler);
		if(this.target.state.isBusy()) {
			SceneTask task = new SceneTask(Game2.battle, null, this.target);
			stack.tasks.add(task);
		}
		UnitInfoPanel info;
		if((info = stack.findPanel(this.target)) != null) {
			short rp = this.target.getFriendship();
			info.setTarget(this.target, false, rp);
			info.setVisible(true);
		}
	}

	@Override
	public final int getPriority() {
		return 8;
	}
}
