package app.game;

public final class ShutdownTask2 implements Runnable {

    @Override
    public void run() {
        Console.instance.shutdown();
    }
}
