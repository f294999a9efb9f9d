package app.game;

public class ItemSlot9 {
}
