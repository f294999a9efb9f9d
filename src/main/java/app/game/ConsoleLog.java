package app.game;

import java.util.ArrayList;

/**
 * The command console: a scrolling log of coloured lines over an input line. Enter runs the line
 * as a command, up/down walk the history and page up/down scroll the log
 * (CommandHistoryKeyListener). In mini mode only the input line shows.
 */
public final class ConsoleLog extends Widget {
    /** Lines kept in the log. */
    public static final int MAX_LINES = 200;
    public static final ConsoleLog INSTANCE = new ConsoleLog();
    public static final ConsoleLog instance = INSTANCE;
    public static final ConsoleLog logger = INSTANCE;

    public final ArrayList<String> lines = new ArrayList<>();
    /** The colour name of each line ("default", "red", "green", ...). */
    public final ArrayList<String> lineColors = new ArrayList<>();
    public final ArrayList<String> history = new ArrayList<>();
    public int historyIndex;
    public boolean miniMode;
    public final TextLabel2 text = new TextLabel2();
    public final ScrollPane scrollPane = new ScrollPane(this.text);
    public final Widget2 input = new Widget2();

    public ConsoleLog() {
        this.input.addCallback(new CommandHistoryKeyListener(this));
        this.addChild(this.scrollPane);
        this.addChild(this.input);
    }

    @Override
    public String getTypeName() {
        return "consolelog";
    }

    /** Shown, the console takes the keyboard for its input line. */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            FocusManager.requestFocus(this.input);
        }
    }

    /** Appends a line in the named colour; callers hold the log's lock. */
    public void addLine(String message, String color) {
        if (this.lines.size() == MAX_LINES) {
            this.lines.remove(0);
            this.lineColors.remove(0);
        }
        this.lines.add(message);
        this.lineColors.add(color);
        this.refresh();
    }

    public void print(String message, String color) {
        this.addLine(message, color);
    }

    public void write(String message, String color) {
        this.addLine(message, color);
    }

    public void log(String message, String color) {
        this.addLine(message, color);
    }

    public void record(String message, String color) {
        this.addLine(message, color);
    }

    public void println(String message) {
        this.addLine(message, "default");
    }

    /** Shows the lines again and applies the mini mode. */
    public void refresh() {
        this.text.setText(String.join("\n", this.lines));
        this.scrollPane.setVisible(!this.miniMode);
        this.invalidateLayout();
    }

    @Override
    public void layoutChildren() {
        int inputHeight = this.input.getPreferredHeight();
        int logHeight = Math.max(0, this.getInnerHeight() - inputHeight);
        this.scrollPane.setPosition(this.getInnerX(), this.getInnerY());
        this.scrollPane.setSize(this.getInnerWidth(), logHeight);
        this.input.setPosition(this.getInnerX(), this.getInnerY() + logHeight);
        this.input.setSize(this.getInnerWidth(), inputHeight);
        // The log shows its latest lines.
        this.scrollPane.validateLayout();
        this.scrollPane.setScrollY(this.scrollPane.vScrollbar.maxValue);
    }
}
