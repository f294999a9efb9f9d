package app.game;

/** How a map is moved through: an outdoor route, an inside map or under water. */
public enum RouteType {
    ROUTE(0),
    INSIDE(1),
    UNDERWATER(2);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    public final byte code;

    RouteType(int code) {
        this.code = (byte) code;
    }

    /** Null for a code that has no constant. */
    public static RouteType fromCode(byte code) {
        return (RouteType) BY_CODE.getValue(code);
    }

    static {
        for (RouteType type : values()) {
            BY_CODE.put(type.code, type);
        }
    }
}
