/*
 * Removes the saver from its own store when run.
 */
package app.game;

public final class SaveTargetRemoveTask implements Runnable {
    public final SaveTarget saver;

    public SaveTargetRemoveTask(SaveTarget d) {
        this.saver = d;
    }

    @Override
    public void run() {
        saver.store.remove( saver);
        
      
    }
}
