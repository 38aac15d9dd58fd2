/*
 * Shows a dialog listing the app's menu actions, with labels translated through Global.lang, and
 * runs the chosen action on Global.Act. The constructor fills Row in display order, sets PageCount
 * to the number of entries it filled, and then opens the dialog itself, so building an AppMenu is
 * what shows the menu. Each row carries an action ID and the click handler dispatches on that ID
 * rather than on the position, so moving a row does not change what it does.
 */
package com.tallavo.hadiths;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mhm.arbstandard.ArbMoreApp;

public class AppMenu {
	/**
	 * Action IDs name each entry independently of where it sits in the list.
	 */
	private final int SyncID = 0;
	private final int MoreAppID = 1;
	private final int AboutID = 2;
	private final int ExitID = 3;
	private final int SettingID = 4;
	private final int NonviewerID = 5;
	private final int AddID = 6; 
	private final int RatingAppID = 7;
	private final int MoreProgramID = 8;
	

	private Activity activity;
	/**
	 * Starts at 25 only to size Row, which is initialised after it, and the constructor then
	 * lowers it to the number of entries.
	 */
	private int PageCount = 25;
	public TRow Row[] = new TRow[PageCount];
	public AppMenu(Activity act){
		int i;
		activity = act;
		
		i = 0;
		
		Row[i] = new TRow(SyncID, Global.lang.getLang("Sync"));
		i++;
		
		// The label names what the toggle will do: Non viewer while all rows show, and Show All
		// while the filter is on.
		if(!AdapterParagraph.IsNonViewer){
			Row[i] = new TRow(NonviewerID, Global.lang.getLang("Non viewer"));	
		}else{
			Row[i] = new TRow(NonviewerID, Global.lang.getLang("Show All"));				
		}
		i++;
		Row[i] = new TRow(AddID, Global.lang.getLang("Add"));
		i++;
		
		
		
		Row[i] = new TRow(MoreProgramID, Global.lang.getLang("More Program"));
		i++;	
		
		Row[i] = new TRow(RatingAppID, Global.lang.getLang("Rating App"));
		i++;		
		
		Row[i] = new TRow(SettingID, Global.lang.getLang("Setting"));
		i++;
		Row[i] = new TRow(AboutID, Global.lang.getLang("About"));
		i++;	
		
		
		Row[i] = new TRow(ExitID, Global.lang.getLang("Exit"));
		
		// i indexes the last entry, Exit, so eight entries give PageCount 8.
		PageCount = i + 1;
		
		ShowChapter();
	}
	public class TRow{
		public int ID;
		public String Text;

		
		public TRow(int id, String Title) {
			ID = id;
			Text = Title;
		}
	}

	public class AdapterMenu extends BaseAdapter {
		public AdapterMenu(){
		}
		public int getCount() {
			return PageCount;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater in = activity.getLayoutInflater();
			WordView view; 
			if(convertView==null){
	            view= new WordView();
	            convertView=in.inflate(R.layout.box_menu, null);
	            view.textName = (TextView)convertView.findViewById(R.id.textName);
	            convertView.setTag(view);
			}
			// Read back from the tag on both paths, since a newly inflated view has its holder set
			// just above.
			view=(WordView)convertView.getTag();
			
			if (Row[position] != null) {
				view.textName.setText(Row[position].Text);
			}else{
				view.textName.setText("");
			}
					
			return convertView;
		}
		private class WordView{
		    TextView textName;
		}
	}
	public boolean ShowChapter() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.list_menu);
		dialog.setTitle(Global.lang.getLang("Menu"));
		dialog.setCanceledOnTouchOutside(true);
		
		AdapterMenu adapter = new AdapterMenu();           
        ListView listView = (ListView)dialog.findViewById(R.id.listArbSearch);
		listView.setAdapter(adapter);            
		listView.setClickable(true);
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				
				if(Row[position] != null){
					if (Row[position].ID == NonviewerID){
						// Flips the shared filter, then asks the main activity to update both
						// lists, and the flag only affects adapters built after it changes.
						AdapterParagraph.IsNonViewer = !AdapterParagraph.IsNonViewer; 
						Global.Act.UpdateTexts("");
						Global.Act.UpdateCartoons("");
					} else if (Row[position].ID == AddID) {
						Global.AddMessage();
					}else if (Row[position].ID == SyncID) {
						Global.Act.Sync();
					}else if (Row[position].ID == SettingID) {
						Global.Act.ShowSetting();
					}else if (Row[position].ID == MoreAppID) {
						Global.Act.MoreApp();
					}else if (Row[position].ID == MoreProgramID) {
						new ArbMoreApp(Global.Act, R.raw.app_more, "RwabeeApp", false);
					}else if (Row[position].ID == RatingAppID) {
						Global.Act.RatingApp();
					}else if (Row[position].ID == AboutID) {
						String packageName = Global.Act.getPackageName();		
						if(packageName.equals("com.tallavo.cartoons") || packageName.equals("com.callano.cartoonsfree")){
						
						}else{
							Global.Act.About();
						}
					}else if (Row[position].ID == ExitID) {
						Global.Act.CloseAll();
					}
					// The dialog closes after any entry is handled, but stays open when the tapped
					// row is null.
					dialog.dismiss();
				}
			}
		});
		dialog.show();	
		return true;
		
	}
}
