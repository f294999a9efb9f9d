package app.game;

public enum MessageType2 {
}
