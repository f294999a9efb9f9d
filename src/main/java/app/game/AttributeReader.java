package app.game;

public class AttributeReader {
}
