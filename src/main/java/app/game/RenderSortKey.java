/*
 * Key made of a texture, two filters and two wraps, used to compare and sort render state. equals
 * compares all five fields by reference. compareKeys orders by texture target, then texture
 * handle, then each filter and wrap by its GL enum, and counts null as 0 throughout.
 */
package app.game;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
public final class RenderSortKey
    implements Comparable
{

    public GLTexture texture;
    /**
     * shader and buffer hold TextureFilter values, while vertexArray and sampler hold TextureWrap
     * values.
     */
    public TextureFilter shader;
    public TextureFilter buffer;
    public TextureWrap vertexArray;
    public TextureWrap sampler;

    public RenderSortKey(GLTexture texture1, TextureFilter texturefilter2, TextureFilter texturefilter2_1, TextureWrap materialwrap, TextureWrap sampler1)
    {
        texture = null;
        set(texture1, texturefilter2, texturefilter2_1, materialwrap, sampler1);
    }

    public RenderSortKey(GLTexture texture1)
    {
        // Texture-only key: both filters and both wraps are null, so they count as 0 in hashing
        // and ordering.
        this(texture1, null, null, null, null);
    }

    public RenderSortKey()
    {
        texture = null;
    }

    public final void set(GLTexture texture1, TextureFilter texturefilter2, TextureFilter texturefilter2_1, TextureWrap materialwrap, TextureWrap sampler1)
    {
        texture = texture1;
        shader = texturefilter2;
        buffer = texturefilter2_1;
        vertexArray = materialwrap;
        sampler = sampler1;
    }

    /**
     * Only references are copied, so both keys then point to the same texture and enum instances.
     */
    public final void copyFrom(RenderSortKey other)
    {
        texture = other.texture;
        shader = other.shader;
        buffer = other.buffer;
        vertexArray = other.vertexArray;
        sampler = other.sampler;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        if(obj == this)
            return true;
        if(!(obj instanceof RenderSortKey))
            return false;
        RenderSortKey other = (RenderSortKey)obj;
        // Comparison is by reference: two distinct GLTexture objects make keys unequal even when
        // their target and handle match.
        return other.texture == texture && other.shader == shader && other.buffer == buffer && other.vertexArray == vertexArray && other.sampler == sampler;
    }

    @Override
    public final int hashCode()
    {
        // Polynomial hash with base 811 over target, handle and the four GL enums, built up in a
        // long; an all-null key hashes to 0.
        long l1 = ((long)(texture == null ? 0 : texture.glTarget) * 811L + (long)(texture == null ? 0 : texture.getTextureObjectHandle())) * 811L + (long)(shader == null ? 0 : shader.getGLEnum());
        int i;
        long l2;
        if(buffer != null)
            i = buffer.getGLEnum();
        else
            i = 0;
        l2 = (l1 * 811L + (long)i) * 811L;
        if(vertexArray != null)
            i = vertexArray.getGLEnum();
        else
            i = 0;
        l2 = (l2 + (long)i) * 811L;
        if(sampler != null)
            i = sampler.getGLEnum();
        else
            i = 0;
        l2 += i;
        // The high 32 bits are folded into the low ones before narrowing to int.
        return (int)(l2 ^ l2 >> 32);
    }

    public final int compareKeys(RenderSortKey other)
    {
        // Comparing an instance with itself returns 0 at once.
        if(other == this)
            return 0;
        GLTexture texture1 = texture;
        int i;
        int j;
        if(texture1 == null)
            i = 0;
        else
            i = texture1.glTarget;
        texture1 = other.texture;
        if(texture1 == null)
            j = 0;
        else
            j = texture1.glTarget;
        // A different texture target decides the order alone; for example, target 3553 against
        // 34067 gives a negative result.
        if(i != j)
            return i - j;
        texture1 = texture;
        if(texture1 == null)
            i = 0;
        else
            i = texture1.getTextureObjectHandle();
        texture1 = other.texture;
        if(texture1 == null)
            j = 0;
        else
            j = texture1.getTextureObjectHandle();
        if(i != j)
            return i - j;
        TextureFilter texturefilter2 = shader;
        TextureFilter texturefilter2_1 = other.shader;
        // Filters and wraps are compared by reference first, so getGLEnum is called only when the
        // two values differ.
        if(texturefilter2 != texturefilter2_1)
        {
            if(texturefilter2 == null)
                i = 0;
            else
                i = texturefilter2.getGLEnum();
            if(texturefilter2_1 == null)
                j = 0;
            else
                j = texturefilter2_1.getGLEnum();
            return i - j;
        }
        texturefilter2 = buffer;
        texturefilter2_1 = other.buffer;
        if(texturefilter2 != texturefilter2_1)
        {
            if(texturefilter2 == null)
                i = 0;
            else
                i = texturefilter2.getGLEnum();
            if(texturefilter2_1 == null)
                j = 0;
            else
                j = texturefilter2_1.getGLEnum();
            return i - j;
        }
        TextureWrap material = vertexArray;
        TextureWrap material1 = other.vertexArray;
        if(material != material1)
        {
            if(material == null)
                i = 0;
            else
                i = material.getGLEnum();
            if(material1 == null)
                j = 0;
            else
                j = material1.getGLEnum();
            return i - j;
        }
        TextureWrap sampler1 = sampler;
        TextureWrap sampler2 = other.sampler;
        if(sampler1 != sampler2)
        {
            if(sampler1 == null)
                i = 0;
            else
                i = sampler1.getGLEnum();
            if(sampler2 == null)
                j = 0;
            else
                j = sampler2.getGLEnum();
            return i - j;
        } else
        {
            // A result of 0 needs only equal target, handle and enums, while equals needs the very
            // same objects.
            return 0;
        }
    }

    @Override
    public final int compareTo(Object obj)
    {
        // The cast has no check, so comparing with anything other than a RenderSortKey throws
        // ClassCastException.
        return compareKeys((RenderSortKey)obj);
    }
}
