package app.game;

public class InternedName {
}
