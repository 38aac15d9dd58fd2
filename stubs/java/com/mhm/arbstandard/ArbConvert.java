/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves.
 */
package com.mhm.arbstandard;

public class ArbConvert {

	/** The int in a trimmed text, 0 when there is none. */
	public static int StrToInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
