/*
 * Lets a tweening engine read and write two clamped floats of an Actor by tween type: type 1 is
 * value1, type 2 is value2, and each read reports one value. Writing either value also rewrites
 * current and target, so current ends up holding value1 and target holds value2.
 */
package app.game;

public final class FloatAccessor implements ArrayAccessor {

    @Override
    public final int readFloats(Object target, int tweenType, float[] returnValues) {
        Actor flowAdapter = (Actor) target;
        int returnValue;
        switch (tweenType) {
            case 1:
                returnValues[0] = flowAdapter.value1;
                returnValue = 1;
                break;
            case 2:
                returnValues[0] = flowAdapter.value2;
                returnValue = 1;
                break;
            default:
                // With assertions off, an unknown type falls through and reports that 0 values
                // were written.
                assert (false);
                returnValue = 0;
        }
        return returnValue;
    }

    @Override
    public final void writeFloats(Object target, int tweenType, float[] newValues) {
        Actor flowAdapter = (Actor) target;
        float nextVal;
        switch (tweenType) {
            case 1:
                // Clamped to the range 0 to max1. For example, -0.5 becomes 0, and anything above
                // max1 becomes max1.
                nextVal = MathUtil3.clampFloat(newValues[0], 0.0F, flowAdapter.max1);
                flowAdapter.value1 = nextVal;
                flowAdapter.current = nextVal;
                flowAdapter.target = flowAdapter.value2;
                break;
            case 2:
                nextVal = MathUtil3.clampFloat(newValues[0], 0.0F, flowAdapter.max2);
                flowAdapter.value2 = nextVal;
                flowAdapter.current = flowAdapter.value1;
                flowAdapter.target = nextVal;
                break;
            default:
                assert false;
                break;
        }
    }

}
