/*
 * Groups a texture file's image names by the text before their first dot and links each name to
 * the palette entry at the same position in the palette order. The name-taking constructor instead
 * puts every image into one group linked to palette entry 0.
 */
package app.game;

public final class NameIndex {
	public ArrayMap tree;
	public Tex0File source;

	public NameIndex(Tex0File texFile) {
		tree = new ArrayMap();
		source = texFile;

		int i = 0;
		EntryIterator3 it = texFile.imageIndex.getOrder().iterator();

		while (it.hasNext()) {
			String name;
			String[] nameParts;
			// split drops trailing empty strings, so a name made only of dots gives an empty array
			// and is reported instead of grouped. Names such as body.0 and body.1 share group
			// body. The counter advances in both branches, which keeps later names aligned with
			// their palettes.
			if ((nameParts = (name = (String) it.next()).split("\\.")).length != 0) {
				if (!tree.containsKey(nameParts[0])) {
					tree.put(nameParts[0], new Group(name));
				}

				((Group) tree.get(nameParts[0])).parts.add(name);
				((Group) tree.get(nameParts[0])).links.add(texFile.paletteIndex.getOrder().get(i));
				++i;
			} else {
				++i;
				System.out.println(TextBuilders.newBuilder("error in name = ").append(name.replace(".", "_")).toString());
			}
		}
	}

	public NameIndex(String name, Tex0File texFile) {
		tree = new ArrayMap();
		source = texFile;
		Group group = new Group(name);
		tree.put(name, group);
		EntryIterator3 it = texFile.imageIndex.getOrder().iterator();

		while (it.hasNext()) {
			String part = (String) it.next();
			group.parts.add(part);
			group.links.add(texFile.paletteIndex.getOrder().get(0));
		}

	}
}
