/*
 * Checks that a picture row in the Cartoons tab loads its bitmap through the content server and
 * shows it. It also checks that tapping the picture opens it, at the same size, in a dialog.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.callano.server.StartApp;

import org.junit.Test;

public class ImageTest extends AppTest {

	@Test
	public void imageRowShowsItsPictureAndOpensIt() {
		Main main = StartApp.start();
		((TabHost) main.findViewById(R.id.tab_host)).setCurrentTab(2);
		StartApp.rows((ListView) main.findViewById(R.id.listCartoons));
		// Pictures load off the UI thread, so the test waits for the second cache slot to fill. It
		// also checks the image URL that the app derived.
		StartApp.waitFor(() -> Global.BitmapField[1] != null);
		assertEquals("http://primary.example/android/images/", Global.UrlImage);
		// The rows are built again so the first row takes its bitmap from the cache. A width of 64
		// shows that this is the picture the server sent.
		View row = StartApp.rows((ListView) main.findViewById(R.id.listCartoons)).get(0);
		ImageView image = (ImageView) row.findViewById(R.id.imageView);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		image.performClick();
		Dialog dialog = dialog();
		assertTrue(dialog.isShowing());
		// The dialog's content view holds the ImageView as its first child.
		ImageView shown = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(64, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}
}
