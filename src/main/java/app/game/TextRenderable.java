/*
 * Holds one TextMessage, which setText builds from a new StyleNode made from formatOptions with
 * preformatted mode set; setText then runs the runnables. Iteration yields that message, or
 * nothing before the first setText.
 */
package app.game;

import java.util.Collections;
import java.util.Iterator;

public final class TextRenderable extends RunnableListBase
		implements
			ElementIterable {
	public StyleNode formatOptions;
	public TextMessage block;

	public TextRenderable() {
		formatOptions = new StyleNode();
	}

	public final void setText(String text) {
		StyleNode options = formatOptions;
		StyleNode temp = new StyleNode(options);
		temp.setOption(TextMode.PREFORMATTED,
				Boolean.TRUE);
		block = new TextMessage(temp, text);
		ListenerArrays.runAll(runnables);
	}

	@Override
	public final Iterator iterator() {
		return (block != null
				? Collections.singletonList(block)
				: Collections.emptyList()).iterator();
	}
}
