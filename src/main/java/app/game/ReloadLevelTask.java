/*
 * Rebuilds the console's character selection. It removes any character panel, name editor and
 * queue screen, then adds a fresh CharacterSelectPanel bound to the callback and focuses its
 * current button.
 */
package app.game;

public final class ReloadLevelTask implements Runnable {
  public final Console stage;
  
  public final GameSession2 callback;
  
   public ReloadLevelTask( Console console ,  Controller4 handler ) {
    this.stage = console;
    this.callback = handler;
  }
  
  @Override
  public void run() {
    CharacterSelectPanel characterPanel = stage.characterPanel;
    if (characterPanel !=  null) {
      stage.removeChild(characterPanel);
    }

    f.CustomizeWidget overlay = stage.nameEditor;
    if (overlay !=  null) {
      stage.removeChild(overlay);
      // The name editor field is cleared here, while characterPanel is overwritten below.
      stage.nameEditor =  null;
    }

    QueueScreen queueScreen = stage.queueScreen;
    if (queueScreen !=  null) {
      stage.removeChild(queueScreen);
    }

    stage.characterPanel =  new CharacterSelectPanel(stage,  callback);
    // Passing childCount() as the index appends the new panel after all existing children.
    stage.addChild(stage.characterPanel,  stage.childCount());
    FocusManager.requestFocus(stage.characterPanel.currentButton());
  }
}
