/*
 * Listens for selection events and, for ordinals 2 and 3 only, hands the currently selected
 * suggestion value to the owning widget and hides the window; other ordinals are ignored.
 */
package app.game;

public final class SuggestionClickListener implements EnumListener {
    public final AutoCompleteWindow window;
    public SuggestionClickListener(AutoCompleteWindow host) {
        window = host;
    }

    @Override
    public final void onChanged(Enum e) {
        switch (((SelectionEvent) e).ordinal()) {
            case 2:
            case 3: {
                AutoCompleteWindow host = window;
                int idx = host.inputHandler.selectedIndex;
                // A negative index means nothing is selected, so the window stays open and nothing
                // is applied.
                if (idx >= 0) {
                    ((Widget2) host.owner).applySuggestion(host.model.data.values[idx]);
                    host.hideWindow();
                    break;
                }
                break;
            }
        }
    }
}
