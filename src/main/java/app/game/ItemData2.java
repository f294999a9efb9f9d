package app.game;

public class ItemData2 {
}
