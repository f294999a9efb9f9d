/*
 * Callback that receives progress as a single float.
 */
package app.game;

public interface ProgressListener {
   void onProgress(float progress);
}
