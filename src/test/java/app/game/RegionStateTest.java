package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class RegionStateTest {

    @Test
    void seasonIsKeptUntilItsLimitRunsOutThenTakenFromTheMonth() {
        RegionState state = new RegionState();
        // 5 is no month's season, so only the kept value can give it.
        state.seasonIn = 5;
        state.seasonCache.expiresAt = System.currentTimeMillis() + 60000L;
        assertEquals(5, state.currentSeason());

        state.seasonCache.expiresAt = 0L;
        int month = new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.MONTH);
        assertEquals(month % 4, state.currentSeason());
        // Recomputing starts a new 30 s window.
        assertTrue(state.seasonCache.expiresAt > System.currentTimeMillis());
    }
}
