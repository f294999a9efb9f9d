package app.game;

public class Ctx {
}
