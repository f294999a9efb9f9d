/*
 * Login widget holding a panel with one title label whose text is string 74; layout packs the
 * panel, then places it inside the host's bounds.
 */
package app.game;

public final class LoginScreen extends Widget {
    public final Console host;

    public Panel panel;

    public TextLabel2 title;

    public LoginScreen(Console host) {
        setName("logingui");
        this.host = host;
        this.panel = new Panel();
        this.panel.setName("login-panel");
        this.title = new TextLabel2(Strings2.get(74));
        this.panel.setHorizontalGroup(this.panel.createParallelGroup().addWidget(this.title));
        this.panel.setVerticalGroup(this.panel.createSequentialGroup().addWidget(this.title));
        addChild(this.panel);
    }

    @Override
    public final void layout() {
        // Packing first sets panel.height, which the vertical position needs: y = host y + (host
        // height - panel height) / 2, so a 600-high host at y 0 and a 200-high panel give y 200.
        this.panel.pack();
        this.panel.setPosition(IndexMath.computeIndex(this.host.getWidth(), ((Widget) this.panel).width, 2, this.host.getX()), this.host.getY() + ((this.host.getHeight() - this.panel.height) / 2));
    }
}
