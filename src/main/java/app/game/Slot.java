package app.game;

public class Slot {
}
