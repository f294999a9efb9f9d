package app.game;

/**
 * The text area: shows the text of a document model (an HtmlDocument, a TextRenderable) and
 * shows it anew each time the model runs its callbacks. Block elements, list items, table rows
 * and line breaks start a new line; an image shows its alt text and a button its value. Text
 * outside a preformatted style has its white space collapsed, as in HTML.
 */
public class DocumentHandler extends TextWidget {
    public final ElementIterable model;

    public <M extends RunnableListBase & ElementIterable> DocumentHandler(M model) {
        this.model = model;
        model.addListener(this::modelChanged);
        this.modelChanged();
    }

    @Override
    public String getTypeName() {
        return "textarea";
    }

    public final void modelChanged() {
        StringBuilder out = new StringBuilder();
        appendAll(out, this.model);
        int end = out.length();
        while (end > 0 && out.charAt(end - 1) == '\n') {
            end--;
        }
        this.setText(out.substring(0, end));
        this.invalidateLayout();
    }

    private static void appendAll(StringBuilder out, Iterable elements) {
        for (Object element : elements) {
            append(out, (StyleHolder) element);
        }
    }

    private static void append(StringBuilder out, StyleHolder element) {
        if (element instanceof TextMessage) {
            String text = ((TextMessage) element).text;
            if (!Boolean.TRUE.equals(element.style.getNode(TextMode.PREFORMATTED).getValue(TextMode.PREFORMATTED))) {
                text = text.replaceAll("\\s+", " ");
                if (text.startsWith(" ") && (out.length() == 0 || Character.isWhitespace(out.charAt(out.length() - 1)))) {
                    text = text.substring(1);
                }
            }
            out.append(text);
        } else if (element instanceof LocalizedText) {
            String alt = ((LocalizedText) element).label;
            out.append(alt != null ? alt : "");
        } else if (element instanceof NamedRecord) {
            out.append(((NamedRecord) element).description);
        } else if (element instanceof ContextBinder) {
            out.append('\n');
        } else if (element instanceof CellGrid) {
            CellGrid grid = (CellGrid) element;
            for (int row = 0; row < grid.rowCount; row++) {
                newLine(out);
                for (int column = 0; column < grid.columnCount; column++) {
                    IndexedRecord cell = grid.cells[row * grid.columnCount + column];
                    if (cell != null) {
                        if (column > 0) {
                            out.append(' ');
                        }
                        appendAll(out, cell);
                    }
                }
                newLine(out);
            }
        } else if (element instanceof NamedCommand || element instanceof PlayerNameBlock) {
            appendAll(out, (EntityList) element);
        } else if (element instanceof EntityList) {
            newLine(out);
            appendAll(out, (EntityList) element);
            newLine(out);
        }
    }

    private static void newLine(StringBuilder out) {
        if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
            out.append('\n');
        }
    }
}
