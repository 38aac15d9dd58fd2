/*
 * Stand-in for the maker's base library (com.mhm.arbnetwork), which no registry serves: loads
 * the pictures of rows from the content server, off the UI thread, and keeps them in memory and
 * in a file cache on external storage.
 */
package com.mhm.arbnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class ArbDownloadImage {

	public static class TBitmapField {
		public String Guid;
		public boolean Enable;
		public Bitmap Bmp;
	}

	/** The extension of the pictures on the content server. */
	private static final String Extension = ".png";

	private String url;
	private File cache;
	private Set<String> loading = new HashSet<String>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public ArbDownloadImage(Context context, String url, String defPath, String tableName) {
		this.url = url;
		cache = new File(Environment.getExternalStorageDirectory(), defPath + tableName);
	}

	public void getURLImage(final TBitmapField[] fields, final ImageView iv, final String guid, final BaseAdapter adapter) {
		for (TBitmapField field : fields) {
			if (field != null && field.Enable && field.Guid.equals(guid)) {
				iv.setImageBitmap(field.Bmp);
				return;
			}
		}
		if (!loading.add(guid)) {
			return;
		}
		new Thread() {
			public void run() {
				final byte[] data = read(guid);
				handler.post(new Runnable() {
					public void run() {
						loading.remove(guid);
						Bitmap bmp = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
						if (bmp == null) {
							return;
						}
						for (int i = 0; i < fields.length; i++) {
							if (fields[i] == null || !fields[i].Enable) {
								fields[i] = new TBitmapField();
								fields[i].Guid = guid;
								fields[i].Bmp = bmp;
								fields[i].Enable = true;
								break;
							}
						}
						iv.setImageBitmap(bmp);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}

	/** The picture from the file cache, else from the server, which then fills the cache. */
	private byte[] read(String guid) {
		File file = new File(cache, guid + Extension);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (file.exists()) {
				return Files.readAllBytes(file.toPath());
			}
			try (InputStream in = new URL(url + guid + Extension).openStream()) {
				in.transferTo(out);
			}
		} catch (Exception e) {
			return null;
		}
		byte[] data = out.toByteArray();
		try {
			cache.mkdirs();
			Files.write(file.toPath(), data);
		} catch (Exception e) {
		}
		return data;
	}
}
