/*
 * Keeps a shared scaled game clock and derives hour, minute, weekday, season and a numbered day
 * period from it, with optional hour and season overrides. run() recomputes the day period and
 * weekday and runs every Runnable in listeners, holding that list's lock, each time either value
 * changes. setSeasonOverride notifies the same listeners when the effective season changes. The
 * season is computed from the UTC month and reused until seasonCache's deadline passes.
 */
package app.game;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class RegionState implements Runnable {
    public static final RegionState instance = new RegionState();
    public int weekday, timeShift, baseTime, dayPeriod;
    public byte hourOverride, seasonOverride, seasonIn;
    public Limit clockCache, seasonCache;
    public ArrayList listeners;

    public static RegionState getInstance() {
        return instance;
    }

    public RegionState() {
        this.clockCache = new Limit(30000);
        this.seasonCache = new Limit(30000);
        // Starting at period 2 means a first run() during hours 11 to 17 notifies no one.
        this.dayPeriod = 2;
        this.weekday = 0;
        // -1 marks "no override" for the hour and season fields.
        this.hourOverride = -1;
        this.seasonIn = -1;
        this.seasonOverride = -1;
        this.listeners = new ArrayList();
    }

    // Game clock in seconds: four times real time, or driven by nanoTime when the override exceeds 24.
    public final int scaledClock() {
        int velocity =  this.hourOverride;
        if (velocity > 24){
            velocity = (int)(System.nanoTime() / 10000000L); 
            velocity = velocity * (int)this.hourOverride;
        } else {
            // Example: with baseTime + timeShift = 1000 and 1100 real seconds, the clock is (1100
            // - 1000) * 4 = 400.
            velocity = (int)(System.currentTimeMillis() / 1000L);
            velocity = velocity - this.baseTime;
            velocity = velocity - this.timeShift;
            velocity = velocity * 4;
        }
        return velocity;
    }

    public final byte currentSeason() {
        byte ovr = this.seasonOverride;
        if (ovr > -1) return ovr;
        // The cached season stays valid until the limit's deadline has passed.
        if (this.seasonIn > -1 && System.currentTimeMillis() < this.seasonCache.expiresAt) return this.seasonIn;
        this.seasonCache.restart();
        java.util.GregorianCalendar rc = new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
        // Calendar field 2 is the zero-based month, so January gives season 0, April 3 and May
        // wraps back to 0.
        int month = rc.get(2);
        this.seasonIn = (byte)(month % 4);
        return this.seasonIn;
    }

    public final int currentHour() {
        byte c = this.hourOverride;
        // Only overrides 1 to 24 are returned as the hour; 0, -1 and values above 24 fall through
        // to the clock.
        if (c > 0) {
            if (c < 25) return (int)c;
        }
        int nv = scaledClock();
        // Example: a clock of 90000 gives 90000 % 86400 = 3600, which is hour 1.
        nv = nv % 86400;
        nv = nv / 3600;
        return nv;
    }

    public final int currentMinute() {
        int sc = scaledClock();
        // 0xe10 is 3600 and 0x3c is 60, so a clock of 4000 leaves 400 seconds into the hour, which
        // is minute 6.
        sc = sc % 0xe10;
        sc = sc / 0x3c;
        return sc;
    }

    public final int getDayPeriod() {
        return this.dayPeriod;
    }

    @Override
    public final void run() {
        // Hours 0–3 map to period 5, 4–10 to 1, 11–17 to 2, 18–20 to 3 and 21 and later to 4;
        // listeners run only when the period actually changes.
        int hr = this.currentHour();
        if (hr < 4) {
            if (this.dayPeriod != 5) {
                this.dayPeriod = 5;
                synchronized (this.listeners) {
                    for (Object elem : this.listeners) {
                        ((Runnable) elem).run();
                    }
                }
            }
        } else if (hr < 11) {
            if (this.dayPeriod != 1) {
                this.dayPeriod = 1;
                synchronized (this.listeners) {
                    for (Object elem2 : this.listeners) {
                        ((Runnable) elem2).run();
                    }
                }
            }
        } else if (hr < 18) {
            if (this.dayPeriod != 2) {
                this.dayPeriod = 2;
                synchronized (this.listeners) {
                    for (Object elem3 : this.listeners) {
                        ((Runnable) elem3).run();
                    }
                }
            }
        } else if (hr < 21) {
            if (this.dayPeriod != 3) {
                this.dayPeriod = 3;
                synchronized (this.listeners) {
                    for (Object elem4 : this.listeners) {
                        ((Runnable) elem4).run();
                    }
                }
            }
        } else if (this.dayPeriod != 4) {
            this.dayPeriod = 4;
            synchronized (this.listeners) {
                for (Object elem5 : this.listeners) {
                    ((Runnable) elem5).run();
                }
            }
        }

        int sc = scaledClock();
        // The weekday is the day index within each 604800-second week of the scaled clock, so
        // 200000 gives day 2.
        sc = sc % 604800;
        sc = sc / 86400;
        if (this.weekday != sc) {
            this.weekday = scaledClock() % 604800 / 86400;
            synchronized (this.listeners) {
                for (Object elem6 : this.listeners) {
                    ((Runnable) elem6).run();
                }
            }
        }

    }

    public final int lightLevel() {
        int hr = this.currentHour();
        int result = 0x04;
        // Hours 6 to 16 give level 2; all other hours give 4.
        if (hr >= 6 && hr < 17) result = 0x02;
        return result;
    }

    public final void setSeasonOverride(final byte override) {
        // Any value outside -1..3 becomes -1, clearing the override.
        final byte newVal = (override < -1 || override > 3) ? -1 : override;
        // The comparison uses the season before the assignment, which is the old override if one
        // was set, so setting the override already in effect notifies nobody.
        final boolean changed = this.currentSeason() != newVal;
        this.seasonOverride = newVal;
        if (changed) {
            synchronized (this.listeners) {
                for (final Object elem : this.listeners) {
                    ((Runnable) elem).run();
                }
            }
        }

    }

}
