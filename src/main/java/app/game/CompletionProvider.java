package app.game;

/** Supplies auto-completions for an edit field's text (TWL's AutoCompletionDataSource). */
public interface CompletionProvider {
    /**
     * @param text the field's text
     * @param max the field's cursor position
     * @param previous the last results, which may be reused, or null
     * @return the matches, or null for none
     */
    StringList collect(String text, int max, StringList previous);
}
