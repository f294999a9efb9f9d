/*
 * Wraps one OpenAL buffer and plays it through the AudioEngine's shared source pool.
 * getElapsedTime starts playback: it takes a free source, or, when none is free, stops the sound
 * in the next round-robin slot of manager.sources and retries; it returns the id mapped to that
 * source, or -1. computeDelay plays and then applies pitch, pan and volume by id. stop, restart
 * and dispose act on each pooled source currently bound to this buffer. Playback and control calls
 * do nothing while the manager is disabled.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.openal.AL10;

public class SoundSource implements Timeline {
	public int bufferId = -1;
	public final AudioEngine manager;

	public SoundSource(AudioEngine manager) {
		this.manager = manager;
	}

	@Override
	public final long getElapsedTime() {
		// Stays 0 when audio is disabled.
		long result = 0L;
		if (!this.manager.disabled) {
			int source;
			// No free source: advance the cursor, stop the sound owning that slot, claim the slot
			// and try once more. A second failure returns -1 below.
			if ((source = this.manager.acquireSource(false)) == -1) {
				AudioEngine owner = this.manager;
				owner.cursor = owner.cursor + 1;
				owner.cursor = owner.cursor % owner.sources.length;
				if (owner.sources[owner.cursor] != null) {
					owner.sources[owner.cursor].stop();
				}

				this.manager.sources[this.manager.cursor] = this;
				source = this.manager.acquireSource(false);
			} else {
				// A free source was found, but this sound still claims the next slot, replacing
				// the previous owner there without stopping it.
				AudioEngine owner = this.manager;
				owner.cursor = owner.cursor + 1;
				owner.cursor = owner.cursor % owner.sources.length;
				owner.sources[owner.cursor] = this;
			}

			if (source == -1) {
				return -1L;
			}

			Long id;
			if ((id = this.manager.sourceIds.get(source)) != null) {
				result = id;
			} else {
				result = -1L;
			}

			// Binds this buffer (AL_BUFFER), turns looping off (AL_LOOPING) and sets gain
			// (AL_GAIN) to 1 before playing.
			AL10.alSourcei(source, 4105, this.bufferId);
			AL10.alSourcei(source, 4103, 0);
			float gain = 1.0F;
			AL10.alSourcef(source, 4106, gain);
			AL10.alSourcePlay(source);
		}

		return result;
	}

	@Override
	public final long computeDelay(float volume, float pitch, float pan) {
		// Starts a new playback first, then adjusts the source mapped to the returned id.
		long id = this.getElapsedTime();
		if (!this.manager.disabled) {
			Integer source;
			if ((source = this.manager.sourcesById.get(id)) != null) {
				AL10.alSourcef(source, 4099, pitch);
			}
		}

		if (!this.manager.disabled) {
			int source;
			if ((source = this.manager.sourcesById.get(id, -1)) != -1) {
				// Pan becomes the source position: pan 0 gives (0,0,1), pan 1 gives (cos 0, 0, sin
				// π) = (1,0,0), and pan -1 gives (-1,0,0).
				AL10.alSource3f(source, 4100, MathUtil3.cos((pan - 1.0F) * 1.5707964F), 0.0F, MathUtil3.sin((pan + 1.0F) * 1.5707964F));
				AL10.alSourcef(source, 4106, volume);
			}
		}

		return id;
	}

	@Override
	public final void stop() {
		if (!this.manager.disabled) {
			int buffer = this.bufferId;
			if (!this.manager.disabled) {
				int index = 0;

				for (int count = this.manager.pool.size; index < count; ++index) {
					int source;
					// Sources are matched by bound buffer, so every playing instance of this sound
					// stops and loses its id mappings.
					if (AL10.alGetSourcei(source = this.manager.pool.get(index), 4105) == buffer) {
						Long id;
						if ((id = this.manager.sourceIds.remove(source)) != null) {
							this.manager.sourcesById.remove(id);
						}

						AL10.alSourceStop(source);
					}
				}
			}
		}

	}

	@Override
	public final void restart() {
		if (!this.manager.disabled) {
			int buffer = this.bufferId;
			if (!this.manager.disabled) {
				int index = 0;

				for (int count = this.manager.pool.size; index < count; ++index) {
					int source;
					if (AL10.alGetSourcei(source = this.manager.pool.get(index), 4105) == buffer) {
						// Pauses each pooled source bound to this buffer; the id mappings are
						// kept.
						AL10.alSourcePause(source);
					}
				}
			}

		}
	}

	@Override
	public final void setActive(long id, boolean looping) {
		if (!this.manager.disabled) {
			Integer source;
			if ((source = this.manager.sourcesById.get(id)) != null) {
				// Sets looping on the source for the id, if that id is still mapped.
				AL10.alSourcei(source, 4103, looping ? 1 : 0);
			}
		}
	}

	@Override
	public final void dispose() {
		if (!this.manager.disabled) {
			int buffer;
			if ((buffer = this.bufferId) != -1) {
				if (!this.manager.disabled) {
					int index = 0;

					for (int count = this.manager.pool.size; index < count; ++index) {
						int source;
						if (AL10.alGetSourcei(source = this.manager.pool.get(index), 4105) == buffer) {
							Long id;
							if ((id = this.manager.sourceIds.remove(source)) != null) {
								this.manager.sourcesById.remove(id);
							}

							AL10.alSourceStop(source);
							// The buffer is detached from each source first, since OpenAL will not
							// delete a buffer still attached to a source.
							AL10.alSourcei(source, 4105, 0);
						}
					}
				}

				AL10.alDeleteBuffers(this.bufferId);
				this.bufferId = -1;
				AudioEngine owner = this.manager;

				// Clears this sound from every round-robin slot, so a later eviction does not call
				// stop on a disposed sound.
				for (int i = 0; i < owner.sources.length; ++i) {
					if (owner.sources[i] == this) {
						owner.sources[i] = null;
					}
				}
			}
		}

	}

	/**
	 * Trims data to whole 16-bit frames: 1003 stereo bytes become 1000, and 1003 mono bytes become
	 * 1002. The bytes are copied in native order and read as 16-bit samples in stereo or mono
	 * 16-bit format. Only the first upload fills the buffer; while bufferId is set, later calls
	 * create and upload nothing.
	 */
	public final void uploadBuffer(byte[] data, int channels, int sampleRate) {
		int size = data.length;
		int remainder = data.length;
		if (channels > 1) {
			remainder %= 4;
		} else {
			remainder %= 2;
		}

		size -= remainder;
		int frameCount = size / (channels * 2);
		ByteBuffer buffer = ByteBuffer.allocateDirect(size);
		buffer.order(ByteOrder.nativeOrder());
		buffer.put(data, 0, size);
		buffer.flip();
		if (this.bufferId == -1) {
			this.bufferId = AL10.alGenBuffers();
			int format = channels > 1 ? 4355 : 4353;
			AL10.alBufferData(this.bufferId, format, buffer.asShortBuffer(), sampleRate);
		}

	}
}
