package app.game;

public class BattleManager {
}
