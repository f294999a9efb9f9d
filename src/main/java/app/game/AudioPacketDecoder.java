/*
 * Decodes one compressed audio packet into per-channel float samples held in channelBuffers, and
 * returns 0 on success or -1 when the header bits are rejected. decodePacket reads the header
 * through bitReader, then works in stages under a lock on the shared per-type TableData object. A
 * per-channel strategy runs first, then coupled channel flags are merged, then each batch is
 * decoded, then coupling is undone, then the strategy's second step runs, and finally an inverse
 * MDCT and a window are applied. The fields set from the header stay readable after the call, and
 * the decoder itself is passed to the strategies, which can use them. channelBuffers and the
 * scratch arrays are reused from one packet to the next and are only ever grown.
 */
package app.game;

public final class AudioPacketDecoder {
	/**
	 * Mode number read from the packet header, used to pick the mode entry, its extras object and
	 * its type.
	 */
	public int modeIndex;

	/**
	 * Not a count here: it holds the mode's submapCount value and works as the selector into
	 * blockSizes, curves and pending.
	 */
	public int submapIndex;

	public int packetPosition;

	public long startSample;

	public long endSample;

	public int blockSize;

	public int subModeA;

	public int subModeB;

	/**
	 * Output samples per channel. The array is reused across packets, so its contents stay valid
	 * only until the next decodePacket call.
	 */
	public float[][] channelBuffers;

	public BitReader bitReader;

	/**
	 * Shared stream setup that supplies the mode table, the block sizes, the window curves, the
	 * transform objects and the mode-number bit width.
	 */
	public SampleBuffers context;

	public AudioPacketDecoder(final SampleBuffers _cfg) {
		this.channelBuffers = new float[0][];
		this.bitReader = new BitReader();
		this.context = _cfg;
	}

	public final int decodePacket(final PacketData _packet) {
		final Ctx _ctx = this.context.stream;
		final BitReader _reader = this.bitReader;
		// The reader is rewound onto this packet's bytes before any read, so no state from an
		// earlier packet carries over.
		_reader.arrayIndex = _packet.offset;
		_reader.buffer = _packet.data;
		_reader.bitOffset = 0;
		_reader.streamPos = 0;
		_reader.streamLength = _packet.length;
		// A set first bit rejects the packet with -1 before any field is changed.
		if (0 != this.bitReader.readBits(1)) {
			return -1;
		}
		// context.frameCount is the width of the mode-number field, and a result of -1 from
		// readBits is treated as a failed read.
		final int _modeBits = this.bitReader.readBits(this.context.frameCount);
		if (-1 == _modeBits) {
			return -1;
		}
		this.modeIndex = _modeBits;
		this.submapIndex = _ctx.modes[this.modeIndex].submapCount;
		// Only a nonzero selector carries the two one-bit window flags, and only the second read
		// is checked for -1. A zero selector forces both flags to 0.
		if (this.submapIndex != 0) {
			this.subModeA = this.bitReader.readBits(1);
			this.subModeB = this.bitReader.readBits(1);
			if (-1 == this.subModeB) {
				return -1;
			}
		}
		else {
			this.subModeA = 0;
			this.subModeB = 0;
		}
		this.startSample = _packet.position;
		this.endSample = _packet.number - 3L;
		this.packetPosition = _packet.endOfStream;
		this.blockSize = _ctx.blockSizes[this.submapIndex];
		// The outer array grows only. Each inner array that is long enough is zeroed over its
		// first blockSize entries; any other is replaced. For example, a 256-entry buffer becomes
		// a new 2048-entry one when blockSize is 2048.
		if (this.channelBuffers.length < _ctx.channelCount) {
			this.channelBuffers = new float[_ctx.channelCount][];
		}
		for (int _channelIdx = 0; _channelIdx < _ctx.channelCount; ++_channelIdx) {
			if (null != this.channelBuffers[_channelIdx] && this.channelBuffers[_channelIdx].length >= this.blockSize) {
				for (int _sampleIdx = 0; _sampleIdx < this.blockSize; ++_sampleIdx) {
					this.channelBuffers[_channelIdx][_sampleIdx] = 0.0f;
				}
			}
			else {
				this.channelBuffers[_channelIdx] = new float[this.blockSize];
			}
		}
		// typeTable maps the mode's typeIndex to a slot in the static FACTORIES array, so every
		// decoder whose mode has the same type shares that object and locks on it.
		final int _modeTypeIndex = _ctx.typeTable[_ctx.modes[this.modeIndex].typeIndex];
		final Factories _decoderInstance = Factories.FACTORIES[_modeTypeIndex];
		final Object _decoderState = this.context.extras[this.modeIndex];
		final TableData _factory = (TableData) _decoderInstance;
		synchronized (_factory) {
			final SampleBuffers _streamContext = this.context;
			final Ctx _ctx2 = _streamContext.stream;
			final EntityArrays _decoder = (EntityArrays) _decoderState;
			final DecoderTables _moduleCfg = _decoder.manager;
			RectBounds _floorCfg = _decoder.context;
			final int _frameSize = this.blockSize = _ctx2.blockSizes[this.submapIndex];
			// The window is chosen by the block selector, both header flags and the mode's top
			// value, and it is used in the last stage.
			final float[] _windowCurve = _streamContext.curves[this.submapIndex][this.subModeA][this.subModeB][_floorCfg.top];
			// Scratch arrays on the shared object are reallocated together whenever the stream has
			// more channels than they hold.
			if (null == _factory.weights || _factory.weights.length < _ctx2.channelCount) {
				_factory.weights = new float[_ctx2.channelCount][];
				_factory.offsets = new int[_ctx2.channelCount];
				_factory.indices = new int[_ctx2.channelCount];
				_factory.extras = new Object[_ctx2.channelCount];
			}
			for (int _channelIdx2 = 0; _channelIdx2 < _ctx2.channelCount; ++_channelIdx2) {
				final float[] _channelBuffer = this.channelBuffers[_channelIdx2];
				final int _moduleType = _moduleCfg.codeTable[_channelIdx2];
				final Strategy _modulePtr = _decoder.animations[_moduleType];
				final Object _moduleParams = _decoder.handles[_moduleType];
				final Object[] _extra = _factory.extras;
				// The strategy gets the previous extras entry and returns the new one. A non-null
				// result marks the channel as carrying data (offsets 1), while null marks it empty
				// (offsets 0).
				_extra[_channelIdx2] = _modulePtr.apply(this, _moduleParams, _factory.extras[_channelIdx2]);
				if (null != _factory.extras[_channelIdx2]) {
					_factory.offsets[_channelIdx2] = 1;
				}
				else {
					_factory.offsets[_channelIdx2] = 0;
				}
				// Only the first half of the frame is cleared, because the later stages read and
				// write frameSize/2 coefficients before the transform.
				for (int _sampleIdx2 = 0; _sampleIdx2 < _frameSize / 2; ++_sampleIdx2) {
					_channelBuffer[_sampleIdx2] = 0.0f;
				}
			}
			// If either channel of a coupled pair is marked, both become marked. For example,
			// offsets {1, 0} for pair (0, 1) become {1, 1}, so both channels are decoded and
			// uncoupled together.
			for (int _pairIdx = 0; _pairIdx < _moduleCfg.tableIndex; ++_pairIdx) {
				final int[] offsets = _factory.offsets;
				final int idx = _moduleCfg.distanceTable[_pairIdx];
				final int[] offsets2 = _factory.offsets;
				final int idx2 = _moduleCfg.literalTable[_pairIdx];
				if (0 != offsets[idx] || 0 != offsets2[idx2]) {
					offsets[idx] = 1;
					offsets2[idx2] = 1;
				}
			}
			// For each pass, the channels whose codeTable entry equals the pass are packed into
			// weights and indices by batch position, not by channel number, and _batchPos tells
			// the strategy how many were packed.
			for (int pass = 0; pass < _moduleCfg.bitPosition; ++pass) {
				int _batchPos = 0;
				for (int _chIdx = 0; _chIdx < _ctx2.channelCount; ++_chIdx) {
					if (_moduleCfg.codeTable[_chIdx] == pass) {
						if (0 != _factory.offsets[_chIdx]) {
							_factory.indices[_batchPos] = 1;
						}
						else {
							_factory.indices[_batchPos] = 0;
						}
						_factory.weights[_batchPos++] = this.channelBuffers[_chIdx];
					}
				}
				_decoder.sounds[pass].apply(this, _decoder.slots[pass], _factory.weights, _factory.indices, _batchPos);
			}
			// undo the coupling of channel pairs, last pair first
			for (int _pairIdx2 = _moduleCfg.tableIndex - 1; _pairIdx2 >= 0; --_pairIdx2) {
				final float[] _bufferA = this.channelBuffers[_moduleCfg.distanceTable[_pairIdx2]];
				final float[] _bufferB = this.channelBuffers[_moduleCfg.literalTable[_pairIdx2]];
				for (int _pairIdx3 = 0; _pairIdx3 < _frameSize / 2; ++_pairIdx3) {
					final float _valA = _bufferA[_pairIdx3];
					final float _valB = _bufferB[_pairIdx3];
					// Positive values are compared with > 0, so zeros take the else branches. With
					// A=3: B=1 gives A=3, B=2; B=-1 gives B=3, A=2. With A=-3: B=1 gives A=-3,
					// B=-2; B=-1 gives B=-3, A=-2.
					if (_valA > 0.0) {
						if (_valB > 0.0) {
							_bufferA[_pairIdx3] = _valA;
							_bufferB[_pairIdx3] = _valA - _valB;
						}
						else {
							_bufferB[_pairIdx3] = _valA;
							_bufferA[_pairIdx3] = _valA + _valB;
						}
					}
					else if (_valB > 0.0) {
						_bufferA[_pairIdx3] = _valA;
						_bufferB[_pairIdx3] = _valA + _valB;
					}
					else {
						_bufferB[_pairIdx3] = _valA;
						_bufferA[_pairIdx3] = _valA - _valB;
					}
				}
			}
			// The second strategy step gets the extras object that the first step stored for the
			// channel, which may be null for an empty channel.
			for (int _chIdx2 = 0; _chIdx2 < _ctx2.channelCount; ++_chIdx2) {
				final float[] data = this.channelBuffers[_chIdx2];
				final int _moduleType2 = _moduleCfg.codeTable[_chIdx2];
				final Strategy _modulePtr2 = _decoder.animations[_moduleType2];
				final Object _moduleParams2 = _decoder.handles[_moduleType2];
				final Object _extra2 = _factory.extras[_chIdx2];
				_modulePtr2.computeInto(this, _moduleParams2, _extra2, data);
			}
			// inverse MDCT of each channel, written back into the channel buffer
			for (int _channelIdx3 = 0; _channelIdx3 < _ctx2.channelCount; ++_channelIdx3) {
				final float[] _channelBuffer2 = this.channelBuffers[_channelIdx3];
				// The transform object for this block selector is shared, so it is locked, and its
				// two work arrays grow to n/2 when they are too short.
				final Object processState = _streamContext.pending[this.submapIndex][0];
				final Fft _imdct = (Fft) processState;
				synchronized (_imdct) {
					final int _quarterFrameSize = _imdct.n;
					if (_imdct.workBuffer.length < _quarterFrameSize / 2) {
						_imdct.workBuffer = new float[_quarterFrameSize / 2];
					}
					if (_imdct.tempBuffer.length < _quarterFrameSize / 2) {
						_imdct.tempBuffer = new float[_quarterFrameSize / 2];
					}
					float[] _aux = _imdct.workBuffer;
					float[] _dst = _imdct.tempBuffer;
					// With n = 256 the sizes are half 128, quarter 64 and eighth 32, and these
					// bound every loop below.
					final int _halfFrameSize = _quarterFrameSize >>> 1;
					final int _quarterFrameSize2 = _quarterFrameSize >>> 2;
					final int _eighthFrameSize = _quarterFrameSize >>> 3;
					int _src = 1;
					int _auxIdx = 0;
					int _pairIdx4 = 0;
					int _trigIdx = _halfFrameSize;
					// The two pre-rotation loops read every fourth input, starting at index 1
					// going forward and then at n/2-4 going backward. For n = 256 each loop writes
					// 64 values into aux, and together they use twiddle[0..n/2) from the top down.
					while (_pairIdx4 < _eighthFrameSize) {
						final float _kC = _imdct.twiddle[_trigIdx -= 2];
						final float _k2C = _imdct.twiddle[_trigIdx + 1];
						final float _val1 = _channelBuffer2[_src + 2];
						final float _val2 = _channelBuffer2[_src];
						_aux[_auxIdx++] = -_val1 * _k2C - _val2 * _kC;
						_aux[_auxIdx++] = _val2 * _k2C - _val1 * _kC;
						_src += 4;
						++_pairIdx4;
					}
					int _src2 = _halfFrameSize - 4;
					_pairIdx4 = 0;
					while (_pairIdx4 < _eighthFrameSize) {
						final float _kC2 = _imdct.twiddle[_trigIdx -= 2];
						final float _k2C2 = _imdct.twiddle[_trigIdx + 1];
						final float _val3 = _channelBuffer2[_src2];
						final float _val4 = _channelBuffer2[_src2 + 2];
						_aux[_auxIdx++] = _val3 * _k2C2 + _val4 * _kC2;
						_aux[_auxIdx++] = _val3 * _kC2 - _val4 * _k2C2;
						_src2 -= 4;
						++_pairIdx4;
					}
					// aux is split into a low quarter and a high quarter. Their sums go to the
					// upper quarter of dst, and their rotated differences go to the lower quarter
					// while the twiddle index falls by 4 from n/2 to 0.
					int _lowIdx = 0;
					int _kernelTrig = _halfFrameSize;
					int _highIdx = _quarterFrameSize2;
					for (int _kernelIdx = 0; _kernelIdx < _quarterFrameSize2; _kernelIdx += 2) {
						final float _r0 = _aux[_highIdx] - _aux[_lowIdx];
						_dst[_quarterFrameSize2 + _kernelIdx] = _aux[_highIdx++] + _aux[_lowIdx++];
						final float _r1 = _aux[_highIdx] - _aux[_lowIdx];
						_kernelTrig -= 4;
						_dst[_kernelIdx] = _r1 * _imdct.twiddle[_kernelTrig + 1] + _r0 * _imdct.twiddle[_kernelTrig];
						_dst[_kernelIdx + 1] = _r1 * _imdct.twiddle[_kernelTrig] - _r0 * _imdct.twiddle[_kernelTrig + 1];
						_dst[_quarterFrameSize2 + _kernelIdx + 1] = _aux[_highIdx++] + _aux[_lowIdx++];
					}
					// This runs j-3 butterfly stages, each with a twiddle stride of 8, 16 and so
					// on. dst and aux are swapped after each stage so that dst always holds the
					// latest stage.
					for (_pairIdx4 = 0; _pairIdx4 < _imdct.j - 3; ++_pairIdx4) {
						int _lookupIdx = _quarterFrameSize >>> _pairIdx4 + 2;
						final int _stepSize = 1 << _pairIdx4 + 3;
						int _cosIdx = 0;
						int _outIdx = _halfFrameSize - 2;
						for (int _loop = 0; _loop < _lookupIdx >>> 2; ++_loop) {
							int _pairOutIdx = _outIdx - (_lookupIdx >> 1);
							final float _val5 = _imdct.twiddle[_cosIdx];
							final float _val6 = _imdct.twiddle[_cosIdx + 1];
							final int _srcIdx = _outIdx - 2;
							++_lookupIdx;
							for (int _blockIdx = 0; _blockIdx < 2 << _pairIdx4; ++_blockIdx) {
								final float _first = _dst[_outIdx];
								final float _second = _dst[_pairOutIdx];
								final float _diffB = _first - _second;
								_aux[_outIdx] = _first + _second;
								final float _third = _dst[_outIdx + 1];
								final float _fourth = _dst[_pairOutIdx + 1];
								final float _diffA = _third - _fourth;
								_aux[_outIdx + 1] = _third + _fourth;
								_aux[_pairOutIdx + 1] = _diffA * _val5 - _diffB * _val6;
								_aux[_pairOutIdx] = _diffA * _val6 + _diffB * _val5;
								_outIdx = _outIdx + 1 - _lookupIdx;
								_pairOutIdx = _pairOutIdx + 1 - _lookupIdx;
							}
							--_lookupIdx;
							_cosIdx += _stepSize;
							_outIdx = _srcIdx;
						}
						final float[] tmp = _dst;
						_dst = _aux;
						_aux = tmp;
					}
					// Each step reads two bit-reversed positions and uses twiddles from index n
					// upward. It writes halved results into aux from both ends toward the middle.
					int _bitIdx = 0;
					int _outLow = 0;
					int _outHigh = _halfFrameSize - 1;
					int _trigB = _quarterFrameSize;
					for (_pairIdx4 = 0; _pairIdx4 < _eighthFrameSize; ++_pairIdx4) {
						final int _revA = _imdct.bitReverse[_bitIdx++];
						final int _revB = _imdct.bitReverse[_bitIdx++];
						final float _valA = _dst[_revA];
						final float _valB = _dst[_revB + 1];
						final float _dA = _valA - _valB;
						final float _valC = _dst[_revA - 1];
						final float _valD = _dst[_revB];
						final float _dB = _valC + _valD;
						final float _sA = _valA + _valB;
						final float _sB = _valC - _valD;
						final float _kCos = _imdct.twiddle[_trigB++];
						final float _kSin = _imdct.twiddle[_trigB++];
						final float _ar = _dA * _kCos;
						final float _br = _dB * _kCos;
						final float _ai = _dA * _kSin;
						final float _bi = _dB * _kSin;
						_aux[_outLow++] = (_sA + _ai + _br) * 0.5f;
						_aux[_outHigh--] = (-_sB + _bi - _ar) * 0.5f;
						_aux[_outLow++] = (_sB + _bi - _ar) * 0.5f;
						_aux[_outHigh--] = (_sA - _ai - _br) * 0.5f;
					}
					// The last rotation uses twiddles from n/2 and fills the whole output. The
					// four cursors cover [n/4,n/2), [0,n/4), [3n/4,n) and [n/2,3n/4), so each half
					// of the output is mirrored, one half with a sign flip.
					int _readIdx = 0;
					int _trigC = _halfFrameSize;
					int _outA = _quarterFrameSize2;
					int _outB = _quarterFrameSize2 - 1;
					int _outC = _quarterFrameSize2 + _halfFrameSize;
					int _outD = _outC - 1;
					for (int _loop2 = 0; _loop2 < _quarterFrameSize2; ++_loop2) {
						final float _tempA = _aux[_readIdx] * _imdct.twiddle[_trigC + 1];
						final float _tempB = _aux[_readIdx + 1];
						final float _rA = -(_tempB * _imdct.twiddle[_trigC + 1] + _aux[_readIdx] * _imdct.twiddle[_trigC]);
						final float _rB = _tempA - _tempB * _imdct.twiddle[_trigC];
						_channelBuffer2[_outA++] = -_rB;
						_channelBuffer2[_outB--] = _rB;
						_channelBuffer2[_outC++] = _rA;
						_channelBuffer2[_outD--] = _rA;
						_readIdx += 2;
						_trigC += 2;
					}
				}
			}
			// Marked channels are shaped by the chosen window over the full frame. Unmarked
			// channels are zeroed outright, because they carry no decoded data.
			for (int _channelIdx4 = 0; _channelIdx4 < _ctx2.channelCount; ++_channelIdx4) {
				final float[] _data3 = this.channelBuffers[_channelIdx4];
				if (0 != _factory.offsets[_channelIdx4]) {
					for (int _sampleIdx3 = 0; _sampleIdx3 < _frameSize; ++_sampleIdx3) {
						_data3[_sampleIdx3] *= _windowCurve[_sampleIdx3];
					}
				}
				else {
					for (int _sampleIdx4 = 0; _sampleIdx4 < _frameSize; ++_sampleIdx4) {
						_data3[_sampleIdx4] = 0.0f;
					}
				}
			}
		}
		return 0;
	}
}
