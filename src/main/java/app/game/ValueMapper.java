/*
 * Rule that writes, at the given index, the inverse transpose of the input's world transform using
 * one reused Matrix3.
 */
package app.game;

import com.badlogic.gdx.math.Matrix3;
public final class ValueMapper extends NonGlobalRule {
    public final Matrix3 converter;

    public ValueMapper() {
        this.converter = new Matrix3();
    }

    @Override
    public final void set(final Context context, final int index, final Context2 inputContext2, final Attributes attributes) {
        // set copies worldTransform first, so inv and transpose leave the source untouched.
        context.set(index, this.converter.set(inputContext2.worldTransform).inv().transpose());
    }
}
