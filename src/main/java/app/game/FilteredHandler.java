package app.game;

// ════════════════════════════════════════════════════════════════
// FilteredHandler — event filter for an HTML document that defers
// to the base filter.
// ════════════════════════════════════════════════════════════════
public final class FilteredHandler extends DocumentHandler {

    public FilteredHandler(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        // Gives the same result as the base filter.
        return super.handleEvent(event);
    }
}
