package app.game;

import java.io.File;
import java.security.PublicKey;

/**
 * The game server's and chat relay's public key, which their handshakes must be signed with
 * (ChallengeTask): config/keys/game.pub (X.509, PEM). Without it neither connection completes.
 */
public final class BufferPools {

    public static PublicKey shared() {
        return CipherState.readPublicKey(new File(AppPaths.configDir, "keys/game.pub"));
    }
}
