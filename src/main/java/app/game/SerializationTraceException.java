package app.game;

/**
 * Runtime exception that can carry a serialization trace.
 */
public final class SerializationTraceException extends RuntimeException {

	/** Serialization trace, or null if none was added. */
	public TextBuilder trace;

	/**
	 * Empty constructor method.
	 */
	public SerializationTraceException() {
	}

	/**
	 * Constructor method.
	 */
	public SerializationTraceException(String message) {
		super(message);
	}

	/**
	 * Constructor method.
	 */
	public SerializationTraceException(Throwable cause) {
		// An empty message makes getMessage skip the leading newline before the trace header.
		super("", cause);
	}

	/**
	 * Constructor method.
	 */
	public SerializationTraceException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Returns the detail message string of this throwable and serialization
	 * stack trace if available.
	 *
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public final String getMessage() {
		// Without a trace the message is returned unchanged.
		if (trace == null) {
			return super.getMessage();
		}

		TextBuilder message = new TextBuilder(512);

		message.append(super.getMessage());

		if (message.length > 0) {
			message.appendChar('\n');
		}

		message.append("Serialization trace:");

		if (trace == null) {
			message.clear();
		} else {
			message.appendRange(trace.chars, 0, trace.length);
		}

		return message.toString();
	}

	/**
	 * Takes element name and adds it to the trace.
	 *
	 * @param info the name of the element being included
	 *
	 * @see #getMessage()
	 */
	public final void addDebugInfo(String info) {
		if (info == null) {
			throw new IllegalArgumentException("info cannot be null.");
		}

		if (trace == null) {
			trace = new TextBuilder(512);
		}
		// Each entry starts on its own line, so the trace lists one name per line after the
		// header.
		trace.appendChar('\n');
		trace.append(info);
	}
}
