/*
 * Shows a popup of completion suggestions for an owner Widget2 and lets the keyboard drive it.
 * refreshSuggestions fills the RegionList model from the CompletionProvider, and the ComboBase
 * child displays that model; hideWindow clears it. Both then open the window through the owner's
 * canvas when the model has entries, and close it otherwise. handleEvent branches on popupVisible:
 * while visible, keys move the selection, put a suggestion into the owner or hide the window;
 * while hidden, it waits for keys that show the list or request a new query.
 */
package app.game;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class AutoCompleteWindow extends InfoWindow {
    /**
     * Suggestion list shared with inputHandler; when a completion is applied, its data values are
     * indexed by the handler's selectedIndex.
     */
    public final RegionList model;
    public final ComboBase inputHandler;
    /**
     * Chooses which half of handleEvent runs; only the show-list keys in the hidden branch set it
     * true, and it is cleared on every refresh and whenever the model is found empty.
     */
    public boolean popupVisible;
    public CompletionProvider provider;

    public AutoCompleteWindow(Widget2 owner) {
        super(owner);
        this.model = new RegionList();
        this.inputHandler = new ComboBase(this.model);
        super.addChild(this.inputHandler);
        this.inputHandler.setListener(new SuggestionClickListener(this));
    }

    /**
     * Asks the provider for the matches to the owner's text before its cursor. With no provider,
     * the cursor at the start, or a provider exception, setData receives null.
     */
    public final void refreshSuggestions() {
        CompletionProvider provider = this.provider;
        StringList sl = null;
        if (provider != null) {
            final int max;
            // With the cursor at position 0, sl stays null, so the model is emptied rather than
            // queried.
            if ((max = ((Widget2) super.owner).cursorPos) > 0) {
                final String query = ((Widget2) super.owner).document.text.toString();
                final StringList data = this.model.data;
                try {
                    // The provider gets the whole text, the cursor position and the model's
                    // current data, and its result becomes the model's data.
                    sl = provider.collect(query, max, data);

                }
                catch(Exception ex) {
                    // A failing provider is logged and leaves sl null, the same outcome as having
                    // no provider.
                    Logger.getLogger(AutoCompleteWindow.class.getName()).log(Level.SEVERE, "Exception while collecting auto completion results", ex);
                }
            }
        }

        model.setData(sl);
        this.popupVisible = false;

        if (this.model.count() > 0) {
            // Only a window with no parent is opened; a window that is already attached just keeps
            // its new contents.
            if (this.parent == null) {
                // the popup is only opened when the owner is not itself inside an info window
                Widget widget = this.owner;
                boolean nested = false;
                // The walk starts at the owner itself, so an owner that is an InfoWindow also
                // blocks opening.
                while (widget != null) {
                    if (widget instanceof InfoWindow) {
                        nested = true;
                        break;
                    }
                    widget = widget.parent;
                }
                final InputEvent2 d;
                // With no canvas on the owner, the window stays closed even though the model has
                // entries.
                if (!nested && (d = this.owner.canvas) != null) {
                    d.open(this);
                    super.relayout();
                }
            }
        }
        else {
            this.popupVisible = false;
            final InputEvent2 d2;
            if ((d2 = super.canvas) != null) {
                d2.close(this);
            }
        }
    }

    public final void hideWindow() {
        this.model.setData(null);

        if (this.model.count() > 0) {
            if (this.parent == null) {
                // the popup is only opened when the owner is not itself inside an info window
                Widget widget = this.owner;
                boolean nested = false;
                while (widget != null) {
                    if (widget instanceof InfoWindow) {
                        nested = true;
                        break;
                    }
                    widget = widget.parent;
                }
                final InputEvent2 d;
                if (!nested && (d = this.owner.canvas) != null) {
                    d.open(this);
                    super.relayout();
                }
            }
        }
        else {
            this.popupVisible = false;
            final InputEvent2 d2;
            if ((d2 = super.canvas) != null) {
                d2.close(this);
            }
        }
    }

    @Override
    public final String getTypeName() {
        return "editfieldautocompletionwindow";
    }

    @Override
    public final void onDismiss() {
        this.hideWindow();
    }

    @Override
    public final boolean handleEvent(InputEvent qe) {
        // Events whose type is not solid go to the base container unchanged.
        if (!TypeFlags.isSolidType(qe.type)) {
            return super.handleEvent(qe);
        }
        if (this.popupVisible) {
            // While the popup is visible, only pressed events are examined, and any other solid
            // event is still consumed by returning true.
            if (qe.isPressed()) {
                switch (qe.keyCode) {
                    case 111: {
                        hideWindow();
                        return true;
                    }
                    // Key codes 21 and 22 are left to the owner, and the popup stays open.
                    case 21:
                    case 22: {
                        return false;
                    }
                    // These codes, like 19 and 20 below, break out to inputHandler.handleKey and
                    // are consumed.
                    case 3:
                    case 92:
                    case 93:
                    case 123: {
                        break;
                    }
                    // Key code 66 accepts the selected suggestion and hides the list; with a
                    // negative index it returns false, so the owner gets the key and the popup
                    // stays open.
                    case 66: {
                        boolean handled = false;
                        if (this.inputHandler.selectedIndex >= 0) {
                            ((Widget2) this.owner).applyCompletion(this.model.data.values[this.inputHandler.selectedIndex]);
                            this.hideWindow();
                            handled = true;
                        }
                        return handled;
                    }
                    case 19:
                    case 20: {
                        break;
                    }

                    default: {
                        // Any other key counts only if it is a type-9 event with a non-zero
                        // character, or key code 67; every other key is swallowed.
                        final boolean typed = qe.type == 9 && qe.character != '\0';
                        if (!typed && qe.keyCode != 67) {
                            return true;
                        }
                        // A counted key accepts the current selection if there is one, hides the
                        // list either way, and returns false so the owner still processes the key.
                        boolean handled = false;
                        if (this.inputHandler.selectedIndex >= 0) {
                            ((Widget2) this.owner).applyCompletion(this.model.data.values[this.inputHandler.selectedIndex]);
                            this.hideWindow();
                            handled = true;
                        }
                        if (!handled) {
                            this.hideWindow();
                        }
                        return false;
                    }
                }
                inputHandler.handleKey(qe);
            }
            return true;
        } else {
            switch (qe.keyCode) {
                case 20:
                case 19:
                case 93: {
                    // The key moves the selection before the window is shown; if the model is
                    // empty, the popup is closed again and the key is not consumed.
                    inputHandler.handleKey(qe);
                    popupVisible = true;
                    if (this.model.count() > 0) {
                        if (this.parent == null) {
                            // the popup is only opened when the owner is not itself inside an info window
                            Widget widget = this.owner;
                            boolean nested = false;
                            while (widget != null) {
                                if (widget instanceof InfoWindow) {
                                    nested = true;
                                    break;
                                }
                                widget = widget.parent;
                            }
                            final InputEvent2 d;
                            if (!nested && (d = this.owner.canvas) != null) {
                                d.open(this);
                                super.relayout();
                            }
                        }
                    }
                    else {
                        this.popupVisible = false;
                        final InputEvent2 d2;
                        if ((d2 = super.canvas) != null) {
                            d2.close(this);
                        }

                    }
                    return popupVisible;
                }
                case 62: {
                    // Either ctrl key held (bits 0x24) triggers a fresh query. Without them the
                    // key passes through.
                    if ((qe.modifiers & (InputEvent.MODIFIER_LCTRL | InputEvent.MODIFIER_RCTRL)) != 0) {
                        refreshSuggestions();
                        return true;
                    }
                    return false;
                }
                // Key code 111 still clears the model while the popup is hidden, but the key is
                // not consumed.
                case 111: {
                    this.hideWindow();
                    return false;
                }
                default: {
                    return false;
                }
            }
        }
    }
}
