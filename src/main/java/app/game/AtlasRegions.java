package app.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A skin: named resources by type (styles, colours, regions, drawables), starting with the
 * regions of an atlas. A drawable asked for by name is the one added under that name or else one
 * made from the region of that name, kept for the next time.
 */
@SuppressWarnings("unchecked")
public final class AtlasRegions {
    /** Class -> (name -> resource). */
    public final ObjectHashMap resources = new ObjectHashMap();
    public SpriteAtlas4 atlas;

    public AtlasRegions() {
    }

    /** A skin holding every region of atlas under its name. */
    public AtlasRegions(SpriteAtlas4 atlas) {
        this.atlas = atlas;
        for (int i = 0; i < atlas.sprites.size; i++) {
            SpriteRegion region = (SpriteRegion) atlas.sprites.get(i);
            add(SpriteRegion.class, region, region.name);
        }
    }

    public void add(Class type, Object resource, String name) {
        ObjectHashMap named = (ObjectHashMap) this.resources.get(type);
        if (named == null) {
            named = new ObjectHashMap();
            this.resources.put(type, named);
        }
        named.put(name, resource);
    }

    public void assign(Class type, Object resource, String name) {
        add(type, resource, name);
    }

    public void setAttribute(Class type, Object resource, String name) {
        add(type, resource, name);
    }

    /** The resource of type named name, or null. */
    public <T> T find(Class<T> type, String name) {
        ObjectHashMap named = (ObjectHashMap) this.resources.get(type);
        return named == null ? null : (T) named.get(name);
    }

    /** The resource of type named name; throws when there is none. */
    public <T> T get(Class<T> type, String name) {
        T resource = find(type, name);
        if (resource == null) {
            throw new GameRuntimeException("No " + type.getName() + " registered with name: " + name);
        }
        return resource;
    }

    public <T> T getResource(Class<T> type, String name) {
        return get(type, name);
    }

    /** The resource of type named "default". */
    public <T> T get(Class<T> type) {
        return get(type, "default");
    }

    public <T> T getDefault(Class<T> type) {
        return get(type);
    }

    /** The drawable named name, made from the region of that name when none was added. */
    public TransformListener getDrawable(String name) {
        TransformListener drawable = find(TransformListener.class, name);
        if (drawable != null) {
            return drawable;
        }
        TextureRegion region = find(SpriteRegion.class, name);
        if (region == null) {
            region = get(TextureRegion.class, name);
        }
        drawable = new TextureDrawable(region);
        add(TransformListener.class, drawable, name);
        return drawable;
    }

    public TransformListener findRegion(String name) {
        return getDrawable(name);
    }

    /**
     * Adds the resources of a skin JSON file: class name -> resource name -> fields, where a
     * string value names a resource of the field's type and "parent" copies another resource's
     * fields first.
     */
    public void setLoadOptions(FileHandle file) {
        ParentResourceResolver json = new ParentResourceResolver(this);
        json.setTypeName(null);
        json.setUsePrototypes(false);
        json.setSerializer(AtlasRegions.class, new ClassFieldReader(this, this));
        json.setSerializer(Color.class, new ColorSerializer(this));
        json.setSerializer(HostVariant.class, new Json.ReadOnlySerializer() {
            @Override
            public Object read(Json reader, JsonValue value, Class type) {
                String name = reader.readValue("name", String.class, value);
                Color color = reader.readValue("color", Color.class, value);
                TransformListener drawable = getDrawable(name);
                if (!(drawable instanceof TextureDrawable)) {
                    throw new GameRuntimeException("Unable to tint drawable: " + name);
                }
                return ((TextureDrawable) drawable).tint(color);
            }
        });
        json.fromJson(AtlasRegions.class, file);
    }
}
