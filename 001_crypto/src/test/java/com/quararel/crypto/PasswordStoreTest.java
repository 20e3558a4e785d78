package com.quararel.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class PasswordStoreTest {

	private static final File KEY_FILE = new File("rsakeys.rsa");
	private static String cipher;

	/**
	 * Saves a password once, from no key file, so that the keys are made and written
	 */
	@BeforeClass
	public static void savePassword() {
		KEY_FILE.delete();
		cipher = ProgramOutput.lastLine(ProgramOutput.run(PasswordStore::main, "-save", "-plainpwd", "Secret1"));
	}

	/**
	 * -save writes the key file and prints the hex cipher
	 */
	@Test
	public void testSaveWritesKeysAndPrintsCipher() {
		assertTrue(KEY_FILE.exists());
		assertTrue(cipher, cipher.matches("[0-9a-f]+"));
	}

	/**
	 * The key file holds the private key, so no one but its owner may read it
	 */
	@Test
	public void testKeyFileIsReadableByOwnerOnly() throws Exception {
		Set<PosixFilePermission> permissions = Files.getPosixFilePermissions(KEY_FILE.toPath());
		assertTrue(permissions.contains(PosixFilePermission.OWNER_READ));
		assertFalse(permissions.contains(PosixFilePermission.GROUP_READ));
		assertFalse(permissions.contains(PosixFilePermission.OTHERS_READ));
	}

	/**
	 * -verify accepts the saved password against its cipher and refuses another, with the keys from the file
	 */
	@Test
	public void testVerify() {
		assertEquals("The supplied password and cipher are a VALID combination", ProgramOutput.lastLine(
				ProgramOutput.run(PasswordStore::main, "-verify", "-plainpwd", "Secret1", "-cipherpwd", cipher)));
		assertEquals("The supplied password and cipher are an INVALID combination", ProgramOutput.lastLine(
				ProgramOutput.run(PasswordStore::main, "-verify", "-plainpwd", "Secret2", "-cipherpwd", cipher)));
	}

	/**
	 * -save without -plainpwd asks for it
	 */
	@Test
	public void testSaveWithoutPasswordAsksForIt() {
		assertEquals("Please specify a plaintext password with the -plainpwd flag",
				ProgramOutput.lastLine(ProgramOutput.run(PasswordStore::main, "-save")));
	}
}
