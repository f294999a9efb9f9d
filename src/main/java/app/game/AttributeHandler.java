package app.game;

/** Applies one "name: values" line of an atlas file to the page or region being read. */
public interface AttributeHandler {
    void apply(Object target);
}
