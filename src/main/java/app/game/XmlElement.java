/*
 * An XML element tree node that holds a tag name, optional text, an attribute map and a child
 * list, with lookups and a recursive pretty-printer. Attribute readers either throw on a missing
 * key or fall back to a default. The numeric readers build on the default form and parse the
 * string.
 */
package app.game;

public final class XmlElement
{
    public final String tagName;
    public String text;
    public ObjectHashMap attributes;
    public ObjectList children;

    public XmlElement(String name, XmlElement parent)
    {
        this.tagName = name;
    }

    public final String getAttribute(String name)
    {
        String val;
        // A missing map and a missing key both raise GameRuntimeException, naming the element and
        // the attribute.
        if ((attributes == null) || ((val = (String) attributes.get(name)) == null))
            throw new GameRuntimeException(TextBuilders.newBuilder("Element ").append(this.tagName)
                    .append(" doesn't have attribute: ").append(name).toString());
        return val;
    }

    public final String getAttribute(String name, String defaultValue)
    {
        String val;
        return ((attributes == null) ||
                ((val = (String) attributes.get(name)) == null)) ? defaultValue : val;
    }

    @Override
    public final String toString()
    {
        return serialize("");
    }

    /**
     * Each nesting level adds one tab of indent. Attribute values and text are written exactly as
     * stored, without escaping.
     */
    public final String serialize(String indent)
    {
        TextBuilder sb = new TextBuilder(128);
        sb.append(indent);
        sb.append('<');
        sb.append(this.tagName);
        if (this.attributes != null)
        {
            EntryIterator iter = this.attributes.keys();
            while (iter.hasNext())
            {
                Pair entry = iter.next();
                sb.append(' ');
                sb.append((String) entry.key);
                sb.append("=\"");
                sb.append((String) entry.value);
                sb.append('"');
            }
        }

        // An element with no child list and null or empty text collapses to a self-closing tag
        // such as <a x="1"/>. An empty but non-null child list still gets open and close tags.
        if ((this.children == null) && ((this.text == null) || (this.text.length() == 0)))
        {
            sb.append("/>");
        }
        else
        {
            sb.append(">\n");
            String subindent = indent + '\t';
            if ((this.text != null) && (this.text.length() > 0))
            {
                sb.append(subindent);
                sb.append(this.text);
                sb.append('\n');
            }

            if (this.children != null)
            {
                EntryIterator3 iter = this.children.iterator();
                while (iter.hasNext())
                {
                    XmlElement child = (XmlElement) iter.next();
                    // Children serialize recursively at the deeper indent, each followed by a
                    // newline, before the closing tag is written at this element's own indent.
                    sb.append(child.serialize(subindent));
                    sb.append('\n');
                }

            }

            sb.append(indent);
            sb.append("</");
            sb.append(this.tagName);
            sb.append('>');
        }
        return sb.toString();
    }

    /**
     * Returns the first child with a matching tag name in list order, or null when nothing matches
     * or there is no child list.
     */
    public final XmlElement getChild(String name)
    {
        if (this.children == null)
            return null;
        for (int i = 0; i < this.children.size; ++i)
        {
            XmlElement child;
            if ((child = (XmlElement) this.children.get(i)).tagName
                    .equals(name))
                return child;
        }
        return null;
    }

    /**
     * Always returns a fresh list, empty when nothing matches, so callers can iterate without a
     * null check.
     */
    public final ObjectList getChildren(String name)
    {
        ObjectList res = new ObjectList();
        if (this.children == null)
            return res;
        for (int i = 0; i < this.children.size; ++i)
        {
            XmlElement child;
            if ((child = (XmlElement) this.children.get(i)).tagName
                    .equals(name))
                res.add(child);
        }
        return res;
    }

    public final float getFloat(String name, float defaultValue)
    {
        String val = getAttribute(name, null);
        if (val == null)
            return defaultValue;
        // A present but malformed value throws NumberFormatException instead of returning the
        // default.
        return Float.parseFloat(val);
    }

    /**
     * Unlike getFloat, the default comes before the name here.
     */
    public final int getInt(int defaultValue, String name)
    {
        String val = getAttribute(name, null);
        if (val == null)
            return defaultValue;
        return Integer.parseInt(val);
    }
}
