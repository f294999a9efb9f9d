/*
 * Turns an element's inline style string into option values on a style node that hangs under a
 * parent node. The constructor splits the string at semicolons and each piece at its first colon,
 * trims and lowercases both halves, and passes them to apply, which maps a fixed set of property
 * names to TextMode options. Lengths go through setLength, and alignment names are matched against
 * enum constants.
 */
package app.game;

import java.util.Locale;

/**
 * The style of an element with a style attribute: the CSS declarations in it ("name: value",
 * separated by ';') set the attributes they name. Lengths are pixels; names and values this
 * style does not know are skipped.
 */
public final class InlineStyleNode extends StyleNode {
    public InlineStyleNode(StyleNode parent, ElementAttributes attributes, String inlineStyle) {
        super(parent, attributes);
        for (String declaration : inlineStyle.split(";")) {
            int colon = declaration.indexOf(':');
            // A colon at index 0 or none at all skips the piece, so ": left" or a piece of blank
            // space sets nothing.
            if (colon > 0) {
                // Only the first colon splits, so a value may itself contain colons.
                this.apply(declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                        declaration.substring(colon + 1).trim().toLowerCase(Locale.ROOT));
            }
        }
    }

    private void apply(String name, String value) {
        switch (name) {
            case "margin-top":
                this.setLength(TextMode.MARGIN_TOP, value);
                break;
            case "margin-left":
                this.setLength(TextMode.MARGIN_LEFT, value);
                break;
            case "margin-right":
                this.setLength(TextMode.MARGIN_RIGHT, value);
                break;
            case "text-indent":
                this.setLength(TextMode.TEXT_INDENT, value);
                break;
            case "text-align":
                for (TextAlignment alignment : TextAlignment.values()) {
                    if (alignment.name().equalsIgnoreCase(value)) {
                        this.setOption(TextMode.HORIZONTAL_ALIGNMENT, alignment);
                    }
                }
                break;
            case "vertical-align":
                // Only these three constants are accepted as vertical alignments.
                for (Alignment4 alignment : new Alignment4[]{Alignment4.TOP, Alignment4.MIDDLE, Alignment4.BOTTOM}) {
                    if (alignment.name().equalsIgnoreCase(value)) {
                        this.setOption(TextMode.VERTICAL_ALIGNMENT, alignment);
                    }
                }
                break;
            case "white-space":
                // Any value other than pre, such as normal, sets PREFORMATTED to false.
                this.setOption(TextMode.PREFORMATTED, value.equals("pre"));
                break;
            default:
                break;
        }
    }

    private void setLength(TextMode attribute, String value) {
        // Example: "12 px" drops its suffix to "12 " and then trims to "12", which parses to 12.
        if (value.endsWith("px")) {
            value = value.substring(0, value.length() - 2).trim();
        }
        try {
            this.setOption(attribute, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            // a length in another unit keeps the inherited or default value
        }
    }
}
