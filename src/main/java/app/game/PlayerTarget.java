/*
 * Labeled entry whose shape is always BanType.PLAYER. Its constructor passes table type, page,
 * action and name upward and ignores id and flag.
 */
package app.game;

public final class PlayerTarget extends LabeledEntry {

    public PlayerTarget(int id, Integer tableType, int pageId, int actionId, String name, boolean flag) {
        super(tableType, pageId, actionId, name);
    }

    @Override
    public final BanType buildShape() {
        return BanType.PLAYER;
    }

}
