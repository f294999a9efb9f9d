package app.game;

public final class ElementAttributes {
    public final String group;
    public final String artifact;
    public final String classifier;

    public ElementAttributes(String group, String artifact, String classifier) {
        this.group = group;
        this.artifact = artifact;
        this.classifier = classifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ElementAttributes) {
            ElementAttributes k2 = (ElementAttributes) o;
            // Each field is compared null-safely; two nulls count as equal.
            return (this.group == null ? k2.group == null : this.group.equals(k2.group))
                    && (this.artifact == null ? k2.artifact == null : this.artifact.equals(k2.artifact))
                    && (this.classifier == null ? k2.classifier == null : this.classifier.equals(k2.classifier));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, matching equals. All three null give 53 * (53 * 371) = 1042139.
        int groupHash = this.group != null ? this.group.hashCode() : 0;
        int result = 53 * (371 + groupHash);
        int fieldHash = this.artifact != null ? this.artifact.hashCode() : 0;
        result = 53 * (result + fieldHash);
        fieldHash = this.classifier != null ? this.classifier.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public final String toString() {
        // group is always printed, even as "null"; output looks like "g.a#c".
        StringBuilder sb = (new StringBuilder()).append(this.group);
        if (this.artifact != null) {
            sb.append('.').append(this.artifact);
        }
        if (this.classifier != null) {
            sb.append('#').append(this.classifier);
        }
        return sb.toString();
    }
}
