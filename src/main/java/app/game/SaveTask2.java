package app.game;

public final class SaveTask2 implements Runnable {
    public final SaveTarget saver;

    public SaveTask2(SaveTarget d) {
        this.saver = d;
    }

    @Override
    public void run() {
        // Only removes the saver from its own store. Nothing is written.
        saver.store.remove( saver);
        
      
    }
}
