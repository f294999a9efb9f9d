/*
 * Tests atlas parsing and the AtlasRegions resource registry. TextureAtlasLoader reads a text
 * atlas written to a temp directory into pages and regions. AtlasRegions stores named resources by
 * type, makes TextureDrawables from regions on demand, and loads typed resources from a skin JSON
 * in which entries can refer to earlier ones by name or inherit from a parent.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AtlasRegionsTest {

    @Test
    void atlasRegionsAreReadWithTheirTrimRotationAndIndex(@TempDir File dir) throws Exception {
        File atlas = new File(dir, "skin.atlas");
        Files.writeString(atlas.toPath(), String.join("\n",
                "",
                "skin.png",
                "size: 64, 64",
                "format: RGBA8888",
                "filter: Nearest, Nearest",
                "repeat: none",
                "button",
                "  rotate: true",
                "  xy: 2, 4",
                "  size: 10, 12",
                "  orig: 16, 14",
                "  offset: 3, 1",
                "  index: 2",
                "panel",
                "  rotate: false",
                "  xy: 20, 4",
                "  size: 8, 8",
                "  orig: 8, 8",
                "  offset: 0, 0",
                "  index: -1",
                ""));
        // The directory is passed as the place the page image names are resolved against.
        TextureAtlasLoader data = new TextureAtlasLoader(new FilePath(atlas, FileLocation.Absolute),
                new FilePath(dir, FileLocation.Absolute), false);
        assertEquals(1, data.pages.size);
        assertEquals(2, data.regions.size);
        ItemData button = (ItemData) data.regions.get(0);
        assertEquals("button", button.name);
        // rotate: true is read into flipped.
        assertEquals(true, button.flipped);
        assertEquals(2, button.sourceX);
        assertEquals(4, button.sourceY);
        assertEquals(10, button.frameWidth);
        assertEquals(12, button.frameHeight);
        // orig 16, 14 lands in frameCount and columns, offset x 3 lands in scaleX and index 2
        // lands in variant, so these fields carry the atlas keys under other names.
        assertEquals(16, button.frameCount);
        assertEquals(14, button.columns);
        assertEquals(3.0F, button.scaleX);
        assertEquals(2, button.variant);
        assertEquals(false, ((ItemData) data.regions.get(1)).flipped);
    }

    @Test
    void drawablesComeFromAddedOnesOrFromRegionsOfTheSameName() {
        AtlasRegions skin = new AtlasRegions();
        TextureRegion region = new TextureRegion();
        skin.add(TextureRegion.class, region, "dot");
        // getDrawable wraps the region added under dot in a TextureDrawable, and the next call
        // returns that same drawable, so the drawable is stored after it is first made.
        TransformListener made = skin.getDrawable("dot");
        assertSame(region, ((TextureDrawable) made).region);
        assertSame(made, skin.getDrawable("dot"));

        TransformListener own = new BaseStats();
        skin.add(TransformListener.class, own, "own");
        // A resource added as a TransformListener is returned by findRegion under its name.
        assertSame(own, skin.findRegion("own"));

        // find gives null for an unknown name, while get throws GameRuntimeException for it.
        assertNull(skin.find(String.class, "missing"));
        assertThrows(GameRuntimeException.class, () -> skin.get(String.class, "missing"));
        skin.add(String.class, "plain", "default");
        // get without a name looks up the resource named default.
        assertEquals("plain", skin.get(String.class));
    }

    /**
     * Public, so the skin JSON can name it by its binary name, app.game.AtlasRegionsTest$Style,
     * and fill its fields.
     */
    public static class Style {
        public Color fontColor;
        public float padding;
        public String label;
    }

    @Test
    void skinJsonAddsResourcesThatNameAndInheritOthers(@TempDir File dir) throws Exception {
        File json = new File(dir, "skin.json");
        // red sets only r yet reads back as (1, 0, 0, 1), so unset components default to 0 and
        // alpha to 1; wide takes fontColor and label from default and sets padding to 8.
        Files.writeString(json.toPath(), "{ com.badlogic.gdx.graphics.Color: { red: { r: 1 }, grey: { hex: \"808080ff\" } },"
                + " app.game.AtlasRegionsTest$Style: { default: { fontColor: red, padding: 4, label: red },"
                + " wide: { parent: default, padding: 8 } } }");
        AtlasRegions skin = new AtlasRegions();
        skin.setLoadOptions(new FileHandle(json));

        Color red = skin.get(Color.class, "red");
        assertEquals(new Color(1, 0, 0, 1), red);
        assertEquals(Color.valueOf("808080ff"), skin.get(Color.class, "grey"));
        Style wide = skin.get(Style.class, "wide");
        // fontColor: red resolves to the already-loaded Color named red, the same object, while
        // label: red stays a plain string because that field is a String.
        assertSame(red, wide.fontColor);
        assertEquals(8.0F, wide.padding);
        assertEquals("red", wide.label);
    }
}
