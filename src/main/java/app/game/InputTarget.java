package app.game;

/** Takes the input events a forwarding label passes on (InputForwarder). */
public interface InputTarget {
    boolean handleInput(InputEvent event);
}
