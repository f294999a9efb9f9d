package app.game;

import com.badlogic.gdx.Gdx;
import org.lwjgl.glfw.GLFW;
import java.util.regex.Pattern;

/**
 * A one-line or multi-line text editor (modelled on TWL's EditField). The text lives in an
 * EditableText buffer that a TextRenderer child draws with the cursor and selection. Every change,
 * and Enter and Escape, run the callbacks with the key code (0 for changes made by setText).
 */
public class Widget2 extends Widget {
    public static final InternedName ACTIVE_KEY = InternedName.intern("editActive");
    public static final InternedName HAS_ERROR = InternedName.intern("hasError");
    public static final InternedName READ_ONLY = InternedName.intern("readonly");

    public final EditableText editable = new EditableText();
    public final EditableText editBuffer = this.editable;
    public final EditableText input = this.editable;
    public final EditableText content = this.editable;
    public final TextRenderer document;
    public IntHandler[] listeners;
    public int cursorPos;
    public int selectionStart;
    public int selectionEnd;
    public int maxLength = Short.MAX_VALUE;
    public boolean readOnly;
    public boolean multiline;
    public boolean wrap;
    public Pattern allowedChars;
    public Object errorMessage;
    /** Draws the selection behind the selected text. */
    public Paint highlighter;
    /** Horizontal scroll of the text, so the cursor stays in view. */
    public int scrollAmount;
    /** The cursor could not be scrolled into view yet (no size); retried when drawing. */
    public boolean dirtyFlag;
    public boolean pendingEdit;
    public AutoCompleteWindow completion;

    public Widget2() {
        this(null);
    }

    public Widget2(TimedFlagMap state) {
        super(state, true);
        this.focusable = true;
        this.document = new TextRenderer(this, this.state);
        this.document.setText(this.editable);
        this.document.setTouchable(false);
        this.addChild(this.document);
    }

    @Override
    public String getTypeName() {
        return "editfield";
    }

    // ---------------------------------------------------------------- text

    public final String getText() {
        return this.editable.toString();
    }

    public final boolean isEmpty() {
        return this.editable.length() == 0;
    }

    public final int getTextLength() {
        return this.editable.length();
    }

    /** Replaces the text and puts the cursor at its end; the callbacks run with key 0. */
    public final void setText(String text, boolean fromModel) {
        if (text == null) {
            text = "";
        }
        if (text.length() > this.maxLength) {
            text = text.substring(0, this.maxLength);
        }
        this.editable.replaceRange(0, this.editable.length(), text);
        this.cursorPos = this.multiline ? 0 : this.editable.length();
        this.selectionStart = 0;
        this.selectionEnd = 0;
        this.textChanged(0);
    }

    public final void setTextQuiet(String text, boolean fromModel) {
        this.setText(text, fromModel);
    }

    public final void replaceText(String text, boolean fromModel) {
        this.setText(text, fromModel);
    }

    public final void setText(String text) {
        this.setText(text, false);
    }

    public final void setValueText(String text) {
        this.setText(text, false);
    }

    public final void setTitle(String text) {
        this.setText(text, false);
    }

    public final void logInput(String text, boolean fromModel) {
        this.setText(text, fromModel);
    }

    /** An auto-completion was chosen: it replaces the text. */
    public final void applyCompletion(String text) {
        this.setText(text, false);
    }

    public final void applySuggestion(String text) {
        this.applyCompletion(text);
    }

    /** Set once the field was closed (close); CloseDialogRunnable closes it only once. */
    public boolean closed;

    /** Closes the field with a last text: it takes the text and leaves its parent. */
    public final void close(String text) {
        // The tree shows only close(""), so this is the plainest form that call allows.
        this.setText(text, false);
        this.closed = true;
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    private void textChanged(int key) {
        this.document.setText(this.editable);
        this.applyEdit(true);
        IntHandler[] cbs = this.listeners;
        if (cbs != null) {
            for (IntHandler cb : cbs) {
                cb.accept(key);
            }
        }
        if (this.completion != null && key != 0) {
            this.completion.refreshSuggestions();
        }
    }

    /** Inserts one typed character in place of the selection, if it is allowed. */
    public void acceptHexChar(char ch) {
        if (this.readOnly || ch < 32 && ch != '\n' || this.allowedChars != null && !this.allowedChars.matcher(String.valueOf(ch)).matches()) {
            return;
        }
        this.deleteSelection();
        if (this.editable.length() < this.maxLength) {
            this.editable.replaceRange(this.cursorPos, 0, String.valueOf(ch));
            this.cursorPos++;
        }
        this.textChanged(-1);
    }

    /** Inserts a string in place of the selection, cut to the maximum length. */
    public void filterHex(String str) {
        if (this.readOnly) {
            return;
        }
        this.deleteSelection();
        int room = Math.max(0, this.maxLength - this.editable.length());
        if (str.length() > room) {
            str = str.substring(0, room);
        }
        this.editable.replaceRange(this.cursorPos, 0, str);
        this.cursorPos += str.length();
        this.textChanged(-1);
    }

    public final void insertText(String str) {
        this.filterHex(str);
    }

    /** Inserts the clipboard's text. @return true if there was text */
    public boolean paste() {
        String text = Gdx.app != null && GameContext2.loader.current != null ? GLFW.glfwGetClipboardString(GameContext2.network.window.windowHandle) : null;
        if (text == null || text.isEmpty()) {
            return false;
        }
        this.filterHex(this.multiline ? text : text.replace('\n', ' '));
        return true;
    }

    /** Enter was pressed with this text; the callbacks have run. */
    public void execute(String text) {
    }

    private boolean deleteSelection() {
        if (this.selectionStart >= this.selectionEnd) {
            return false;
        }
        this.editable.replaceRange(this.selectionStart, this.selectionEnd - this.selectionStart, "");
        this.cursorPos = this.selectionStart;
        this.selectionStart = this.selectionEnd = 0;
        return true;
    }

    private String getSelectedText() {
        return this.editable.buffer.substring(this.selectionStart, this.selectionEnd);
    }

    /** Whether the field has the keyboard focus, so keys go to it. */
    public final boolean isOpen() {
        return this.hasFocus();
    }

    public final boolean isActive() {
        return this.hasFocus();
    }

    // ---------------------------------------------------------------- settings

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (this.editable.length() > maxLength) {
            this.setText(this.getText());
        }
    }

    public final void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        this.state.setFlag(READ_ONLY, readOnly);
    }

    public final void setEditable(boolean editable) {
        this.setReadOnly(!editable);
    }

    public final boolean isEditable() {
        return !this.readOnly;
    }

    public final void setMultiline() {
        this.multiline = true;
    }

    public final void setWrap(boolean wrap) {
        this.wrap = wrap;
        this.multiline |= wrap;
    }

    /** Only characters the regular expression (a character class) matches can be typed. */
    public final void setAllowedChars(String regex) {
        this.allowedChars = regex != null ? Pattern.compile(regex) : null;
    }

    public final void setPattern(String regex) {
        this.setAllowedChars(regex);
    }

    public final void setAllowedCharacters(String regex) {
        this.setAllowedChars(regex);
    }

    /** An error shown for the current text, or null for none. */
    public final void setError(Object message) {
        this.setSuggestion(message);
    }

    public final void setSuggestion(Object message) {
        this.errorMessage = message;
        this.state.setFlag(HAS_ERROR, message != null);
        this.tooltip = message;
        this.updateTooltip();
    }

    /** Completes the text from the data source in a popup over the field (InputEvent2.open). */
    public final void setAutocomplete(CompletionProvider source) {
        if (source == null) {
            this.completion = null;
            return;
        }
        if (this.completion == null) {
            this.completion = new AutoCompleteWindow(this);
        }
        this.completion.provider = source;
    }

    // ---------------------------------------------------------------- callbacks

    public final void addCallback(IntHandler cb) {
        this.listeners = ListenerArrays.appendElement(this.listeners, cb, IntHandler.class);
    }

    public final void setListener(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void setHandler(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void setCallback(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void setKeyListener(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void addKeyListener(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void setChangeListener(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void setValidator(IntHandler cb) {
        this.addCallback(cb);
    }

    public final void addListener(IntHandler cb) {
        this.addCallback(cb);
    }

    // ---------------------------------------------------------------- cursor

    public final void selectAll() {
        this.selectionStart = 0;
        this.selectionEnd = this.editable.length();
    }

    public final void moveCaretToEnd() {
        this.cursorPos = this.editable.length();
        this.applyEdit(true);
    }

    /** Where the line holding pos ends: the next line break, or the end of the text. */
    public final int nextBreak(int pos) {
        int i = this.editable.buffer.indexOf("\n", pos);
        return i < 0 ? this.editable.length() : i;
    }

    public final void setCursor(int pos) { this.moveCursor(pos, false); }

    private void moveCursor(int pos, boolean select) {
        pos = Math.max(0, Math.min(pos, this.editable.length()));
        if (select) {
            int anchor = this.selectionStart == this.selectionEnd ? this.cursorPos
                    : this.cursorPos == this.selectionStart ? this.selectionEnd : this.selectionStart;
            this.selectionStart = Math.min(anchor, pos);
            this.selectionEnd = Math.max(anchor, pos);
        } else {
            this.selectionStart = this.selectionEnd = 0;
        }
        this.cursorPos = pos;
        this.applyEdit(false);
    }

    /** Scrolls the text so the cursor is in view; forced: the cursor goes to the right edge. */
    public final void applyEdit(boolean force) {
        int renderWidth = this.document.getWidth() - 5;
        if (renderWidth <= 0) {
            this.dirtyFlag = true;
            this.pendingEdit = force;
            return;
        }
        this.dirtyFlag = false;
        int xpos = this.cursorX();
        if (xpos < this.scrollAmount + 5) {
            this.scrollAmount = Math.max(0, xpos - 5);
        } else if (force || xpos - this.scrollAmount > renderWidth) {
            this.scrollAmount = Math.max(0, xpos - renderWidth);
        }
    }

    /** The cursor's x from the start of its line, in pixels of the renderer's font. */
    private int cursorX() {
        TurnListener font = this.document.textRenderer;
        if (!(font instanceof GuiFont)) {
            return 0;
        }
        int lineStart = this.editable.buffer.lastIndexOf("\n", this.cursorPos - 1) + 1;
        return ((GuiFont) font).computeTextWidth(this.editable, lineStart, this.cursorPos);
    }

    // ---------------------------------------------------------------- layout and events

    @Override
    public int layoutWidth() {
        return this.document.getPreferredWidth();
    }

    @Override
    public int layoutHeight() {
        return this.document.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        this.layoutChild(this.document);
        if (this.dirtyFlag) {
            this.applyEdit(this.pendingEdit);
        }
    }

    @Override
    public void onFocusLost() {
        this.state.setFlag(ACTIVE_KEY, false);
    }

    @Override
    public void onFocusGained() {
        this.state.setFlag(ACTIVE_KEY, true);
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        if (event.type == 3 && event.button == 0) {
            // A click puts the cursor at the end of the text; the field takes the focus.
            this.requestFocus();
            this.moveCursor(this.editable.length(), false);
            return true;
        }
        if (event.isMouseEvent()) {
            return event.type != 8;
        }
        if (event.type != 9) {
            return event.type == 10 && this.hasFocus();
        }
        if (event.typed && event.character >= 32 && event.character != 127) {
            this.acceptHexChar(event.character);
            return true;
        }
        boolean shift = (event.modifiers & (InputEvent.MODIFIER_LSHIFT | InputEvent.MODIFIER_RSHIFT)) != 0;
        boolean ctrl = (event.modifiers & (InputEvent.MODIFIER_LCTRL | InputEvent.MODIFIER_RCTRL)) != 0;
        switch (event.keyCode) {
            case 67: // backspace
                if (!this.readOnly && !this.deleteSelection() && this.cursorPos > 0) {
                    this.editable.replaceRange(--this.cursorPos, 1, "");
                }
                this.textChanged(67);
                return true;
            case 112: // forward delete
                if (!this.readOnly && !this.deleteSelection() && this.cursorPos < this.editable.length()) {
                    this.editable.replaceRange(this.cursorPos, 1, "");
                }
                this.textChanged(112);
                return true;
            case 21:
                this.moveCursor(this.cursorPos - 1, shift);
                return true;
            case 22:
                this.moveCursor(this.cursorPos + 1, shift);
                return true;
            case 3:
            case 122:
                this.moveCursor(0, shift);
                return true;
            case 123:
                this.moveCursor(this.editable.length(), shift);
                return true;
            case 66:
                if (this.multiline && !ctrl) {
                    this.acceptHexChar('\n');
                } else {
                    this.textChanged(66);
                    this.execute(this.getText());
                }
                return true;
            case 111:
                // Escape stays unconsumed after the callbacks, so the widgets around the field see
                // it too (a dialog's close, the game-menu key).
                this.textChanged(111);
                return false;
            default:
                break;
        }
        if (ctrl) {
            switch (event.keyCode) {
                case 29: // A
                    this.selectAll();
                    return true;
                case 31: // C
                case 52: // X
                    if (this.selectionStart < this.selectionEnd && Gdx.app != null) {
                        ClipboardUtil.copyToClipboard(this.getSelectedText());
                        if (event.keyCode == 52 && !this.readOnly) {
                            this.deleteSelection();
                            this.textChanged(52);
                        }
                    }
                    return true;
                case 50: // V
                    this.paste();
                    return true;
                default:
                    break;
            }
        }
        return super.handleEvent(event);
    }
}
