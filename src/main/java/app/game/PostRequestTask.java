/*
 * Sends one prepared HTTP request on a worker thread. It writes the optional body as UTF-8,
 * connects, and wraps the connection in HttpResponseInfo. That response goes to the callback
 * stored for this request in the registry's connQueue. On success or failure, the request is
 * removed from both mainQueue and connQueue. Access to those queues is always locked on the
 * registry. onDone is used only on failure.
 */
package app.game;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;

public final class PostRequestTask implements Runnable {

    public final ItemState request;
    public final boolean hasBody;
    public final TaskExecutors registry;
    public final ResponseCallback onDone;
    public final HttpURLConnection connection;

    public PostRequestTask(TaskExecutors executors, boolean hasBody, ItemState request, HttpURLConnection connection, ResponseCallback onDone) {
        this.registry = executors;
        this.hasBody = hasBody;
        this.request = request;
        this.connection = connection;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        try {
            if (this.hasBody) {
                String body = this.request.source;
                // With hasBody set but a null source, nothing is written and the request still
                // connects.
                if (body != null) {
                    Writer w = new OutputStreamWriter(this.connection.getOutputStream(), "UTF8");
                    try {
                        w.write(body);
                    } finally {
                        StreamUtils.closeQuietly(w);
                    }
                }
            }

            this.connection.connect();
            HttpResponseInfo info = new HttpResponseInfo(this.connection);

            try {
                ResponseCallback callback;
                synchronized (this.registry) {
                    // The callback is looked up again at response time, so removing its connQueue
                    // entry before this point drops the response silently.
                    callback = (ResponseCallback) this.registry.connQueue.get(this.request);
                }

                if (callback != null) {
                    callback.onResponse(info);
                }

                // Removal happens even when no callback was found, so the request never stays
                // queued after a response.
                synchronized (this.registry) {
                    this.registry.mainQueue.remove(this.request);
                    this.registry.connQueue.remove(this.request);
                }
            } finally {
                // The connection is released even if the callback throws; that exception then
                // reaches the failure path below.
                this.connection.disconnect();
            }
        } catch (Exception e) {
            // Failed request: notify the caller and drop it from both queues
            this.connection.disconnect();
            try {
                this.onDone.onFailure();
            } finally {
                // Queue removal sits in a finally block, so it still runs if onFailure itself
                // throws.
                synchronized (this.registry) {
                    this.registry.mainQueue.remove(this.request);
                    this.registry.connQueue.remove(this.request);
                }
            }
        }
    }
}
