package app.game;

public class UpdateTask {
}
