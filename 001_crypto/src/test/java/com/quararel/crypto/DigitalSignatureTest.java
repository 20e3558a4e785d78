/*
 * Generates keys once, signs a three-word message with the private exponent, then verifies the
 * signature with the public exponent and expects the message back.
 */
package com.quararel.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigitalSignatureTest {

	/**
	 * -problem 2 signs with the private exponent, -problem 3 verifies with the public one
	 */
	@Test
	public void testSignThenVerify() {
		// Each run makes new keys, so N, E and D must all come from this one output.
		String keys = ProgramOutput.run(DigitalSignature::main, "-problem", "1");
		String n = ProgramOutput.key(keys, "N");
		String signature = ProgramOutput.lastLine(ProgramOutput.run(DigitalSignature::main,
				"-problem", "2", "-d", ProgramOutput.key(keys, "D"), "-n", n, "-m", "I", "owe", "you"));
		String verified = ProgramOutput.lastLine(ProgramOutput.run(DigitalSignature::main,
				"-problem", "3", "-e", ProgramOutput.key(keys, "E"), "-n", n, "-m", signature));
		// The recovered text is upper-cased, so case does not survive the round trip.
		assertEquals("I OWE YOU", verified);
	}
}
