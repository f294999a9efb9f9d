package app.game;

public final class SettingsPanel extends Panel
{

    public SettingsPanel()
    {
        this.setStyleName("settings-label-area");
        setHeader(createHeader());
        setFooter(createFooter());
    }

    /**
     * Both rows are rebuilt from the same widget list on every call.
     */
    public final void refreshButtons(Widget... coms)
    {
        upperRow.setButtons(upperButtons(coms));
        lowerRow.setButtons(lowerButtons(coms));
    }

}
