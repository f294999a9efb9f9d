package app.game;

/**
 * The game's framed window (after TWL's ResizableFrame): a title, one content widget below the
 * title bar, and a close button whose callbacks the close actions, Escape and cancel() run.
 * A window in mode 1 can be moved by dragging it, unless its position is fixed.
 */
public class Actor2 extends Widget {
    /** The animation-state key the window's fade clock reads. */
    public static final InternedName defaultStyle = InternedName.intern("windowFade");

    public String title = "";
    public Widget content;
    /** The close button; made when the first close action is added. */
    public Button button;
    public int mode;
    public boolean fixedPosition;
    public boolean modal;
    /** Set once the window has been opened in a GUI. */
    public boolean shown;
    public boolean autoHide = true;
    /** Height of the title bar above the content, from the theme. */
    public int titleHeight;
    private int dragX;
    private int dragY;
    private boolean dragging;

    public Actor2() {
        super();
    }

    @Override
    public String getTypeName() {
        return "resizableframe";
    }

    public final void setTitle(String title) {
        this.title = title != null ? title : "";
    }

    public final String getTitle() {
        return this.title;
    }

    /** Replaces the content widget. */
    public void setContent(Widget content) {
        if (this.content != null) {
            this.removeChild(this.content);
        }
        this.content = content;
        if (content != null) {
            this.insertChild(content, 0);
        }
    }

    public final void setRoot(Widget content) {
        this.setContent(content);
    }

    public final void setRootWidget(Widget content) {
        this.setContent(content);
    }

    public final void setRootContent(Widget content) {
        this.setContent(content);
    }

    public final void setLayoutPanel(Widget content) {
        this.setContent(content);
    }

    public final void setContentPanel(Widget content) {
        this.setContent(content);
    }

    public final void addPanel(Widget content) {
        this.addChild(content);
    }

    // ---------------------------------------------------------------- closing

    /** Adds an action run when the window is closed by its button, Escape or cancel(). */
    public final void addCloseCallback(Runnable action) {
        if (this.button == null) {
            this.button = new Button();
            this.button.setTheme("closeButton");
            this.addChild(this.button);
        }
        this.button.addCallback(action);
    }

    /**
     * The close button stays the topmost child: what is added later (a frame's content that fills
     * it from its top, as the PC boxes' does) goes below it, so the button stays in sight and takes
     * its clicks.
     */
    @Override
    public void insertChild(Widget child, int index) {
        int at = this.button == null || this.button.parent != this ? -1 : this.indexOfChild(this.button);
        super.insertChild(child, at >= 0 && index > at ? at : index);
    }

    public final void onClose(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setCloseAction(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setCloseHandler(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void addTask(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setCommands(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setOnShow(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setCloseFn(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void addListener(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void register(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setCloseTask(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setOnOpen(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void addCallback(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void addReleaseTask(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setUpdater(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setActionRunner(Runnable action) {
        this.addCloseCallback(action);
    }

    public final void setOnClose(Runnable action) {
        this.addCloseCallback(action);
    }

    /** The user backs out of the window: runs the close actions. */
    public void cancel() {
        if (this.button != null) {
            this.button.click();
        }
    }

    /** Takes the window out of its parent. */
    public void close() {
        this.hide();
        this.onClose();
    }

    public final void hide() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    public Actor2 show() {
        this.setVisible(true);
        return this;
    }

    /** A window made with a title only: the title. */
    public final void addComponent(String title) {
        this.setTitle(title);
    }

    /** Called when close() has removed the window. */
    public void onClose() {
    }

    /** Called when the window joins a GUI (a BaseEffectActor: when its start task shows it, StartAsyncTask). */
    public void onOpen() {
        this.shown = true;
    }

    @Override
    public void onAttach(InputEvent2 gui) {
        this.onOpen();
    }

    public final boolean isActive() {
        return this.visible && this.canvas != null;
    }

    // ---------------------------------------------------------------- placement

    public final void setWindowMode(int mode) {
        this.mode = mode;
    }

    public final void setLayer(int mode) {
        this.setWindowMode(mode);
    }

    public final void setAlign(int mode) {
        this.setWindowMode(mode);
    }

    public final void setMode(int mode) {
        this.setWindowMode(mode);
    }

    public final void setLayoutType(int mode) {
        this.setWindowMode(mode);
    }

    public final void setColumns(int mode) {
        this.setWindowMode(mode);
    }

    public final void setColumnCount(int mode) {
        this.setWindowMode(mode);
    }

    public final void setLayout(int mode) {
        this.setWindowMode(mode);
    }

    public final void setSpacing(int mode) {
        this.setWindowMode(mode);
    }

    public final void setRows(int mode) {
        this.setWindowMode(mode);
    }

    /** Clips the content to the window's inner area. */
    public final void setMovable(boolean movable) {
        this.fixedPosition = !movable;
    }

    /** Whether the window may be hidden on its own; nothing in the toolkit hides one yet. */
    public final void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public final void setScrollable(boolean clip) {
        this.clipping = clip;
    }

    /** Fills the parent's inner area. */
    public final void layoutMobile() {
        this.fillScreen();
    }

    public final void fillScreen() {
        if (this.parent != null) {
            this.setPosition(this.parent.getInnerX(), this.parent.getInnerY());
            this.setSize(this.parent.getInnerWidth(), this.parent.getInnerHeight());
        }
    }

    /** Places the window in its parent by the alignment once; it may be moved afterwards. */
    public final void alignOnScreen(Alignment2 alignment) {
        this.alignTo(alignment, 0, 0);
    }

    @Override
    public void attach(Renderable2 theme) {
        super.attach(theme);
        this.titleHeight = ((AttributeReader) theme).getInt(this.titleHeight, "titleAreaHeight");
    }

    /** The title, in the title bar where the theme gives the window one (titleAreaHeight). */
    @Override
    public void render(InputEvent2 gui) {
        if (this.titleHeight > 0 && GuiFont.font != null) {
            GuiFont.font.drawText(this.state, this.getInnerX(), this.getInnerY(), this.title);
        }
    }

    /** The content and any other child but the close button: each fills the area below the title bar. */
    private boolean fills(Widget child) {
        return child != this.button;
    }

    @Override
    public int getMinWidth() {
        int w = super.getMinWidth();
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            if (this.fills(this.getChild(i))) {
                w = Math.max(w, this.getChild(i).getMinWidth() + this.getHorizontalInsets());
            }
        }
        return w;
    }

    @Override
    public int getMinHeight() {
        int h = super.getMinHeight();
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            if (this.fills(this.getChild(i))) {
                h = Math.max(h, this.getChild(i).getMinHeight() + this.getVerticalInsets() + this.titleHeight);
            }
        }
        return h;
    }

    @Override
    public int layoutWidth() {
        int w = 0;
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            if (this.fills(this.getChild(i))) {
                w = Math.max(w, this.getChild(i).getPreferredWidth());
            }
        }
        return w;
    }

    @Override
    public int layoutHeight() {
        int h = 0;
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            if (this.fills(this.getChild(i))) {
                h = Math.max(h, this.getChild(i).getPreferredHeight());
            }
        }
        return this.titleHeight + h;
    }

    /**
     * The content fills the inner area below the title bar; the close button sits top right. A
     * window added to its parent without a size takes its preferred size first (the market's, the
     * guild form's).
     */
    @Override
    public void layoutChildren() {
        if (this.width == 0 && this.height == 0 && this.parent != null) {
            this.adjustSize();
            return;
        }
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            Widget child = this.getChild(i);
            if (this.fills(child)) {
                child.setPosition(this.getInnerX(), this.getInnerY() + this.titleHeight);
                child.setSize(this.getInnerWidth(), Math.max(0, this.getInnerHeight() - this.titleHeight));
            }
        }
        if (this.button != null) {
            this.button.adjustSize();
            this.button.setPosition(this.getRight() - this.borderRight - this.button.width, this.y + Math.max(0, (this.borderTop + this.titleHeight - this.button.height) / 2));
        }
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        if (event.type == 9 && event.keyCode == 111 && this.button != null) {
            this.cancel();
            return true;
        }
        if (this.mode == 1 && !this.fixedPosition) {
            if (event.type == 3 && event.button == 0) {
                this.dragging = true;
                this.dragX = event.x - this.x;
                this.dragY = event.y - this.y;
                return true;
            }
            if (event.type == 6 && this.dragging) {
                this.setPosition(event.x - this.dragX, event.y - this.dragY);
                return true;
            }
            if (event.type == 4) {
                this.dragging = false;
            }
        }
        // A modal window keeps every pointer event to itself.
        return super.handleEvent(event) || this.modal && event.isMouseEvent();
    }
}
