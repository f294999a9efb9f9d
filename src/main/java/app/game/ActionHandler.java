package app.game;

// Tile that stores a status byte on the target unit and logs a message
public final class ActionHandler extends Tile implements EntitySpawnCallback {

    public final byte messageCode;

    public ActionHandler(byte code) {
       this.messageCode = code;
    }

    @Override
    public final byte getKind() {
        return 79;
    }

    // Stores the status byte on the target, adds a status entry to the board, logs a message and clears both status fields
    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        byte code = this.messageCode;
        target.variant = -1;
        target.state.data.pokeball = code;
        // Records the target's slot and position at spawn time.
        ScreenState entry = new ScreenState(target, GridPos.of(target.slotIndex, target.positionIndex));
        board.entries.add(entry);
        board.log(Strings2.format(TextCategory.MESSAGES, 14, board.messages.textId(222, target), new String[] {target.getDisplayName()}));
        // Cleared only after logging, so the textId call still sees the old values.
        target.typeBOverride = target.typeAOverride = PokemonType.NONE;
    }
}
