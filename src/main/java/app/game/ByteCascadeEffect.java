/*
 * Battle tile of kind 81 that, when spawned, either runs a judged three-round contest (variant 0)
 * or posts a single message (variant 1). For variant 0 it opens a JudgeWindow if none exists,
 * posts an intro, and schedules one scoreRound call per round at 2000, 4000 and 6000 ms. Each call
 * adds points to a shared two-byte tally, and applyByteRound reads that tally at 8500 ms to
 * announce the result and queue a ReleaseTask. The delays set the order, because every callback
 * writes to or reads the same array.
 */
package app.game;

public final class ByteCascadeEffect extends Tile implements EntitySpawnCallback {
	public final byte variant;

	/**
	 * Indexed first by side (0 or 1) and then by round (0 to 2), and holds each side's score for
	 * that round.
	 */
	public final byte[][] pairTables;

	/**
	 * Kind 1 must come without tables. Any other kind throws, so a tile cannot be built in a
	 * mismatched variant.
	 */
	public ByteCascadeEffect(final byte _kind) {
		if (_kind == 1) {
			this.variant = _kind;
			this.pairTables = null;
			return;
		}
		throw new RuntimeException();
	}

	/**
	 * Kind 0 requires the round tables. Any other kind throws.
	 */
	public ByteCascadeEffect(final byte _kind, final byte[][] _data) {
		if (_kind == 0) {
			this.variant = _kind;
			this.pairTables = _data;
			return;
		}
		throw new RuntimeException();
	}

	/**
	 * _scores holds the totals after all rounds. On a tie both units get a wave effect. Otherwise
	 * side 0 wins only if its total is strictly higher, and the losing side's first slot gets the
	 * wave effect. Either way the ReleaseTask is queued last.
	 */
	private void applyByteRound(final byte[] _scores, final Board _controller, final String[] _unitNames, final Context4 _targetUnit, final Context4 _playerUnit, final byte _playerSide,
			final byte _opponentSide, final BattleState _battleState) {
		final byte _first;
		final byte _second;
		if ((_first = _scores[0]) == (_second = _scores[1])) {
			_controller.addMessage(Strings2.getString(206007));
			_controller.addMessage(Strings2.format(205360, new byte[] { 5, 6 }, _unitNames));
			_controller.addAction(new WaveEffectAction(_controller, _targetUnit, true));
			_controller.addAction(new WaveEffectAction(_controller, _playerUnit, true));
		}
		else {
			final byte _winner = (byte) (_first > _second ? 0 : 1);
			// Totals are shown as the player's score first and then the opponent's, picked by
			// side, not by array order.
			_controller.addMessage(Strings2.format(206005, new byte[] { 0, 1, 35, 5 }, new String[] { Byte.toString(_scores[_playerSide]), Byte.toString(_scores[_opponentSide]), _battleState.getSideRule(_winner).describe(), (_winner == _playerSide) ? _playerUnit.getDisplayName() : _targetUnit.getDisplayName() }));
			// Message 205358 is used when the player's side won, and 205359 otherwise.
			_controller.addMessage(Strings2.format((_playerSide == _winner ? 358 : 359) + 205000, new byte[] { 5, 6 }, _unitNames));
			_controller.addAction(new WaveEffectAction(_controller, _battleState.getSlot(BattleState.invert(_winner), (byte) 0), true));
		}
		_controller.tasks.add(new ReleaseTask(_controller, _playerUnit, _targetUnit));
	}

	/**
	 * A tie gives each side 1 point, and a win gives the winner 2. For example, round scores 5 and
	 * 3 add 2 to _result[0] and leave _result[1] unchanged.
	 */
	public static void scoreRound(final Board _controller, final int _roundIdx, final byte[][] _scores, final byte[] _result) {
		// The message id is offset by the round number, and the judge window is updated only when
		// the queued message's callback runs.
		_controller.queueMessage(Strings2.getString(_roundIdx + 206002), "", () -> updateJudgeWindow(_controller, _roundIdx, _scores));
		final byte _first;
		final byte _second;
		if ((_first = _scores[0][_roundIdx]) == (_second = _scores[1][_roundIdx])) {
			++_result[0];
			++_result[1];
		}
		else if (_first > _second) {
			_result[0] += 2;
		}
		else {
			_result[1] += 2;
		}
	}

	/**
	 * Does nothing when no judge window is open.
	 */
	public static void updateJudgeWindow(final Board _controller, final int _roundIdx, final byte[][] _scores) {
		final JudgeWindow _judgeWindow;
		if ((_judgeWindow = _controller.judgeWindow) != null) {
			_judgeWindow.scoreRound(_roundIdx, _scores);
		}
	}

	@Override
	public final byte getKind() {
		return 81;
	}

	@Override
	public final void spawnEntity(final Context4 _playerUnit, final Context4 _opponentUnit, final boolean _battlePhase, final boolean _canInteract, final short _entityId, final boolean _spawnImmediately, final Board _battleController, final Combatant _scriptContext) {
		final byte _contestType = this.variant;
		final BattleState _battleState;
		if ((_battleState = _battleController.battle) == null) {
			return;
		}
		final byte _playerSide = _battleState.getPlayerSide();
		final byte _opponentSide = _battleState.getOpponentSide();
		// _targetUnit holds the player-side slot and _playerTarget the opponent-side slot. If
		// either is empty, the spawn does nothing.
		final Context4 _targetUnit = _battleState.getSlot(_playerSide, (byte) 0);
		final Context4 _playerTarget = _battleState.getSlot(_opponentSide, (byte) 0);
		if (_targetUnit == null || _playerTarget == null) {
			return;
		}
		final String[] _unitNames = { _targetUnit.getDisplayName(), _playerTarget.getDisplayName() };
		switch (_contestType) {
		case 0: {
			final byte[][] _rounds = this.pairTables;
			if (null == _battleController.judgeWindow) {
				_battleController.set(_battleController.judgeWindow = new JudgeWindow(_targetUnit.getDisplayName(), _playerTarget.getDisplayName()), _battleController.nextId());
			}
			final byte[] _scores = new byte[2];
			int _i = 0;
			// Step 0 posts the intro at once. Steps 1 to 3 schedule rounds 0 to 2 at 2000, 4000
			// and 6000 ms, and _roundIdx is copied per step so each callback keeps its own round.
			while (_i < 4) {
				if (_i == 0) {
					_battleController.addMessage(Strings2.getString(206001));
				}
				else {
					final int _roundIdx = _i - 1;
					Core.INSTANCE.scheduleDelayed(() -> scoreRound(_battleController, _roundIdx, _rounds, _scores), _i * 2000);
				}
				++_i;
			}
			// The arguments are passed in swapped order, so inside applyByteRound _playerUnit is
			// the player-side unit. The 8500 ms delay places this call after the last round at
			// 6000 ms.
			Core.INSTANCE.scheduleDelayed(() -> this.applyByteRound(_scores, _battleController, _unitNames, _playerTarget, _targetUnit, _playerSide, _opponentSide, _battleState), 8500L);
			break;
		}
		case 1: {
			_battleController.addMessage(Strings2.format(206008, new byte[] { 5, 6 }, _unitNames));
			break;
		}
		}
	}
}
