/*
 * An immutable key of group, artifact and id whose equality, hash and text form all allow any of
 * the three to be null.
 */
package app.game;

public final class ElementAttributes {
    public final String group;
    public final String artifact;
    public final String id;

    public ElementAttributes(String group, String artifact, String id) {
        this.group = group;
        this.artifact = artifact;
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ElementAttributes) {
            ElementAttributes k2 = (ElementAttributes) o;
            // Two nulls match for each field, so two keys with all fields null are equal.
            return (this.group == null ? k2.group == null : this.group.equals(k2.group))
                    && (this.artifact == null ? k2.artifact == null : this.artifact.equals(k2.artifact))
                    && (this.id == null ? k2.id == null : this.id.equals(k2.id));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int groupHash = this.group != null ? this.group.hashCode() : 0;
        // A 53-multiplier chain seeded with 371; with all fields null it gives 53*371 = 19663,
        // then 19663*53 = 1042139.
        int result = 53 * (371 + groupHash);
        int fieldHash = this.artifact != null ? this.artifact.hashCode() : 0;
        result = 53 * (result + fieldHash);
        fieldHash = this.id != null ? this.id.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public final String toString() {
        // The group is always appended, so a null group prints as "null"; group "g", artifact "a"
        // and id "x" print as "g.a#x".
        StringBuilder sb = (new StringBuilder()).append(this.group);
        if (this.artifact != null) {
            sb.append('.').append(this.artifact);
        }
        if (this.id != null) {
            sb.append('#').append(this.id);
        }
        return sb.toString();
    }
}
