package app.game;

/**
 * One save flag's records, keyed by record id (RecordParser fills one bucket per flag).
 */
public final class RecordBucket {
    public final ShortObjectMap records;

    public RecordBucket(int capacity) {
        this.records = new ShortObjectMap(capacity);
    }
}
