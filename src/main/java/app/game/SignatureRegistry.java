package app.game;

import java.util.ArrayList;
import java.util.List;

/**
 * The named byte prefixes of files that the setup dialog refuses as cartridges. The client's own
 * table is not in the tree, so the list starts empty.
 */
public final class SignatureRegistry {
   public static final List<NamedBlob> signatures = new ArrayList<>();

   private SignatureRegistry() {
   }
}
