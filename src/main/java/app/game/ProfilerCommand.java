/*
 * The "profiler" console command reads four counters from the debug profiler's interceptor and
 * adds each as a line in the "default" style to the console log.
 */
package app.game;

/** Prints the GL call counts of the debug profiler (Game2.glProfiler, set in debug mode only). */
public final class ProfilerCommand extends CommandHandler {
    public ProfilerCommand() {
        super("profiler");
    }

    @Override
    public final void execute(String[] args) {
        GlProfiler profiler = Game2.glProfiler;
        if (profiler == null) {
            return;
        }
        CheckedGl counts = profiler.interceptor;
        ConsoleLog log = ConsoleLog.instance;
        // Locking the log keeps other code that also locks it from adding lines between these
        // four.
        synchronized (log) {
            log.addLine("GL calls: " + counts.calls, "default");
            log.addLine("Draw calls: " + counts.drawCalls, "default");
            log.addLine("Texture bindings: " + counts.textureBindings, "default");
            log.addLine("Shader switches: " + counts.shaderSwitches, "default");
        }
    }
}
