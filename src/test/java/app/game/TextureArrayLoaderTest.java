/*
 * Writes a two-page bitmap font description to a temporary folder. It checks that
 * TextureArrayLoader.getDependencies returns one Texture reference per page, located beside the
 * font file, and that the glyphs have been parsed into the loader's data.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.Texture;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextureArrayLoaderTest {

    @Test
    void eachPageOfAFontFileIsLoadedAsATextureFirst(@TempDir Path dir) throws Exception {
        Path font = dir.resolve("small.fnt");
        Files.writeString(font, String.join("\n",
                "info face=\"small\" size=8 bold=0 italic=0 charset=\"\" unicode=0 stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=1,1",
                "common lineHeight=10 base=8 scaleW=64 scaleH=64 pages=2 packed=0",
                "page id=0 file=\"small_0.png\"",
                "page id=1 file=\"small_1.png\"",
                "chars count=1",
                "char id=65 x=0 y=0 width=5 height=7 xoffset=0 yoffset=1 xadvance=6 page=1 chnl=0",
                ""));
        // The resolver wraps any name it is given as an absolute FilePath.
        TextureArrayLoader loader = new TextureArrayLoader(name -> new FilePath(name, FileLocation.Absolute));

        ObjectList pages = loader.getDependencies("small.fnt", new FilePath(font.toFile(), FileLocation.Absolute), null);

        assertEquals(2, pages.size);
        for (int i = 0; i < 2; i++) {
            AssetRef page = (AssetRef) pages.get(i);
            assertEquals(Texture.class, page.type);
            assertEquals(dir.resolve("small_" + i + ".png").toFile(), page.source.file());
        }
        // The single glyph, id 65 (A), has xadvance 6 and sits on page 1, so data already holds
        // parsed glyphs after getDependencies.
        assertEquals(6, loader.data.getGlyph('A').xadvance);
        assertEquals(1, loader.data.getGlyph('A').page);
    }
}
