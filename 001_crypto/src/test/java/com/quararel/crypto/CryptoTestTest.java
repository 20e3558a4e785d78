package com.quararel.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CryptoTestTest {

	/**
	 * The demo prints a hex cipher and the message back, upper-cased
	 */
	@Test
	public void testDemoRoundTrip() {
		String output = ProgramOutput.run(CryptoTest::main);
		assertTrue(output, output.matches("(?s).*\ncipher = [0-9a-f]+\n.*"));
		assertEquals("plaintext = THIS IS A TEST OF THE EMERGENCY BROADCAST SYSTEM.", ProgramOutput.lastLine(output));
	}
}
