package app.game;

/** Takes the text the player typed into a prompt (ConfirmDialog4) once it is confirmed. */
public interface MessageListener {
    void onMessage(String text);
}
