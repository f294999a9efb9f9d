package app.game;

/** Writes the back buffer (ScreenCapture) as a PNG into the screenshots folder. */
public final class ScreenshotCommand extends CommandHandler {
    public ScreenshotCommand() {
        super("screenshot");
    }

    @Override
    public final void execute(String[] args) {
        Bitmap bitmap = ScreenCapture.capture();
        try {
            // The folder and the file name (the capture time in ms) are a choice.
            String path = "screenshots/" + System.currentTimeMillis() + ".png";
            PixmapStore.writePng(new FilePath(path, FileLocation.Local), bitmap);
            ConsoleLog log = ConsoleLog.instance;
            synchronized (log) {
                log.addLine(path, "default");
            }
        } finally {
            bitmap.dispose();
        }
    }
}
