package app.game;

/** The decoration records by id (ItemCatalog adds them; shops and slots look them up). */
public final class RecordTable2 {
    public static final RecordTable2 INSTANCE = new RecordTable2();
    public final ShortObjectMap records = new ShortObjectMap();

    public static RecordTable2 getInstance() {
        return INSTANCE;
    }

    public final void add(Trainer record) {
        this.records.put(record.id, record);
    }

    /** The record with this id, or null. */
    public final Trainer find(short id) {
        return (Trainer) this.records.get(id);
    }
}
