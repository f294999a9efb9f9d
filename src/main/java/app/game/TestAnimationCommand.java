/*
 * Chat command, gated on access level 1, that plays a skill's effect from battle slot (0, 0)
 * toward slot (1, 0). It replies with a usage line when the skill id is missing or unparsable.
 */
package app.game;

public final class TestAnimationCommand extends CommandHandler {
    public TestAnimationCommand() {
        super("/testanimation");
    }
    @Override
    public final void execute(String[] args) {
        // When hasAccessLevel(1) is false, the command returns without any message.
        if (!Game2.hasAccessLevel(1)) {
            return;
        }
        if (args.length < 2) {
            Game2.session.sendSystemMessage("/testanimation <skill_id>", MessageType2.GAME_NOTIFICATIONS);
            return;
        }
        short skillId;
        try {
            // Short.parseShort rejects non-numbers and values outside -32768..32767; both cases
            // print the usage line.
            skillId = Short.parseShort(args[1]);
        }
        catch (NumberFormatException ex) {
            Game2.session.sendSystemMessage("/testanimation <skill_id>", MessageType2.GAME_NOTIFICATIONS);
            return;
        }
        // A missing battle, battle screen or definition ends the command without a message.
        BattleState world = Game2.battle;
        if (world == null) {
            return;
        }
        if (Game2.gameClient.battleScreen == null) {
            return;
        }
        UnitData skillData = ItemDefinitions.getInstance().getDefinition(skillId);
        if (skillData == null) {
            return;
        }
        BattleScreen battleManager = Game2.gameClient.battleScreen;
        final ScriptRegistry factory = Renderer2.INSTANCE;
        // The effect is created from the definition's unitId, aimed at the second slot, and
        // replaces the battle screen's layer.
        final Context4 target0 = world.getSlot((byte)0, (byte)0);
        final Context4 target2 = world.getSlot((byte)1, (byte)0);
        final Effect test = factory.createEffect(target0, skillData.unitId);
        test.setTarget(target2);
        final Effect effect = test.build();
        battleManager.layer = effect;
    }
}
