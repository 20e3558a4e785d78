/*
 * Runs one RSA round trip: generates keys, encrypts a fixed sentence to a hex string, decrypts it,
 * and prints both results.
 */
package com.quararel.crypto;

public class CryptoTest {

	public static void main(String[] args) {
		System.out.println("Generating keys... this may take some time");
		RSAKeys keys = SecurityUtils.generateKeys();
		String message = "This is a test of the emergency broadcast system.";		
		String cipher =  SecurityUtils.encryptRSA(message, keys);
		System.out.println("cipher = " + cipher);
		String plaintext = SecurityUtils.decryptRSA(cipher, keys);
		System.out.println("plaintext = " + plaintext);
	}

}
