package app.game;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class HttpResponseInfo {

    public final HttpURLConnection connection;
    public ResponseStatus status;

    public HttpResponseInfo(HttpURLConnection conn) {
        this.connection = conn;
        try {
            // If no response code could be read, the status is -1.
            status = new ResponseStatus(conn.getResponseCode());
        } catch (IOException e) {
            // The request failed before a response code was available
            status = new ResponseStatus(-1);
        }
    }
}
