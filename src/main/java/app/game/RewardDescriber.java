package app.game;

import java.util.function.IntFunction;

/**
 * A number that goes into a text (a reward, a count, a box) and the formatter that turns it into
 * words; ConfigStore points the formatter at its box names.
 */
public class RewardDescriber {

    public static IntFunction<String> numberFormatter = Integer::toString;

    public final int value;

    public RewardDescriber(int value) {
        this.value = value;
    }

    public String describe() {
        return numberFormatter.apply(this.value);
    }
}
