package app.game;

import java.time.LocalTime;

/** The time of day the map's lighting follows: the local clock. */
public final class GameClock {
    public static final GameClock INSTANCE = new GameClock();

    public int getHour() {
        return LocalTime.now().getHour();
    }

    public int getMinute() {
        return LocalTime.now().getMinute();
    }
}
