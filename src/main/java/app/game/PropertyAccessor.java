/*
 * Reads and writes a Widget's position and size as float arrays, one or two values per tween code;
 * written values are truncated to int.
 */
package app.game;

// Tween codes: 1 = x, 2 = y, 3 = x and y, 4 = width, 5 = height, 6 = width and height

public final class PropertyAccessor implements ArrayAccessor
{
	/**
	 * Single-value codes read only newVals[0]; codes 3 and 6 also read newVals[1]. Truncation
	 * turns 10.9 into 10.
	 */
	@Override
	public void writeFloats(Object target, int tween, float[] newVals)
	{
		Widget w = (Widget) target;
		
		switch(tween){
			case 1: 
				w.setPosition((int)newVals[0], w.y); 
				break;
			case 2: 
				w.setPosition(w.x, (int)newVals[0]); 
				break;
			case 3: 
				w.setPosition((int)newVals[0], (int)newVals[1]); 
				break;
			case 4: 
				w.setSize((int)newVals[0], w.height); 
				break;
			case 5: 
				w.setSize(w.width, (int)newVals[0]); 
				break;
			case 6:
				// Both dimensions are applied together, and relayout runs once afterwards.
				w.applySize((int)newVals[0], (int)newVals[1]); 
				w.relayout();
				break;
			// An unknown code fails only when assertions are enabled; otherwise nothing is
			// written.
			default: assert false;
		}
	}

	/**
	 * Returns how many slots were filled: 1 or 2, or 0 for an unknown code when assertions are
	 * off.
	 */
	@Override
	public int readFloats(Object target, int tween, float[] returnValues)
	{
		Widget w = (Widget) target;
		
		int readCount = 0;
		
		switch(tween){
			case 1: 
				returnValues[0] = (float)w.x;
				readCount = 1;
				break;
			case 2: 
				returnValues[0] = (float)w.y;
				readCount = 1;
				break;
			case 3: 
				returnValues[0] = (float)w.x;
				returnValues[1] = (float)w.y;
				readCount = 2;
				break;
			case 4: 
				returnValues[0] = (float)w.width;
				readCount = 1;
				break;
			case 5: 
				returnValues[0] = (float)w.height; 
				readCount = 1;
				break;
			case 6: 
				returnValues[0] = (float)w.width; 
				returnValues[1] = (float)w.height;
				readCount = 2;
				break;
			default: assert false;
		}
		return readCount;
	}
}
