package app.game;

public class Unit {
}
