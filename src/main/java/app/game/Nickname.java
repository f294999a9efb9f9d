/*
 * Holds a fixed index and group, a label, and a short label derived from a separate text argument.
 */
package app.game;

public final class Nickname
{
    public final int index;
    public String label;
    public String shortLabel;
    public final int group;

    public Nickname(final int index, final int group, final String label, final String text)
    {
        this.index = index;
        this.label = label;
        // Texts longer than 10 characters keep only their first 9, so a 12-character text gives 9
        // characters while a 10-character one is kept whole.
        if (text.length() > 10)
        {
            this.shortLabel = text.substring(0, 9);
        }
        else
        {
            this.shortLabel = text;
        }
        this.group = group;
    }
}
