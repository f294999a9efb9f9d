/*
 * Builds the character-selection screen: one button per stored character, sorted by
 * CharacterDepthComparator, stacked above a row of back, optional and confirm buttons inside a
 * titled login panel. Keyboard focus follows one shared selectedIndex that counts the slot buttons
 * first, then back, then the optional button when it exists, then confirm; currentButton turns
 * that index into a widget and clamps it, and handleEvent moves it with the arrow keys. The
 * optional button exists only when there is at least one character and GameConfig.paused is set.
 * Attaching the panel with auto-login enabled queues a CharacterAutoLoginTask.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class CharacterSelectPanel
        extends Widget {
    /**
     * Slot buttons in sorted character order; position i here is selectedIndex i.
     */
    public final CharacterSelectScreen[] slotButtons;
    public final Button backButton;
    public Button optionalButton;
    public final Button confirmButton;
    public final Actor2 loginPanel;
    public final Panel layout;
    /**
     * Focus position: 0..slotButtons.length-1 are slots, slotButtons.length is back, then optional
     * (if non-null) and confirm.
     */
    public int selectedIndex = 0;

    public CharacterSelectPanel(Console console, GameSession2 session) {
        this.setStyleName("characterselectgui");

        Actor2 panel = new Actor2();
        this.loginPanel = panel;
        panel.setTitle(Strings2.getString(1049));
        panel.setStyleName("login-panel");
        panel.setLayoutType(1);
        this.layout = new Panel();
        this.layout.setStyleName("container");

        // The array length comes from size(), and the copy loop below fills one entry per iterated
        // character, so both counts must agree.
        this.slotButtons = new CharacterSelectScreen[session.getStore().size()];
        int index = 0;

        // The characters are copied into a list so they can be sorted without reordering the
        // store.
        ArrayList characters = new ArrayList();
        for (ListPresenter character : (Iterable<ListPresenter>) session.getStore()) {
            characters.add(character);
        }
        Collections.sort(characters, new CharacterDepthComparator());

        for (ListPresenter character : (ArrayList<ListPresenter>) characters) {
            this.slotButtons[index] = new CharacterSelectScreen(character);
            // Each slot gets its own task bound to its character, so clicks do not depend on the
            // slot's index.
            this.slotButtons[index].setClickListener(new CharacterButtonTask(this, character, console, session));
            ++index;
        }

        this.backButton = new Button(Strings2.getString(1050));
        this.backButton.setClickListener(new SessionLogoutTask());
        this.optionalButton = new Button(Strings2.getString(1065));
        this.optionalButton.setClickListener(new DelayedSubmitTask(this, session));
        this.confirmButton = new Button(Strings2.getString(1159).toUpperCase());
        this.confirmButton.setClickListener(new CharacterCreateTask(this, console));

        // The parallel group is set as horizontal and the sequential one as vertical, so the slot
        // buttons stack top to bottom.
        Group2 rowGroup = this.layout.createParallelGroup();
        Group2 columnGroup = this.layout.createSequentialGroup();
        this.layout.setHorizontalGroup(rowGroup);
        this.layout.setVerticalGroup(columnGroup);
        Group2 slotColumn = this.layout.createSequentialGroup();
        Group2 slotRow = this.layout.createParallelGroup();

        for (int i = 0; i < this.slotButtons.length; ++i) {
            slotRow.addItem(this.slotButtons[i]);
            slotColumn.addItem(this.slotButtons[i]);
        }

        this.layout.horizontalGroup.addGroup(slotRow);
        this.layout.verticalGroup.addGroup(slotColumn);

        // The optional button is built and given a listener first, then dropped here when there
        // are no characters or GameConfig.paused is false; from here on a null field means "no
        // optional button" to currentButton.
        if (characters.isEmpty() || !GameConfig.paused) {
            this.optionalButton = null;
        }

        Group2 rows = this.layout.horizontalGroup;
        Widget[] buttons = new Widget[3];
        buttons[0] = this.backButton;
        // Middle entry may be null when the optional button was dropped.
        buttons[1] = this.optionalButton;
        buttons[2] = this.confirmButton;
        rows.addGroup(this.layout.createSequentialGroup(buttons));

        Group2 columns = this.layout.verticalGroup;
        buttons = new Widget[3];
        buttons[0] = this.backButton;
        buttons[1] = this.optionalButton;
        buttons[2] = this.confirmButton;
        columns.addGroup(this.layout.createParallelGroup(buttons));

        this.loginPanel.addComponent(this.layout);
        this.addComponent(this.loginPanel);
    }

    @Override
    public final void onAttach(InputEvent2 event) {
        // With auto-login on, entering the screen submits a CharacterAutoLoginTask to the loader.
        if (LoginSettings.autoLogin) {
            GameContext2.loader.submit(new CharacterAutoLoginTask(this));
        }
    }

    /**
     * Maps selectedIndex to a widget and clamps it in place. With 3 slots and an optional button:
     * 0-2 are slots, 3 is back, 4 optional, 5 confirm, and any index above 5 is reset to 5.
     * Without it: 4 is confirm and 6 becomes 4. A negative index becomes 0 first.
     */
    public final Button currentButton() {
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        CharacterSelectScreen[] buttons;
        int number = this.selectedIndex;

        if (number < (buttons = this.slotButtons).length) {
            return buttons[number];
        }
        if (number == buttons.length) {
            return this.backButton;
        }
        Button optional;
        if ((optional = this.optionalButton) != null) {
            if (number == buttons.length + 1) {
                return optional;
            }
            if (number > buttons.length + 1) {
                this.selectedIndex = buttons.length + 2;
                return this.confirmButton;
            }
            return this.confirmButton;
        }
        if (number > buttons.length + 1) {
            this.selectedIndex = buttons.length + 1;
        }
        return this.confirmButton;
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        boolean handled;
        // A child that handles the event first takes precedence over the focus keys.
        if (handled = super.handleEvent(event)) {
            return true;
        }
        if (TypeFlags.isSolidType(event.type) && event.isKeyDown()) {
            int key = event.keyCode;
            if (KeyBindings.matches(key, KeyBindings.keyUp)) {
                // Up from the first slot gives -1, which currentButton clamps back to 0; down past
                // confirm is clamped the same way.
                --this.selectedIndex;
                FocusManager.requestFocus(this.currentButton());
                return true;
            }
            if (KeyBindings.matches(key, KeyBindings.keyDown)) {
                ++this.selectedIndex;
                FocusManager.requestFocus(this.currentButton());
                return true;
            }
            // Right from any slot jumps to the back button; otherwise it advances one place.
            if (KeyBindings.matches(key, KeyBindings.keyRight)) {
                int current;
                if ((current = this.selectedIndex) < this.slotButtons.length) {
                    this.selectedIndex = this.slotButtons.length;
                } else {
                    this.selectedIndex = current + 1;
                }
                FocusManager.requestFocus(this.currentButton());
                return true;
            }
            if (KeyBindings.matches(key, KeyBindings.keyLeft)) {
                int current;
                // Left from the back button or any slot returns to the first slot.
                if ((current = this.selectedIndex) <= this.slotButtons.length) {
                    this.selectedIndex = 0;
                } else {
                    this.selectedIndex = current - 1;
                }
                FocusManager.requestFocus(this.currentButton());
                return true;
            }
            if (KeyBindings.matches(key, KeyBindings.keyA)) {
                // Activates the focused button by running its model's update listeners.
                ListenerArrays.runAll(this.currentButton().model.updateListeners);
                return true;
            }
        }
        return handled;
    }

    @Override
    public final void layout() {
        this.loginPanel.pack();
        Widget panel = this.loginPanel;
        int screenWidth = this.getInnerX();
        int x = IndexMath.computeIndex(this.getInnerWidth(), ((Widget) this.loginPanel).width, 2, screenWidth);
        int marginY = this.getInnerY();
        // Centres the panel vertically: with inner height 600, panel height 200 and inner y 10 it
        // sits at y 210.
        panel.setPosition(x, (this.getInnerHeight() - this.loginPanel.height) / 2 + marginY);
    }

}
