/*
 * Runs the main screen, a tabbed list of parts, texts, images and favourites with a search bar.
 * onCreate registers this activity as Global.Act. The startSetting and reloadLanguage overrides
 * load settings, language and the database, and showProgram swaps the splash for the main layout,
 * builds the tabs and starts an automatic sync. Each tab change or search looks up the tab kind
 * through Global.GetTypeTab and rebuilds that tab's list with an AdapterParagraph, filtered by a
 * where clause and the current search word.
 */
package com.tallavo.hadiths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.callano.arwnetwork.ArwUpdateNetwork;
import com.callano.arwstandard.ArwAbout;
import com.callano.arwstandard.ArwGlobal;
import com.mhm.arblanguage.ArbLangActivity;
import com.mhm.arbstandard.ArbInternet;
import com.mhm.arbstandard.ArbSystem;

public class Main extends ArbLangActivity {

	private TabHost tabMain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArbSystem.EnableAndroid4();
		setContentView(R.layout.main);
		TypeApp.StartTypeApp(this);
		// Must run before any Global helper that falls back to Act, such as OpenConnection(null)
		// in reloadLanguage.
		Global.Act = this;
		startTimer();
	}

	public void startSetting() {
		super.startSetting();
		Setting.ReloadRegister(this);
	};
	
	public void reloadLanguage() {
		super.reloadLanguage();		
		Global.LoadFileLang(this);
		Global.SetLayoutLang(this, R.id.layoutMain);
		// Passing null makes OpenConnection use Act and show its start toast when setup runs. The
		// connection is open before ReloadSetting is called.
		Global.OpenConnection(null);
		Setting.ReloadSetting();
	};

	/**
	 * Tabs are added in the order Parts, optional Texts, optional Cartoons, then Fav.
	 * Global.GetTypeTab decodes positions by this same order, so adding or reordering a tab means
	 * changing both.
	 */
	private void SetTab() {
		tabMain = (TabHost) findViewById(R.id.tab_host);
		tabMain.setup();
		
		TabHost.TabSpec tabParts = tabMain.newTabSpec("tabParts");
		tabParts.setIndicator(getLang("Parts"));
		tabParts.setContent(R.id.tabParts);
		tabMain.addTab(tabParts);
		
		if (TypeApp.IsText){
			TabHost.TabSpec tabTexts = tabMain.newTabSpec("tabLast");
			tabTexts.setIndicator(getLang("Text"));
			tabTexts.setContent(R.id.tabTexts);
			tabMain.addTab(tabTexts);			
		}
		
		if (TypeApp.IsCartoons){
			TabHost.TabSpec tabCartoons = tabMain.newTabSpec("tabCartoons");
			tabCartoons.setIndicator(getLang("Images"));
			tabCartoons.setContent(R.id.tabCartoons);			
			tabMain.addTab(tabCartoons);			
		}

		TabHost.TabSpec tabFav = tabMain.newTabSpec("tabFav");
		tabFav.setIndicator(getLang("FAV"));
		tabFav.setContent(R.id.tabFav);
		tabMain.addTab(tabFav);
		
		// Parts is selected first. Its list is filled once by UpdateParts in showProgram, because
		// UpdateIndex does not refresh it.
		tabMain.setCurrentTab(0);
		
		tabMain.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tab) {
				UpdateIndex();
			}
		});		
	}	
		
	/**
	 * Rebuilds only the current tab's list with the current searchWord; the Parts tab is left as
	 * is.
	 */
	private void UpdateIndex() {
		int tabIndex = tabMain.getCurrentTab();
		if (Global.GetTypeTab(tabIndex) == Global.TTypeTab.Texts){
			UpdateTexts(searchWord);
		} else if (Global.GetTypeTab(tabIndex) == Global.TTypeTab.Cartoons){
			UpdateCartoons(searchWord);
		} else if (Global.GetTypeTab(tabIndex) == Global.TTypeTab.Fav){
			UpdateFav(searchWord);
		}
	}
	 
	/**
	 * Kept across tab switches, so a search also filters whichever tab is opened next.
	 */
	private String searchWord = "";
	private AutoCompleteTextView editSearch; 
	private boolean isViewSearch = false;
	
    public void showProgram() {
    	IsDoubleClose = true;
    	findViewById(R.id.include_splash).setVisibility(View.GONE);
    	findViewById(R.id.include_main).setVisibility(View.VISIBLE);
    	LinearLayout linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
    	linearMenu.setOnClickListener(new menu_click());
    	ImageView imageSearch = (ImageView) findViewById(R.id.imageSearch);
    	imageSearch.setOnClickListener(new search_click());
    	editSearch = (AutoCompleteTextView) findViewById(R.id.editSearch);
    	editSearch.setOnEditorActionListener(new Edit_Search());
    	if (!TypeApp.Notes.equals("")){
    		TextView textNotes = (TextView) findViewById(R.id.textNotes);
    		textNotes.setVisibility(View.VISIBLE);
    		textNotes.setText(TypeApp.Notes);
    	}
    	// SetTab must come before AutoUpdate, because Sync calls tabMain.setCurrentTab.
    	SetTab();
    	UpdateParts();
    	AutoUpdate();
    	Setting.StartApp();
    	startAdmob(TypeApp.adsID, R.id.layoutADS, true);
    	startAdmobInterstitial(TypeApp.adsInterstitialID, false);
    }
	
    public void About() {    
    	ArwAbout about = new ArwAbout();
    	about.Execute(this, "", false);
    }
	
	public void MoreApp() {    
    	ArwGlobal.OpenMoreApp(this);
    }
	
	public void RatingApp() {    
    	ArbInternet.reatingApp(this);
    }

	public void UpdateParts() {
		ListView listParts = (ListView) findViewById(R.id.listParts);
		AdapterPart adapter = new AdapterPart(this, listParts);
		listParts.setAdapter(adapter);
	}
	
	public void UpdateTexts(String serachWord) {
		ListView list = (ListView) findViewById(R.id.listTexts);
		String where = "";
		// When images have their own tab, image rows are excluded from the texts tab; otherwise
		// the where stays empty and all rows show.
		if (TypeApp.IsCartoons){
			where = " (IsImage = 0) ";
		} 
		AdapterParagraph adapter = new AdapterParagraph(this, where, list, serachWord);
		list.setAdapter(adapter);		
	}
	
	public void UpdateCartoons(String serachWord) {
		ListView list = (ListView) findViewById(R.id.listCartoons);
		String where = " (IsImage = 1) ";
		AdapterParagraph adapter = new AdapterParagraph(this, where, list, serachWord);
		list.setAdapter(adapter);	
	}
	
	public void UpdateFav(String serachWord) {
		ListView listFav = (ListView) findViewById(R.id.listFav);
		// COALESCE turns a missing fav row into 0, so only paragraphs with a fav entry are listed.
		// This depends on the adapter's query exposing fav.ID.
		String where = " COALESCE(fav.ID, 0) <> 0 ";
		AdapterParagraph adapter = new AdapterParagraph(this, where, listFav, serachWord);
		listFav.setAdapter(adapter);		
	}
	
	public void ShowSetting() {
		startActivity(new Intent(Global.Act, Setting.class));
	}
	
	public void CloseAll() {
		super.finish();
	}
    
	public void Sync() {
		if (ArbInternet.isInternet(this)){
			// Returns to the Parts tab first. Global.network, set here, is what GetURLImage reads
			// to derive the image URL if its downloader has not yet been built.
			tabMain.setCurrentTab(0);
			Global.network = new ArwUpdateNetwork(this, Global.con, TypeApp.TableName);
			Global.network.SyncText();
		} else {
			Global.Mes(getLang("Please make sure your connection settings"));
		}
	}	
	
	public void AutoUpdate() {
		if (ArbInternet.isInternet(this)){	
			ArbInternet.StateInternet stateInternet = ArbInternet.getStateInternet(this);
			// Syncs only on a connection type the user enabled; for example, with only IsWifi set,
			// a mobile connection skips the sync.
			if ((Setting.IsWifi && stateInternet.IsWifi) || (Setting.Is3G && stateInternet.IsMobile)) {
				Sync();
			}
		}	
	}
	
	private class menu_click implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			new AppMenu(Main.this);
		}
	}

	/**
	 * An empty search hides the search bar and restores the title, and the refresh still runs so
	 * the list is shown unfiltered.
	 */
	private void SearchWord() {
		searchWord = editSearch.getText().toString();
		if (searchWord.equals("")){
			isViewSearch = false;
			findViewById(R.id.linearTitle).setVisibility(View.VISIBLE);
			findViewById(R.id.linearSearch).setVisibility(View.GONE);
		}
		UpdateIndex();
	}
	
	private class search_click implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The first tap shows the search field and keyboard; a tap while it is shown runs the
			// search.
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
			// Only the keyboard's search action is consumed; returning false leaves other actions
			// to default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				SearchWord();
				handled = true;
			}
			return handled;
		}
	}

}
