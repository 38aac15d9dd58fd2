/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves: a
 * dialog listing the apps of a raw file, one "package;name" a line; a tap opens that app's
 * store page.
 */
package com.mhm.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArbMoreApp {

	public ArbMoreApp(final Activity activity, int rawID, String name, boolean isFree) {
		final List<String> packages = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				activity.getResources().openRawResource(rawID), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] fields = line.split(";");
				if (fields.length >= 2) {
					packages.add(fields[0].trim());
					names.add(fields[1].trim());
				}
			}
		} catch (Exception e) {
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + packages.get(position))));
			}
		});
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(name);
		dialog.setContentView(list);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
