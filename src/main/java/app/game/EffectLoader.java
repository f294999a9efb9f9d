/*
 * Loads an effect asset: each line of the file becomes an EffectLine in a new ShapeSet. Image
 * paths named on each line are then resolved to sprites next to the effect file. Those sprites
 * become the line's animation frames, and each of the line's nodes receives a starting frame
 * chosen by the line's mode. The loader declares no dependencies, so texture loading happens
 * inside handle itself.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class EffectLoader extends AbstractHandler {

    public EffectLoader(TargetResolver resolver) {
        super(resolver);
    }

    @Override
    public final ObjectList getDependencies(String fn, DataReader file, Resource res) {
        NoopEffect effect = (NoopEffect) res;
        return null;
    }

    @Override
    public final Object handle(AssetCache manager, String fn, DataReader file, Resource res) {
        NoopEffect effect = (NoopEffect) res;
        ShapeSet sd = new ShapeSet();
        // Textures are looked up in the effect file's own directory.
        DataReader cursor = (DataReader) file.parent();
        InputStream is = file.read();
        sd.shapeList.clear();
        BufferedReader br = null;
        try {
            // Each EffectLine consumes text from the shared reader, and the loop stops when
            // readLine finds the end of the stream.
            br = new BufferedReader(new InputStreamReader(is), 512);
            do {
                EffectLine el = new EffectLine(br);
                sd.shapeList.add(el);
            } while (br.readLine() != null);
        } catch (IOException e) {
            throw new GameRuntimeException("Error loading effect: " + file, e);
        } finally {
            // The reader is closed on both success and failure; an IOException is rethrown with
            // the file in the message.
            StreamUtils.closeQuietly(br);
        }
        sd.disposed = true;
        // Sprites are cached by file name for this one load, so two lines naming the same image
        // share one texture.
        ObjectHashMap otm = new ObjectHashMap(sd.shapeList.size);
        int count = sd.shapeList.size;
        for (int i = 0; i < count; ++i) {
            EffectLine el;
            if ((el = (EffectLine) sd.shapeList.get(i)).paths.size != 0) {
                ObjectList ol = new ObjectList();
                EntryIterator3 it = el.paths.iterator();
                while (it.hasNext()) {
                    String path = (String) it.next();
                    String name;
                    VertexSprite sprite;
                    // Backslashes become slashes before taking the name, so both "fx\spark.png"
                    // and "fx/spark.png" resolve to "spark.png" in the effect's directory.
                    if ((sprite = (VertexSprite) otm.get(name = new File(path.replace('\\', '/')).getName())) == null) {
                        DataReader textureFile = (DataReader) cursor.child(name);
                        sprite = new VertexSprite(new Texture(textureFile, false));
                        otm.put(name, sprite);
                    }
                    ol.add(sprite);
                }
                el.frames = ol;
                if (ol.size != 0) {
                    int nodeCount = el.nodes.length;
                    // Nodes are filled in order up to the first null slot, which ends the list.
                    for (int j = 0; j < nodeCount; ++j) {
                        SpriteHolder kc;
                        if ((kc = el.nodes[j]) == null) {
                            break;
                        }
                        VertexSprite frame = null;
                        // The mode's ordinal goes through a switch map; value 1 takes the first
                        // frame and value 3 a random one.
                        switch (SwitchMaps.effectMode[el.mode.ordinal()]) {
                            case 1:
                                frame = (VertexSprite) ol.first();
                                break;
                            case 2: {
                                float progress = 0;
                                int size;
                                frame = (VertexSprite) ol.get(Math.min((int) ((1.0F - progress / progress) * (size = ol.size)),
                                        size - 1));
                                break;
                            }
                            case 3: {
                                int size;
                                frame = (VertexSprite) ((size = ol.size) == 0 ?
                                        null :
                                        ol.items[MathUtils.random.nextInt(size - 1 - 0 + 1) + 0]);
                                break;
                            }
                        }
                        kc.setSprite(frame);
                        // The node's origin is copied from the chosen frame.
                        kc.setOrigin(frame.getOriginX(), frame.getOriginY());
                    }
                }
            }
        }
        return sd;
    }
}
