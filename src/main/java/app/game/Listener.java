package app.game;

/**
 * The notice waiting for a character of the account's list (ListPresenter.cursor), shown over the
 * character list when its button is pressed (CharacterButtonTask): the notice and an OK button that takes
 * it down (ClearPendingTask).
 */
public final class Listener extends Panel {
    /** The character the notice is for. */
    public final int characterId;

    public Listener(Console console, int characterId, Object notice) {
        this.characterId = characterId;
        TextLabel2 text = new TextLabel2(String.valueOf(notice));
        Button ok = new Button(Strings2.get(52));
        ok.setOnClick(new ClearPendingTask(console));
        this.setHorizontalGroup(this.createParallelGroup().addChild(text).addChild(ok));
        this.setVerticalGroup(this.createSequentialGroup().addChild(text).addChild(ok));
    }
}
