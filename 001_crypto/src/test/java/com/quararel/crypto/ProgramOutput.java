package com.quararel.crypto;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a program's main and gives back what it printed
 */
final class ProgramOutput {

	/**
	 * A program's main method
	 */
	interface Main {
		void main(String[] args);
	}

	/**
	 * @param program - the main method to run
	 * @param args - its command-line flags
	 * @return String - all that it printed to System.out
	 */
	static String run(Main program, String... args) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			program.main(args);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}

	/**
	 * @param output - what a program printed
	 * @return String - its last non-empty line, trimmed
	 */
	static String lastLine(String output) {
		String[] lines = output.trim().split("\n");
		return lines[lines.length - 1].trim();
	}

	/**
	 * @param output - what a program printed
	 * @param name - the key printed as "name = value"
	 * @return String - the first number printed under that name
	 */
	static String key(String output, String name) {
		Matcher m = Pattern.compile(name + " = (\\d+)").matcher(output);
		if (!m.find())
			throw new AssertionError("no " + name + " in: " + output);
		return m.group(1);
	}
}
