package com.quararel.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class RSACryptosystemTest {

	private static String e;
	private static String n;
	private static String d;

	/**
	 * Makes the keys once with -problem 1
	 */
	@BeforeClass
	public static void generateKeys() {
		String output = ProgramOutput.run(RSACryptosystem::main, "-problem", "1");
		e = ProgramOutput.key(output, "E");
		n = ProgramOutput.key(output, "N");
		d = ProgramOutput.key(output, "D");
	}

	/**
	 * -problem 2 encrypts with the printed public pair, -problem 3 decrypts with the private pair
	 */
	@Test
	public void testEncryptThenDecrypt() {
		String cipher = ProgramOutput.lastLine(ProgramOutput.run(RSACryptosystem::main,
				"-problem", "2", "-e", e, "-n", n, "-m", "Attack", "at", "dawn"));
		assertNotEquals("Attack at dawn", cipher);
		String plaintext = ProgramOutput.lastLine(ProgramOutput.run(RSACryptosystem::main,
				"-problem", "3", "-d", d, "-n", n, "-m", cipher));
		assertEquals("ATTACK AT DAWN", plaintext);
	}

	/**
	 * Encrypting without a public exponent asks for keys
	 */
	@Test
	public void testEncryptWithoutKeysAsksForThem() {
		String output = ProgramOutput.run(RSACryptosystem::main, "-problem", "2", "-n", n, "-m", "hello");
		assertEquals("Please run with -problem 1 to generate keys", ProgramOutput.lastLine(output));
	}
}
