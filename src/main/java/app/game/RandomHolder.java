/*
 * Holds one Random in a final field set by the constructor.
 */
package app.game;

import java.util.Random;

public final class RandomHolder
{
    public final Random random;

    public RandomHolder(final Random random) {
        super();
        this.random = random;
    }
}
