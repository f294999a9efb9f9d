package app.game;

import java.nio.ByteBuffer;

/**
 * Reads data/addons.pak, the avatar parts the wardrobe lists (PackedDataReader checks its hash and
 * registers the parts). A missing file leaves the parts as they are.
 */
public final class AddonsLoader implements Runnable {
    public static final Logger2 log = LoggerFactory.getLogger(AddonsLoader.class);

    @Override
    public void run() {
        DataReader file = GameContext2.fileSystem.open("data/addons.pak");
        if (!file.exists()) {
            log.warn("No data/addons.pak");
            return;
        }
        if (!PackedDataReader.loadVerified(ByteBuffer.wrap(file.readBytes()))) {
            log.warn("data/addons.pak could not be read");
        }
    }
}
