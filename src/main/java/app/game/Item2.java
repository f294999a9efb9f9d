package app.game;

public class Item2 {
}
