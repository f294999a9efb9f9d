package app.game;

/**
 * A clickable widget with a caption (modelled on TWL's Button). Its ListenerHost model keeps
 * hover, pressed, armed and selected; a left-button release over the armed button, or Enter/Space
 * while it has the focus, fires the model, which runs the click actions.
 */
public class Button extends TextWidget {
    public static final InternedName ARMED = InternedName.intern("armed");
    public static final InternedName PRESSED = InternedName.intern("pressed");
    public static final InternedName SELECTED = InternedName.intern("selected");

    public ListenerHost model;
    /** The model under the name the slots read it by. */
    public ListenerHost listenerHost;
    /** The whole caption of a button whose shown caption was cut for length. */
    public String fullTitle;
    /** How far the caption is scrolled to the left, in pixels. */
    public int scrollOffset;
    private final Runnable stateSync;

    public Button() {
        this(null, 0, null);
    }

    public Button(String text) {
        this(null, 0, null);
        this.setText(text);
    }

    public Button(ListenerHost model) {
        this(null, 0, model);
    }

    /** A button drawn with another widget's animation state. */
    public Button(TimedFlagMap state) {
        this(state, 1, null);
    }

    public Button(TimedFlagMap state, int inheritState) {
        this(state, inheritState, null);
    }

    private Button(TimedFlagMap state, int inheritState, ListenerHost model) {
        super(state, inheritState != 0);
        this.model = model != null ? model : new ListenerHost();
        this.listenerHost = this.model;
        this.focusable = true;
        this.stateSync = this::syncState;
        this.model.addStateListener(this.stateSync);
        this.syncState();
    }

    @Override
    public String getTypeName() {
        return "button";
    }

    /** Copies the model's state into the animation state the theme reads. */
    final void syncState() {
        this.state.setFlag(HOVER, this.model.isHover());
        this.state.setFlag(PRESSED, this.model.isPressed());
        this.state.setFlag(ARMED, this.model.isArmed());
        this.state.setFlag(SELECTED, this.model.isSuspended());
        this.state.setFlag(DISABLED, !this.model.isEnabled());
    }

    @Override
    public void onAttach(InputEvent2 gui) {
        this.model.onPreUpdate();
    }

    @Override
    public void onDetach(InputEvent2 gui) {
        this.model.onPostUpdate();
    }

    public final void setText(String text) {
        this.setText((CharSequence) (text != null ? text : ""));
        this.invalidateLayout();
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void setLabel(String text) {
        this.setText(text);
    }

    public final void setCaption(String text) {
        this.setText(text);
    }

    // ---------------------------------------------------------------- actions

    /** Adds an action run on every click. */
    public final void addCallback(Runnable action) {
        this.model.addUpdateListener(action);
    }

    public final void setAction(Runnable action) {
        this.addCallback(action);
    }

    public final void setOnClick(Runnable action) {
        this.addCallback(action);
    }

    public final void setListener(Runnable action) {
        this.addCallback(action);
    }

    public final void setHandler(Runnable action) {
        this.addCallback(action);
    }

    public void setCallback(Runnable action) {
        this.addCallback(action);
    }

    public final void addListener(Runnable action) {
        this.addCallback(action);
    }

    public final void addAction(Runnable action) {
        this.addCallback(action);
    }

    public final void setClickListener(Runnable action) {
        this.addCallback(action);
    }

    public final void addClickListener(Runnable action) {
        this.addCallback(action);
    }

    public final void addClickHandler(Runnable action) {
        this.addCallback(action);
    }

    public final void addClickAction(Runnable action) {
        this.addCallback(action);
    }

    public void setClickAction(Runnable action) {
        this.addCallback(action);
    }

    /** Puts another model (a toggle, say) under the button; its click actions and state carry over. */
    public final void addBehavior(ListenerHost behavior) {
        behavior.flags = this.model.flags;
        behavior.updateListeners = this.model.updateListeners;
        behavior.addStateListener(this.stateSync);
        this.model = behavior;
        this.listenerHost = behavior;
        this.syncState();
    }

    /** Takes the button out of its pressed and armed state. */
    public final void reset() {
        this.model.setActive(false);
        this.model.setFocused(false);
    }

    /** Lays the caption out again; a caption cut for length shows its whole text as tooltip. */
    public final void layoutText() {
        if (this.fullTitle != null) {
            this.tooltip = this.fullTitle;
        }
        this.invalidateLayout();
    }

    @Override
    public final int getHorizontalOffset(boolean aligned) {
        return this.textOffsetX(aligned);
    }

    /** Where the caption starts: the text widget's offset less the scroll; buttons with an icon beside the caption move it. */
    public int textOffsetX(boolean aligned) {
        return super.getHorizontalOffset(aligned) - this.scrollOffset;
    }

    /** Fires the button as a click would. */
    public final void click() {
        if (this.model.isEnabled()) {
            this.model.notifyUpdated();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.model.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /** Whether the button can be used: a window's close actions run only while its close button is (SendDialog). */
    public final boolean isActive() {
        return this.model.isEnabled();
    }

    // ---------------------------------------------------------------- events

    @Override
    public boolean handleEvent(InputEvent event) {
        ListenerHost m = this.model;
        switch (event.type) {
            case 1:
                m.setHover(true);
                return true;
            case 7:
                m.setHover(false);
                m.setFocused(false);
                return true;
            case 3:
                if (event.button == 0) {
                    m.setActive(true);
                    m.setFocused(true);
                }
                return true;
            case 4:
                if (event.button == 0) {
                    boolean fire = m.isPressed() && m.isArmed();
                    m.setActive(false);
                    m.setFocused(false);
                    if (fire) {
                        this.click();
                    }
                }
                return true;
            case 6:
                // Dragged while held: it stays armed only while the pointer is over it, so a
                // release elsewhere (which comes back to it) doesn't fire it.
                m.setFocused(m.isPressed() && this.contains(event.x, event.y));
                return true;
            case 2:
            case 5:
                return true;
            case 8:
                return false;
            case 9:
            case 10:
                // Enter (66) and Space (62) press the focused button; it fires on release.
                if (event.keyCode == 66 || event.keyCode == 62) {
                    if (event.type == 9) {
                        m.setActive(true);
                        m.setFocused(true);
                    } else if (m.isPressed()) {
                        m.setActive(false);
                        m.setFocused(false);
                        this.click();
                    }
                    return true;
                }
                return super.handleEvent(event);
            default:
                return super.handleEvent(event);
        }
    }
}
