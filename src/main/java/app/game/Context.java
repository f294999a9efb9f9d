/*
 * Keeps a shader's uniforms and the rules that set them, in id order, and turns them into program
 * locations. All register calls come before init, and locations stays null until then. It is set
 * only by init, which runs once with a compiled program and a sample renderable. Each draw then
 * calls begin once, which binds the program and stores the camera and context, followed by render
 * for each renderable. The rules write values through the set overloads, and has and loc let
 * callers test a uniform. Every setter skips uniforms whose location is negative.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;

/**
 * A shader built from registered uniforms. Each uniform has a rule that sets it: global rules
 * once in begin, the others in render for every renderable. Uniforms the program lacks, or whose
 * material and environment masks the first renderable does not meet, are left out.
 */
public abstract class Context {
    public ShaderProgram program;
    public RenderContext context;
    public CameraBase camera;
    /**
     * Parallel with rules: index i of both lists is uniform id i.
     */
    public final ObjectList uniforms = new ObjectList();
    public final ObjectList rules = new ObjectList();
    /**
     * Null until init; its non-null value is what marks the shader as initialized.
     */
    public int[] locations;
    public final IntList globalUniforms = new IntList();
    public final IntList localUniforms = new IntList();

    /** Registers the uniform with its rule (may be null) and returns its id. */
    public int register(TimedLabel uniform, GlobalRule rule) {
        // Locations are sized once in init, so an id added afterwards would have no slot.
        if (this.locations != null) {
            throw new GameRuntimeException("Cannot register an uniform after initialization");
        }
        // A uniform with a label already registered replaces the old uniform and rule and keeps
        // the old id, so re-registering never grows the list.
        for (int i = 0; i < this.uniforms.size; i++) {
            if (((TimedLabel) this.uniforms.get(i)).label.equals(uniform.label)) {
                this.uniforms.set(i, uniform);
                this.rules.set(i, rule);
                return i;
            }
        }
        this.uniforms.add(uniform);
        this.rules.add(rule);
        return this.uniforms.size - 1;
    }

    public int register(TimedLabel uniform) {
        return register(uniform, null);
    }

    /** Looks up the uniforms' locations in the compiled program and sorts the rules into global and local. */
    public void init(ShaderProgram program, Context2 renderable) {
        if (this.locations != null) {
            throw new GameRuntimeException("Already initialized");
        }
        // Fails with the compile log rather than fetching locations from a broken program.
        if (!program.isCompiled()) {
            throw new GameRuntimeException(program.getLog());
        }
        this.program = program;
        int n = this.uniforms.size;
        this.locations = new int[n];
        for (int i = 0; i < n; i++) {
            TimedLabel uniform = (TimedLabel) this.uniforms.get(i);
            GlobalRule rule = (GlobalRule) this.rules.get(i);
            // A uniform whose masks the sample renderable does not meet gets -1 and is never
            // looked up in the program.
            if (!validate(uniform, renderable)) {
                this.locations[i] = -1;
            } else {
                // With pedantic false, a name the program lacks gives -1 instead of an exception.
                this.locations[i] = program.fetchUniformLocation(uniform.label, false);
                // A uniform with a null rule lands in neither list, so nothing sets it
                // automatically; it can still be written through set.
                if (this.locations[i] >= 0 && rule != null) {
                    if (rule.isGlobal(this, i)) {
                        this.globalUniforms.add(i);
                    } else {
                        this.localUniforms.add(i);
                    }
                }
            }
            // Clearing the rule of every absent uniform means begin and render skip it even if it
            // reached a list.
            if (this.locations[i] < 0) {
                this.rules.set(i, null);
            }
        }
    }

    /** The uniform's masks (offset: material, duration: environment, delay: either) must all be present. */
    private static boolean validate(TimedLabel uniform, Context2 renderable) {
        // With no renderable or no material the mask is 0, so only uniforms whose offset is 0 pass
        // this part. Example: offset 0b101 against material 0b111 gives 0b101 and passes; against
        // 0b100 it gives 0b100 and fails.
        long material = renderable != null && renderable.material != null ? renderable.material.mask : 0L;
        long environment = renderable != null && renderable.environment != null ? renderable.environment.mask : 0L;
        return (material & uniform.offset) == uniform.offset && (environment & uniform.duration) == uniform.duration
                && ((material | environment) & uniform.delay) == uniform.delay;
    }

    public void begin(CameraBase camera, RenderContext context) {
        this.camera = camera;
        this.context = context;
        // Binding first is required, because the setProgram calls below write to the currently
        // bound program.
        this.program.bind();
        for (int i = 0; i < this.globalUniforms.size; i++) {
            int u = this.globalUniforms.get(i);
            GlobalRule rule = (GlobalRule) this.rules.get(u);
            if (rule != null) {
                // Global rules get no renderable or attributes, so they must depend only on camera
                // and context.
                rule.set(this, u, null, null);
            }
        }
    }

    /** Sets the per-renderable uniforms. */
    public void render(Context2 renderable, Attributes combinedAttributes) {
        // Relies on begin having bound the program and set the context.
        for (int i = 0; i < this.localUniforms.size; i++) {
            int u = this.localUniforms.get(i);
            GlobalRule rule = (GlobalRule) this.rules.get(u);
            if (rule != null) {
                rule.set(this, u, renderable, combinedAttributes);
            }
        }
    }

    public final boolean has(int inputId) {
        // Valid only after init; out-of-range ids count as absent rather than throwing.
        return inputId >= 0 && inputId < this.locations.length && this.locations[inputId] >= 0;
    }

    public final int loc(int inputId) {
        return inputId >= 0 && inputId < this.locations.length ? this.locations[inputId] : -1;
    }

    public final boolean set(int uniform, Matrix4 value) {
        // Unlike has and loc, the setters do not check the range, so an id outside the registered
        // ones throws.
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformMatrix(this.locations[uniform], value);
        return true;
    }

    public final boolean set(int uniform, Matrix3 value) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformMatrix(this.locations[uniform], value);
        return true;
    }

    public final boolean set(int uniform, Vector3 value) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformf(this.locations[uniform], value);
        return true;
    }

    public final boolean set(int uniform, Color value) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformf(this.locations[uniform], value);
        return true;
    }

    public final boolean set(int uniform, float value) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformf(this.locations[uniform], value);
        return true;
    }

    public final boolean set(int uniform, float v1, float v2) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformf(this.locations[uniform], v1, v2);
        return true;
    }

    public final boolean set(int uniform, float v1, float v2, float v3) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformf(this.locations[uniform], v1, v2, v3);
        return true;
    }

    public final boolean set(int uniform, float v1, float v2, float v3, float v4) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformf(this.locations[uniform], v1, v2, v3, v4);
        return true;
    }

    public final boolean set(int uniform, int value) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        this.program.setUniformi(this.locations[uniform], value);
        return true;
    }

    /** Binds the texture to a unit through the context's binder and sets the unit. */
    public final boolean set(int uniform, Texture texture) {
        if (this.locations[uniform] < 0) {
            return false;
        }
        TextureUnitPool binder = (TextureUnitPool) this.context.textureBinder;
        // The binder's shared request is overwritten on each call; bind returns the texture unit,
        // which is what the sampler uniform holds.
        binder.request.set(texture, null, null, null, null);
        this.program.setUniformi(this.locations[uniform], binder.bind(binder.request));
        return true;
    }
}
