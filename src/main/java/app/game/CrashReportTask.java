package app.game;

public final class CrashReportTask implements Runnable {

    public final Throwable cause;

    public CrashReportTask(Throwable cause) {
        this.cause = cause;
    }

    // Marks the current context, if any, as crashed and reports the error.
    @Override
    public final void run() {
        GameClient holder = Game2.gameClient;
        // A null context only skips the flag. The throwable is reported either way.
        if (holder != null) holder.stopped = true;
        CrashReporter.report(cause, true, null);
    }
}
