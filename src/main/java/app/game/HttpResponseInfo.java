/*
 * Wraps an HttpURLConnection with an HttpStatus read from its response code at construction; if
 * reading that code throws IOException, the status is built from -1 instead.
 */
package app.game;

import java.io.IOException;

import com.badlogic.gdx.net.HttpStatus;
import java.net.HttpURLConnection;

public final class HttpResponseInfo {

    public final HttpURLConnection connection;
    public HttpStatus status;

    public HttpResponseInfo(HttpURLConnection conn) {
        this.connection = conn;
        try {
            status = new HttpStatus(conn.getResponseCode());
        } catch (IOException e) {
            // The request failed before a response code was available
            status = new HttpStatus(-1);
        }
    }
}
