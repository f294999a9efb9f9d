/*
 * Builds a message dialog with OK and Cancel buttons. A clipped panel holds the message text above
 * an empty frame widget, and a scroll pane to its right holds the two buttons. layoutChildren
 * sizes and places both relative to the game window, and attaching submits a DataFlushTask. The
 * dialog handles no key presses and reports itself neither available nor enabled.
 */
package app.game;

public final class MessageBox extends BaseInput {
    public Button cancelButton;
    public Panel content;
    public ProportionalGroup bottomRow;
    public Widget2 frame = new Widget2();
    public Button okButton;
    public final Panel panel;
    public ScrollPane scrollPane;
    public ParallelGroup topRow;

    public MessageBox(byte type, String msg) {
        super(type, UiRequestType.MSG_STRING);
        // Only the text before the first blank line is shown. For example, "Hi\n\nmore" shows
        // "Hi", and a message with no blank line is kept whole.
        String[] message = msg.split("\n\n");
        if (message.length > 1) {
            msg = message[0];
        }
        setName("messagebox");
        this.panel = new Panel();
        this.panel.setName("npc-interaction-panel");
        this.panel.enableClipping();
        this.content = new Panel();
        this.topRow = this.content.createParallelGroup();
        this.bottomRow = this.content.createSequentialGroup();
        this.okButton = new Button(Strings2.getString(52));
        this.okButton.addClickListener(new LoginCompleteTask(this));
        // Each button is added to both groups so that it is placed on both axes. topRow becomes
        // the parallel horizontal group and bottomRow the sequential vertical group, so the
        // buttons stack vertically.
        this.topRow.addWidget(this.okButton);
        this.bottomRow.addWidget(this.okButton);
        this.cancelButton = new Button(Strings2.getString(53).toUpperCase());
        this.cancelButton.addClickListener(new ByteCommandTask(this));
        this.topRow.addWidget(this.cancelButton);
        this.bottomRow.addWidget(this.cancelButton);
        this.content.setHorizontalGroup(this.topRow);
        this.content.setVerticalGroup(this.bottomRow);
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollMode(2);
        this.scrollPane.setContent(this.content);
        this.panel.enableClipping();
        TextLabel2 text = new TextLabel2(msg);
        // Horizontally, the text and the frame share one column followed by a gap of 150.
        // Vertically, the text sits above the frame.
        this.panel.setHorizontalGroup(this.panel.createSequentialGroup().add(this.panel.createParallelGroup(text, this.frame)).addGap(150));
        this.panel.setVerticalGroup(this.panel.createParallelGroup().add(this.panel.createSequentialGroup(text, this.frame)).add(this.panel.createParallelGroup()));
        addComponent(this.panel);
        addComponent(this.scrollPane);
    }

    @Override
    public void onAttach(InputEvent2 previous) {
        GameContext2.loader.submit(new DataFlushTask(this));
    }

    @Override
    public void layoutChildren() {
        this.frame.setPadding(0, 0, 0, 0);
        this.frame.setMaxSize(400, 40);
        this.panel.setSize(800, 115);
        // The margin is a quarter of the height above 500. For example, a 1280 by 900 window gives
        // a margin of 100, which places the panel at x 240 and y 450. Heights below 500 give a
        // negative margin, which moves the panel above y 350.
        int margin = (Game2.gameClient.getHeight() - 500) / 4;
        this.panel.setPosition((Game2.gameClient.getWidth() / 2) - 400, 350 + margin);
        this.scrollPane.setSize(150, 105);
        // The scroll pane starts 160 left of the panel's right edge, so its 150 width ends 10
        // short of the panel's 800.
        this.scrollPane.setPosition(this.panel.getX() + 800 - 160, this.panel.getY());
        this.okButton.setMinSize(140, 24);
        this.okButton.setMaxSize(140, 48);
        this.cancelButton.setMinSize(140, 24);
        this.cancelButton.setMaxSize(140, 48);
        // Called after all sizes and positions are set, so the new layout is applied.
        invalidate();
    }

    @Override
    public boolean press(int keycode) {
        return false;
    }

    @Override
    public void update(int keyCode, int x) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
