/*
 * A panel with a header group and a footer group, both created in the constructor and stored in
 * upperRow and lowerRow. refreshButtons replaces the buttons of both rows from the same widgets.
 */
package app.game;

public final class SettingsPanel extends Panel
{

    /** The horizontal root (rows side by side) and the vertical root (rows stacked) of the rows. */
    public Group2 upperRow;
    public Group2 lowerRow;

    public SettingsPanel()
    {
        this.setStyleName("settings-label-area");
        setHeader(createHeader());
        setFooter(createFooter());
    }

    /**
     * The header, which is a parallel group, gets a sequential group of the widgets; the footer,
     * which is sequential, gets a parallel one. Both fields are already set by the constructor.
     */
    public final void refreshButtons(Widget... coms)
    {
        upperRow.setButtons(upperButtons(coms));
        lowerRow.setButtons(lowerButtons(coms));
    }

    public final Group2 createHeader()
    {
        return this.upperRow = this.createParallelGroup();
    }

    public final Group2 createFooter()
    {
        return this.lowerRow = this.createSequentialGroup();
    }

    public final Group2 upperButtons(Widget... coms)
    {
        return this.createSequentialGroup(coms);
    }

    public final Group2 lowerButtons(Widget... coms)
    {
        return this.createParallelGroup(coms);
    }
}
