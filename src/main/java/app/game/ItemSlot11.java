package app.game;

public class ItemSlot11 {
}
