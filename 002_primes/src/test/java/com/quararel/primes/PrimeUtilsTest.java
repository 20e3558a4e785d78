package com.quararel.primes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

public class PrimeUtilsTest {

	/**
	 * Small primes and the Mersenne primes 2^61-1, 2^89-1 and 2^127-1 pass
	 */
	@Test
	public void testAcceptsPrimes() {
		for (String prime : new String[] { "2", "3", "5", "7", "97", "7919" }) {
			assertTrue(prime, PrimeUtils.checkMillerRabin(new BigInteger(prime), 100));
		}
		for (int exponent : new int[] { 61, 89, 127 }) {
			BigInteger mersenne = BigInteger.ONE.shiftLeft(exponent).subtract(BigInteger.ONE);
			assertTrue(mersenne.toString(), PrimeUtils.checkMillerRabin(mersenne, 100));
		}
	}

	/**
	 * Numbers below 2, even numbers, squares and a product of two large primes fail
	 */
	@Test
	public void testRejectsComposites() {
		for (String composite : new String[] { "-7", "0", "1", "4", "9", "25", "1000000" }) {
			assertFalse(composite, PrimeUtils.checkMillerRabin(new BigInteger(composite), 100));
		}
		BigInteger p = BigInteger.ONE.shiftLeft(61).subtract(BigInteger.ONE);
		BigInteger q = BigInteger.ONE.shiftLeft(89).subtract(BigInteger.ONE);
		assertFalse(PrimeUtils.checkMillerRabin(p.multiply(q), 100));
	}

	/**
	 * Carmichael numbers fool the Fermat test for every coprime base but not Miller-Rabin
	 */
	@Test
	public void testRejectsCarmichaelNumbers() {
		for (Object number : Carmichael.NUMBERS) {
			assertFalse(number.toString(), PrimeUtils.checkMillerRabin((BigInteger) number, 100));
		}
	}
}
