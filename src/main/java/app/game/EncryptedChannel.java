/*
 * Runs one framed, encrypted connection over a socket channel registered with a dispatcher's
 * selector. register adds read interest, and on the client side it starts the handshake by queuing
 * a nonce. handleInput picks a handshake task from each message's first byte, based on role and
 * handshakeDone. send and fillOutput share outQueue under lock, while verifyChecksum and
 * encryptAndMac apply the cipherState's MAC and cipher in place on array-backed buffers.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.security.PublicKey;
import java.util.ArrayDeque;

import javax.crypto.ShortBufferException;

import lombok.SneakyThrows;

public abstract class EncryptedChannel extends BaseChannel
{
	public static final Logger2 LOG = LoggerFactory.getLogger(EncryptedChannel.class);

	public boolean isClient;
	public PublicKey peerKey = null;
	public boolean flushOnSend = false;
	public boolean handshakeDone = false;
	public ArrayDeque outQueue = new ArrayDeque();
	public CipherState cipherState;
	/** The client's handshake opening, kept for the check of the server's challenge. */
	public NonceWriter nonce;

	public EncryptedChannel(final SocketChannel channel, final Dispatcher dispatcher, final PublicKey peerKey)
	{
		super(channel, dispatcher);
		this.isClient = true;
		this.peerKey = peerKey;
	}

	@SneakyThrows
	public final void register()
	{
		final Dispatcher target = dispatcher;
		final SelectableChannel selectable = channel;

		// The selector is woken before registering because a thread blocked in Selector.select can
		// hold up a concurrent register call.
		synchronized (target.selectorLock)
		{
			target.selector.wakeup();
			selectionKey = selectable.register(target.selector, SelectionKey.OP_READ, this);
		}

		if (isClient)
		{
			send(this.nonce = new NonceWriter());
		}
	}

	@Override
	public boolean handleInput(final ByteBuffer input)
	{
		final byte type = input.get();
		final AbstractPacketTask handler;

		// Type 0 gets a task only on a server before the handshake is done, type 1 only on a
		// client, and type 2 only on a server after the handshake; every other case gets no task
		// and false is returned.
		switch (type)
		{
			case (byte) 0:
				if (!isClient && !handshakeDone)
				{
					handler = new StubWidget(type);
				}
				else
				{
					handler = null;
				}

				// This runs for every type 0 message, accepted or not, so a second type 0 on the
				// server is rejected.
				handshakeDone = true;
				break;
			case (byte) 1:
				if (isClient)
				{
					handler = new ChallengeTask(type);
				}
				else
				{
					handler = null;
				}
				break;
			case (byte) 2:
				if (!isClient && handshakeDone)
				{
					handler = new ResponseTask(type);
				}
				else
				{
					handler = null;
				}
				break;
			default:
				handler = null;
				break;
		}

		if (handler == null)
		{
			return false;
		}

		handler.data = input;
		handler.attach(this);

		if (handler.isComplete())
		{
			handler.run();
		}

		return true;
	}

	@Override
	public boolean fillOutput(final ByteBuffer output)
	{
		synchronized (lock)
		{
			final BufferWriter2 msg = (BufferWriter2) outQueue.pollFirst();

			if (msg != null)
			{
				// Length placeholder, patched once the payload is written
				output.putShort((short) 0);
				output.put((byte) msg.opcode);

				msg.fill(output);
				// After flip the limit is the whole frame, so the short at position 0 replaces the
				// placeholder with a length that counts itself and the opcode: a 5-byte payload
				// gives 8.
				output.flip();
				output.putShort((short) output.limit());
				output.position(0);

				if (flushOnSend) flushPending();

				return true;
			}

			return false;
		}
	}

	public abstract void flushPending();

	public final boolean verifyChecksum(final ByteBuffer data)
	{
		final CipherState state = cipherState;
		final int length = data.remaining();
		final int offset = data.position() + data.arrayOffset();
		final byte[] bytes = data.array();

		boolean valid;
		// tryRead is given the whole remaining span, MAC included, and decryption runs only if it
		// succeeds.
		if (!state.inboundMac.tryRead(bytes, offset, length))
		{
			valid = false;
		}
		else
		{
			try
			{
				// Decrypts in place, leaving the trailing MAC untouched
				state.decryptor.update(bytes, offset, length - state.inboundMac.getSize(), bytes, offset);
				valid = true;
			}
			catch (ShortBufferException e)
			{
				CipherState.LOG.error("", e);
				valid = false;
			}
		}

		if (valid)
		{
			// Hides the MAC from the caller: 36 remaining bytes with a 16-byte MAC leave 20 bytes
			// of plaintext.
			data.limit(data.limit() - state.inboundMac.getSize());
			return true;
		}

		LOG.warn("Wrong checksum: " + this);
		return false;
	}

	/**
	 * Encrypts the remaining bytes in place and appends the MAC; returns the resulting length.
	 */
	public final int encryptAndMac(final ByteBuffer buffer)
	{
		final CipherState state = cipherState;
		final int length = buffer.limit() - buffer.position();
		final int offset = buffer.position() + buffer.arrayOffset();
		final byte[] bytes = buffer.array();

		try
		{
			state.encryptor.update(bytes, offset, length, bytes, offset);
		}
		catch (ShortBufferException e)
		{
			CipherState.LOG.error("", e);
		}

		state.outboundMac.fill(bytes, offset, length);
		// The result counts the MAC, so 20 payload bytes with a 16-byte MAC give 36.
		final int total = state.outboundMac.getSize() + length;

		// Rekeying comes after this message is encrypted and MACed, so the new keys apply from the
		// next message on.
		if (state.rekeyPending)
		{
			state.rekey();
			state.rekeyPending = false;
		}

		return total;
	}

	public final void send(final BufferWriter2 message)
	{
		synchronized (lock)
		{
			// Messages sent after close are dropped without error.
			if (isClosed())
			{
				return;
			}

			outQueue.addLast(message);
			requestWrite();
		}
	}
}
