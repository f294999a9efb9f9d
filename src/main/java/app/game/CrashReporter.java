package app.game;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Files error reports: each is logged and posted, through the app's HTTP requests
 * (GameContext2.timer), to the report address of client.properties (AppPaths.reportHost and
 * reportPort, this machine by default) as a form: summary, details, fatal and the attributes.
 */
public final class CrashReporter {
    public static final Logger2 LOG = LoggerFactory.getLogger(CrashReporter.class);

    /** The text of a crash log as read from disk. */
    public static String toText(String log) {
        return log == null ? "" : log;
    }

    public static void report(String summary, String details, boolean fatal, Map attributes) {
        LOG.error((fatal ? "Fatal error report: " : "Error report: ") + summary
                + (attributes == null ? "" : " " + attributes) + "\n" + details);
        StringBuilder form = new StringBuilder();
        field(form, "summary", summary);
        field(form, "details", details);
        field(form, "fatal", fatal);
        if (attributes != null) {
            for (Object entry : attributes.entrySet()) {
                field(form, ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
        }
        ItemState request = new ItemState("POST");
        // Forced choice: the tree names no report path or timeout.
        request.label = "http://" + AppPaths.reportHost + ":" + AppPaths.reportPort + "/report";
        request.usageCount = 10000;
        request.source = form.toString();
        request.attributes.put("Content-Type", "application/x-www-form-urlencoded");
        GameContext2.timer.execute(request, new ResponseCallback() {
            public void onResponse(HttpResponseInfo info) {
                LOG.info("Error report sent to " + request.label + ": " + info.status.getStatusCode());
            }

            public void onFailure() {
                LOG.error("Error report could not be sent to " + request.label);
            }
        });
    }

    public static void report(Throwable error, boolean fatal, Map attributes) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        report(String.valueOf(error), trace.toString(), fatal, attributes);
    }

    static void field(StringBuilder form, Object name, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(String.valueOf(name), StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
    }
}
