package app.game;

/** Board rule 209 of slot 1 (slot 0 has SkillAction3 there): Command's default rules. */
public final class AlternateActionRule extends Command {
}
