package app.game;

/**
 * Callback for progress reported as current out of max, and for completion.
 */
public interface ProgressListener2 {
    void onProgress(int current, int max);

    void onFinished();
}
