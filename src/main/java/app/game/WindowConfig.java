/*
 * Holds window and layout settings on top of BaseWindowConfig, with defaults set in the
 * constructor, and queries GLFW for monitors and their video modes. copyOf builds a separate
 * object carrying the same values, and the setters reset groups of related fields together. Each
 * static query calls GlfwSetup.ensureInitialized before its first GLFW call and wraps the native
 * results in VideoModeInfo or MonitorHandle objects. listModesOf and modeOf cast their argument to
 * MonitorHandle, so they expect a monitor of that type, such as one returned by listMonitors.
 */
package app.game;

import java.io.PrintStream;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.system.StructBuffer;

public final class WindowConfig extends BaseWindowConfig {

    /**
     * Defaults: windowed, frame limit at Integer.MAX_VALUE, cell size 16, atlas size 512, zoom
     * level 9, 8 on every padding side, refresh rate 60, and log output to System.err.
     */
    public WindowConfig() {
        this.fullscreen = false;
        this.frameLimit = Integer.MAX_VALUE;
        this.cellSize = 16;
        this.atlasSize = 512;
        this.zoomLevel = 9;
        this.linearFilter = false;
        this.sampleCount = 3;
        this.border = 2;
        this.paddingLeft = 8;
        this.paddingRight = 8;
        this.paddingTop = 8;
        this.paddingBottom = 8;
        this.spacing = 16;
        this.offsetX = 0;
        this.offsetY = 0;
        this.vsyncEnabled = false;
        this.refreshRate = 60;
        this.selectedIndex = 0;
        FileLocation location = FileLocation.Classpath;
        this.coordinateMode = SizeUnit.Logical;
        this.autoPack = false;
        this.log = System.err;
    }

    public boolean fullscreen;
    public int frameLimit;
    public int cellSize;
    public int atlasSize;
    public int zoomLevel;
    public boolean linearFilter;
    public int sampleCount;
    public int border;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int spacing;
    public int offsetX;
    public int offsetY;
    public boolean vsyncEnabled;
    public int refreshRate;
    public int selectedIndex;
    public SizeUnit coordinateMode;
    public boolean autoPack;
    public PrintStream log;

    /**
     * Starts from a default instance and overwrites every field declared in this class from the
     * source; log ends up pointing to the same PrintStream object as the source.
     */
    public static WindowConfig copyOf(WindowConfig config) {
        WindowConfig result = new WindowConfig();
        // The copy's own fields are set after copyBase.
        result.copyBase(config);
        result.fullscreen = config.fullscreen;
        result.frameLimit = config.frameLimit;
        result.cellSize = config.cellSize;
        result.atlasSize = config.atlasSize;
        result.zoomLevel = config.zoomLevel;
        result.linearFilter = config.linearFilter;
        result.sampleCount = config.sampleCount;
        result.border = config.border;
        result.paddingLeft = config.paddingLeft;
        result.paddingRight = config.paddingRight;
        result.paddingTop = config.paddingTop;
        result.paddingBottom = config.paddingBottom;
        result.spacing = config.spacing;
        result.offsetX = config.offsetX;
        result.offsetY = config.offsetY;
        result.vsyncEnabled = config.vsyncEnabled;
        result.refreshRate = config.refreshRate;
        result.selectedIndex = config.selectedIndex;
        result.coordinateMode = config.coordinateMode;
        result.autoPack = config.autoPack;
        result.log = config.log;
        return result;
    }

    public static DisplayMode2[] listVideoModes() {
        GlfwSetup.ensureInitialized();
        // Only the primary monitor is queried. Each mode's depth is the sum of its colour channel
        // bits, so 8 red, 8 green and 8 blue give 24.
        StructBuffer glfwModes = GLFW.glfwGetVideoModes(GLFW.glfwGetPrimaryMonitor());
        DisplayMode2[] modes = new DisplayMode2[glfwModes.limit()];

        for (int i = 0; i < modes.length; i++) {
            GLFWVidMode mode = (GLFWVidMode) glfwModes.get(i);
            modes[i] = new VideoModeInfo(GLFW.glfwGetPrimaryMonitor(), mode.width(), mode.height(),
                    mode.refreshRate(),
                    mode.redBits() + mode.greenBits() + mode.blueBits());
        }

        return modes;
    }

    public static Label2[] listMonitors() {
        GlfwSetup.ensureInitialized();
        PointerBuffer glfwMonitors = GLFW.glfwGetMonitors();
        Label2[] monitors = new Label2[glfwMonitors.limit()];

        for (int i = 0; i < glfwMonitors.limit(); i++) {
            long monitorId = glfwMonitors.get(i);
            // GLFW writes the monitor's position into these one-element buffers, which are then
            // read back at index 0.
            IntBuffer xPos = BufferUtils.createIntBuffer(1);
            IntBuffer yPos = BufferUtils.createIntBuffer(1);
            GLFW.glfwGetMonitorPos(monitorId, xPos, yPos);
            monitors[i] = new MonitorHandle(monitorId, xPos.get(0), yPos.get(0),
                    GLFW.glfwGetMonitorName(monitorId));
        }

        return monitors;
    }

    public static DisplayMode2[] listModesOf(Label2 monitor) {
        GlfwSetup.ensureInitialized();
        // Passing a Label2 that is not a MonitorHandle throws ClassCastException here.
        MonitorHandle handle = (MonitorHandle) monitor;
        StructBuffer modes = GLFW.glfwGetVideoModes(handle.pointer);
        DisplayMode2[] result = new DisplayMode2[modes.limit()];

        for (int i = 0; i < result.length; i++) {
            GLFWVidMode mode = (GLFWVidMode) modes.get(i);
            result[i] = new VideoModeInfo(handle.pointer, mode.width(), mode.height(),
                    mode.refreshRate(),
                    mode.redBits() + mode.greenBits() + mode.blueBits());
        }

        return result;
    }

    public static VideoModeInfo modeOf(Label2 monitor) {
        GlfwSetup.ensureInitialized();
        MonitorHandle handle = (MonitorHandle) monitor;
        // Unlike listModesOf, this reads only the monitor's current mode rather than every mode it
        // supports.
        GLFWVidMode mode = GLFW.glfwGetVideoMode(handle.pointer);
        return new VideoModeInfo(handle.pointer, mode.width(), mode.height(), mode.refreshRate(),
                mode.redBits() + mode.greenBits() + mode.blueBits());
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        return;
    }

    public final void setRefreshRate(int hz) {
        this.refreshRate = hz;
        return;
    }

    /**
     * Besides the atlas size, this sets cell size back to 16 and zoom level to 6, not the
     * constructor's 9.
     */
    public final void setAtlasSize(int size) {
        this.cellSize = 16;
        this.atlasSize = size;
        this.zoomLevel = 6;
        return;
    }

    /**
     * Padding, spacing and the horizontal offset go back to their defaults; only the vertical
     * offset comes from the argument.
     */
    public final void setPaddingAndOffset(int offsetY) {
        this.paddingLeft = 8;
        this.paddingRight = 8;
        this.paddingTop = 8;
        this.paddingBottom = 8;
        this.spacing = 16;
        this.offsetX = 0;
        this.offsetY = offsetY;
        return;
    }
}
