package app.game;

// ════════════════════════════════════════════════════════════════
// FilteredHandler — event filter for an HTML document that defers
// to the base filter.
// ════════════════════════════════════════════════════════════════
public final class FilteredHandler extends EventFilter {

    public FilteredHandler(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public boolean accepts(InputEvent event) {
        // Gives the same result as the base filter.
        return super.accepts(event);
    }
}
