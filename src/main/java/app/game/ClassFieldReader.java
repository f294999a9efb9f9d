/*
 * Reads a JSON object whose top-level keys are class names and whose children are named values of
 * that class. Each class is resolved through the Json tag registry, falling back to Class.forName.
 * Each non-null value is then registered in sink by type and name. Failures are wrapped in
 * SerializationTraceException. read never changes result and hands back the instance given to the
 * constructor.
 */
package app.game;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public final class ClassFieldReader extends Json.ReadOnlySerializer<AtlasRegions> {
	public final AtlasRegions result;
	public final AtlasRegions sink;

	public ClassFieldReader(AtlasRegions sink, AtlasRegions result) {
		this.sink = sink;
		this.result = result;
	}

	@Override
	public final AtlasRegions read (Json context, JsonValue root, Class rootType) {
		String className = null;

		try {
			for (JsonValue entry = root.child; entry != null; entry = entry.next) {
				className = entry.name;
				// Json.getClass maps a registered tag to its class; null means the key is not a
				// known tag and is treated as a fully qualified class name.
				Class<?> type = context.getClass(className);

				if (type == null) {
					try {
						type = Class.forName(className = entry.name);
					}
					catch (ClassNotFoundException ex) {
						throw new ConfigException3("Class not found: " + className, ex);
					}
				}
				readClassValues(context, entry, type);
			}
		}
		catch (ConfigException3 ex) {
			// A missing class surfaces to callers as a SerializationTraceException wrapping the
			// ConfigException3.
			throw new SerializationTraceException(ex);
		}

		return result;
	}

	public final void readClassValues (Json context, JsonValue node, Class valueType) {
		Class defaultType = valueType;

		// HostVariant values are still read as HostVariant but are registered under TransformListener.
		if (defaultType == HostVariant.class) {
			defaultType = TransformListener.class;
		}
		for (JsonValue child = node.child; child != null; child = child.next) {
			Object value;
			// Children that read as null are skipped and registered nowhere.
			if ((value = context.readValue(valueType, null, child)) != null) {
				try {
					// For HostVariant input, defaultType is already TransformListener, so the
					// check below is false and this is the value's only registration.
					sink.assign(defaultType, value, child.name);

					// TransformListener subtypes are also registered under TransformListener itself
					if (defaultType != TransformListener.class && TransformListener.class.isAssignableFrom(defaultType)) {
						sink.assign(TransformListener.class, value, child.name);
					}
				}
				catch (Exception ex) {
					// The message takes the form "Error reading <SimpleName>: <child name>", using
					// the requested type rather than the registration type.
					throw new SerializationTraceException(TextBuilders.newBuilder("Error reading ").append(valueType.getSimpleName()).append(": ").append(child.name).toString(), ex);
				}
			}
		}
	}
}
