/*
 * Runnable that posts its fixed message string to GameContext2.timer when run.
 */
package app.game;

public final class MessageTask implements Runnable {
    public final String message;
    public MessageTask(final String message){
        this.message = message;
    }
    @Override
    public final void run(){
        GameContext2.timer.post(message);
    }
}
