/*
 * Tests materials as sets of attributes keyed by bit-flag types. Setting an attribute replaces any
 * of the same type, has checks a mask of types, and the attributes are kept in type order. The
 * tests also check equality and deep copies, that BitFlag.register gives one stable single-bit
 * type per alias, that ColorAttribute rejects a type that is not a colour, and the order of
 * BlendState.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.jupiter.api.Test;

class AttributesTest {

    @Test
    void aMaterialHoldsOneAttributeOfEachTypeInTypeOrder() {
        NamedMaterialList material = new NamedMaterialList("m");
        BlendState blend = new BlendState(0.5F);
        material.set(blend);
        material.set(new ColorAttribute(ColorAttribute.DIFFUSE, Color.RED));
        ColorAttribute green = new ColorAttribute(ColorAttribute.DIFFUSE, Color.GREEN);
        // green replaces red because both are DIFFUSE, so only two attributes remain.
        material.set(green);
        assertEquals(2, material.attributes.size);
        assertSame(green, material.get(ColorAttribute.DIFFUSE));
        // has is given the OR of both type bits and holds while both are present.
        assertTrue(material.has(ColorAttribute.DIFFUSE | BlendState.BLENDED_KEY));
        // The attribute with the lower type value comes first, so the expected first attribute is
        // chosen by comparing the two keys.
        assertEquals(ColorAttribute.DIFFUSE < BlendState.BLENDED_KEY ? green : blend, material.attributes.first());
        material.remove(ColorAttribute.DIFFUSE);
        assertFalse(material.has(ColorAttribute.DIFFUSE));
        assertNull(material.get(ColorAttribute.DIFFUSE));
    }

    @Test
    void materialsWithEqualAttributesAreEqualAndCopiesAreDeep() {
        NamedMaterialList a = new NamedMaterialList("m", new ColorAttribute(ColorAttribute.EMISSIVE, Color.BLUE), new BlendState(770, 1, 1.0F));
        NamedMaterialList b = a.copy();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        ((ColorAttribute) b.get(ColorAttribute.EMISSIVE)).color.set(Color.WHITE);
        assertNotEquals(a, b);
    }

    @Test
    void aliasesGetOneBitEachAndColourTypesAreChecked() {
        long type = BitFlag.register("attributesTestAlias");
        // Registering the same alias again returns the same type.
        assertEquals(type, BitFlag.register("attributesTestAlias"));
        assertEquals(1, Long.bitCount(type));
        // BLENDED_KEY is not a colour type, so building a ColorAttribute with it throws.
        assertThrows(GameRuntimeException.class, () -> new ColorAttribute(BlendState.BLENDED_KEY));
    }

    @Test
    void blendingSortsOpaqueFirstThenByOpacity() {
        BlendState opaque = new BlendState(false, 770, 771, 1.0F);
        BlendState half = new BlendState(0.5F);
        BlendState full = new BlendState(1.0F);
        // An opaque state sorts before a blended one, and among blended ones opacity 1.0 sorts
        // before 0.5.
        assertTrue(opaque.compareTo(half) < 0);
        assertTrue(full.compareTo(half) < 0);
        assertEquals(0, full.compareTo(new BlendState(1.0F)));
    }
}
