package app.game;

/**
 * A staff button that sets a skill of a slot: its menu holds an edit field a slot (SetSkillCommand),
 * each sending the unit typed in it for its slot at the level the button holds.
 */
public class SkillEditButton extends Button {
    /** The slots whose skills the menu sets. */
    public static final int SLOTS = 4;
    public int level;

    /** Opens the menu of the slots' fields at the button. */
    public final void showMenu() {
        ConditionalLayer menu = new ConditionalLayer();
        for (short slot = 0; slot < SLOTS; slot++) {
            menu.add(new EditFieldWidget(new SetSkillCommand(this, slot)));
        }
        MenuManager2.showAtDefault(menu, this);
    }
}
