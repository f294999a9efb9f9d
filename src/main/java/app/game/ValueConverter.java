package app.game;

/** Turns a raw value into the requested type (ServiceLookup); valueType is the element type of a container. */
public interface ValueConverter {
    Object convert(Class<?> type, Class<?> valueType, Object raw);
}
