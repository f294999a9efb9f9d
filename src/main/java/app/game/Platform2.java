/*
 * Lists the platforms the game knows, each with a byte code, a platform id string and a supported
 * flag. The static block fills byCode from every constant and detects current once, when the class
 * loads, from system properties. getCurrent and isLegacyOs both read that cached value, and
 * isLegacyOs adds OS version checks on top of it.
 */
package app.game;

import java.util.Locale;

public enum Platform2 {
    WINDOWS(0, "WINDOWS", "windows", true),
    LINUX(1, "LINUX", "linux", true),
    MAC(2, "MAC", "macosx", true),
    IOS(3, "IOS", "ios", true),
    ANDROID(4, "ANDROID", "android", true),
    UNKNOWN(-1, "UNKNOWN", "-", false),;

    public static Platform2 current;
    /**
     * Keyed by each constant's byte code; UNKNOWN is stored under -1.
     */
    public static final ByteObjectMap byCode;
    public final String enumName;
    public final String platformId;
    public final boolean supported;
    public final byte code;

    Platform2(int code, String name, String platformId, boolean supported) {
        this.code = (byte)code;
        this.enumName = name;
        this.platformId = platformId;
        this.supported = supported;
    }

    public static Platform2 getCurrent() {
        return current;
    }

    public final String getPlatformId() {
        return this.platformId;
    }

    public final boolean isSupported() {
        return this.supported;
    }

    /**
     * Returns true for Windows XP or Vista, matched by name or by versions 5.1 and 6.0, and for
     * macOS below 10.13. Every other platform and version returns false.
     */
    public static boolean isLegacyOs() {
        boolean legacy = false;
        if (current == WINDOWS) {
            String osName = System.getProperty("os.name");
            String osVersion = System.getProperty("os.version");
            if ("Windows XP".equalsIgnoreCase(osName) || "5.1".equals(osVersion)) {
                legacy = true;
            }
        }

        if (!legacy) {
            if (current == WINDOWS) {
                String osName = System.getProperty("os.name", "");
                String osVersion = System.getProperty("os.version", "");
                if (StringUtil4.containsIgnoreCase(osName, "vista") || "6.0".equals(osVersion)) {
                    legacy = true;
                }
            }

            if (!legacy) {
                if (current == MAC) {
                    // Only the first two dot-separated parts count. "10.12.6" gives major 10 and
                    // minor 12, so it is legacy; "10.13" and "11.0" are not. A non-numeric part
                    // leaves the result false.
                    String[] parts = System.getProperty("os.version", "").split("\\.");
                    if (parts.length >= 2) {
                        try {
                            int major = Integer.parseInt(parts[0]);
                            int minor = Integer.parseInt(parts[1]);
                            if (major <= 10 && (major < 10 || minor < 13)) {
                                legacy = true;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }

                if (!legacy) {
                    return false;
                }
            }
        }

        return true;
    }

    static {
        Platform2[] platforms = values();
        byCode = new ByteObjectMap();
        int count = platforms.length;

        for(int i = 0; i < count; ++i) {
            Platform2 platform = platforms[i];
            byCode.put(platform.code, platform);
        }

        // The moe.platform.name property (for iOS) and the Android Runtime name are checked before
        // os.name is looked at.
        boolean isMoe = System.getProperty("moe.platform.name") != null;
        String runtimeName = System.getProperty("java.runtime.name");
        if (isMoe) {
            current = IOS;
        } else if (runtimeName != null && runtimeName.contains("Android Runtime")) {
            current = ANDROID;
        } else {
            String osName = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
            // os.name is lowercased with the English locale. "win" is tested first, then "nix" or
            // "nux" for Linux, then "mac"; anything else becomes UNKNOWN.
            if (osName.indexOf("win") >= 0) {
                current = WINDOWS;
            } else if (osName.indexOf("nix") < 0 && osName.indexOf("nux") < 0) {
                if (osName.indexOf("mac") >= 0) {
                    current = MAC;
                } else {
                    current = UNKNOWN;
                }
            } else {
                current = LINUX;
            }
        }
    }
}
