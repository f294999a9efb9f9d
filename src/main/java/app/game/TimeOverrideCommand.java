/*
 * Chat command "/timeoverride <hour>" that, for users passing access level 1, stores an hour
 * override in RegionState and zeroes its clock cache expiry.
 */
package app.game;

public final class TimeOverrideCommand extends CommandHandler{
    public TimeOverrideCommand(){
        super("/timeoverride");
    }
    @Override
    public final void execute(final String[] args) {
        if(!Game2.hasAccessLevel(1)){
            return;
        }
        if(args.length < 2){
            Game2.session.sendSystemMessage("/timeoverride <hour>", MessageType2.GAME_NOTIFICATIONS);
            return;
        }
        final byte hour;
        try {
            // Byte.parseByte accepts only -128 to 127, so "300" or a non-number prints the usage
            // text instead.
            hour = Byte.parseByte(args[1]);
        } catch(NumberFormatException e){
            Game2.session.sendSystemMessage("/timeoverride <hour>", MessageType2.GAME_NOTIFICATIONS);
            return;
        }
        final RegionState tracker = RegionState.instance;
        tracker.hourOverride = hour;
        tracker.clockCache.expiresAt = 0L;
    }
}
