package app.game;

public final class OpenDialogTask2 implements Runnable {
    public final FallbackWindow produced0;
    public final HudManager produced1;

    public OpenDialogTask2(FallbackWindow it, HudManager hm) {
        this.produced0 = it;
        this.produced1 = hm;
    }

	@Override
    public final void run() {
        // The item is removed and reset before either branch, so it is gone even when only the
        // console message appears.
        produced1.removeComponent(produced0);
        produced0.reset();
        // While the character's hours are below timeoutMs, the message is logged and no confirm dialog
        // opens.
        if (Game2.session.characterData.hours < GameConfig.timeoutMs) {
            Console.instance.log(-1, Strings2.getString(1927));
            return;
        }
        Console.instance.show(new ConfirmDialog(Strings2.getString(2726, produced0.nameField.getText()), new ChatMessageTask(this), produced0));
    }
}
