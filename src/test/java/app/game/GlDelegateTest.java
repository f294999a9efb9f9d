/*
 * Wraps a proxy GL that records its calls in GlDelegate, then checks which integer queries the
 * delegate answers itself and which reach the wrapped GL in call order.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class GlDelegateTest {
    final ArrayList<String> calls = new ArrayList<>();

    /** A GL that records each call by name and answers every integer query with 16. */
    GlApi recordingGl() {
        return (GlApi) Proxy.newProxyInstance(GlApi.class.getClassLoader(), new Class<?>[] {GlApi.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("getInteger")) {
                ((IntBuffer) args[1]).put(0, 16);
            }
            // Methods returning int need a non-null value, because the proxy cannot unbox null for
            // a primitive return.
            return method.getReturnType() == int.class ? 0 : null;
        });
    }

    @Test
    void answersTheTextureUnitQueryItselfAndForwardsTheRest() {
        GlDelegate gl = new GlDelegate(recordingGl());
        IntBuffer out = IntBuffer.allocate(1);

        // The delegate answers query 34930 with 2 and never calls the proxy, so the call list
        // stays empty.
        gl.getInteger(34930, out);
        assertEquals(2, out.get(0));
        assertEquals(0, calls.size());

        // Other queries pass through, so the proxy's 16 lands in the buffer.
        gl.getInteger(3379, out);
        gl.bindBuffer(34963, 5);
        assertEquals(16, out.get(0));
        assertEquals(java.util.List.of("getInteger", "bindBuffer"), calls);
    }
}
