package app.game;

public final class ProcessTask implements Runnable {
    
	public final BazaarView owner;
	public final BoardPiece request;

    public ProcessTask(BazaarView owner, BoardPiece request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
    	BazaarView.alignSize(owner, request);
    }
}
