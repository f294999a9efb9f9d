/*
 * Battle action that reports a stat change. spawnEntity names the target and the stat, whose
 * string is 110000 plus statId. It may add a signed percentage delta, posts title and body as one
 * detailed message, then may post one more line chosen by mode. getKind reports 43.
 */
package app.game;

import java.text.NumberFormat;

public final class StatDeltaAction extends Tile implements EntitySpawnCallback {
    public final short statId;
    public final byte mode;
    public short oldValue;
    public short newValue;
    public short base;

    public StatDeltaAction(byte mode, short statId, short oldValue, short newValue, short base) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.base = base;
        this.statId = statId;
        this.mode = mode;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        BattleState state = board.battleState;

        TextCategory category;
        category = TextCategory.MESSAGES;
        int titleSlot = state.addSlotCost(1080, target);
        String targetName = target.getDisplayName();
        String statName = Strings2.getString(110000 + this.statId);
        String[] titleArgs = new String[]{targetName, statName};
        String title = Strings2.formatText(category, 14, titleSlot, titleArgs);
        // The body is formatted like the title but with a second addSlotCost call. Only the body
        // receives the delta suffix below.
        String text = Strings2.formatText(category, 14, state.addSlotCost(1080, target),
                new String[]{target.getDisplayName(), Strings2.getString(110000 + this.statId)});
        // If the old and new values are equal, no suffix is added.
        if (this.oldValue != this.newValue) {
            Logger2 logger = KeyBindings.logger;
            boolean showDelta;

            // Before every side is ready, the delta needs detail level 2 or more. Afterwards level
            // 1 is enough, and level 0 never shows it.
            showDelta = !state.allSidesReady() ? KeyBindings.detailLevel >= 2
                    : KeyBindings.detailLevel >= 1;
            if (showDelta) {
                // percentage change, sign inverted
                double delta = (StringUtil4.percent(this.newValue, this.base) - StringUtil4.percent(this.oldValue, this.base))
                        * -1.0D;
                // If percent gives 40 for the new value and 50 for the old, delta is 10 and
                // reads "+10%".
                StringBuilder builder = new StringBuilder();

                // This gives text such as "( Name +10% )". A negative delta gets its minus sign
                // from the formatter, and a zero delta gets no sign. NumberFormat follows the
                // default locale, so the decimal separators vary.
                builder.append("( ").append(target.getColoredName()).append(" ");
                String sign = delta > 0.0D ? "+" : "";
                builder.append(sign).append(NumberFormat.getInstance().format(delta))
                        .append("%");
                builder.append(" )");
                text = text + " " + builder.toString();
            }
        }

        board.addDetailedMessage(title, text, null);
        // Modes 1 and 3 post a line naming the target, each from a different string. Mode 2 posts
        // a fixed line. Any other mode adds nothing, and case 3 ends in the empty default.
        switch (this.mode) {
            case 1:
                text = Strings2.formatText(category, 14,
                        state.addSlotCost(213, target), new String[]{target.getDisplayName()});
                board.addMessage(text);
                return;
            case 2:
                board.addMessage(Strings2.getText(category, 15, 71));
                return;
            case 3:
                text = Strings2.formatText(category, 14,
                        state.addSlotCost(210, target), new String[]{target.getDisplayName()});
                board.addMessage(text);
            default:
        }
    }

    @Override
    public final byte getKind() {
        return (byte) 43;
    }
}
