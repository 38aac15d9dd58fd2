/*
 * Stand-in for the maker's base library (com.mhm.arblanguage), which no registry serves: turns
 * English texts into the chosen language. Each language file holds one text a line, and line n
 * of the Arabic or French file is line n of the English file in that language.
 */
package com.mhm.arblanguage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArbLang {

	public enum TConvertType { None, EngToArb, EngToLat }

	private Context context;
	private List<String> english = new ArrayList<String>();
	private List<String> target = new ArrayList<String>();

	public ArbLang(Context context) {
		this.context = context;
	}

	public void load(int englishID, int arabicID, int latinID, TConvertType type) {
		english = readLines(englishID);
		if (type == TConvertType.EngToArb) {
			target = readLines(arabicID);
		} else if (type == TConvertType.EngToLat) {
			target = readLines(latinID);
		} else {
			target = english;
		}
	}

	private List<String> readLines(int rawID) {
		List<String> lines = new ArrayList<String>();
		if (rawID == 0) {
			return lines;
		}
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(rawID), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				lines.add(line.trim());
			}
		} catch (Exception e) {
		}
		return lines;
	}

	public String getLang(String text) {
		int i = english.indexOf(text.trim());
		if (text.trim().equals("") || i < 0 || i >= target.size()) {
			return text;
		}
		return target.get(i);
	}
}
