package app.game;

import java.util.HashMap;

/**
 * Minimal profile descriptor keyed by a version code.
 *
 * <p>
 * Each profile carries a single boolean flag ({@link #repeatable}). The {@link #REGISTRY}
 * map holds the known profiles under keys of the form "versionCode-idx".
 * </p>
 */
public final class BpProfile {

   /**
    * Registry of known profiles keyed by "versionCode-idx".
    */
   public static final HashMap REGISTRY = new HashMap();

   static {
      // Keys are versionCode + "-" + idx, so these entries are found only by lookup(code, (byte)
      // 0).
      REGISTRY.put("BPRE-0", new BpProfile("BPRE", true));
      REGISTRY.put("BPEE-0", new BpProfile("BPEE", false));
   }

   /**
    * Flag of this profile, set at construction time.
    */
   public final boolean repeatable;

   /**
    * Lookup helper to retrieve a known profile by version and index.
    * @param versionCode the version code part of the key.
    * @param idx         the index part of the key.
    * @return a registered {@code BpProfile} instance or {@code null} when no mapping exists.
    */
   public static BpProfile lookup(String versionCode, byte idx) {
      // The byte is formatted in decimal; a negative idx gives a key like "BPRE--1", which never
      // matches.
      return (BpProfile) REGISTRY.get(versionCode + "-" + idx);
   }

   /**
    * Create a new profile descriptor.
    *
    * @param versionCode the version code; not stored.
    * @param repeatable  the profile's flag.
    */
   public BpProfile(String versionCode, boolean repeatable) {
      // versionCode serves only as the registry key and is not kept in the instance.
      this.repeatable = repeatable;
   }
}
