/*
 * Offers completions by matching typed text against the display form of each item in a string
 * model.
 */
package app.game;

import java.util.ArrayList;

public final class PrefixSearcher
implements CompletionProvider {
    public final StringModel source;

    public PrefixSearcher(StringModel source) {
        this.source = source;
    }

    @Override
    public final StringList collect(String text, int i, StringList previous) {
        // Uses the text up to the cursor index i as the prefix. An i beyond the text length
        // throws.
        String prefix = text.substring(0, i);
        ArrayList correctEntries = new ArrayList();
        int index = 0;
        while (index < this.source.items.size()) {
            Object entry = this.source.getDisplayItem(index);
            // Case-insensitive match at the start, so "ab" matches "Abc". A null display item
            // never matches.
            boolean match = entry != null && entry.toString().regionMatches(true, 0, prefix, 0, prefix.length());
            if (match) {
                // Adds the underlying model item, not its display string.
                correctEntries.add(this.source.items.get(index));
            }
            ++index;
        }
        // Returns null, not an empty list, when nothing matches.
        if (correctEntries.isEmpty()) return null;
        return new StringList(correctEntries);
    }
}
