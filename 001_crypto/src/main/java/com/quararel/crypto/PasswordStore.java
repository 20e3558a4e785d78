package com.quararel.crypto;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;

/**
 * This class will store the users passwords encrypted with the RSA
 * cryptosystem.
 */
public class PasswordStore {

	String password = "";
	private String plainpwd = "";
	private String cipherpwd = "";
	private int function = -1;
	
	/**
	 * cosntructor that parses flags and sets a few things up.
	 */
	public PasswordStore(String[] args) {
		for (int i=0; i<args.length; i++) {
			//Check If we shuld save an entry
			if (args[i].equals("-save"))
				function = 1;
			
			//Check to see if we should verify a password
			if (args[i].equals("-verify"))
				function = 2;
			
			//Grab the plain text password
			if (args[i].equals("-plainpwd")) {
				if ((i+1)<args.length) {
					plainpwd = args[i+1];
					i++;
				} else {
					System.out.println("Missing password following -plainpwd flag");
				}
			}
				
			//Grab the cipher text password
			if (args[i].equals("-cipherpwd")) {
				if ((i+1)<args.length) {
					cipherpwd = args[i+1];
					i++;
				} else {
					System.out.println("Missing ciphered/encrypted password following -cipherpwd flag");
				}
			}
		}
		
		//If we have no flags or if the flag is -h print the help screen 
		if (args.length == 0 || args[0].equals("-h")) {
			System.out.println("On first run of the program a key file will be written to the filesystem.\n");		
			System.out.println("To use the program please use the following flags");
			System.out.println("-save\n  Save your password, prints encrypted password to the screen");
			System.out.println("-verify\n  Verify your password against a ciphered password.");
			System.out.println("-plainpwd\n  The plaintext version of the password");
			System.out.println("-cipherpwd\n  The ciphertext version of the password");
			System.out.println("-h\n  Print this help message");
		}

		run();
	}
	
	/**
	 * this method loads or generates the keys and performs the
	 * requested function
	 */
	public void run() {
		File rsafile = new File("rsakeys.rsa");
		RSAKeys keys = new RSAKeys();
		if (rsafile.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(rsafile));
				String line = "";
				while ((line = br.readLine()) != null) {
					String[] tokens = line.split("=");
					if (tokens[0].equalsIgnoreCase("e")) {
						keys.setE(new BigInteger(tokens[1].trim()));
					}
					if (tokens[0].equalsIgnoreCase("d")) {
						keys.setD(new BigInteger(tokens[1].trim()));
					}
					if (tokens[0].equalsIgnoreCase("n")) {
						keys.setModulus(new BigInteger(tokens[1].trim()));
					}
				}
				br.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("Generating Keys.  This may take some time. Please wait...");
			keys = SecurityUtils.generateKeys();
			try {
				BufferedWriter out = new BufferedWriter(new FileWriter("rsakeys.rsa"));
				//The file holds the private key, so only its owner may read it
				rsafile.setReadable(false, false);
				rsafile.setReadable(true, true);
				out.write("e=" + keys.getE() + "\n");
				out.write("d=" + keys.getD() + "\n");
				out.write("n=" + keys.getModulus() + "\n");
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

				
		if (function == 1) {
			if (plainpwd.equals("")) {
				System.out.println("Please specify a plaintext password with the -plainpwd flag");
				return;
			}
	
			String cipher =  SecurityUtils.encryptRSA(plainpwd, keys);
			System.out.println(cipher);
		} else if (function == 2) {
			if (plainpwd.equals("")) {
				System.out.println("Please specify a plaintext password with the -plainpwd flag");
				return;
			}
			if (cipherpwd.equals("")) {
				System.out.println("Please specify a ciphertext password with the -cipherpwd flag");
				return;
			}
	
			String cipher =  SecurityUtils.encryptRSA(plainpwd, keys);
			if (cipher.equals(cipherpwd)) {
				System.out.println("The supplied password and cipher are a VALID combination");
			} else {
				System.out.println("The supplied password and cipher are an INVALID combination");
			}
		} else {
			System.out.println("Please specifiy a flag to use.\n");		
			System.out.println("To use the program please use the following flags");
			System.out.println("-save\n  Save your password, prints encrypted password to the screen");
			System.out.println("-verify\n  Verify your password against a ciphered password.");
			System.out.println("-plainpwd\n  The plaintext version of the password");
			System.out.println("-cipherpwd\n  The ciphertext version of the password");
			System.out.println("-h\n  Print this help message");
		}
	}

	/**
	 * main method.
	 */
	public static void main(String[] args) {
		new PasswordStore(args);
	}
}
