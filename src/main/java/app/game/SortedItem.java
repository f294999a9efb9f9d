package app.game;

public class SortedItem {
}
