package app.game;

public class ItemSlot10 {
}
