/*
 * Maps numeric battle event type codes to fixed upper-case names, one name for each code from 1 to
 * 20.
 */
package app.game;

public abstract class BattleEventNames {
    /**
     * Checks the codes in order and returns at the first match, so 4 gives HP_UPDATE and 20 gives
     * DELAY.
     */
    public static String eventTypeName(int type) {
        if (type == 1) {
            return "TEXT";
        }
        if (type == 2) {
            return "STAT_CHANGE";
        }
        if (type == 3) {
            return "SKILL_EFFECT";
        }
        if (type == 4) {
            return "HP_UPDATE";
        }
        if (type == 5) {
            return "XP_UPDATE";
        }
        if (type == 6) {
            return "LEVEL_UP";
        }
        if (type == 7) {
            return "ANIMATION";
        }
        if (type == 8) {
            return "MONSTER_SWAP";
        }
        if (type == 9) {
            return "LEARN_SKILL";
        }
        if (type == 10) {
            return "AWAITING_MONSTER_SWAP";
        }
        if (type == 11) {
            return "EVOLUTION";
        }
        if (type == 12) {
            return "FAINT_ANIMATION";
        }
        if (type == 13) {
            return "BULK_FAINT_ANIMATION";
        }
        if (type == 14) {
            return "STATUS_AILMENT_UPDATE";
        }
        if (type == 15) {
            return "SHOW_MONSTER_FRAME";
        }
        if (type == 16) {
            return "SUBSTITUTE";
        }
        if (type == 17) {
            return "AWAITING_SUB_ACTION";
        }
        if (type == 18) {
            return "TRAINER_AFTER_BATTLE_SPAWN";
        }
        if (type == 19) {
            return "EVOLUTION_NOT_CANCELLABLE";
        }
        if (type == 20) {
            return "DELAY";
        }
        // Any other code, including 0 and negatives, returns the four-letter text null rather than
        // a null reference, so callers can concatenate the result without a null check.
        return "null";
    }
}
