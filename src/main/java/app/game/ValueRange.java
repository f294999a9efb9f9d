/*
 * Holds a final tier, rank, minimum and maximum value, set directly or copied from another range.
 */
package app.game;

public abstract class ValueRange {
  public final int tier;
  public final int rank;
  public final int minValue;
  public final int maxValue;

  public ValueRange(int tier, int rank, int minValue, int maxValue) {
    this.tier = tier;
    this.rank = rank;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public ValueRange(ValueRange range) {
    this.tier = range.tier;
    this.rank = range.rank;
    this.minValue = range.minValue;
    this.maxValue = range.maxValue;
  }

  /**
   * getWidth returns minValue, and getHeight returns maxValue.
   */
  public final int getWidth() {
    return this.minValue;
  }

  public final int getHeight() {
    return this.maxValue;
  }
}
