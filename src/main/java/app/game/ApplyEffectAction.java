/*
 * Board action that posts a battle message naming the unit at a grid position, and a second unit
 * when one is present, then queues a SwapTileAction carrying both units.
 */
package app.game;

public final class ApplyEffectAction extends Tile implements EntitySpawnCallback
{
	public GridPos source;

	public byte mode;

	public ApplyEffectAction(GridPos source, byte mode)
	{
		this.source = source;
		this.mode = mode;
	}

	@Override
	public final byte getKind()
	{
		return (byte)'a';
	}

	@Override
	public final void spawnEntity(Context4 user,
			Context4 target,
			boolean chained,
			boolean forced,
			short moveId,
			boolean silent,
			Board board,
			Combatant combatant)
	{
		BattleState battle = board.battle;
		GridPos source = this.source;
		Context4 sourceUnit;
		// An empty or fainted source slot ends the action here, with no message and nothing
		// queued.
		if((sourceUnit = battle.getSlot(source.row, source.col)) == null
				|| sourceUnit.state.isFainted())
		{
			return;
		}

		// mode is used as the column of a second slot in the source's row, so modeUnit may be
		// null.
		Context4 modeUnit = battle.getSlot(this.source.row, this.mode);
		if(battle.ruleset == BattleType.GRID && this.mode == 1)
		{
			Game2.soundPlayer.play((byte)2, (short)1403);
			board.postMessage(Strings2.format(TextCategory.MESSAGES,
					14,
					battle.addSlotCost(231, sourceUnit),
					new String[] { sourceUnit.getSpeciesName() }));
		}
		else if(modeUnit != null)
		{
			board.postMessage(Strings2.format(TextCategory.MESSAGES,
					14,
					battle.addSlotCost(1137, sourceUnit),
					new String[] { sourceUnit.getSpeciesName(),
							modeUnit.getSpeciesName() }));
		}

		// Queued even when modeUnit is null and no message was posted.
		SwapTileAction followUp = new SwapTileAction(this, board, sourceUnit, modeUnit);
		board.pending.add(followUp);
	}
}
