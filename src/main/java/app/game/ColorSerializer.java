/*
 * Reads a libGDX Color from JSON in one of three forms: a bare string looked up by name in the
 * atlas manager, an object with a "hex" field, or an object with r, g, b and a fields. Writing is
 * not supported, since this is a read-only serializer.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public final class ColorSerializer extends Json.ReadOnlySerializer<Color> {

	public final AtlasRegions manager;

	public ColorSerializer(AtlasRegions manager) {
		this.manager = manager;
	}

	@Override
	public final Color read(Json ctx, JsonValue value, Class type) {
		boolean isString = value.isString();

		// A string value is treated as a named color and resolved through the manager, not parsed
		// as hex.
		if (isString)
			return manager.find(Color.class, value.asString());

		Object hexObject = null;
		JsonValue hexValue;
		if ((hexValue = value.get("hex")) != null)
			hexObject = ctx.readValue(String.class, null, hexValue);
		String hex = (String) hexObject;
		// A present hex string wins, so any r, g, b or a fields beside it are ignored.
		if (hex != null)
			return Color.valueOf(hex);

		Object rObject = 0.0F;
		JsonValue rValue;
		if ((rValue = value.get("r")) != null)
			rObject = ctx.readValue(float.class, null, rValue);
		float r = (Float) rObject;

		Object gObject = 0.0F;
		JsonValue gValue;
		if ((gValue = value.get("g")) != null)
			gObject = ctx.readValue(float.class, null, gValue);
		float g = (Float) gObject;

		Object bObject = 0.0F;
		JsonValue bValue;
		if ((bValue = value.get("b")) != null)
			bObject = ctx.readValue(float.class, null, bValue);
		float b = (Float) bObject;

		// Alpha defaults to 1 and the other channels default to 0, so {"r":1} reads as opaque red
		// (1, 0, 0, 1).
		Object aObject = 1.0F;
		JsonValue aValue;
		if ((aValue = value.get("a")) != null)
			aObject = ctx.readValue(float.class, null, aValue);
		float a = (Float) aObject;

		return new Color(r, g, b, a);
	}
}
