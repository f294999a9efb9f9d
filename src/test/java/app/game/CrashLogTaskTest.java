/*
 * Writes a crash-log-shaped file and runs CrashLogTask on it. The test then checks that the file
 * is gone once run returns, and that a form body reaches a local HTTP server listening on
 * AppPaths.reportPort. The summary field holds the log's Java frames lines, and the details field
 * starts with the log's first line.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The crash-log check: a JVM crash log found at login is reported once, to the report address of the settings, then removed. */
class CrashLogTaskTest {

    @TempDir
    Path dir;

    @Test
    void reportedLogReachesTheReportAddressAndIsDeleted() throws Exception {
        HudManagerTest.startTheApp();
        // Port 0 makes the OS choose a free loopback port, which is then written into
        // AppPaths.reportPort so the task posts to this server.
        HttpServer receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        receiver.createContext("/report", exchange -> {
            // The body is URL-decoded so the assertion compares plain text; sending 200 with
            // length -1 answers with an empty body.
            reports.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        int savedPort = AppPaths.reportPort;
        AppPaths.reportPort = receiver.getAddress().getPort();
        try {
            File log = dir.resolve("hs_err_pid1.log").toFile();
            // The lines from "Java frames" up to the dashed separator are what the assertion
            // expects as the summary.
            Files.write(log.toPath(), ("# A fatal error\nJava frames: (J=compiled)\nj app.game.Main.run()\n---------------\n")
                    .getBytes(StandardCharsets.UTF_8));
            new CrashLogTask(log).run();
            assertFalse(log.exists());
            // Deletion is checked right after run, but the report is awaited for up to 20 seconds,
            // which allows the upload to finish after run has returned.
            String report = reports.poll(20, TimeUnit.SECONDS);
            assertNotNull(report, "the report reached the address");
            assertTrue(report.startsWith("summary=Java frames: (J=compiled)\nj app.game.Main.run()&details=# A fatal error"), report);
        } finally {
            // The saved port is put back and the server stopped even when an assertion fails.
            AppPaths.reportPort = savedPort;
            receiver.stop(0);
        }
    }
}
