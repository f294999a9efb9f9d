package app.game;

/**
 * What a sort button of a Report's match list re-sorts: the report and the list it showed (the
 * level, mode and entries that Report.update last gave it).
 */
public final class SortJob {

    public final Report view;
    public final short ownerId;
    public final byte teamSide;
    public final SortableEntry[] matches;

    public SortJob(Report view, short ownerId, byte teamSide, SortableEntry[] matches) {
        this.view = view;
        this.ownerId = ownerId;
        this.teamSide = teamSide;
        this.matches = matches;
    }
}
