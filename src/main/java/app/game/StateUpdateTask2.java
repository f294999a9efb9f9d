/*
 * Advances a battle board when run. A finished board is left alone, and a paused board only pops
 * its stack and restores the scene. Otherwise the battle screen is hidden. If the board is ready
 * and its grid slot is ready, it takes the next pending request and stops there. In every other
 * case the board is reset, its panels are disabled, its entries are cleared and its buttons are
 * laid out again.
 */
package app.game;

public final class StateUpdateTask2 implements Runnable {
    public final Board state;
    public final BattleState manager;

    public StateUpdateTask2(Board state, BattleState mgr) {
        this.state = state;
        this.manager = mgr;
    }

    @Override
    public final void run() {
        if (state.finished) return;

        if(state.paused) {
	        if (!state.stack.isEmpty()) {
	            state.stack.pop();
	            state.restoreScene();
	        }
	        
	        return;
        }
        
        BattleScreen s;
        if (Game2.gameClient != null && (s = Game2.gameClient.battleScreen) != null)
            s.onHide();

        if (state.status.ready) {
            GridPos pos = state.gridPos;
            // col is 1-based here: a col of 3 checks and resets slot 2. A null position or a col
            // of 0 skips this path.
            if (pos != null && pos.col > 0) {
                if (manager.isSlotReady(pos.col - 1)) {
                    manager.resetSlot(state.gridPos.col - 1);
                    state.gridPos = null;
                    state.applyRequest(manager.findPendingRequest());
                    // In standard battles, the indicator is enabled only when lastPos exists and
                    // its col is not 1.
                    if (manager.ruleset == BattleType.STANDARD) {
                        if (state.lastPos != null && state.lastPos.col != 1)
                            state.indicator.setEnabled(true);
                        else
                            state.indicator.setEnabled(false);
                    }
                    return;
                }
            }
        }

        // Rotation battles disable the rotation panel and build lastPos from the player side and
        // the value 1.
        if (manager.ruleset == BattleType.ROTATION_BATTLE) {
            state.rotationPanel.setEnabled(false);
            state.lastPos = GridPos.of(manager.getPlayerSide(), (byte) 1);
        }

        state.reset();
        state.panelB.setEnabled(false);
        state.panelC.setEnabled(false);
        state.panelD.setEnabled(false);
        state.panelE.setEnabled(false);
        state.panelF.setEnabled(false);
        
        state.clearState();
        
        state.entries.clear();
        // Mobile or headless runs lay out every button; other runs pass half the count, so 7
        // buttons give 3.
        state.layoutButtons(state.buttons, Game2.isMobileOrHeadless() ? state.buttons.length : state.buttons.length / 2);
    }
}
