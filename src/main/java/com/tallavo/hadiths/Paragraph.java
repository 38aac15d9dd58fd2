/*
 * Lists the paragraphs of one part with a search bar. ViewParagraph stores the part id and title
 * in static fields and starts the activity. onCreate reads them to set the title and build a fixed
 * where clause, and Full rebuilds the list from that clause and the current search word. Leaving
 * through the menu button or Back finishes the screen and asks the main activity to show an ad.
 */
package com.tallavo.hadiths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mhm.arblanguage.ArbLangActivity;

public class Paragraph extends ArbLangActivity {
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paragraph);
		startAdmob(TypeApp.adsID, R.id.layoutADS, true);
		// An empty title keeps the layout's own title text.
		if (!Title.equals("")){
			TextView textTitle = (TextView) findViewById(R.id.textTitle);
			textTitle.setText(Title);
		}
		Global.SetLayoutLang(this, R.id.layoutMain);	
		
		// PartID 0 selects paragraphs whose PartID lies outside 1 to Part.length - 1; for example,
		// with Part.length 5 that is PartID <= 0 or >= 5.
		if (PartID == 0){
			where = " ((PartID <= 0) or (PartID >= " + Integer.toString(TypeApp.Part.length) + ")) ";
		} else {
			where = " (PartID = "+Integer.toString(PartID)+") ";
		}
		// Appended with "and", which is valid because both branches above always set a non-empty
		// clause.
		if (!Setting.IsImage) {
			where += " and (IsImage = 0) ";
		}
		Full();
		
    	LinearLayout linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
    	linearMenu.setOnClickListener(new menu_click());
    	ImageView imageSearch = (ImageView) findViewById(R.id.imageSearch);
    	imageSearch.setOnClickListener(new search_click());
    	editSearch = (AutoCompleteTextView) findViewById(R.id.editSearch);
    	editSearch.setOnEditorActionListener(new Edit_Search());
	}
	
	/**
	 * Static so the values set by ViewParagraph reach onCreate. Left at -1, the clause becomes
	 * "(PartID = -1)".
	 */
	private static int PartID = -1;
	private static String Title = "";	
	private String searchWord = "";
	private String where = "";
	private AutoCompleteTextView editSearch; 
	private boolean isViewSearch = false;
	
	public static void ViewParagraph(Activity activity, int id, String t) {
		PartID = id;
		Title = t;
		activity.startActivity(new Intent(activity, Paragraph.class));
	}

	/**
	 * A new adapter is built on each call, so a changed searchWord takes effect while the where
	 * clause stays fixed.
	 */
	private void Full() {
		ListView listParagraph = (ListView) findViewById(R.id.listParagraph);
		AdapterParagraph adapter = new AdapterParagraph(this, where, listParagraph, searchWord);
		listParagraph.setAdapter(adapter);
	}
	
	private class menu_click implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Global.Act must still be the running Main instance for the ad call.
			finish();
			Global.Act.showAdmobThread();
		}		
	}
	
	private void SearchWord() {
		searchWord = editSearch.getText().toString();
		if (searchWord.equals("")){
			isViewSearch = false;
			findViewById(R.id.linearTitle).setVisibility(View.VISIBLE);
			findViewById(R.id.linearSearch).setVisibility(View.GONE);
		}
		Full();
	}
	
	private class search_click implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (isViewSearch){
				SearchWord();
			} else {
				findViewById(R.id.linearTitle).setVisibility(View.GONE);
				findViewById(R.id.linearSearch).setVisibility(View.VISIBLE);									
				editSearch.setText("");
				editSearch.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
			        imm.toggleSoftInput(0, 0);
					imm.showSoftInput(editSearch, InputMethodManager.SHOW_FORCED);
				}
				isViewSearch = true;
			}
		}
	}
	
	private class Edit_Search implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				SearchWord();
				handled = true;
			}
			return handled;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Adds no handling of its own; every item goes to the base class.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// Back behaves like the menu button, closing the screen and asking the main activity to
		// show an ad.
		finish();
		Global.Act.showAdmobThread();
	}
	 
}
