/*
 * Feeds EffectLine a particle emitter block from a reader. It checks that the name and sprite mode
 * are taken, that a node array is sized by the count's max, and that image paths are read up to
 * the first blank line. The reader is left just after that line, so the next emitter can be read
 * from the same reader.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter.SpriteMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class EffectLineTest {

    @Test
    void anEmitterReadsItsImagePathsUpToTheBlankLineAndLeavesTheNextEmitter() throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(String.join("\n",
                "Sparks",
                "- Delay -",
                "active: false",
                "- Count - ",
                "min: 0",
                "max: 40",
                "- Emission - ",
                "lowMin: 0.0",
                "lowMax: 0.0",
                "spriteMode: random",
                "- Image Paths -",
                "C:\\fx\\spark.png",
                "glow.png",
                "",
                "",
                "Smoke")));

        EffectLine sparks = new EffectLine(reader);

        assertEquals("Sparks", sparks.name);
        assertEquals(SpriteMode.random, sparks.mode);
        // The count's max of 40 sets the node array's length.
        assertEquals(40, sparks.nodes.length);
        // A Windows-style absolute path and a bare file name are both kept, giving two paths.
        assertEquals(2, sparks.paths.size);
        assertEquals("glow.png", sparks.paths.get(1));
        // One line stands between two emitters; then the next one begins.
        assertEquals("", reader.readLine());
        assertEquals("Smoke", new EffectLine(reader).name);
    }
}
