/*
 * Builds a popup layer of text entries, each bound to a task over the shared HudManager instance,
 * and shows it at the source panel's OK button through MenuManager2. The entries are added in a
 * fixed order, and one extra entry is inserted second when its condition holds.
 */
package app.game;

public final class DebugMenuBuilder implements Runnable
{
    public final HudPanel sourceView;

    public DebugMenuBuilder(HudPanel view)
    {
        this.sourceView = view;
    }

    @Override
    public final void run()
    {
        HudManager hud = HudManager.instance;

        ConditionalLayer layer = new ConditionalLayer();

        layer.addItem(Strings2.getText(1117), new SettingsToggleTask(hud));

        // Extra entry only on layer 1 and when the key is enabled
        if(Game2.unitRegistry.activeLayer == 1
           && Game2.session.clientFlags.isClientFlag((byte) 1, (short) 2146))
        {
            layer.addItem(Strings2.getText(7), new ResumeRunnable(hud));
        }

        layer.addItem(Strings2.getText(1111), new ClientDisconnectTask(hud));
        layer.addItem(Strings2.getText(1112), new LoadingWindowToggleTask(hud));
        layer.addItem(Strings2.getText(2807), new JoinRunnable(hud));
        layer.addItem(Strings2.getText(7900), new JoRefreshTask(hud));
        // This is the only entry whose task is built without the HUD manager.
        layer.addItem(Strings2.getText(1124), new TaskRunner());
        layer.addItem(Strings2.getText(1159), new OpenDialogTask(hud));
        layer.addItem(Strings2.getText(1114), new ConnectionCheckTask(hud));

        // The layer is shown only after all of its entries have been added.
        MenuManager2.showAtDefault(layer, sourceView.okButton);
    }
}
