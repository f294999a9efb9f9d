package app.game;

public class DialogLayout {
}
