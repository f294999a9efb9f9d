package app.game;

public class Report {
}
