/*
 * Command-line RSA signer: the constructor scans the arguments into a problem number, the values
 * e, n and d, and a message, then calls run to carry out one action. Problem 1 prints a new key
 * set. Problem 2 signs the message with the private exponent d. Problem 3 recovers the text from a
 * hex signature with the public exponent e.
 */
package com.quararel.crypto;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * This class implements the code necessary to do RSA
 * digital signatures
 */
public class DigitalSignature {
	
	/**
	 * Flag tables checked with contains: "-problem" and each key flag take one following token,
	 * while "-m" takes every token up to the next such flag.
	 */
	private static ArrayList PROBLEMS = new ArrayList();
	private static ArrayList OPTIONS = new ArrayList();
	private static ArrayList ALPHA = new ArrayList();

	private int problem = -1;
	private String message = "";
	/**
	 * Zero means "not given"; run refuses problems 2 and 3 while a value they need is still zero.
	 */
	private BigInteger e = BigInteger.ZERO;
	private BigInteger n = BigInteger.ZERO;
	private BigInteger d = BigInteger.ZERO;
	
	static {
		PROBLEMS.add("-problem");
		
		ALPHA.add("-m");

		OPTIONS.add("-e");
		OPTIONS.add("-n");
		OPTIONS.add("-d");
	}

	/**
	 * base cosntructor.
	 */
	public DigitalSignature(String[] args) {
		for (int i=0; i<args.length; i++) {
			args[i] = args[i].toLowerCase().trim();

			//This is a flag that should take a number following it
			if (PROBLEMS.contains(args[i])) {
				// A missing value is passed as an empty string, which setNumber fails to parse, so
				// the field keeps its default. After the skip, args[i] holds the value, so the
				// checks below test that value rather than the flag.
				setNumber(args[i], (i+1)<args.length ? args[i+1] : "");
				if ((i+1)<args.length)
					i++;
			}
			//This is a flag that should take a number following it
			if (OPTIONS.contains(args[i])) {
				setNumber(args[i], (i+1)<args.length ? args[i+1] : "");
				if ((i+1)<args.length)
					i++;
			}
			
			if (ALPHA.contains(args[i])) {
				int j = i+1;
				// For "-m hello world -e 3" this gathers "hello world" and stops at "-e". Setting
				// i to j-1 lets the loop increment land on that flag, so it is still parsed.
				while (j<args.length && !PROBLEMS.contains(args[j]) && !OPTIONS.contains(args[j])) {
					message = message + args[j] + " ";
					j++;
				}
				message = message.trim();
				i = j-1;
			}
		}

		run();
	}
	
	/**
	 * This method finds the correct problem and runs 
	 * the appropriate code
	 */
	public void run() {
		switch (problem) {
			case 1: 
				System.out.println("Generating Keys.  This may take some time. Please wait...");
				RSAKeys keys = SecurityUtils.generateKeys();
				System.out.println("Your keys are as follows: ");
				System.out.println("Public pair");
				System.out.println("  E = " + keys.getE());
				System.out.println("  N = " + keys.getModulus());
				System.out.println("\nPrivate pair");
				System.out.println("  D = " + keys.getD());
				System.out.println("  N = " + keys.getModulus());
				break;
			
			//Digitally Sign the message (encrypt the message)
			case 2:
				RSAKeys keys2 = new RSAKeys();
				if (d.compareTo(BigInteger.ZERO)!=0 && n.compareTo(BigInteger.ZERO)!=0) {
					// encryptRSA always raises to getE, so the private exponent d goes into the E
					// slot to become the signing exponent.
					keys2.setE(d);
					keys2.setModulus(n);
	
					String cipher = SecurityUtils.encryptRSA(message, keys2);
					System.out.println("Your signed/encrypted message is :");
					System.out.println(cipher);
				} else {
					System.out.println("Please run with -problem 1 to generate keys");
					return;
				}
				break;
				
			//Verify the message (decrypt the message)
			case 3:
				RSAKeys keys3 = new RSAKeys();
				if (e.compareTo(BigInteger.ZERO)!=0 && n.compareTo(BigInteger.ZERO)!=0) {
					// Likewise decryptRSA raises to getD, so the public e goes there; the message
					// must be the hex text printed by problem 2.
					keys3.setD(e);
					keys3.setModulus(n);
	
					String plaintext = SecurityUtils.decryptRSA(message, keys3);
					System.out.println("Your verified/decrypted message is :");
					System.out.println(plaintext);
				} else {
					System.out.println("Please run with -problem 1 to generate keys");
					return;
				}
				break;		

			default:
				System.out.println("No problem was specified please use the folowing flags");
				System.out.println("-problem 1 \n   Digital Signature - Generate keys");
				System.out.println("-problem 2 \n   Digital Signature - Digitally Sign/Encrypt the message");
				System.out.println("-problem 3 \n   RSA Cryptop System - Verify Signature/Decrypt the message");
		}
	}

	/**
	 * set the correct number to the correct option.
	 */
	private void setNumber(String flag, String num) {
		try {
			if (flag.equals("-e")) {
				e = new BigInteger(num.trim());
			} else if (flag.equals("-n")) {
				n = new BigInteger(num.trim());
			} else if (flag.equals("-d")) {
				d = new BigInteger(num.trim());
			} else if (flag.equals("-problem")) {
				problem = Integer.parseInt(num.trim());
			}
		} catch (Exception e) {
			System.out.println("Either the number following the " 
					+ flag + " flag was not specified or " 
					+ num + " is not a valid number");
		}
	}
	
	private void printNumberHelp(String num) {
		StringBuffer buff = new StringBuffer();
		buff.append(num + " is not a valid number. Please ensure the number is");
		buff.append(" a positive integer.\n");
		System.out.println(buff.toString());
	}

	public static void main(String[] args) {
		new DigitalSignature(args);
	}
}
