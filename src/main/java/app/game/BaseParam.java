package app.game;

public class BaseParam {
}
