/*
 * Holds four float components and builds arrays of them from optional per-component source arrays
 * with fallback defaults.
 */
package app.game;

public final class Quad {

    public float valueA;
    public float valueB;
    public float valueC;
    public float valueD;

    public Quad(final float x, final float y, final float z, final float w) {
        this.valueA = x;
        this.valueB = y;
        this.valueC = z;
        this.valueD = w;
    }

    /**
     * Each component comes from its array when that array is non-null and longer than i, and from
     * its default otherwise. For example, with count 3 and a two-element arrayA, quads[2].valueA
     * gets defaultA, and a null array gives the default for every element.
     */
    public static Quad[] createArray(int count, float defaultA, float defaultB, float defaultC, float defaultD,
                                    float[] arrayA, float[] arrayB, float[] arrayC, float[] arrayD) {
        Quad[] quads = new Quad[count];
        for (int i = 0; i < count; i++) {
            float a = (arrayA != null && arrayA.length > i) ? arrayA[i] : defaultA;
            float b = (arrayB != null && arrayB.length > i) ? arrayB[i] : defaultB;
            float c = (arrayC != null && arrayC.length > i) ? arrayC[i] : defaultC;
            float d = (arrayD != null && arrayD.length > i) ? arrayD[i] : defaultD;
            quads[i] = new Quad(a, b, c, d);
        }
        return quads;
    }
}
