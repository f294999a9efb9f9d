/*
 * Keeps the unwrapped text apart from the displayed text. The wrapped form is built during layout,
 * once a text renderer is available. setText stores new text and clears layoutDirty. The next
 * layoutChildren pass then wraps the text, hands it to the superclass and sets layoutDirty to
 * true, so later layouts skip rewrapping until the text changes again.
 */
package app.game;

import java.util.ArrayList;

/**
 * A label that word-wraps text to fit within a configurable maximum width.
 */
public final class WrappingLabel
extends TextLabel2 {
    public String text3;
    /**
     * -1 means no fixed width, so wrapping follows the current width.
     */
    public int fixedWidth = -1;
    public boolean layoutDirty;

    public WrappingLabel(String text) {
        super(text);
        this.setStyleName("label");
    }

    public WrappingLabel() {
        this.setStyleName("label");
    }

    @Override
    public final void layoutChildren() {
        if (!this.layoutDirty && this.text3 != null && this.textRenderer != null) {
            // The wrap width is the larger of the actual width and the minimum width. A fixed
            // width, when set, overrides both.
            int maxWidth = this.getWidth();
            if (maxWidth < this.minWidth) {
                maxWidth = this.minWidth;
            }
            if (this.fixedWidth != -1) {
                maxWidth = this.fixedWidth;
            }
            StringBuilder fullText = new StringBuilder();
            ArrayList<String> parts = new ArrayList<String>();
            // Splits the text into words on any whitespace. Runs of whitespace, as well as leading
            // and trailing whitespace, produce no empty words.
            for (int i = 0; i < this.text3.length(); ++i) {
                if (Character.isWhitespace(this.text3.charAt(i))) {
                    if (fullText.length() > 0) {
                        parts.add(fullText.toString());
                    }
                    fullText.setLength(0);
                    continue;
                }
                fullText.append(this.text3.charAt(i));
            }
            if (fullText.length() > 0) {
                parts.add(fullText.toString());
            }
            fullText.setLength(0);
            StringBuilder result = new StringBuilder();
            while (!parts.isEmpty()) {
                String current = parts.remove(0);
                // Packs words greedily. A word moves to a new line only when adding it would
                // exceed the width, so a single word wider than the limit still sits alone on its
                // own line. Example: if "a b" fits but "a b c" does not, the result is "a b\nc".
                if (result.length() > 0 && ((GuiFont)this.textRenderer).computeTextWidth(result.toString() + " " + current) > maxWidth) {
                    fullText.append(result.toString()).append("\n");
                    result.setLength(0);
                    result.append(current);
                    continue;
                }
                if (result.length() > 0) {
                    result.append(" ");
                }
                result.append(current);
            }
            if (result.length() > 0) {
                fullText.append(result.toString());
            }
            super.setText(fullText.toString());
            this.layoutDirty = true;
        }
        super.layoutChildren();
    }

    @Override
    public final void refresh() {
        this.layoutChildren();
    }

    @Override
    public final void setText(String newText) {
        this.text3 = newText;
        this.layoutDirty = false;
        // Until a renderer exists, the raw text is shown directly. Wrapping is left to the next
        // layout pass.
        if (this.textRenderer == null) {
            super.setText(newText);
        }
    }
}
