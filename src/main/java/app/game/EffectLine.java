package app.game;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter.SpriteMode;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * One emitter of a 2D particle effect file (libGDX's emitter text format): its name, particle
 * count, sprite mode and image paths; the other settings lines are passed over.
 */
public final class EffectLine {
    public String name;
    public int maxParticles;
    public SpriteMode mode = SpriteMode.single;
    public final ObjectList paths;
    public ObjectList frames;
    public SpriteHolder[] nodes;

    /** Reads the emitter's lines up to the blank line that ends its image paths. */
    public EffectLine(BufferedReader reader) throws IOException {
        this.paths = new ObjectList();
        this.frames = new ObjectList();
        this.name = reader.readLine();
        String line;
        String section = "";
        while ((line = reader.readLine()) != null) {
            if (line.startsWith("- ")) {
                section = line.trim();
            }
            if (section.equals("- Count -") && line.startsWith("max:")) {
                this.maxParticles = Integer.parseInt(value(line));
            } else if (line.startsWith("spriteMode:")) {
                this.mode = SpriteMode.valueOf(value(line));
            } else if (line.startsWith("- Image Path")) {
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    this.paths.add(line);
                }
                break;
            }
        }
        this.nodes = new SpriteHolder[this.maxParticles];
    }

    /** Shares the source's paths and frames; its particles start empty. */
    public EffectLine(EffectLine source) {
        this.name = source.name;
        this.maxParticles = source.maxParticles;
        this.mode = source.mode;
        this.paths = new ObjectList(source.paths);
        this.frames = new ObjectList(source.frames);
        this.nodes = new SpriteHolder[source.maxParticles];
    }

    private static String value(String line) {
        return line.substring(line.indexOf(':') + 1).trim();
    }
}
