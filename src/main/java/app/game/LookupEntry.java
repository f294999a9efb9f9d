/*
 * Immutable pair of a BattleMode handle and a short code.
 */
package app.game;

public final class LookupEntry {
    public final BattleMode handle;
    public final short code;

    public LookupEntry(BattleMode handle, short code) {
        this.handle = handle;
        this.code = code;
    }
}
