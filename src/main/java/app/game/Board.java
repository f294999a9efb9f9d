package app.game;
public class Board extends Widget { public Board(Console console, BattleState battle) { } }
