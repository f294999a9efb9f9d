package app.game;

public class Group2 {
}
