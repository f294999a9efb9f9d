/*
 * Runnable that opens a monster panel on the tutor panel for its selected move.
 */
package app.game;

public final class MonsterPanelOpener implements Runnable {
  public final MoveTutorPanel host;

  public MonsterPanelOpener(MoveTutorPanel host) {
    this.host = host;
  }

  @Override
  public final void run() {
    MoveTutorPanel tutor;

    int selectedIndex;
    TutorMoveKey[] moves;

    // An index outside moves, such as -1, opens nothing; otherwise the panel gets that move's
    // layer and a DeferredSendTask for that move.
    if ((selectedIndex = (tutor = host).selectedIndex) >= 0 && selectedIndex < (moves = tutor.moves).length) {
      TutorMoveKey option = moves[selectedIndex];
      tutor.monsterPanel = new BattleTeamPanel(tutor.itemSlot, tutor.moves[tutor.selectedIndex].layer,
          new DeferredSendTask(tutor, option));

      tutor.monsterPanel.setName("monster-panel");
      tutor.addChild(tutor.monsterPanel, tutor.getInsertIndex());
    }

  }
}
