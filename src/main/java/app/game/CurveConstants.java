package app.game;

public class CurveConstants {
}
