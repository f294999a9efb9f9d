package app.game;

/**
 * The HUD's toolbar (the overlay slot of HudManager), kept at the bottom right of the HUD: its
 * buttons open the game menu (okButton, DebugMenuBuilder) and the social menu (cancelButton,
 * SocialMenuOpenTask) at themselves, and open or close the market (LogoutRunnable), the mail
 * (MailToggleTask), the bag (BagToggleTask) and the party summary (ViewRefreshTask3). It is
 * hidden while the toolbar setting (KeyBindings.toolbarVisible) is off. The tree names no texts
 * for the buttons; the theme draws them. Made with a view (DispatchTask), the panel shows that
 * view in place of the bar.
 */
public class HudPanel extends Widget {
    public final Widget hud;
    public Widget content;
    public final Button okButton = new Button();
    public final Button cancelButton = new Button();
    public final Button marketButton = new Button();
    public final Button mailButton = new Button();
    public final Button bagButton = new Button();
    public final Button partyButton = new Button();

    /** The HUD's toolbar, shown as the setting says. */
    public HudPanel() {
        this(null, null);
        this.setVisible(KeyBindings.toolbarVisible);
        this.anchor(Alignment2.BOTTOMRIGHT, 0, 0);
    }

    /** A panel that shows content, or the toolbar's buttons when content is null. */
    public HudPanel(Widget hud, Widget content) {
        this.hud = hud;
        this.setTheme("hudpanel");
        if (content == null) {
            Panel bar = new Panel();
            bar.setTheme("toolbar");
            Button[] buttons = {this.okButton, this.cancelButton, this.marketButton, this.mailButton, this.bagButton, this.partyButton};
            String[] themes = {"okbutton", "cancelbutton", "marketbutton", "mailbutton", "bagbutton", "partybutton"};
            Runnable[] actions = {new DebugMenuBuilder(this), new SocialMenuOpenTask(this), new LogoutRunnable(this),
                    new MailToggleTask(this), new BagToggleTask(this), new ViewRefreshTask3(this)};
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].setTheme(themes[i]);
                buttons[i].addCallback(actions[i]);
            }
            bar.setHorizontalGroup(bar.createSequentialGroup(buttons));
            bar.setVerticalGroup(bar.createParallelGroup(buttons));
            content = bar;
        }
        this.content = content;
        this.addChild(content);
    }

    /** Closes the panel; the HUD's own toolbar stays. */
    @Override
    public void dismiss() {
        if (!(this.parent instanceof HudManager) || ((HudManager) this.parent).overlay != this) {
            super.dismiss();
        }
    }

    /** Marks the window buttons whose windows are open. */
    @Override
    public void refresh() {
        HudManager hud = HudManager.instance;
        if (hud != null) {
            this.marketButton.state.setFlag(Button.SELECTED, hud.brokerWindow != null);
            this.mailButton.state.setFlag(Button.SELECTED, hud.filterWindow != null);
            this.bagButton.state.setFlag(Button.SELECTED, hud.hotkeyWindow != null);
            this.partyButton.state.setFlag(Button.SELECTED, hud.assetWindow != null);
        }
        super.refresh();
    }

    @Override
    public int layoutWidth() {
        return this.content.getPreferredWidth();
    }

    @Override
    public int layoutHeight() {
        return this.content.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        this.layoutChild(this.content);
    }
}
