package app.game;

// Wraps a ColorKey with a depth derived from its code plus one (0 when there is no key)
public final class NestedValue {
    public byte depth;
    public ColorKey source;

    public NestedValue(ColorKey source) {
        this.source = source;
        if (source == null) {
            depth = (byte) 0;
        } else {
            // Code 0 gives depth 1, so depth 0 means only "no key". Code 127 wraps to -128.
            depth = (byte) (source.getCode() + 1);
        }
    }

    @Override
    public final String toString() {
        if (source != null) {
            return source.toString();
        }
        // Without a key, the looked-up text is shown with its colons removed.
        return Strings2.lookup(5528).replaceAll(":", "");
    }
}
