package app.game;

/**
 * The UI request of kind 12 (UiManager): it shows the request's value and a return button that
 * answers -1 (CloseOnExitTask), as BattleMenu's return does.
 */
public final class BattleMenuPanel extends BaseInput {

    public final short value;
    public final Panel panel = new Panel();
    public final Button returnButton;

    public BattleMenuPanel(byte channel, UiRequestType type, short value) {
        super(channel, type);
        this.value = value;
        this.setStyle("messagebox");
        this.panel.setStyle("npc-interaction-panel");
        TextLabel2 label = new TextLabel2(String.valueOf(value));
        this.returnButton = new Button(Strings2.get(53).toUpperCase());
        this.returnButton.setOnClick(new CloseOnExitTask(this));
        this.panel.setHorizontalGroup(this.panel.createParallelGroup(label, this.returnButton));
        this.panel.setVerticalGroup(this.panel.createSequentialGroup(label, this.returnButton));
        this.addChild(this.panel);
    }

    /** Answers the request with the byte and closes it. */
    public final void exitMenu(byte answer) {
        this.onInput(answer);
    }

    /** Centres the panel as its siblings (BattleMenu, SkillSelectDialog) do: 800 x 115, its top at (height - 500) / 4 + 350. */
    @Override
    public final void layoutChildren() {
        this.panel.setSize(800, 115);
        this.panel.setPosition(Game2.gameClient.getWidth() / 2 - 400, (Game2.gameClient.getHeight() - 500) / 4 + 350);
    }

    @Override
    public final boolean press(int keyCode) {
        return false;
    }

    @Override
    public final void update(int x, int y) {
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
