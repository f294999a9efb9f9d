package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.management.ManagementFactory;
import java.util.List;

import org.junit.jupiter.api.Test;

class AppInputHandlerTest {

   /** The restart runs the client as this JVM runs, whatever the length of its command line. */
   @Test
   void theRestartRunsTheClientWithThisJvmsArgumentsAndClassPath() {
      List<String> command = AppInputHandler.restartCommand();
      List<String> jvm = ManagementFactory.getRuntimeMXBean().getInputArguments();
      assertEquals(System.getProperty("java.home") + "/bin/java", command.get(0));
      assertEquals(jvm, command.subList(1, 1 + jvm.size()));
      assertEquals(List.of("-cp", System.getProperty("java.class.path"), "app.game.DesktopLauncher"),
            command.subList(1 + jvm.size(), command.size()));
   }
}
