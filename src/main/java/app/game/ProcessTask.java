/*
 * Holds an owner and a board piece so that running it calls BattleActionRules.alignSize on them.
 */
package app.game;

public final class ProcessTask implements Runnable {
    
	public final BattleActionRules owner;
	public final BoardPiece request;

    public ProcessTask(BattleActionRules owner, BoardPiece request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
    	BattleActionRules.alignSize(owner, request);
    }
}
