/*
 * A tile of kind 62. When an entity is spawned on it with a non-null target, it shows at most one
 * formatted message, chosen by the sign and value of code, and then writes both stored types onto
 * the target's override fields. Negative codes are matched by their magnitude and non-negative
 * ones directly. The text comes from Strings2 with a variant picked for the target, or for source
 * and target together.
 */
package f;

import app.game.*;

public final class LinkValidationRule extends Tile implements EntitySpawnCallback {

    public final PokemonType statusType;

    public final PokemonType volatileType;

    /**
     * Only 0x201, -0x209 and -0x0A1 have their own cases; every other value reaches a default
     * message that names statusType.
     */
    public final short code;

    public LinkValidationRule(PokemonType statusType, PokemonType volatileType, short code) {
        this.statusType = statusType;
        this.volatileType = volatileType;
        this.code = code;
    }

    @Override
    public final byte getKind() {
        return 62;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean force1, boolean isLevitating, short tileDamageId, boolean tileFlag, Board board, Combatant cmbProc) {
        // A null target returns before any message or override, so nothing changes.
        if (target == null)
            return;

        String msg;

        if (this.code < 0) {
            // Negation happens in int and is cast back to short: -0x209 (-521) becomes 521 and
            // matches below, while Short.MIN_VALUE (-32768) becomes 32768, wraps back to -32768
            // and lands in default.
            switch ((short) (this.code * -1)) {
                case 0x0A1: { // No message for this code
                    break;
                }
                // This is the only case whose message names volatileType.
                case 0x209: {
                    msg = Strings2.format(
                        TextCategory.MESSAGES,
                        14,
                        board.variants.variantFor(
                            896,
                            target
                        ),
                        new String[] {
                            target.getDisplayName(),
                            this.volatileType.getDisplayName()
                        }
                    );
                    board.showMessage(msg);
                    break;
                }
                default: {
                    msg = Strings2.format(
                        TextCategory.MESSAGES,
                        14,
                        board.variants.variantFor(
                            896,
                            target
                        ),
                        new String[] {
                            target.getDisplayName(),
                            this.statusType.getDisplayName()
                        }
                    );
                    board.showMessage(msg);
                    break;
                }
            }
        } else {
            switch (this.code) {
                // Only a non-negative 0x201 uses the pair variant; -0x201 falls to the negative
                // default. A null source appears as an empty string.
                case 0x201: {
                    msg = Strings2.format(
                        TextCategory.MESSAGES,
                        14,
                        board.variants.variantForPair(
                            0x441,
                            source,
                            target
                        ),
                        new String[] {
                            source == null ? "" : source.getDisplayName(),
                            target.getDisplayName()
                        }
                    );
                    board.showMessage(msg);
                    break;
                }
                default: {
                    msg = Strings2.format(
                        TextCategory.MESSAGES,
                        14,
                        board.variants.variantFor(
                            896,
                            target
                        ),
                        new String[] {
                            target.getDisplayName(),
                            this.statusType.getDisplayName()
                        }
                    );
                    board.showMessage(msg);
                    break;
                }
            }
        }

        // Runs after every branch, including the silent 0x0A1 case, so both overrides are set
        // whenever target is non-null.
        target.typeBOverride = this.statusType;
        target.typeAOverride = this.volatileType;
    }
}
