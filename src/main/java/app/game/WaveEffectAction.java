/*
 * Builds a timed sequence that plays a sound after the unit's form sound, then tweens each of the
 * unit's sprites and removes the unit from the board. Removal clears the unit's status flags,
 * disposes and nulls every grid slot holding the unit, and hides its info panel if one exists. The
 * built sequence is added to the game client's updatables and submitted to the load task.
 */
package app.game;

public final class WaveEffectAction extends Effect {
    public final Board board;
    public final Context4 unit;
    public final boolean reduced;

    public WaveEffectAction(Board board, Context4 unit, boolean reduced) {
        super(unit);
        this.unit = unit;
        this.board = board;
        this.reduced = reduced;
    }

    private void removeFromBoard(int index, Tween tween) {
        this.unit.setStatusFlags((byte) 0);
        BattleState state = this.board.battleState;
        Context4 target = this.unit;

        // Every side and slot is scanned, so a unit found in several slots is disposed once for
        // each match.
        for (byte side = 0; side < state.getSideCount(); ++side) {
            Context4[] slots;
            for (byte slot = 0; slot < (slots = state.slotGrid[side]).length; ++slot) {
                if (slots[slot] == target) {
                    target.dispose();
                    state.slotGrid[side][slot] = null;
                }
            }
        }

        UnitInfoPanel panel;
        if ((panel = this.board.findInfoPanel(this.unit)) != null) {
            panel.setVisible(false);
        }

    }

    @Override
    public final Effect build() {
        Context4 current = this.unit;
        RectActor[] sprites = current.sprites;
        Vector3 position = current.mainSprite.position;
        Vector3 target = VectorUtil.copyVector(position, position);
        if (this.reduced) {
            this.unit.startFlash(0.75F);
        }

        LayerBuilder layer = (this.sequence = LayerBuilder.create()).open();
        // The delay is the form sound's length in seconds plus 0.25; a 1500 ms sound gives 1.75 s
        // before sound 1388 plays.
        float delay = SoundEffects.soundDurationMs(this.unit.getFormId()) / 1000.0F + 0.25F;
        layer.delay += delay;
        layer.addStep(Effect.createSound((short) 1388, this.unit.isPlayerSide()));
        this.sequence.begin();

        for (RectActor sprite : sprites) {
            // Each sprite tweens by (x, y-1, z) over 0.2 s and then calls removeFromBoard, so
            // removal runs once per sprite.
            this.sequence.open().begin().addStep(ActionFactory.tween(sprite, 4, 0.2F).offsetBy(target.x, target.y - 1.0F, target.z)).end().addStep(ActionFactory.of(this::removeFromBoard)).end();
        }

        // These two calls close the group begun after the sound and then the layer opened first.
        this.sequence.end();
        this.sequence.end();
        this.sequence.addTo(Game2.gameClient.updatables);
        GameLoadTask.submit(this.sequence);
        return this;
    }

    @Override
    public final boolean isLockedOut(boolean force) {
        BattleState battle;
        if ((battle = Game2.battle) != null) {
            // In a horde battle the effect stays locked out until it becomes inactive; outside a
            // battle, the base rule applies.
            return battle.ruleset == BattleType.HORDE_BATTLE && !this.isInactive();
        } else {
            return super.isLockedOut(force);
        }
    }
}
