package app.game;

/** A staff button that sets a skill of a slot; its edit field (SetSkillCommand) sends the level it holds. */
public class SkillEditButton extends Button {
    public int level;
}
