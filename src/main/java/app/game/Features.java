package app.game;

/**
 * Platform features. LINUX_VIRGL: on Linux the renderer may be the virgl virtual GPU, which
 * initGraphics detects from the GL vendor and renderer strings.
 */
public abstract class Features {
   public static final boolean LINUX_VIRGL = OperatingSystem.current == OperatingSystem.LINUX;
}
