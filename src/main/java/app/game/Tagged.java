package app.game;

/**
 * Content of a scroll pane that keeps part of its height for itself (TWL's
 * ScrollPane.CustomPageSize): a table, whose column headers don't scroll, so a page is the pane's
 * height less the header height.
 */
public interface Tagged {
}
