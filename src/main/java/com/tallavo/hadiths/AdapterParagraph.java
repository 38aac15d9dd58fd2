/*
 * Loads paragraph rows from the data table into an in-memory array once, when the adapter is
 * built, and binds them to list rows that show favourite, viewed and image state. Left joins tell
 * each row whether it has a favourite entry and a view entry, and drawing a row records it as
 * viewed through Global.SetView. Clicks on a row's image, share and favourite icons find their row
 * from the position stored in the icon's tag, so getView must refresh those tags on every bind.
 * The static IsNonViewer flag, toggled from the menu, limits the query to rows not yet viewed.
 */
package com.tallavo.hadiths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mhm.arbstandard.ArbDialogImage;
import com.mhm.arbstandard.ArbFile;

import java.io.ByteArrayOutputStream;

public class AdapterParagraph extends BaseAdapter {
	/**
	 * Shared by all instances and read only when the constructor builds its query, so a change
	 * applies to the next adapter built.
	 */
	static public boolean IsNonViewer = false;
	private int RowCount = 0;
	/**
	 * Filled from index 0 to RowCount - 1, and indexes past RowCount stay null.
	 */
	public Global.TRow Row[] = new Global.TRow[100000];
	private Activity Act;
	private ListView listView;
	private class WordView{
		TextView textTitle;
		TextView textDescription;
		LinearLayout layoutDescription;
		ImageView imageView;
		ImageView imageFAV;
		ImageView imageShare;
	}
	public AdapterParagraph(Activity activity, String Where, ListView listView1, String SearchWord){
		
		String s;
		int i;
		Cursor Cur = null;
		String[] args = null;
		
		listView = listView1;
		
		try {
			// COALESCE turns a missing fav or view match into 0, so FavID and ViewID are nonzero
			// only when such an entry exists.
			s = "select data.ID, data.Number, Title, Description, IsImage, COALESCE(fav.ID, 0) as FavID, COALESCE(view.ID, 0) as ViewID from data ";
			s += " left join fav on data.ID = fav.ID ";
			// The view table is matched on the paragraph Number, not on data.ID, which is the same
			// value getView passes to Global.SetView.
			s += " left join view on data.Number = view.ID ";
			// The always-true condition lets every optional filter below start with and.
			s += " where (1 = 1) ";
			if(IsNonViewer){
				s += " and (COALESCE(view.ID, 0) = 0) ";
			}
			// Where is an SQL fragment from the caller, appended as is, and a non-empty one also
			// puts Ord first in the ordering.
			if(!Where.equals("")){
				s += " and " + Where;
			}
			if(!SearchWord.equals("")){
				// search word is bound as a parameter, not spliced into the SQL
				s += " and (data.Title like ? or data.Description like ?) ";
				// Both like placeholders get the same pattern, so a search for rain matches any
				// title or description containing rain.
				args = new String[] { "%" + SearchWord + "%", "%" + SearchWord + "%" };
			}
			if(!Where.equals("")){
				s += " order by Ord, Number DESC";
			}else{
				s += " order by Number DESC";
			}
			
			// args stays null when there is no search word, so the query runs with no bindings.
			Cur = Global.con.con.rawQuery(s, args);
			
			Cur.moveToFirst();
			// i starts at -1 so that after the loop it holds the last filled index, and an empty
			// result leaves it at -1.
			i = -1;
			while (Cur.isAfterLast() == false){
				i++;				
				Row[i] = new Global.TRow();
				Row[i].ID = Cur.getInt(Cur.getColumnIndex("ID"));
				Row[i].Number = Cur.getInt(Cur.getColumnIndex("Number"));
				Row[i].Title = Cur.getString(Cur.getColumnIndex("Title"));
				Row[i].Description = Cur.getString(Cur.getColumnIndex("Description"));
				Row[i].IsFav = (Cur.getInt(Cur.getColumnIndex("FavID")) != 0);
				Row[i].IsView = (Cur.getInt(Cur.getColumnIndex("ViewID")) != 0);
				Row[i].IsImage = (Cur.getInt(Cur.getColumnIndex("IsImage")) != 0);
				Cur.moveToNext();
			}
			Act = activity;
			// Pre-increment turns the last index into a count: three rows leave i at 2 and
			// RowCount at 3, and no rows give 0.
			RowCount = ++i;
		} catch (Exception e) {
			// A failure is reported as a message, and RowCount keeps 0 because this assignment
			// comes last.
			Setting.AddMessage(Message.Mes003, e.getMessage());
		} finally {
			if(Cur != null){
				Cur.close();
			}
		}
	}
	public int getCount() {
		return RowCount;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when the list supplies one, otherwise inflates box_paragraph and sets up
	 * its holder once.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater in = Act.getLayoutInflater();
		WordView view; 
		if(convertView==null){
            view= new WordView();
            convertView=in.inflate(R.layout.box_paragraph, null);
            view.textTitle = (TextView)convertView.findViewById(R.id.textTitle);
            view.textDescription = (TextView)convertView.findViewById(R.id.textDescription);
            // Font size is set only at inflation, so a recycled row keeps the size it was created
            // with.
            view.textDescription.setTextSize(Setting.AddSizeFont + Setting.SizeFont);
            view.layoutDescription = (LinearLayout)convertView.findViewById(R.id.layoutDescription);
            view.imageView = (ImageView)convertView.findViewById(R.id.imageView);
            view.imageFAV = (ImageView)convertView.findViewById(R.id.imageFAV);
            view.imageFAV.setTag(position);
            view.imageFAV.setOnClickListener(new fav_click());
            
            view.imageShare = (ImageView)convertView.findViewById(R.id.imageShare);
            view.imageShare.setTag(position);
            view.imageShare.setOnClickListener(new share_click());            
            // Text is right-aligned when the app is configured for right-to-left content.
            if (TypeApp.IsRight){
            	view.textTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            	view.textDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            
            
            convertView.setTag(view);
            
		}else{
            view=(WordView)convertView.getTag();
        }
		
		// Positions without a loaded row get blank text and no image.
		if (Row[position] != null) {
			view.textTitle.setText(Row[position].Title);
			view.textDescription.setText(Row[position].Description);
			
			// Favourite rows get a light green background and a black title, and other rows get
			// white with a blue title once viewed.
			if(Row[position].IsFav) {
				view.layoutDescription.setBackgroundColor( 0xFFF2FCE1 );
				view.textTitle.setTextColor(Color.BLACK);
			} else {
				view.layoutDescription.setBackgroundColor(Color.WHITE);
				if (Row[position].IsView == true){
					view.textTitle.setTextColor(Color.BLUE);
				}else{
					view.textTitle.setTextColor(Color.BLACK);
				}
				
			}
			// Tags are rewritten on every bind because a recycled view still carries the position
			// it was first created for.
			view.imageShare.setTag(position);
			view.imageFAV.setTag(position);
			// The row is marked viewed the first time it is drawn, after its colours are chosen,
			// so its blue title appears only on a later redraw.
			if (Row[position].IsView == false){
				Row[position].IsView = true;
				Global.SetView(Row[position].Number);
			}
			// The image shows only when the row has one and images are enabled in settings, and
			// GetURLImage also gets this adapter.
			if(Row[position].IsImage && Setting.IsImage){
				view.imageView.setVisibility(View.VISIBLE);
				view.imageView.setTag(position);
				view.imageView.setOnClickListener(new image_click());
				Global.GetURLImage(view.imageView, Row[position].ID, this);
			}else{
				view.imageView.setVisibility(View.GONE);
			}
			view.imageFAV.setTag(position);
			view.imageFAV.setOnClickListener(new fav_click());
			view.imageShare.setTag(position);
			view.imageShare.setOnClickListener(new share_click());
		     
		
		
		}else{
			view.textTitle.setText("");
			view.textDescription.setText("");
			view.imageView.setVisibility(View.GONE);
		}
				
		return convertView;
	}
	/**
	 * Opens the row's image in a dialog, preferring a bundled raw resource named image_ plus the
	 * row ID, so ID 42 looks up image_42.
	 */
	public class image_click implements View.OnClickListener {
		public void onClick(View v) {
			try {
				int pos = (Integer)v.getTag();
				int imageID;
				if(pos >= 0){
					if(Row[pos].IsImage){
						imageID = ArbFile.getRawID(Act, "image_" + Integer.toString(Row[pos].ID));
						// A result of 0 sends the lookup to the bitmaps held in
						// Global.BitmapField.
						if(imageID != 0){
							ArbDialogImage dialogImage = new ArbDialogImage();
							dialogImage.Execute(Act, imageID);
						}else{
							// Shows the first enabled entry whose Guid equals the row ID as text,
							// passing over null and disabled entries.
							for (int i = 0; i < Global.BitmapField.length; i++) {
								if(Global.BitmapField[i] != null){
									if(Global.BitmapField[i].Guid.equals(Integer.toString(Row[pos].ID))){
										if(Global.BitmapField[i].Enable){
											ArbDialogImage dialogImage = new ArbDialogImage();
											dialogImage.Execute(Act, Global.BitmapField[i].Bmp);
											break;
										}
									}
								}
							}
						}						
					}
				}
			} catch (Exception e) {
				Setting.AddMessage(Message.Mes017, e.getMessage());
			}
		}
	}
	
	/**
	 * Image rows are shared as a JPEG through shareImage, and other rows send their Description as
	 * plain text through a chooser.
	 */
	public class share_click implements View.OnClickListener {
		public void onClick(View v) {
			try {
				final Intent emailIntent;
				int pos = (Integer)v.getTag();
				if(pos >= 0){
					if (Row[pos].IsImage){
						shareImage(pos);
					}else{
						emailIntent = new Intent(Intent.ACTION_SEND);
				        emailIntent.setType("text/plain");
				        emailIntent.putExtra(Intent.EXTRA_TEXT, Row[pos].Description);				        
				        Global.Act.startActivity(Intent.createChooser(emailIntent, "Share Text"));
					}
				}
			} catch (Exception e) {
				Setting.AddMessage(Message.Mes018, e.getMessage());
			}
		}
	}
	
	
	/**
	 * Inserts the bitmap into the device media store and returns a Uri parsed from the path
	 * insertImage gives back, so the image can travel in a share intent.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		  inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		  String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		  return Uri.parse(path);
		}
	/**
	 * Finds the image the same way image_click does, then sends it as image/jpeg through a
	 * chooser.
	 */
	public void shareImage(int pos){
		int imageID;
		Intent emailIntent;
		Bitmap bitmap;
		imageID = ArbFile.getRawID(Act, "image_" + Integer.toString(Row[pos].ID));
		if(imageID != 0){
			bitmap = BitmapFactory.decodeResource(Global.Act.getResources(), imageID);
			emailIntent = new Intent(Intent.ACTION_SEND);
	        emailIntent.setType("image/jpeg");
	        emailIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(Global.Act, bitmap));
	        Global.Act.startActivity(Intent.createChooser(emailIntent, "Share Image"));
		}else{
			for (int i = 0; i < Global.BitmapField.length; i++) {
				if(Global.BitmapField[i] != null){
					if(Global.BitmapField[i].Guid.equals(Integer.toString(Row[pos].ID))){
						if(Global.BitmapField[i].Enable){
							emailIntent = new Intent(Intent.ACTION_SEND);
					        emailIntent.setType("image/jpeg");
					        emailIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(Global.Act, Global.BitmapField[i].Bmp));
					        Global.Act.startActivity(Intent.createChooser(emailIntent, "Share Image"));
						}
						// The search stops at the first entry with a matching Guid, so when that
						// entry is not enabled nothing is shared.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Toggles the favourite in storage and in the cached row, then redraws the visible rows so the
	 * background follows without a new query.
	 */
	public class fav_click implements View.OnClickListener {
		public void onClick(View v) {
			int pos = (Integer)v.getTag();
			if(pos >= 0){
				Global.SetFAV(Row[pos].ID);
				Row[pos].IsFav = ! Row[pos].IsFav;
				listView.invalidateViews();
			}
		}
	}

	
}
