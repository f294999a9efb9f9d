package app.game;

public class SlotManager {
}
