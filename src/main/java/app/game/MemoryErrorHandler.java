/*
 * Classifies a caught exception into an error message. Only GameRuntimeException is handled, and
 * its message picks between a memory-allocation text and a general runtime text. The chosen text
 * is stored in errorMessage and logged together with the exception.
 */
package app.game;

public final class MemoryErrorHandler {
    public static final Logger2 logger = LoggerFactory.lineSink(MemoryErrorHandler.class);
    public String errorMessage = null;
    public boolean errorShown = false;
    public boolean retryRequested = false;
    public boolean exitRequested = false;

    public MemoryErrorHandler() {
        GlfwSetup.ensureInitialized();
    }

    /**
     * True for the exact pixmap-load message, compared without case, or when either phrase appears
     * anywhere in the message.
     */
    public static boolean isOutOfMemory(GameRuntimeException exception) {
        String message = exception.getMessage();
        if ("Error loading pixmap.".equalsIgnoreCase(message) || StringUtil4.containsIgnoreCase(message, "allocate memory for pixmap")) {
            return true;
        }
        if (StringUtil4.containsIgnoreCase(message, "out of memory")) {
            return true;
        }
        return false;
    }

    public final boolean handleError(Exception e) {
        // Other exception types return false and leave errorMessage unchanged.
        if (!(e instanceof GameRuntimeException)) {
            return false;
        }
        if (isOutOfMemory((GameRuntimeException) e)) {
            this.errorMessage = "Memory Allocation Failure.\nPlease close another application and try again.";
            logger.error("Caught GdxRuntimeException (Memory)", e);
        } else {
            this.errorMessage = "Gdx Runtime Exception.\nPlease close another application and try again.";
            logger.error("Caught GdxRuntimeException", e);
        }
        return true;
    }
}
