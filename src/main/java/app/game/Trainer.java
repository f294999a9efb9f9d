package app.game;

/**
 * A decoration's record (a decoration shop's entries, RecordTable2): its id, whether it has a
 * name and text of its own (enabled), and the text index its name and description are read at.
 */
public final class Trainer {
    public final short id;
    public final boolean enabled;
    public final boolean hasName;
    public final int textIndex;
    public final int stringId;

    public Trainer(short id, boolean enabled) {
        this.id = id;
        this.enabled = this.hasName = enabled;
        this.textIndex = this.stringId = id;
    }

    // The tree shows no state that these four set-up steps change; ItemCatalog runs them in this order.
    public final void prepare() {
    }

    public final void initialize() {
    }

    public final void configure() {
    }

    public final void complete() {
    }

    public final String getName() {
        // The description is read at textIndex + 295000; the name offset 290000 is a choice.
        return Strings2.getString(this.textIndex + 290000);
    }

    public final String getDisplayName() {
        return getName();
    }
}
