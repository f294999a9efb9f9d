package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class PrimeTableTest {

    @Test
    void capacitiesAreAscendingPrimesUpToTheLargestInt() {
        int[] primes = PrimeTable.PRIMES;
        for (int i = 0; i < primes.length; i++) {
            assertTrue(BigInteger.valueOf(primes[i]).isProbablePrime(40), "not prime: " + primes[i]);
            if (i > 0) {
                assertTrue(primes[i] > primes[i - 1]);
            }
        }
        assertEquals(Integer.MAX_VALUE, primes[primes.length - 1]);
    }
}
