/*
 * Runs one Renderer pass with a provider that makes a logging shader per material and a sorter
 * that orders renderables by material name. The log records each shader's init, begin, render, end
 * and dispose calls, so the asserted sequence shows when shaders are created, switched and
 * released. The pool count shows that renderables are recycled after end.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RendererTest {

    /** A shader that logs its calls and draws renderables whose material it was made for. */
    private static final class LoggingShader implements DisposableResource {
        /**
         * canRender compares against this exact instance, so a shader accepts only renderables
         * carrying the material it was made for.
         */
        final Attributes material;
        final List<String> log;

        LoggingShader(Attributes material, List<String> log) {
            this.material = material;
            this.log = log;
        }

        @Override public void init() { log.add("init"); }
        @Override public boolean canRender(Context2 renderable) { return renderable.material == material; }
        @Override public void begin(CameraBase camera, RenderContext context) { log.add("begin"); }
        @Override public void render(Context2 renderable) { log.add("render " + ((NamedMaterialList) renderable.material).name); }
        @Override public void end() { log.add("end"); }
        @Override public void dispose() { log.add("dispose"); }
    }

    /** Hands out one renderable per material given, in that order. */
    private static RenderableSource source(NamedMaterialList... materials) {
        // Renderables are taken from the renderer's pool rather than created, which is what lets
        // the test count them back in the pool after end.
        return (array, pool) -> {
            for (NamedMaterialList material : materials) {
                Context2 renderable = (Context2) pool.obtain();
                renderable.material = material;
                array.add(renderable);
            }
        };
    }

    @Test
    void aPassDrawsSortedRenderablesSwitchingShadersOnlyWhenTheyChange() {
        List<String> log = new ArrayList<>();
        DisposableGroup2 provider = new DisposableGroup2() {
            @Override
            public DisposableResource createResource(Context2 renderable) {
                return new LoggingShader(renderable.material, log);
            }
        };
        // Sorts by material name.
        PacketListener sorter = (camera, list) -> list.sort((a, b) ->
                ((NamedMaterialList) ((Context2) a).material).name.compareTo(((NamedMaterialList) ((Context2) b).material).name));
        Renderer renderer = new Renderer(new RenderContext(() -> { }), provider, sorter);
        NamedMaterialList a = new NamedMaterialList("a");
        NamedMaterialList b = new NamedMaterialList("b");
        PlaceholderHandler environment = new PlaceholderHandler();

        renderer.begin(new OrthoCamera());
        renderer.draw(source(b, a), environment);
        renderer.render(source(a));
        assertEquals(environment, ((Context2) renderer.renderables.get(0)).environment);
        renderer.end();

        // Two inits, one per distinct material, come before any begin; then the a-shader draws
        // both a renderables in one begin/end span, and only the change to material b switches
        // shaders.
        assertEquals(List.of("init", "init", "begin", "render a", "render a", "end", "begin", "render b", "end"), log);
        assertEquals(0, renderer.renderables.size);
        // The renderables went back to the pool for the next pass.
        assertEquals(3, renderer.renderablesPool.freeObjects.size);

        log.clear();
        // Each shader the provider created is disposed once: two materials give two disposes.
        renderer.dispose();
        assertEquals(List.of("dispose", "dispose"), log);
    }
}
