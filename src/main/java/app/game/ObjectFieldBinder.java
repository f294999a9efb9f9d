/*
 * Sets the Color of the diffuse ColorAttribute found in attributes at slot index of the context,
 * ignoring primitive.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ObjectFieldBinder extends NonGlobalRule {

	@Override
	public final void set(Context context, int index, Context2 primitive, Attributes attributes) {
		ColorAttribute baseAttribute = (ColorAttribute) attributes.get(ColorAttribute.DIFFUSE);
		Color baseColor = baseAttribute.color;
		context.set(index, baseColor);
	}

}
