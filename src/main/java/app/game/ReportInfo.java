/*
 * Mutable holder filled through setters and turned into a ReportRecord by build, which reads the
 * fields at the moment it is called.
 */
package app.game;

import java.time.OffsetDateTime;

public final class ReportInfo {
    public String reportId;
    public String message;
    public OffsetDateTime timestamp;
    public String category;
    public String source;
    
    public final void setReportId(String reportId) {
        this.reportId = reportId;
    }
    
    public final void setMessage(String message) {
        this.message = message;
    }
    
    public final void setTimestamp(OffsetDateTime timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Overwrites category and source with fixed strings; it must run before build for those values
     * to reach the record.
     */
    public final void setDefaultSource() {
        this.category = "logo";
        this.source = "PokeMMO";
    }
    
    /**
     * Fields never set are passed to ReportRecord as null.
     */
    public final ReportRecord build() {
        return new ReportRecord(reportId, message, timestamp, category, source);
    }
}
