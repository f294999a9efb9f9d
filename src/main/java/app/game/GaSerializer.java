/*
 * Copies a Frame's four color channels to and from float arrays for attribute 0; any other
 * attribute trips an assertion, and readFloats then reports zero values written.
 */
package app.game;

public final class GaSerializer implements ArrayAccessor
{
	@Override
	public final void writeFloats(Object target, int attribute, float[] values)
	{
		Frame color = (Frame) target;
		if (attribute != 0)
		{
			assert false;
		}
		else
		{
			// Each float is truncated to int and then to byte, so 255.0 is stored as byte -1.
			int r = (int) values[0];
			int g = (int) values[1];
			int b = (int) values[2];
			int a = (int) values[3];
			color.red = (byte) r;
			color.green = (byte) g;
			color.blue = (byte) b;
			color.alpha = (byte) a;
		}
	}
	
	@Override
	public final int readFloats(Object target, int attribute, float[] values)
	{
		Frame color = (Frame) target;
		int returnValue;
		if (attribute != 0)
		{
			assert false;
			returnValue = 0;
		}
		else
		{
			// Masking with 0xff reads the stored bytes back as 0 to 255.
			values[0] = color.red & 0xff;
			values[1] = color.green & 0xff;
			values[2] = color.blue & 0xff;
			values[3] = color.getAlpha();
			returnValue = 4;
		}
		return returnValue;
	}
}
