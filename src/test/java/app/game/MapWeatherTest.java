/*
 * Checks that MapWeather.fromCode maps a byte code to its constant, with codes 0, 6 and 17 giving
 * IN_HOUSE_WEATHER, SNOW and ASH.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class MapWeatherTest {

    @Test
    void weatherCodesAreOrdinalsAndUnknownCodesGiveNull() {
        assertSame(MapWeather.IN_HOUSE_WEATHER, MapWeather.fromCode((byte) 0));
        assertSame(MapWeather.SNOW, MapWeather.fromCode((byte) 6));
        assertSame(MapWeather.ASH, MapWeather.fromCode((byte) 17));
        // Code 18, just past ASH, and the negative byte -1 are both expected to give null rather
        // than throw.
        assertNull(MapWeather.fromCode((byte) 18));
        assertNull(MapWeather.fromCode((byte) -1));
    }
}
