package app.game;

/** A widget put on the GUI root on its own; ReleaseTask5 takes it off again and disposes it. */
public class ActorEntry extends Widget {
}
