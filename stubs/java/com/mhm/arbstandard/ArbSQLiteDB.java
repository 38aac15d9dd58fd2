/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves: one
 * SQLite database of the app and the few queries its callers make.
 */
package com.mhm.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ArbSQLiteDB {

	public SQLiteDatabase con;
	private Context context;
	private String name;

	public ArbSQLiteDB(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public boolean open() {
		try {
			con = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs each statement of the raw file; statements end with ";". */
	public void executeFile(int rawID) {
		StringBuilder text = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(rawID), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				text.append(line).append('\n');
			}
		} catch (Exception e) {
			return;
		}
		for (String sql : text.toString().split(";")) {
			if (!sql.trim().equals("")) {
				execute(sql);
			}
		}
	}

	/** Fills the tables with the example rows of a raw file. */
	public void exampleDB(int rawID) {
		executeFile(rawID);
	}

	public boolean execute(String sql) {
		try {
			con.execSQL(sql);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getValueStr(String table, String field, String where, String def) {
		try (Cursor cur = con.rawQuery("select " + field + " from " + table + " where " + where, null)) {
			if (cur.moveToFirst() && !cur.isNull(0)) {
				return cur.getString(0);
			}
		} catch (Exception e) {
		}
		return def;
	}

	public int getValueInt(String table, String field, String where, int def) {
		String value = getValueStr(table, field, where, null);
		if (value == null) {
			return def;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public Boolean getValueBool(String table, String field, String where, Boolean def) {
		String value = getValueStr(table, field, where, null);
		if (value == null) {
			return def;
		}
		return Boolean.valueOf(value.trim());
	}

	/** Copies the database file into the folder on external storage. */
	public boolean backupDB(String folder) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), folder);
			dir.mkdirs();
			Files.copy(context.getDatabasePath(name).toPath(), new File(dir, name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
