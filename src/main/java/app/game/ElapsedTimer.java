package app.game;

public class ElapsedTimer {
}
