package app.game;

/** The owner of MessagePoster: the text field (view) whose text it sends. */
public class MessageSource {
    public final Widget2 view = new Widget2();
}
