package app.game;

/**
 * A move a party monster (owner) may learn: BattlePanel (opened by BattleOpenResource) offers the owner's four
 * moves and this one (code), and sends the slot the player picks.
 */
public final class LearnableMove {
    public final GameState owner;
    public final short code;

    public LearnableMove(GameState owner, short code) {
        this.owner = owner;
        this.code = code;
    }

    public final GameState getOwner() {
        return this.owner;
    }

    public final short getCode() {
        return this.code;
    }
}
