package app.game;

public enum BodySlot {
}
