/*
 * Builds a window holding a single SortableTable and opens or closes it through the HUD manager's
 * toggleAchievements, both from its close action and from the TOGGLE_INSTANCES key. On mobile or
 * headless builds the window fills the game client, with a gap of 70 above the table; elsewhere it
 * is fixed at 550 by 320 and centered. update only schedules a table re-sort on the loader, and
 * onFinish requests input focus for the window.
 */
package app.game;

public final class InstanceWindow extends AutoRegistered implements Tagged2
{
    public final SortableTable stage;
    
    public InstanceWindow(final HudManager hudManager) {
        super(Game2.isMobileOrHeadless());
        this.setId("instance-window");
        this.setTitle(Strings2.get(7900));
        this.setMode(1);
        this.setCloseAction(hudManager::toggleAchievements);
        final SortableTable stage = new SortableTable();
        this.stage = stage;
        stage.resortRows();
        final Panel panel = new Panel();
        if (Game2.isMobileOrHeadless()) {
            panel.setHorizontalGroup(panel.createSequentialGroup().addGap2().addWidget(stage).addGap2());
            panel.setVerticalGroup(panel.createSequentialGroup().addGap(70).addWidget(stage));
        }
        else {
            panel.setHorizontalGroup(panel.createSequentialGroup().addWidget(stage));
            panel.setVerticalGroup(panel.createSequentialGroup().addWidget(stage));
        }
        this.setContent(panel);
        if (Game2.isMobileOrHeadless()) {
            this.setPreferredSize(Game2.gameClient.getWidth(), Game2.gameClient.getHeight());
            this.setSize(Game2.gameClient.getWidth(), Game2.gameClient.getHeight());
        }
        else {
            this.setSize(550, 320);
            this.setPreferredSize(550, 320);
            // Centering reads the size set just above, so setSize must come first; for a 1280 by
            // 720 client this places the window at (365, 200).
            this.setPosition(Game2.gameClient.getWidth() / 2 - this.getWidth() / 2, Game2.gameClient.getHeight() / 2 - this.getHeight() / 2);
        }
    }
    
    public final void update() {
        // Posted rather than run directly, so the re-sort happens when the loader processes its
        // queue.
        GameContext2.loader.post(this.stage::resortRows);
    }
    
    @Override
    public final void onFinish() {
        FocusManager.requestFocus(this);
    }
    
    @Override
    public final void dispose() {
        super.dispose();
    }
    
    @Override
    public final boolean handleEvent(final InputEvent inputEvent) {
        // isSolidType is true only for types 9 and 10 and throws for types outside 1 to 13. The
        // console check comes first, so a focused console receives the key instead of triggering
        // the toggle.
        if (TypeFlags.isSolidType(inputEvent.type) && inputEvent.isDown()) {
            if (Console.isFocused(this)) {
                return super.handleEvent(inputEvent);
            }
            if (KeyBindings.matches(inputEvent.keyCode, KeyBindings.TOGGLE_INSTANCES)) {
                HudManager.instance.toggleAchievements();
                return true;
            }
        }
        return super.handleEvent(inputEvent);
    }
}
