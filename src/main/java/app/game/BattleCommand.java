/*
 * Handles the "ba " console command, which inspects or changes one battle slot's sprite while a
 * battle is running. execute() gets the split tokens, with the subcommand at index 1 and optional
 * team and slot ids after it. It resolves the slot through Game2.battle and then branches on the
 * subcommand. setsprite changes the slot's form and queues an ApplySettingsTask on
 * TaskQueue.pending. info prints the sprite's position, alpha and scale, and reset restores scale,
 * alpha, origin and HUD position directly.
 */
package app.game;

public final class BattleCommand extends CommandHandler
{
    public BattleCommand() {
        super("ba ");
    }

    @Override
    public final void execute(final String[] array) {
        // Both ids default to 0 when omitted, so the tokens {ba, reset} act on team 0, slot 0.
        byte teamId = 0;
        byte slotId = 0;
        if (array.length < 2) {
            synchronized (ConsoleLog.INSTANCE) {
                ConsoleLog.INSTANCE.print(">ba <spawn|despawn|reset|setsprite|info> [team_id] [slot_id]", "default");
            }
            return;
        }
        // A null Game2.battle means no battle is running.
        if (Game2.battle == null) {
            ConsoleLog.INSTANCE.print("You need to be in battle in order to use this command.", "red");
            return;
        }
        // Exactly three tokens give only the team id, so {ba, info, 1} selects team 1, slot 0;
        // Byte.parseByte rejects values outside -128..127.
        if (array.length == 3) {
            try {
                teamId = Byte.parseByte(array[2]);
            }
            catch (NumberFormatException ex) {
                ConsoleLog.INSTANCE.print("Error parsing team_id check your request.", "red");
                return;
            }
        }
        // Four or more tokens set both ids; a bad slot id is also reported with the team_id
        // message.
        if (array.length >= 4) {
            try {
                teamId = Byte.parseByte(array[2]);
                slotId = Byte.parseByte(array[3]);
            }
            catch (NumberFormatException ex2) {
                ConsoleLog.INSTANCE.print("Error parsing team_id check your request.", "red");
                return;
            }
        }
        final BattleState battle = Game2.battle;
        // The slot is resolved before the subcommand is matched, so an unknown subcommand still
        // looks up a slot and then does nothing.
        final Context4 slot = battle.getSlot(teamId, slotId);
        final AnimatedSprite3 animation = slot.animation;
        // True when the opponent side equals the inverted team id; it is handed to the queued
        // task.
        final boolean isOpponent = battle.getOpponentSide() == BattleState.invert(teamId);
        if (array[1].equals("setsprite")) {
            // setsprite needs exactly five tokens, the fifth being the monster id parsed as a
            // short.
            if (array.length == 5) {
                slot.getFormId();
                short monsterId;
                try {
                    monsterId = Short.parseShort(array[4]);
                }
                catch (NumberFormatException ex3) {
                    ConsoleLog.INSTANCE.print("Error parsing monster_id check your request.", "red");
                    return;
                }
                slot.formId = monsterId;
                // The form data is refreshed together with formId so the two stay matched. The visual
                // reload is queued, not done here.
                slot.overrideTileData = TileDataRepository.getInstance().getTile(monsterId);
                final BattleState battleState = battle;
                final ApplySettingsTask task = new ApplySettingsTask(slot, isOpponent, battleState);
                TaskQueue.pending.add(task);
            }
            else {
                ConsoleLog.INSTANCE.println(">ba setsprite <team_id> <slot_id> <monster_id>");
            }
            return;
        }
        if (array[1].equals("info")) {
            synchronized (ConsoleLog.INSTANCE) {
                ConsoleLog.INSTANCE.print("\n", "default");
            }
            final String pos = ">> pos = " + slot.animation.drawX + " / " + slot.animation.drawY;
            synchronized (ConsoleLog.INSTANCE) {
                ConsoleLog.INSTANCE.print(pos, "default");
            }
            final String alpha = ">> alpha = " + slot.animation.alpha;
            synchronized (ConsoleLog.INSTANCE) {
                ConsoleLog.INSTANCE.print(alpha, "default");
            }
            ConsoleLog.INSTANCE.println(">> scale x/y = " + slot.animation.scaleFactorX + " / " + slot.animation.scaleFactorY);
            ConsoleLog.INSTANCE.println(">> scale y = " + slot.animation.scaleFactorY);
            final int hudX = animation.getWidth();
            final int hudY = animation.getHeight();
            // Besides printing, info resets the sprite origin to getWidth/getHeight.
            animation.x2 = hudX;
            animation.y2 = hudY;
        }
        else if (array[1].equals("reset")) {
            animation.scaleFactorX = 1.0f;
            animation.scaleFactorY = 1.0f;
            animation.alpha = 255;
            // updateColor() runs only after scale and alpha have both been reset.
            animation.updateColor();
            final int hudX2 = animation.getWidth();
            final int hudY2 = animation.getHeight();
            animation.x2 = hudX2;
            animation.y2 = hudY2;
            // The draw position returns to the slot's HUD coordinates, which the slot works out
            // for this battle.
            final int hudPosX = slot.getHudX(battle);
            final int hudPosY = slot.getHudY(battle);
            animation.drawX = hudPosX;
            animation.drawY = hudPosY;
        }
    }
}
