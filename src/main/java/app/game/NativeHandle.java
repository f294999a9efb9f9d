package app.game;

public class NativeHandle {
}
