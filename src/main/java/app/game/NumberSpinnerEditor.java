package app.game;

/**
 * A compound control that shows a value between a decrement button and an increment button. The value display can be 
 * swapped for a text editor in which the value is typed directly.<P>
 * 
 * Subclasses implement display formatting, input validation and value manipulation for their data type.
 */
public abstract class NumberSpinnerEditor extends Widget {
    
    // The state field keys.
    public static final InternedName 
        EDIT_ACTIVE_KEY = InternedName.intern("editActive");
    
    // The sub-widgets that compose the NumberSpinnerEditor that are combined into one composite UI control.
    public final Button 
        decButton, incButton;
    /**
     * valueDisplay and valueEdit get identical bounds in layout, and only one of them is enabled
     * at a time, so switching modes swaps them in place.
     */
    public final DraggableButton valueDisplay;
    public final Widget2 valueEdit;
    
    // Whether the text editor was active when focus was last lost.
    public boolean editing;
    
    public final PostLoginTask mouseHandler;
    public TimerEntry timerEntry;
    public final KeyHandler keyHandler;
    
    /**
     * displayPrefix stays non-null (attach maps null to "") because updateDisplay calls concat on
     * it. A non-null suffixOverride replaces displayPrefix in updateDisplay.
     */
    public String displayPrefix = "", suffixOverride;
    public int width;
    public boolean useMouseWheel = true, commitOnFocusLost = true;

    public NumberSpinnerEditor() {
        super();
        valueDisplay = new DraggableButton(getSkin());
        valueEdit = new Widget2(getSkin());
        
        this.decButton = new Button(getSkin(), 0);
        this.incButton = new Button(getSkin(), 0);
        
        this.valueDisplay.setFocusable(false);
        
        this.valueDisplay.setName("valueDisplay");
        this.valueEdit.setName("valueEdit");
        this.decButton.setName("decButton");
        this.incButton.setName("incButton");
        
        final RetryTask focusListener = new RetryTask(this);
        this.mouseHandler = new PostLoginTask(this);
        
        decButton.model.addStateListener(focusListener);
        incButton.model.addStateListener(focusListener);
        
        // One KeyHandler instance serves the display (as key handler and listener) and the editor,
        // so its paused flag is shared by both modes.
        this.valueDisplay.addCallback(
            this.keyHandler = new KeyHandler(this)
        );
        this.valueDisplay.setListener((Callback3) this.keyHandler);
        
        // Display mode is the initial state; startEditing enables the editor.
        this.valueEdit.setEnabled(false);
        this.valueEdit.setKeyListener(keyHandler);
        
        addChild(valueDisplay);
        addChild(valueEdit);
        addChild(decButton);
        addChild(incButton);
        
        
        // It takes the keyboard focus only once all four children are created and added.
        setFocusable(true);
    }

    @Override
    public final void attach(Renderable2 params) {
        super.attach(params);
        
        // params must be an AttributeReader, or the cast throws. Missing attributes fall back to
        // width 100, an empty prefix and the current useMouseWheel value.
        final AttributeReader reader = (AttributeReader) params;
        this.width = reader.readInt(100, "width");
        
        final String prefix = (String) reader.readValue("displayPrefix", true, String.class, null);
        this.displayPrefix = prefix != null ? prefix : "";
        
        this.useMouseWheel = reader.readBoolean("useMouseWheel", useMouseWheel);
    }
    
    /**
     * @param value is the new value for the NumberSpinnerEditor.
     */
    @Override
    public final void setValue(Object value) {
        // The component and its display get the same value object, and each is refreshed after the
        // assignment.
        this.tooltip = value;
        refresh();
        valueDisplay.tooltip = value;
        valueDisplay.refresh();
    }
    
    
    public final void startEditing() {
        // Does nothing unless the display is up (not already editing). The editor starts from the
        // current display text and takes the keyboard focus.
        if(valueDisplay.enabled) {
            valueEdit.setSuggestion(null);
            
            valueEdit.setText(getDisplayText(), false);
            valueEdit.setEnabled(true);
            valueEdit.requestFocus();
            valueEdit.selectAll();
            valueEdit.moveCaretToEnd();
            // The editor's ACTIVE flag copies bit 1 of the display host's flags; stopEditing
            // writes the state back the other way.
            valueEdit.state.setFlag(Widget2.ACTIVE_KEY, (valueDisplay.model.flags & ListenerHost.HOVER) != 0);
            valueDisplay.setEnabled(false);
            
            state.setFlag(EDIT_ACTIVE_KEY, true);
        }
    }
    
    /**
     * If edit mode is active, then this will deactivate the edit mode and, if applicable, commit the text that is in the text 
     * editor before closing it immediately. If edit mode is not active, then this method will do nothing.
     */
    public final void stopEditing() {
        // Does nothing unless the editor is open. flushEdit runs while the editor is still
        // enabled.
        if(valueEdit.enabled) {
            flushEdit();
            valueEdit.releaseFocus();
            valueDisplay.setEnabled(true);
            valueEdit.setEnabled(false);
            
            final ListenerHost host = valueDisplay.model;
            final boolean state = valueEdit.state.canEnter(TextWidget.HOVER_EVENT);
            // State listeners run only when bit 1 actually changes, not on every stop.
            if(state != ((host.flags & 1) != 0)) {
                host.setFlag(1, state);
                ListenerArrays.runAll(host.stateListeners);
            }
            
            this.state.setFlag(EDIT_ACTIVE_KEY, false);
        }
    }

    @Override
    public final int getMinWidth() {
        // For example, width 100, display minimum 40, spacing 4 and buttons of 20 each give
        // max(super, 100 + 4 + 20 + 20) = 144.
        return Math.max(
            super.getMinWidth(),
            Math.max(width, valueDisplay.getMinWidth()) + getHorizontalInsets() + decButton.getMinWidth() + incButton.getMinWidth()
        );
    }

    @Override
    public final int getMinHeight() {
        // Vertical padding plus the tallest of the three children, but never less than the
        // superclass minimum.
        return Math.max(
            getVerticalInsets() + Math.max(
                Math.max(valueDisplay.getMinHeight(), decButton.getMinHeight()),
                incButton.getMinHeight()
            ),
            super.getMinHeight()
        );
    }
    
    @Override
    public final int getPreferredWidth() {
        return
            Math.max(width, valueDisplay.measureWidth()) + 
            decButton.measureWidth() + 
            incButton.measureWidth();
    }

    @Override
    public final int getPreferredHeight() {
        return Math.max(decButton.measureHeight(), Math.max(incButton.measureHeight(), valueDisplay.measureHeight()));
    }
    
    @Override
    public final void onFocusLost() {
        // The assignment records whether the editor was open. onFocusChange on another spinner
        // reads it to carry edit mode across. Text is committed before stopEditing flushes and
        // disables the editor; with commitOnFocusLost false, only flushEdit runs.
        if(this.editing = valueEdit.enabled) {
            if(commitOnFocusLost) commitText(valueEdit.editable.toString());
            stopEditing();
        }
        valueDisplay.state.setFlag(Widget.FOCUS_FLAG, false);
    }
    
    @Override
    public final void onFocusGained() {
        valueDisplay.state.setFlag(Widget.FOCUS_FLAG, true);
    }
    
    @Override
    public final void onFocusChange(FocusType type, Widget widget) {
        // The display is always marked focused. On keyboard focus moves, the source widget or its
        // direct parent is checked. If it is another spinner that was editing, this one opens its
        // editor too.
        onFocusGained();
        if(type == FocusType.FOCUS_KEY) {
            if(widget != null && !(widget instanceof NumberSpinnerEditor)) widget = widget.parent;
            if(widget != this && widget instanceof NumberSpinnerEditor && ((NumberSpinnerEditor) widget).editing) {
                startEditing();
            }
        }
    }
    
    @Override
    public final void setEnabled(boolean b) {
        super.setEnabled(b);
        // Disabling ends edit mode; enabling again does not reopen it.
        if(!b) stopEditing();
    }
    
    @Override
    public final void onHide() {
        stopEditing();
    }
    
    @Override
    public final void layout() {
        final int autoHeight = getContentHeight();
        int x = getContentX(), y = getContentY();
        
        // Set the dimensions of the sub-widgets.
        decButton.setPosition(x, y);
        decButton.setSize(decButton.measureWidth(), autoHeight);
        incButton.setPosition(getInnerRight() - incButton.measureWidth(), y);
        incButton.setSize(incButton.measureWidth(), autoHeight);
        
        x = decButton.getWidthBound();
        // Clamped at 0 so a control too narrow for both buttons never gives the value area a
        // negative width.
        int autoWidth = Math.max(0, incButton.x - x);

        valueDisplay.setSize(autoWidth, autoHeight);
        valueDisplay.setPosition(x, y);
        valueEdit.setSize(autoWidth, autoHeight);
        valueEdit.setPosition(x, y);
    }
    
    public final void updateDisplay() {
        final String prefix = suffixOverride != null ? suffixOverride : displayPrefix;
        valueDisplay.setText(prefix.concat(getSuffix()));
    }
    
    public final void setLabel(String label) {
        this.setTooltip(label);
    }

    public abstract String getSuffix();
    
    public final void useDollarSuffix() {
        // "$" goes ahead of getSuffix() in the displayed text.
        suffixOverride = "$";
        updateDisplay();
    }
    
    public abstract String getDisplayText();
    public abstract boolean commitText(String string);
    public abstract String formatValue(String input);
    public abstract void flushEdit();
    public abstract boolean acceptsChar(char symbol);
    
    public abstract void increment();
    public abstract void resetValue();
    public abstract void decrement();
    public abstract void clearValue();
    
    public abstract void moveCaret(int amount);
    public abstract void onEscape();

    @Override
    public final boolean handleEvent(InputEvent input) {
        final int type = input.type;
        if(TypeFlags.isSolidType(type)) {
            // Key code 111 is escape.
            if(input.isPressed()) {
                // Escape is consumed only while keyHandler.paused is set (a drag is on). paused is cleared
                // before onEscape runs, so a second escape falls through.
                if(input.keyCode == 111 && keyHandler.paused) {
                    keyHandler.paused = false;
                    onEscape();
                    return true;
                }
            }
            // With the editor closed, unhandled solid-type input returns false without reaching
            // super. While editing, it goes to super.handleEvent.
            if(!valueEdit.hasFocus()) {
                if(input.type == 9) {
                    // Key codes: 21 left, 22 right, 62 space, 66 enter.
                    final int keyCode = input.keyCode;
                    if(keyCode == 21) {
                        decrement();
                        return true;
                    } else if(keyCode == 22) {
                        increment();
                        return true;
                    } else if(keyCode == 62 || keyCode == 66) {
                        startEditing();
                        return true;
                    }
                    
                    // The same event is forwarded to the freshly opened editor, so the first typed
                    // character lands in it.
                    if(input.hasKeyCharNoModifiers() && acceptsChar(input.character)) {
                        startEditing();
                        valueEdit.handleEvent(input);
                        return true;
                    }
                }
                return false;
            }
        } else if(!valueEdit.hasFocus() && useMouseWheel && type == 8) {
            // Scroll 0 is consumed without changing the value. The wheel is ignored while editing
            // or when useMouseWheel is false.
            if(input.deltaY < 0) decrement();
            else if(input.deltaY > 0) increment();
            return true;
        }
        return super.handleEvent(input);
    }
    
}
