/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves: a
 * dialog showing one picture.
 */
package com.mhm.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ArbDialogImage {

	public void Execute(Activity activity, int resID) {
		ImageView image = new ImageView(activity);
		image.setImageResource(resID);
		show(activity, image);
	}

	public void Execute(Activity activity, Bitmap bitmap) {
		ImageView image = new ImageView(activity);
		image.setImageBitmap(bitmap);
		show(activity, image);
	}

	private void show(Activity activity, ImageView image) {
		Dialog dialog = new Dialog(activity);
		image.setAdjustViewBounds(true);
		dialog.setContentView(image);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
