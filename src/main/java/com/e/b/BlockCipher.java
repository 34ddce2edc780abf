/*
 * Runs Feistel rounds on two 32-bit halves, each round XORing a subkey into the left half and
 * mixing it through four S-box lookups, one per byte. The last two subkeys whiten the output.
 */
package com.e.b;

/**
 * Feistel block cipher with four key-dependent S-boxes.
 */
public final class BlockCipher {

	/**
	 * Runs the cipher on one block in either direction.
	 * 
	 * @param left side
	 * @param right side
	 * @param cipher true for encryption, false for decryption
	 * @param rounds
	 * @param key subkeys, used in reverse order for decryption
	 * @param sbox the four S-boxes
	 * @param source array that receives the resulting halves (right, left
	 *        side switched)
	 */
	public static void decipher(int left, int right, boolean cipher, int rounds,
			int[] key, int[][] sbox, int[] source) {

		// reverse the subkeys for decryption
		if (!cipher) {
			// The caller's array is reversed in place and restored below, so it is in reversed
			// order only during this call.
			reverse(key);
		}

		// Feistel rounds
		for (int i = 0; i < rounds; i++) {
			// key must hold at least rounds entries. current >>> 24 is already 0..255, so the
			// first lookup needs no mask.
			int current = left ^ key[i];
			// call round function
			left = right
					^ (((sbox[0][(current >>> 24)]
							+ sbox[1][(current >>> 16) & 0xFF])
							^ sbox[2][(current >>> 8) & 0xFF]) + sbox[3][current & 0xFF]);
			right = current;
		}

		// With five subkeys, decryption XORs left with the original key[1] and right with the
		// original key[0].
		left ^= key[key.length - 2];
		right ^= key[key.length - 1];

		// restore the original subkey order
		if (!cipher) {
			reverse(key);
		}

		source[0] = right;
		source[1] = left;
	}

	private static void reverse(int[] key) {
		for (int n = 0; n < key.length / 2; n++) {
			int exchange = key[n];
			key[n] = key[key.length - n - 1];
			key[key.length - n - 1] = exchange;
		}
	}

}
