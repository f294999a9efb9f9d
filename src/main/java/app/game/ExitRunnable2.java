/*
 * Runnable that ends the whole JVM with exit status 1 when run.
 */
package app.game;

public final class ExitRunnable2 implements Runnable{
    @Override
    public final void run(){
        System.exit(1);
    }
}
