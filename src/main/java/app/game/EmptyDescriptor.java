package app.game;

/**
 * Descriptor without data; all of its texts are empty.
 */
public final class EmptyDescriptor extends Status {

    public EmptyDescriptor(byte type) {
        super(type);
    }

    @Override
    public final String getKey() {
        // Key, name and tooltip are empty strings, never null. Stats come from EntityKind.NULL.
        return "";
    }

    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final EntityKind getStatTable() {
        return EntityKind.NULL;
    }

    @Override
    public final String getTooltip(byte mode) {
        return "";
    }
}
