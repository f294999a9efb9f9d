package app.game;

import java.io.File;
import java.security.PublicKey;

/**
 * The login server's public key, which its handshake must be signed with (ChallengeTask):
 * config/keys/login.pub (X.509, PEM). Without it no login connection completes.
 */
public final class WorkerPool {

    public static PublicKey shared() {
        return CipherState.readPublicKey(new File(AppPaths.configDir, "keys/login.pub"));
    }
}
