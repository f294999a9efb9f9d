package app.game;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextWrapper
{
	/**
	 * Shared matcher, reset per character instead of compiled each time.
	 */
	public static final Matcher letterMatcher = Pattern.compile("\\p{L}").matcher("");
	
	/** Wraps text at the given line length, replacing existing line breaks. */
	public static String wrap(int length, String text)
	{
		return TextWrapper.wrapText(length, text, null, true);
	}
	
	/**
	 * Example: len 10, "aaaa bbbb cccc" gives "aaaa bbbb" + newline + "cccc". The space at index 9
	 * is at least minBrk 7.
	 */
	public static String wrapText(int len, String fullText, String newLineStr, boolean wholeText)
	{
		final double minBreakWRTlenOfline = .7; // The minimum wrap position in relation to the length of the line
		
		if (len < 1 || fullText == null) 
			throw new IllegalArgumentException();
		if (newLineStr == null) 
			newLineStr = "\n";
		// newLineStr is a regex in replaceAll and split, so its special characters act as regex
		// syntax.
		if (wholeText) 
			fullText = fullText.replaceAll(newLineStr, " ");

		// Short input comes back unchanged, with no trailing line break.
		if (fullText.length() < len) return fullText;

		StringBuilder sbLines = new StringBuilder(fullText.length() + 8);
		StringBuilder sbLine = new StringBuilder(fullText.length());
		// Spaces before this index are not used as break points. For len 20, that index is 14.
		int minBrk = (int)(minBreakWRTlenOfline * len);
		String paragraphs[] = fullText.split(newLineStr);

		for (int i = 0; i < paragraphs.length; ++i) 
		{
			String ul_line = paragraphs[i].trim();
			if (ul_line.length() < len) 
			{
				sbLines.append(ul_line).append(newLineStr);
				continue;
			}

			// if the line is wider than len we've got to wrap it
			sbLine.setLength(0);
			sbLine.append(ul_line);
			while (sbLine.length() > 0) 
			{
				// if the remaining line is shorter than len break here
				if (sbLine.length() < len) 
				{
					sbLines.append(sbLine.toString().trim());
					if (i != paragraphs.length - 1) 
					{
						sbLines.append(newLineStr);
					}
					break;
				}

				// else search for the next space character starting from the end of the line...
				int brk = sbLine.lastIndexOf(" ", len);
				if (brk >= 1 && brk >= minBrk) 
				{
					// break at the space found
				} 
				else 
				{
					// no usable space: break at the last letter within len
					if (sbLine.length() <= minBrk) 
					{
						brk = len;
					} 
					else 
					{
						String head = sbLine.substring(0, Math.min(len, sbLine.length()));
						int pos = head.length() - 1;
						while (true) 
						{
							if (pos < 0) 
								break;
							letterMatcher.reset(Character.toString(head.charAt(pos)));
							if (letterMatcher.matches()) 
							{
								// The text before this letter stays on the line, and the letter
								// starts the next one.
								brk = pos;
								break;
							}
							--pos;
						}
					}
				}

				// clamp to [1, line length]
				length_check: 
				{
					// Forcing brk to at least 1 removes one or more characters per pass, so the
					// loop always ends.
					if (brk < 1) 
					{
						brk = 1;
					} 
					else if (brk > sbLine.length()){ 
						brk = sbLine.length();
					}
					break length_check;
				}

				String wl = sbLine.substring(0, brk).trim();
				sbLine.delete(0, brk);

				if (!wl.isEmpty()) 
				{
					sbLines.append(wl).append(newLineStr);
				}
			}
		}

		return sbLines.toString();
	}
}
