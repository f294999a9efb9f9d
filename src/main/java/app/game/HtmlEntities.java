/*
 * Escapes text by replacing each character found in a static entity-name-to-character table with
 * that entity's name, working in place on a StringBuilder.
 */
package app.game;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class HtmlEntities
{

    /**
     * Maps each entity name to the Character it stands for. Because it is a LinkedHashMap, the
     * scan order is the insertion order.
     */
    public static LinkedHashMap entities = new LinkedHashMap();

    /**
     * Replaces each character that matches an entity value with that entity's name, so "a<b"
     * becomes "a&lt;b". A null text throws NullPointerException.
     */
    public static String escape(String text)
    {
        StringBuilder builder = new StringBuilder(text);
        int pos = 0;
        while (pos < builder.length()) {
            char chr = builder.charAt(pos);
            boolean found = false;
            String key = null;
            // Every position scans the table until the first match, so the cost is text length
            // times table size.
            Iterator iterator = entities.keySet().iterator();
            while (iterator.hasNext() && !found) {
                String current = (String)iterator.next();
                // The stored value is a Character and chr is boxed the same way, so equals
                // compares by value.
                if (entities.get(current).equals(chr)) {
                    key = current;
                    found = true;
                }
            }
            if (key != null) {
                builder.replace(pos, pos + 1, key);
                // Skipping the inserted name keeps its own '&' from being escaped again; for
                // example, "<" becomes "&lt;" and pos advances by 4.
                pos += key.length();
            } else {
                ++pos;
            }
        }
        return builder.toString();
    }

    static {
        entities.put("&quot;", '"');
        entities.put("&amp;", '&');
        entities.put("&lt;", '<');
        entities.put("&gt;", '>');
        entities.put("&nbsp;", '\u00A0');
    }

}
