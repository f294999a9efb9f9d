package app.game;

public class FrameScene {
}
