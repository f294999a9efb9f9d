package app.game;

public class ListenerArrays {
}
