package app.game;

public class HudPanel extends Widget {
}
