package app.game;

/**
 * The capacities the hash tables grow through: primes in ascending order, each about an eighth
 * larger than the one before, up to the largest int prime. Sorted for Arrays.binarySearch.
 */
public final class PrimeTable {

    public static final int[] PRIMES;

    static {
        int[] primes = new int[256];
        int count = 0;
        long p = 2;
        while (p <= Integer.MAX_VALUE) {
            if (count == primes.length) {
                primes = java.util.Arrays.copyOf(primes, count * 2);
            }
            primes[count++] = (int) p;
            long next = p + p / 8 + 1;
            while (next <= Integer.MAX_VALUE && !isPrime(next)) {
                next++;
            }
            p = next;
        }
        // The last step stops short of the largest int, which is itself prime.
        primes = java.util.Arrays.copyOf(primes, count + 1);
        primes[count] = Integer.MAX_VALUE;
        PRIMES = primes;
    }

    public static boolean isPrime(long n) {
        if (n < 2) {
            return false;
        }
        for (long d = 2; d * d <= n; d++) {
            if (n % d == 0) {
                return false;
            }
        }
        return true;
    }
}
