/*
 * Builds a game menu widget with a vertical column of labelled buttons, each bound to its own
 * action, and lets keys move a selection among them. Three extra buttons are added only when the
 * session reports connection state 4, so the list holds four or six buttons in the same order as
 * on screen. handleEvent steps selectedIndex and refocuses; getSelectedButton clamps the index
 * into range before each use. layout places the packed panel inside the parent, either at the
 * bottom-right corner or through IndexMath.computeIndex.
 */
package app.game;

import java.util.ArrayList;

public final class GameMenu extends Widget implements Focusable
{
    public final Console game;
    public final Panel menuTable;
    public final boolean alignBottomRight;
    public ArrayList buttons;
    public int selectedIndex;
    
    public GameMenu(final Console game) {
        super();
        this.buttons = new ArrayList();
        this.selectedIndex = 0;
        this.game = game;
        this.menuTable = new Panel();
        this.alignBottomRight = false;
        boolean connected = false;
        this.setStyleName("gamemenugui");
        this.menuTable.setStyleName("game-menu-panel");
        final Button firstButton = new Button(Strings2.get(1110));
        firstButton.setAction(new FirstButtonAction(this, game));
        final Button secondButton = new Button(Strings2.get(1111));
        secondButton.setAction(new GameMenuCloseTask(this, game));
        final Button menuButton = new Button(Strings2.get(1112));
        menuButton.setAction(new OpenMenuAction(this, game));
        final Button confirmButton = new Button(Strings2.get(1159));
        confirmButton.setAction(new ShowConfirmTask(this, game));
        final Button releaseButton = new Button(Strings2.get(1124));
        releaseButton.setAction(new GameMenuSupportTask(this, game));
        final Button lastButton = new Button(Strings2.get(1114));
        lastButton.setAction(new LastButtonAction(this, game));
        // The sequential group stacks the buttons and becomes the vertical layout, and the
        // parallel group lines them up for the horizontal layout. Every button goes into both
        // groups.
        final Group2 primary = this.menuTable.createSequentialGroup();
        final Group2 secondary = this.menuTable.createParallelGroup();
        primary.add(firstButton);
        secondary.add(firstButton);
        // The buttons list has to follow the same order as the sequential group, because keyboard
        // up and down walk this list by index.
        this.buttons.add(firstButton);
        primary.add(secondButton);
        secondary.add(secondButton);
        this.buttons.add(secondButton);
        // A null session counts as not connected.
        if (Game2.session != null && Game2.session.getConnectionState() == 4) {
            connected = true;
        }
        if (connected) {
            primary.add(menuButton);
            secondary.add(menuButton);
            this.buttons.add(menuButton);
            primary.add(releaseButton);
            secondary.add(releaseButton);
            this.buttons.add(releaseButton);
            primary.add(confirmButton);
            secondary.add(confirmButton);
            this.buttons.add(confirmButton);
        }
        primary.add(lastButton);
        primary.addGap2();
        secondary.add(lastButton);
        this.buttons.add(lastButton);
        this.menuTable.setVerticalGroup(primary);
        this.menuTable.setHorizontalGroup(secondary);
        this.addChild(this.menuTable);
    }
    
    @Override
    public final void onAttach(final InputEvent2 event) {
        // When attached, focus goes to the selected button, which is the first one after reset.
        FocusManager.requestFocus(this.getSelectedButton());
    }
    
    @Override
    public final boolean handleEvent(final InputEvent inputEvent) {
        // Only pressed events of a type that isSolidType accepts are handled here; everything else
        // goes to the superclass.
        if (TypeFlags.isSolidType(inputEvent.type) && inputEvent.isPressed()) {
            final int keyCode = inputEvent.keyCode;
            if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
                // The index may drop to -1 or pass the end; getSelectedButton then clamps it. With
                // four buttons and the index at 3, down gives 4, which is clamped back to 3.
                --this.selectedIndex;
                FocusManager.requestFocus(this.getSelectedButton());
                return true;
            }
            if (KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
                ++this.selectedIndex;
                FocusManager.requestFocus(this.getSelectedButton());
                return true;
            }
            if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
                // Runs the listeners registered on the selected button's model directly.
                ListenerArrays.runAll(this.getSelectedButton().model.updateListeners);
                return true;
            }
            if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
                // Closes whatever window the game holds as its gameMenu, not necessarily this
                // widget.
                final GameMenu gameMenu = this.game.gameMenu;
                if (gameMenu != null) {
                    this.game.closeWindow(gameMenu);
                }
                return true;
            }
        }
        return super.handleEvent(inputEvent);
    }
    
    @Override
    public final void layout() {
        // There is nothing to position against until the widget has a parent.
        if (this.parent == null) {
            return;
        }
        // Packing first makes the panel's width and height current before they are used below.
        this.menuTable.pack();
        Widget widget;
        int n;
        int n2;
        if (this.alignBottomRight) {
            widget = this.menuTable;
            n = this.parent.getRight() - ((Widget) this.menuTable).width;
            // Right-aligned with the parent, and 40 pixels above its bottom edge.
            n2 = this.parent.getBottom() - this.menuTable.height - 40;
        }
        else {
            widget = this.menuTable;
            n = IndexMath.computeIndex(this.parent.getWidth(), ((Widget) this.menuTable).width, 2, this.parent.getLeft());
            n2 = IndexMath.computeIndex(this.parent.getHeight(), this.menuTable.height, 2, this.parent.getTop());
        }
        widget.setPosition(n, n2);
    }
    
    /** Puts the keyboard selection back on the first button. */
    public final void reset() {
        this.selectedIndex = 0;
    }

    /**
     * Clamps and writes the index back so it stays valid. The list is never empty, since the
     * first, second and last buttons are always added.
     */
    public final Button getSelectedButton() {
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex >= this.buttons.size()) {
            this.selectedIndex = this.buttons.size() - 1;
        }
        return (Button) this.buttons.get(this.selectedIndex);
    }
}
