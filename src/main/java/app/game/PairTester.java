package app.game;

/** Tests one key/value pair of a ShortValueMap (allPairsMatch). */
public interface PairTester {
    boolean test(short key, short value);
}
