package app.game;

/** A text area over its own HtmlDocument, whose content setHtml replaces. */
public class HtmlLabel extends DocumentHandler {
    public final HtmlDocument document;

    public HtmlLabel() {
        this(new HtmlDocument());
    }

    private HtmlLabel(HtmlDocument document) {
        super(document);
        this.document = document;
    }

    public final void setHtml(String html) {
        this.document.parseDocument(html);
    }
}
