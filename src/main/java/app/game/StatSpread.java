/*
 * Holds a species, a nature and one EV value per Region entry; the array is kept as given, so
 * later writes by the caller show here.
 */
package app.game;

public final class StatSpread {

    public final Pokemon pokemon;

    public final Camera nature;

    public final short[] evs;

    public StatSpread(Pokemon species, Camera nature, short[] evs) {
        if (evs.length == Region.entries.length) {
            this.pokemon = species;
            this.nature = nature;
            this.evs = evs;
            return;
        }
        // Thrown for any length mismatch, longer arrays too; a null array fails earlier with
        // NullPointerException.
        throw new IllegalArgumentException("EVs length too short");
    }
}
