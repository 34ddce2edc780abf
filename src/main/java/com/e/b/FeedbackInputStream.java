/*
 * Decrypts a stream in 8-byte blocks with BlockCipher, using the subkeys and S-boxes from a
 * KeySchedule built with the clamped round count. In mode 2 each plaintext block is XORed with the
 * previous ciphertext block, starting from the IV. fillBlock runs before every read: it decrypts
 * only when the current block is used up, and it reads one byte ahead. A block followed by end of
 * input is the last one, and its final decrypted byte gives the number of padding bytes to drop.
 */
package com.e.b;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts input block by block with a Feistel block cipher, optionally in
 * CBC mode.
 */
public final class FeedbackInputStream extends FilterInputStream {

	private static final int MAX_ROUNDS = 16;
	private static final int MIN_ROUNDS = 3;
	private static final int BLOCK_SIZE = 8;

	private final int rounds;
	private int[] work;

	private byte[] block;
	private int nextByte;
	private int readPos;
	private int blockLen;

	private KeySchedule keys;
	private int mode;
	private byte[] feedback;
	private byte[] savedFeedback;

	/**
	 * Constructor.
	 * 
	 * @param in source stream
	 * @param key key passed to the key schedule
	 * @param iv initial vector for CBC mode
	 * @param rounds number of rounds, limited to 3..16
	 * @param invertKey passed to the key schedule
	 * @param decMode 2 for CBC mode
	 * @throws IOException
	 */
	public FeedbackInputStream(InputStream in, int[] key, byte[] iv,
			int rounds, boolean invertKey, int decMode) throws IOException {
		super(in);
		// Integer.MAX_VALUE means "nothing prefetched yet", because in.read() returns only
		// -1..255.
		nextByte = Integer.MAX_VALUE;
		// Clamped to 3..16, so 1 becomes 3 and 30 becomes 16.
		this.rounds = Math.min(Math.max(rounds, MIN_ROUNDS), MAX_ROUNDS);
		block = new byte[BLOCK_SIZE];
		feedback = new byte[BLOCK_SIZE];
		savedFeedback = new byte[BLOCK_SIZE];
		work = new int[2];
		// readPos equal to BLOCK_SIZE makes the first fillBlock decrypt at once.
		readPos = BLOCK_SIZE;
		blockLen = BLOCK_SIZE;
		mode = decMode;
		if (mode ==2) {
			// iv must have at least 8 bytes in mode 2.
			System.arraycopy(iv, 0, feedback, 0, BLOCK_SIZE);
		}
		this.keys = new KeySchedule(key, this.rounds, true, invertKey);
	}

	/**
	 * Fills {@link #block} with decrypted input bytes and sets blockLen.
	 * This method takes the padding of the last block into account.
	 */
	private int fillBlock() throws IOException {
		if (nextByte == Integer.MAX_VALUE) {
			nextByte = in.read(); // prefetch next byte for detection of last block (padding!)
		}
		if (readPos == BLOCK_SIZE) {
			// block exhausted -> decrypt next
			block[0] = (byte) nextByte;
			int pos = 1;
			// Input that is empty, or that ends exactly where a new block must start, throws
			// instead of returning -1.
			if (nextByte < 0) {
				throw new IllegalStateException("unexpected block size");	
			}
			do {
				// read may return fewer bytes than asked, so the loop runs until the block is full
				// or input ends.
				int n = in.read(block, pos, BLOCK_SIZE - pos);
				if (n <= 0) {
					break;
				}
				pos += n;
			} while (pos < BLOCK_SIZE);
			if (pos < BLOCK_SIZE) {
				throw new IllegalStateException("unexpected block size");	
			}
			decryptBlock();
			nextByte = in.read();
			readPos = 0;
			// A last block ending in 2 gives blockLen 6. Once readPos reaches a blockLen below 8,
			// no more blocks are read and reads return -1.
			blockLen = nextByte < 0 ? BLOCK_SIZE - (block[BLOCK_SIZE - 1] & 0xFF) : BLOCK_SIZE;
		}
		return blockLen;
	}

	/**
	 * decrypts the current block inplace
	 */
	private void decryptBlock() {
		// save encrypted block
		if (mode == 2) {
			// The ciphertext must be kept here because the block is decrypted in place.
			System.arraycopy(block, 0, savedFeedback, 0, block.length);
		}
		int a = (block[0] << 24) & 0xFF000000 | (block[1] << 16) & 0x00FF0000 | (block[2] << 8) & 0x0000FF00 | (block[3] & 0x000000FF);
		int b = (block[4] << 24) & 0xFF000000 | (block[5] << 16) & 0x00FF0000 | (block[6] << 8) & 0x0000FF00 | (block[7] & 0x000000FF);

		// Passing false makes decipher reverse keys.subkeys in place and restore it before
		// returning. The halves come back swapped into work, so work[0] is the final right half.
		BlockCipher.decipher(a, b, false, rounds, this.keys.subkeys, this.keys.sboxes, work);
		a = work[0];
		b = work[1];
		block[0] = (byte) (a >> 24);
		block[1] = (byte) (a >> 16);
		block[2] = (byte) (a >> 8);
		block[3] = (byte) (a);
		block[4] = (byte) (b >> 24);
		block[5] = (byte) (b >> 16);
		block[6] = (byte) (b >> 8);
		block[7] = (byte) (b);
		// xor with the previous ciphertext block
		if (mode == 2) {
			for (int i = 0; i < block.length; i++) {
				block[i] ^= feedback[i];
			}
			// prepare next block(s)
			System.arraycopy(savedFeedback, 0, feedback, 0, savedFeedback.length);
		}

	}

	@Override
	public final int available() throws IOException {
		// This may decrypt a block or throw. The result counts only the bytes left in the current
		// block.
		fillBlock();
		return blockLen - readPos;
	}

	@Override
	public final boolean markSupported() {
		return false;
	}

	@Override
	public final int read() throws IOException {
		fillBlock();
		if (readPos >= blockLen) {
			return -1;
		} else {
			return (block[readPos++] & 0xFF);
		}
	}

	@Override
	public final int read(byte[] b, int off, int len) throws IOException {
		final int end = off + len;
		for (int i = off; i < end; ++i) {
			fillBlock();
			if (readPos >= blockLen) {
				// -1 comes back only if nothing was copied. Otherwise len - (end - i) equals i -
				// off, the bytes copied so far.
				if (i == off) {
					return -1;
				} else {
					return len - (end - i);
				}
			}
			b[i] = block[readPos++];
		}
		return len;
	}

	@Override
	public final long skip(long n) throws IOException {
		long i = 0;
		// Skips by single reads and returns the number of bytes actually skipped.
		while ((i < n) && (read() != -1)) {
			++i;
		}
		return i;
	}
}
