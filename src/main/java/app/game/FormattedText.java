/*
 * Pairs a format string with its argument array in two public, mutable fields.
 */
package app.game;

public final class FormattedText
{
    public String format;
    public Object[] formatArgs;

    public FormattedText(final String format, final Object[] formatArgs)
    {
        this.format = format;
        this.formatArgs = formatArgs;
    }
}
