package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one entry of a mapped asset archive into an actor drawn with the caller's textures.
 */
public final class EntryReader {
    public final Actor entry;

    public EntryReader(ByteBuffer buffer, BaseTextureCache textures) {
        // The entry layout is not in the tree: a model file as the ROM holds them (a choice).
        NdsModelFile file = NdsModelFile.parse(buffer.slice().order(ByteOrder.LITTLE_ENDIAN));
        this.entry = SpriteBuilder.getInstance().buildActor(file.models[0], textures, file.textureSet, null, false, false, false);
    }
}
