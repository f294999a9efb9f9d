package app.game;

public class ZlibSession {
}
