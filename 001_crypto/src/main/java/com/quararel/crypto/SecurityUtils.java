package com.quararel.crypto;

import com.quararel.primes.PrimeUtils;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * This contains the methods that implement the various RSA Cryptosystem
 * components used
 */
public class SecurityUtils {

	/**
	 * This method encrypts a message using the RSA Cryptosystem algorithm
	 * 
	 * @param keys - object holding the keys
	 * @param message - message to encrypt
	 * @return String - encrypted message
	 */
	public static String encryptRSA(String message, RSAKeys keys) {
		//First convert the message to a number that can host the encryption
		BigInteger plaintext = convertStringtoBigInt(message);
		BigInteger cipher = plaintext.modPow(keys.getE(), keys.getModulus());
		return cipher.toString(16);
	}
	
	/**
	 * This method decrypts a message using RSA Cryptosystem
	 * algorithm
	 * @param message - cipher text to decrypt
	 * @param keys - object holding the keys
	 * @return String - the plain text
	 */
	public static String decryptRSA(String message, RSAKeys keys) {
		BigInteger cipher = new BigInteger(message, 16);
		BigInteger plaintext = cipher.modPow(keys.getD(), keys.getModulus());
		return convertBigIntToString(plaintext);		
	}
	
	/**
	 * Convert a message from a String to a positive integer
	 * @param message - message
	 * @return BigInteger - the hex value of the message
	 */	
	public static BigInteger convertStringtoBigInt(String message) {
		//First let's convert the message to valid Hex
		//All characters must have a hex value between 0x00 and 0xFF
		char c[] = message.toUpperCase().toCharArray();
		String num = "";
		for (int i=0; i<c.length; i++) {
			num = num + String.format("%02x", (int)c[i]);
		}
		return new BigInteger(num, 16);
	}

	/**
	 * convert a BigInt to a String.  Assume that a string character maps
	 * to a single hex number
	 * @param bigint - the number representing the Text
	 * @return String - the String that the number represents
	 */
	public static String convertBigIntToString(BigInteger bigint) {
		String m = "";
		char c[] = bigint.toString(16).toCharArray();
		for (int i=0; i<c.length; i+=2) {
			char[] twoplaces = { c[i], c[i+1] };
			String digit = new String(twoplaces);
			m = m + (char)Integer.parseInt(digit, 16); 
		}
		return m;		
	}

	/**
	 * This method generates the RSA Cryptosystem keys
	 * @return RSAKeys - a business object to hold the keys
	 */
	public static RSAKeys generateKeys() {
		//Generate the RSAKeys object		
		RSAKeys keys = new RSAKeys();

		//Step 1 - Find 2 random large prime numbers p and q
		//Generate a 200 or 220 digit prime, p: note(this could be any large prime number)
		//Generate a 200 or 220 digit prime, q: note(this could be any large prime number)
		BigInteger p =  findBigPrime(200);
		BigInteger q =  findBigPrime(220);
		keys.setP(p);
		keys.setQ(q);

		BigInteger phi_n = keys.getPhiN();		
		//Step 2 -  Generate an e that is relatively prime to (p-1)*(q-1)
		BigInteger e = findBigPrime(phi_n.toString().length());
		while (e.gcd(phi_n).compareTo(BigInteger.ONE)!=0) {
			e = e.subtract(BigInteger.ONE);
		}

		//If e is relatively prime, step 3 is to create d = e^-1 mod( (p-1)(q-1) )
		//This is the modular inverse of e modulo phi_n
		BigInteger d = e.modInverse(phi_n);
		keys.setD(d);
			
		//The public key e and n are the modulus
		keys.setE(e);
		
		return keys;
	}

	/**
	 * Generates a Big Integer with <code>digits</code> decimal digits
	 * @param digits - the number of decimal digits
	 * @return a bigint with the said number of digits.  Not guaranteed to be prime
	 */
	private static BigInteger generateBigInt(int digits) {
		StringBuffer b = new StringBuffer();
		SecureRandom r = new SecureRandom();
		for (int i=0; i<digits; i++) {
			b.append(r.nextInt(10));
		}		
		return new BigInteger(b.toString());
	}
	
	/** 
	 * This method generates a big prime
	 * @param digits - the number of decimal digits of the starting value
	 * @return the largest prime found at or below a random number with <code>digits</code> digits
	 */	
	private static BigInteger findBigPrime(int digits) {
		BigInteger upperbound = generateBigInt(digits);
		BigInteger q = upperbound;

		if (upperbound.mod(BigInteger.TWO).compareTo(BigInteger.ZERO)==0)
			q = upperbound.subtract(BigInteger.ONE);
		boolean foundPrime = false;
		while (!foundPrime && q.compareTo(BigInteger.ZERO)==1) {
			foundPrime = PrimeUtils.checkMillerRabin(q, 100);
			if (!foundPrime)
				q = q.subtract(BigInteger.TWO);
		}
		return q;
	}
}
