package app.game;

public class StatsWindow {
}
