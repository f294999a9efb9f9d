/*
 * Weather kinds, each with a byte code. A static table maps codes back to constants and is filled
 * from values() when the enum class initializes.
 */
package app.game;

import java.util.Objects;

public enum Weather {
    NORMAL(0),
    SUNNY(1),
    RAIN(2),
    SANDSTORM(3),
    HAIL(4),
    FOG(5),
    SHITTY_RAIN(10),
    EVENT_HALLOWEEN_STORM(11),
    EVENT_CNY_DARKNESS(16);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    public final byte code;

    Weather(int id) {
        this.code = (byte) id;
    }

    /**
     * If the table yields null for the code, requireNonNull throws a NullPointerException.
     */
    public static Weather fromCode(byte code) {
        return (Weather) Objects.requireNonNull(BY_CODE.getValue(code));
    }

    static {
        // Each constant is stored under its own code, and all codes here are distinct.
        for (Weather info : values()) {
            BY_CODE.put(info.code, info);
        }
    }
}
