package app.game;

import java.time.OffsetDateTime;

/**
 * A report as ReportInfo builds it: its id, message, time, category and source. Fields never set on
 * the builder are null here.
 */
public final class ReportRecord {
    public final String reportId;
    public final String message;
    public final OffsetDateTime timestamp;
    public final String category;
    public final String source;

    public ReportRecord(String reportId, String message, OffsetDateTime timestamp, String category, String source) {
        this.reportId = reportId;
        this.message = message;
        this.timestamp = timestamp;
        this.category = category;
        this.source = source;
    }
}
