package app.game;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A Random that draws from the calling thread's own generator, so threads sharing it never wait
 * on one another.
 */
public final class PerThreadRandom extends Random {

    @Override
    protected int next(int bits) {
        return ThreadLocalRandom.current().nextInt() >>> (32 - bits);
    }
}
