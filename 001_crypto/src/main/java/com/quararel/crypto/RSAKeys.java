package com.quararel.crypto;

import java.math.BigInteger;

/**
 * This business object holds the RSA Cryptosystem keys: the primes p and q,
 * the public exponent e, the private exponent d and the modulus n
 */
public class RSAKeys {

	private BigInteger p;
	private BigInteger q;
	private BigInteger e;
	private BigInteger d;
	private BigInteger modulus;

	/**
	 * @param p - the first prime
	 */
	public void setP(BigInteger p) {
		this.p = p;
	}

	/**
	 * @param q - the second prime
	 */
	public void setQ(BigInteger q) {
		this.q = q;
	}

	/**
	 * @param e - the public exponent
	 */
	public void setE(BigInteger e) {
		this.e = e;
	}

	/**
	 * @param d - the private exponent
	 */
	public void setD(BigInteger d) {
		this.d = d;
	}

	/**
	 * @param modulus - the modulus n
	 */
	public void setModulus(BigInteger modulus) {
		this.modulus = modulus;
	}

	/**
	 * @return BigInteger - the public exponent
	 */
	public BigInteger getE() {
		return e;
	}

	/**
	 * @return BigInteger - the private exponent
	 */
	public BigInteger getD() {
		return d;
	}

	/**
	 * @return BigInteger - the modulus as set, else n = p*q
	 */
	public BigInteger getModulus() {
		if (modulus == null)
			return p.multiply(q);
		return modulus;
	}

	/**
	 * @return BigInteger - Euler's phi of n, (p-1)*(q-1)
	 */
	public BigInteger getPhiN() {
		return p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE));
	}
}
