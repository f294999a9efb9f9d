package app.game;

public class BattleText {
}
