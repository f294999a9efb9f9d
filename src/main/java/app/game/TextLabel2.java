/*
 * Text label widget that relayouts on text or font changes unless turned off, forwards click and
 * double-click events to its listeners, and can mirror another widget's value and enabled state.
 */
package app.game;

public
class TextLabel2
extends TextWidget
{
    /**
     * Starts null and grows by one per addListener; handleEvent passes it unchanged to
     * dispatchEvent.
     */
    public EnumListener[] listeners;
    public Widget labelFor;
    /**
     * Gates every relayout in this class; only disableAutoLayout clears it here.
     */
    public boolean labelAlign = true;

    public TextLabel2() {
        this(null, 0);
    }

    public TextLabel2(TimedFlagMap flags) {
        this(flags, 0);
    }

    /**
     * style is not read; the superclass gets the flags and false.
     */
    public TextLabel2(TimedFlagMap flags, int style) {
        super(flags, false);
    }

    public TextLabel2(String text) {
        this();
        this.setText(text);
    }

    @Override
    public String getTypeName() {
        return "label";
    }

    public final void addListener(EnumListener listener)
    {
        this.listeners = ListenerArrays.appendElement(this.listeners, listener, EnumListener.class);
    }

    public final void disableAutoLayout() {
        this.labelAlign = false;
    }

    @Override
    public final void setRenderer(TurnListener font) {
        super.setRenderer(font);
        if (this.labelAlign) {
            this.relayout();
        }
    }

    /** Sets the font; null gives back the theme's one. */
    public final void setFont(TurnListener font) {
        if (font == null) {
            this.refreshStyle();
        } else {
            this.setRenderer(font);
        }
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void showText(String text) {
        this.setText(text);
    }

    public void setText(String text) {
        String newtext;
        // null is treated as empty text, and equal text returns early without relayout; the
        // CharSequence cast selects the other overload instead of recursing here.
        if (!(newtext = TextUtils.nullToEmpty(text)).equals(this.text.toString())) {
            this.setText((CharSequence) newtext);
            if (this.labelAlign) {
                this.relayout();
            }
        }
    }

    @Override
    public final Object getValue() {
        Widget widget;
        // A non-null tooltip takes priority over labelFor.
        Object s = this.tooltip;
        if (s == null && (widget = this.labelFor) != null) {
            return widget.getValue();
        }
        return s;
    }

    public final void setLabelFor(Widget labelFor)
    {
        // A self link would make getValue and isEnabled call themselves without end.
        if (labelFor == this)
            throw new IllegalArgumentException("labelFor == this");
        this.labelFor = labelFor;
    }

    @Override
    public void attach(Renderable2 obj) {
        super.attach(obj);
        AttributeReader reader = (AttributeReader)obj;
        String text = (String)reader.readAttribute("text", false, String.class, (String)null);
        // A null result leaves the current text unchanged; font below works the same, going
        // through setRenderer so relayout applies.
        if (text != null)
            this.setText(text);
        TurnListener font = (TurnListener)reader.readAttribute("font", false, TurnListener.class, (TurnListener)null);
        if (font != null)
            this.setRenderer(font);
    }

    @Override
    public final boolean isEnabled()
    {
        Widget widget = this.labelFor;
        if (widget != null)
            return widget.isEnabled();
        return super.isEnabled();
    }

    @Override
    public int getPreferredWidth()
    {
        // Never narrower than the text: a superclass width of 40 and a text width of 65 give 65.
        return Math.max(super.getPreferredWidth(), this.measureTextWidth());
    }

    @Override
    public int getPreferredHeight()
    {
        return Math.max(super.getPreferredHeight(), this.measureTextHeight());
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        // Key handling runs for every event, even ones later returned as unhandled.
        this.handleKeyPress(event);
        int type;
        // Only types accepted by isOpenType can be consumed; all others return false.
        if (TypeFlags.isOpenType(type = event.type)) {
            // Type 5 carries the click count of a mouse click.
            if (type == 5) {
                // Click counts other than 1 and 2 dispatch nothing.
                switch (event.clicks) {
                    case 2: {
                        ListenerArrays.dispatchEvent(listeners, ClickType.DOUBLE_CLICK);
                        break;
                    }
                    case 1: {
                        ListenerArrays.dispatchEvent(listeners, ClickType.CLICK);
                        break;
                    }
                }
            }
            // Among accepted types, only type 8 is left unconsumed.
            return event.type != 8;
        }
        return false;
    }
}
