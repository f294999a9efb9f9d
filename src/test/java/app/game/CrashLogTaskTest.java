package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The crash-log check: a JVM crash log found at login is reported once, then removed. */
class CrashLogTaskTest {

    @TempDir
    Path dir;

    @Test
    void reportedLogIsDeleted() throws Exception {
        File log = dir.resolve("hs_err_pid1.log").toFile();
        Files.write(log.toPath(), ("# A fatal error\nJava frames: (J=compiled)\nj app.game.Main.run()\n---------------\n")
                .getBytes(StandardCharsets.UTF_8));
        new CrashLogTask(log).run();
        assertFalse(log.exists());
    }
}
