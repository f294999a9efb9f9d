package app.game;

public class MovementController {
}
