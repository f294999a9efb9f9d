package app.game;

/**
 * A staff button that sets a skill of a slot: its menu holds the level's edit field (the field
 * EditFieldWidget builds itself, its change listener keeps the typed level in the button) and an
 * edit field a slot (SetSkillCommand), each sending the unit typed in it for its slot at that level.
 */
public class SkillEditButton extends Button {
    /** The slots whose skills the menu sets. */
    public static final int SLOTS = 4;
    public int level;

    /** Opens the menu of the level's and the slots' fields at the button. */
    public final void showMenu() {
        MenuManager2.showAtDefault(this.menu(), this);
    }

    final ConditionalLayer menu() {
        ConditionalLayer menu = new ConditionalLayer();
        EditFieldWidget levelField = new EditFieldWidget(null);
        this.level = 0;
        levelField.p = key -> this.level = levelField.field.getText().matches("[0-9]{1,9}") ? Integer.parseInt(levelField.field.getText()) : 0;
        menu.add(levelField);
        for (short slot = 0; slot < SLOTS; slot++) {
            menu.add(new EditFieldWidget(new SetSkillCommand(this, slot)));
        }
        return menu;
    }
}
