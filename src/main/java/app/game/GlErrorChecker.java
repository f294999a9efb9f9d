/*
 * Reports an OpenGL error code as readable text, together with the name of the method that called
 * check.
 */
package app.game;

import com.badlogic.gdx.graphics.profiling.GLErrorListener;
import com.badlogic.gdx.graphics.profiling.GLInterceptor;

/**
 * OpenGL错误监听器：记录错误码以及调用check的方法名。
 */
public final class GlErrorChecker implements GLErrorListener {
   
   public final void onError(int error) {
      String caller = null;

      try {
         StackTraceElement[] trace;
         int i = 0;
         // Frames run from innermost to outermost, so the frame after the first one named check is
         // its caller. Any exception while reading the stack just leaves caller null.
         for(trace = Thread.currentThread().getStackTrace(); i < trace.length; ++i) {
            if ("check".equals(trace[i].getMethodName())) {
               if (i + 1 < trace.length) {
                  caller = trace[i + 1].getMethodName();
               }
               break;
            }
         }
      } catch (Exception e) {
      }

      if (caller != null) {
         GameContext2.loader.logMessage("GLProfiler", TextBuilders.newBuilder("Error ").append(GLInterceptor.resolveErrorNumber(error)).append(" from ").append(caller).toString());
      } else {
         // Without a caller, the message goes to stderr with a fresh stack trace, and only when
         // the loader's logLevel is at least 1.
         String message = TextBuilders.newBuilder("Error ").append(GLInterceptor.resolveErrorNumber(error)).append(" at: ").toString();
         Throwable exception = new Exception();
         if (GameContext2.loader.logLevel >= 1) {
            System.err.println("[GLProfiler] " + message);
            exception.printStackTrace(System.err);
         }
      }

   }
}
