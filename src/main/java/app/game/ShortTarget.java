package app.game;

/** What ShortCallbackAdapter hands a selected page to, as a short. */
public interface ShortTarget {
    void setValue(short value);
}
