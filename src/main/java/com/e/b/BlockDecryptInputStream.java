/*
 * Decrypts a stream in 8-byte blocks, reading each block big-endian as two ints and running
 * TEA-style rounds with four round keys that the constructor derives once. In mode 3 each
 * plaintext block is XORed with the previous ciphertext block, starting from the IV. fillBlock
 * runs before every read: it decrypts a block only when the current one is used up, and it reads
 * one byte ahead. When no byte follows a block, that block is the last one, and its final
 * decrypted byte says how many trailing bytes to drop.
 */
package com.e.b;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts an InputStream with a TEA-like block cipher, optionally in CBC mode.
 */
public final class BlockDecryptInputStream extends FilterInputStream {

	private static final short DELTA = (short) (((Math.sqrt(5D) - 1) * (1 << 15)));
	private int key0;
	private int key1;
	private int key2;
	private int key3;
	private int rounds;
	private byte[] block;
	private int nextByte;
	private int readPos;
	private int blockLen;
	private byte[] prevBlock;
	private byte[] cipherCopy;
	private int mode;

	public BlockDecryptInputStream(InputStream in, int[] key, int variant,
			byte[] iv, int rounds, int decMode) throws IOException {
		super(in);
		// Integer.MAX_VALUE marks "nothing prefetched yet", because in.read() only returns
		// -1..255.
		nextByte = Integer.MAX_VALUE;
		block = new byte[8];
		prevBlock = new byte[8];
		cipherCopy = new byte[8];
		// readPos of 8 makes the first fillBlock decrypt at once.
		readPos = 8;
		blockLen = 8;
		// Clamped to 5..16, so 20 becomes 16 and 2 becomes 5.
		this.rounds = Math.min(Math.max(rounds, 5), 16);
		this.mode = decMode;
		if (mode == 3) {
			// iv must have at least 8 bytes in mode 3.
			System.arraycopy(iv, 0, prevBlock, 0, 8);
		}
		// derive the four round keys from the 64-bit key
		long sum = (key[0] & 0xffffffffL) << 32 | key[1] & 0xffffffffL;
		// key[0] is the high word of sum and key[1] the low word, so key0 is always key[1]. In the
		// nonzero branch key3 is key[0], and key1 and key2 mix key[1] with variant.
		if (variant == (byte) 0x00) {
			key0 = (int) sum;
			key1 = (int) ((sum >> 3) * DELTA >> 32);
			key2 = (int) (sum >> 32);
			key3 = (int) ((sum >> 3) + DELTA);
		} else {
			key0 = (int) sum;
			key1 = key0 * variant;
			key2 = key0 ^ variant;
			key3 = (int) (sum >> 32);
		}
	}

	/**
	 * Decrypts the current block inplace
	 */
	private void decryptBlock() {
		// save encrypted block
		if (mode == 3) {
			// The copy is needed because decryption overwrites block, but the next block's XOR
			// needs this ciphertext.
			System.arraycopy(block, 0, cipherCopy, 0, block.length);
		}
		// The masks cancel the sign extension of negative bytes before the bytes are ORed
		// together.
		int a = (block[0] << 24) & 0xFF000000
				| (block[1] << 16) & 0x00FF0000
				| (block[2] << 8) & 0x0000FF00
				| (block[3] & 0x000000FF);
		int b = (block[4] << 24) & 0xFF000000
				| (block[5] << 16) & 0x00FF0000
				| (block[6] << 8) & 0x0000FF00
				| (block[7] & 0x000000FF);
		// TEA-style decryption, the round sum shrinks with each round
		for (int i = 0; i < rounds; i++) {
			// + binds tighter than ^, so this is ((rounds-i)*DELTA + a) ^ ((a<<4)+key2) ^
			// ((a>>>5)+key3). The round sum runs from rounds*DELTA down to 1*DELTA. b is updated
			// first, and the a step then uses the new b.
			b -= (rounds - i) * DELTA + a ^ (a << 4) + key2 ^ (a >>> 5) + key3;
			a -= (b << 4) + key0 ^ DELTA * (rounds - i) + b ^ (b >>> 5) + key1;
		}
		// to manage the representation of the result: chunk into bytes
		block[0] = (byte) (a >> 24);
		block[1] = (byte) (a >> 16);
		block[2] = (byte) (a >> 8);
		block[3] = (byte) a;
		block[4] = (byte) (b >> 24);
		block[5] = (byte) (b >> 16);
		block[6] = (byte) (b >> 8);
		block[7] = (byte) (b);
		// xor with the previous ciphertext block
		if (mode == 3) {
			for (int i = 0; i < block.length; i++) {
				block[i] ^= prevBlock[i];
			}
			// save the CIPHERTEXT for the next blocks xor
			System.arraycopy(cipherCopy, 0, prevBlock, 0, cipherCopy.length);
		}

	}

	/**
	 * Fills {@link #block} with decrypted input bytes and sets blockLen.
	 * This method takes the padding of the last block into account.
	 */
	private int fillBlock()throws IOException {
		// The byte is prefetched only once. After that, each decrypted block refreshes it.
		if (nextByte == Integer.MAX_VALUE) {
			nextByte = in.read(); // prefetch next byte for detection of last block (padding!)
		}
		if (readPos == 8) {
			// block exhausted -> decrypt next
			block[0] = (byte) nextByte;
			int pos = 1;
			// Input that is empty, or that ends right where a new block must start, throws instead
			// of returning -1.
			if (nextByte < 0) {
				throw new IllegalStateException("unexpected block size");	
			}
			do {
				// The loop is needed because read may return fewer bytes than asked. Ending
				// mid-block leaves pos below 8 and throws below.
				int n = in.read(block, pos, block.length - pos);
				if (n <= 0) {
					break;
				}
				pos += n;
			} while (pos < block.length);
			if (pos < block.length) {
				throw new IllegalStateException("unexpected block size");	
			}
			decryptBlock();
			nextByte = in.read();
			readPos = 0;
			// If the last block ends in 3, blockLen becomes 5 and only bytes 0..4 are delivered.
			// Once readPos reaches such a blockLen below 8, no block is fetched and reads return
			// -1.
			blockLen = nextByte < 0 ? 8 - (block[block.length - 1] & 0xFF) : 8;
		}
		return blockLen;
	}

	@Override
	public final int available() throws IOException {
		// This can decrypt a block or throw. The result counts only what is left of the current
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
				// -1 is returned only when no byte was copied. Otherwise len - (end - i) equals i
				// - off, the number of bytes copied so far. A len of 0 returns 0.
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
		// Skips byte by byte and returns how many bytes were actually skipped.
		while ((i < n) && (read() != -1)) {
			++i;
		}
		return i;
	}
}
