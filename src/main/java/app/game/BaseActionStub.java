/*
 * Subclass of CurveConstants whose constructor ignores its int argument and calls only the
 * no-argument superclass constructor.
 */
package app.game;

public class BaseActionStub extends CurveConstants
{
	public BaseActionStub(int value) { super(); }
}
