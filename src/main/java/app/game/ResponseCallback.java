package app.game;

/**
 * Receives the outcome of an HTTP request sent through HttpRequestSender.
 */
public interface ResponseCallback {
   void onResponse(HttpResponseInfo info);

   void onFailure();
}
