package app.game;

/**
 * A report on a player, which goes to the server as text (TextPacket, 75) with a type byte that
 * says what the text is: what the player types in inputField goes on the report's channel
 * (MessageDispatchTask); a page chosen in its pager goes with the reported player's name
 * (ColorChangeHandler); and when a watched battle (a replay) is over while the report is set to
 * submit itself, the battle log goes under the report's category (GameSession2.disconnect).
 * While it is shown it is the desktop's active report (Console.reportPanel).
 */
public class PlayerReport extends BoxLayout {

    /** The report's settings: autoSubmit sends the log by itself once a watched battle is over. */
    public static final class Options {
        public boolean autoSubmit;
    }

    /** The report's view: the log it sends. */
    public static final class View extends BoxLayout {
        public final TextLabel2 log = new TextLabel2();

        public View() {
            super(0);
            this.addChild(this.log);
        }
    }

    /** What the report is about: info.name is the reported player's name. */
    public static final class Data {
        public final Info info = new Info();
    }

    public static final class Info {
        public String name = "";
    }

    /** The desktop's hold on the report shown (Console.reportPanel). */
    public static final class Holder {
        public PlayerReport activeReport;
    }

    public final Options options = new Options();
    public final View view = new View();
    public final Data data = new Data();
    public final Widget2 inputField = new Widget2();
    /** The type bytes its texts are sent with: the log's, the typed text's and the page chosen. */
    public byte category;
    public byte channel;
    public byte selectedPage;

    public PlayerReport() {
        super(0);
        this.addChild(this.view);
        this.addChild(this.inputField);
    }

    @Override
    public void onAttach(InputEvent2 gui) {
        super.onAttach(gui);
        Console.instance.reportPanel.activeReport = this;
    }

    @Override
    public void onDetach(InputEvent2 gui) {
        super.onDetach(gui);
        if (Console.instance.reportPanel.activeReport == this) {
            Console.instance.reportPanel.activeReport = null;
        }
    }

    /** Ends the report: the field takes no more text, and with close the report is taken down. */
    public void finish(boolean editable, boolean close) {
        // The tree calls only finish(false, true); this is the plainest form that call allows.
        this.inputField.setReadOnly(!editable);
        if (close && this.parent != null) {
            this.parent.removeChild(this);
        }
    }
}
