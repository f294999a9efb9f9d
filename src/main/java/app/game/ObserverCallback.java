/*
 * Callback with separate success and failure handlers, each taking one untyped value.
 */
package app.game;

public interface ObserverCallback {
    void onSuccess(Object value);

    void onFailure(Object value);
}
