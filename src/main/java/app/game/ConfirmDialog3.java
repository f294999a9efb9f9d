package app.game;

public class ConfirmDialog3 {
}
