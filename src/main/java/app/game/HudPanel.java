package app.game;

public class HudPanel {
}
