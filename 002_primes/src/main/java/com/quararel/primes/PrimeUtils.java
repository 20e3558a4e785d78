package com.quararel.primes;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * This contains the primality test used to find the RSA primes
 */
public class PrimeUtils {

	/**
	 * This method checks a number for primality with the Miller-Rabin test
	 * @param n - the number to check
	 * @param iterations - how many random bases to try
	 * @return boolean - false if a base proves n composite, true otherwise
	 */
	public static boolean checkMillerRabin(BigInteger n, int iterations) {
		BigInteger THREE = new BigInteger("3");
		if (n.compareTo(BigInteger.TWO) < 0)
			return false;
		if (n.compareTo(THREE) <= 0)
			return true;
		if (n.mod(BigInteger.TWO).compareTo(BigInteger.ZERO)==0)
			return false;

		//Write n-1 as 2^s * d with d odd
		BigInteger nMinusOne = n.subtract(BigInteger.ONE);
		int s = nMinusOne.getLowestSetBit();
		BigInteger d = nMinusOne.shiftRight(s);

		SecureRandom r = new SecureRandom();
		for (int i=0; i<iterations; i++) {
			//Pick a random base a with 2 <= a <= n-2
			BigInteger a;
			do {
				a = new BigInteger(n.bitLength(), r);
			} while (a.compareTo(BigInteger.TWO) < 0 || a.compareTo(nMinusOne) >= 0);

			BigInteger x = a.modPow(d, n);
			if (x.equals(BigInteger.ONE) || x.equals(nMinusOne))
				continue;
			boolean witness = true;
			for (int j=1; j<s && witness; j++) {
				x = x.modPow(BigInteger.TWO, n);
				if (x.equals(nMinusOne))
					witness = false;
			}
			if (witness)
				return false;
		}
		return true;
	}
}
