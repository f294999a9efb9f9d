package app.game;

/** What a move tutor takes for a move (MoveTutorPanel's status row): hidden, a price, or items. */
public enum CostType {
    HIDDEN,
    PRICE,
    DUAL_ITEM,
    SINGLE_ITEM
}
