package app.game;

/**
 * The slot menu's copy entry: puts the chosen monsters on the clipboard as text, one block per
 * monster in slot order, as their tooltips describe them.
 */
public final class CopyPartyAction implements Runnable {
    public final DebugMenuBuilder2 owner;

    public CopyPartyAction(DebugMenuBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StringBuilder text = new StringBuilder();
        for (MonsterSlot slot : this.owner.items) {
            GameState monster = slot.getMonster();
            if (monster == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(BattleText.format(monster, true, false));
        }
        ClipboardUtil.copyToClipboard(text.toString());
    }
}
