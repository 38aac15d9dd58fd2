/*
 * Holds the app's shared static state (the main activity, language table, database connection,
 * sync client and image downloader) and the helpers that use it. OpenConnection opens the SQLite
 * database and, when the stored version differs from the DataBase value, runs the table script,
 * loads bundled example data and records the new version. The favourites and viewed helpers write
 * to the fav and view tables through that connection. GetTypeTab turns a tab position into a tab
 * kind, and GetURLImage fills an ImageView from a bundled resource or falls back to a download.
 */
package com.tallavo.hadiths;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callano.arwnetwork.ArwAddMessage;
import com.callano.arwnetwork.ArwUpdateNetwork;
import com.mhm.arblanguage.ArbLang;
import com.mhm.arblanguage.ArbLangActivity;
import com.mhm.arbnetwork.ArbDownloadImage;
import com.mhm.arbstandard.ArbFile;
import com.mhm.arbstandard.ArbSQLiteDB;

public class Global {	
	/**
	 * Set by Main.onCreate; it is the default context for OpenConnection(null) and the host of
	 * every toast here, so it must be set before these helpers run.
	 */
	public static Main Act;
	public static ArbLang lang;
	public static ArbSQLiteDB con;
	public static ArwUpdateNetwork network;
    public static ArbDownloadImage downloadImage = null;
    /**
     * Serves both as the database name given to ArbSQLiteDB and as the version marker compared
     * with Setting.GetVersion, so changing it makes the next open rerun the table script.
     */
    public static String DataBase = "Data.14";
    
	/**
	 * A null context means use Act and show the start toast when setup runs; a non-null context
	 * suppresses that toast.
	 */
	public static boolean OpenConnection(Context context) {
		boolean result = false;
		Context ctx = Act;
		if (context != null){
			ctx = context;
		}
		con = new ArbSQLiteDB(ctx, DataBase);
		if (con.open()) {
			String version = DataBase;
			String currentVersion = Setting.GetVersion();
			// Setup runs only when the saved version differs from DataBase, for example on first
			// run or after DataBase is changed.
			if (!currentVersion.equals(version)) {
				if (context == null){				
					Toast.makeText(Act, " Start Setting ", Toast.LENGTH_SHORT).show();
				}
				con.executeFile(R.raw.tables);
				// A zero id is treated as no bundled "db" resource, and example data is skipped.
				int id = ArbFile.getRawID(Act, "db");
				if (id != 0) {
					con.exampleDB(id);
				}
				// Recording the version after the script means later opens skip setup until
				// DataBase changes.
				Setting.SetVersion(version);
			}
			// True whenever the open succeeded, whether or not setup ran; false only when
			// con.open() fails.
			result = true;
		}		
		return result;
	}	
 
	public static void SetLayoutLang(ArbLangActivity activity, int id) {
		LinearLayout layout = (LinearLayout) activity.findViewById(id);
		activity.setLayoutLang(lang, layout);
	}	

	public static void LoadFileLang(Context context) {
		lang = new ArbLang(context);
		int englishID = context.getResources().getIdentifier("lang_en", "raw", context.getApplicationInfo().packageName);
		int arabicID = context.getResources().getIdentifier("lang_ar", "raw", context.getApplicationInfo().packageName);
		int latinID = context.getResources().getIdentifier("lang_fr", "raw", context.getApplicationInfo().packageName);
		// IndexLang 0 loads with no conversion, 1 converts to Arabic, and any value of 2 or more
		// converts to Latin.
		if (Setting.IndexLang >= 2) {
			lang.load(englishID, arabicID, latinID, ArbLang.TConvertType.EngToLat);
		} else if (Setting.IndexLang == 1) {
			lang.load(englishID, arabicID, latinID, ArbLang.TConvertType.EngToArb);
		} else {
			lang.load(englishID, arabicID, latinID, ArbLang.TConvertType.None);
		}
	}

	public static void Mes(String mes){
		Toast.makeText(Act, mes, Toast.LENGTH_SHORT).show();
	}
	
	public static void MesErro(String id, String mes){
		Toast.makeText(Act, id+":"+mes, Toast.LENGTH_SHORT).show();	
	}
	
	public enum TTypeTab {
        Part,        
        Texts,
        Cartoons,
    	Fav
    };
	
    public static class TRow {
    	public int ID = 0;
    	public int Number = 0;
    	public String Title = "";
    	public String Description = "";
    	public boolean IsFav = false;
    	public boolean IsView = false;
    	public boolean IsImage = false;
    	public int ImageID = 0;    	
    }
    
    /**
     * Builds a resource name and looks it up; for example, part "img" and word "My Item-2" become
     * "img_My_Item_2" and then "img_my_item_2". An empty part leaves the word unprefixed.
     */
    public static int TextToID(Context context, String part, String word, String folder) {    	
    	if (!part.equals("")){
    		word = part+"_"+word;
    	}
    	word = word.replace("-", "_");
    	word = word.replace(" ", "_");
    	word = word.trim().toLowerCase();
		return context.getResources().getIdentifier(word, folder, context.getApplicationInfo().packageName);
    }
	 
    public static void SetFAV(int ID) {
    	try {
			String sql;
			// The lookup returns ID only when a fav row exists, so each call toggles the row. With
			// ID 0 the default 0 matches, so the delete branch runs.
			if (con.getValueInt("fav", "ID", "ID = " + Integer.toString(ID), 0) == ID) {
				sql = " delete from fav " + 
				" where ID = " + Integer.toString(ID);
				con.execute(sql);
			} else {
				sql = " insert into fav (ID) " + 
				" values (" + Integer.toString(ID) + ")";
				con.execute(sql);
			}
    	} catch (Exception e) {
    		// Errors are not rethrown; they are reported through Setting.AddMessage under the
    		// Mes011 code.
    		Setting.AddMessage(Message.Mes011, e.getMessage() );
    	}
    	
    }
    
    public static void SetView(int ID) {
    	try {		
			// A row is inserted only if none exists, so repeated views of the same ID add no
			// duplicates.
			if (con.getValueInt("view", "ID", "ID = " + Integer.toString(ID), 0) != ID) {
				String sql = " insert into view (ID) " + 
				" values (" + Integer.toString(ID) + ")";
				con.execute(sql);
			}
    	} catch (Exception e) {
    		Setting.AddMessage(Message.Mes012, e.getMessage() );
    	}
    }

    public static void AddMessage(){    	
    	new ArwAddMessage(Act, con, TypeApp.TableName);
    }
    
    /**
     * The index order must match Main.SetTab. With both optional tabs, 0 is Part, 1 Texts, 2
     * Cartoons and 3 Fav. With only one of them, 1 is that tab and 2 is Fav; any other index falls
     * back to Part.
     */
    public static TTypeTab GetTypeTab(int tabIndex) {
    	if (TypeApp.IsText && TypeApp.IsCartoons) {
        	if (tabIndex == 1){
            	return TTypeTab.Texts;
        	} else if (tabIndex == 2){
            	return TTypeTab.Cartoons;
        	} else if (tabIndex == 3){
            	return TTypeTab.Fav;
        	} else {
            	return TTypeTab.Part;
        	}
    	} else {
        	if (tabIndex == 1){
        		return TypeApp.IsText ? TTypeTab.Texts : TTypeTab.Cartoons;
        	} else if (tabIndex == 2){
            	return TTypeTab.Fav;
        	} else {
            	return TTypeTab.Part;
        	}
    	}
    }
    
    /**
     * A fixed table of 1000 slots handed to every download call, shared by all adapters.
     */
    public static ArbDownloadImage.TBitmapField[] BitmapField = new ArbDownloadImage.TBitmapField[1000];
    public static String UrlImage = "";
    
    /**
     * The downloader is built once, on the first call. If network is set by then, its URL ending
     * "/index.php" is turned into one ending "/images/", and the table name is appended as the
     * folder.
     */
    public static void GetURLImage(ImageView iv, int id, BaseAdapter adapter) {
    	try {
        	if (downloadImage == null) {
            	if (network != null){
            		UrlImage = network.ConnectionURL.replace("/index.php", "/images/");
            	}
        		// The base URL is fixed at creation, so a network assigned later does not change
        		// this downloader.
        		downloadImage = new ArbDownloadImage(Act, UrlImage + TypeApp.TableName + "/", TypeApp.DefPath, TypeApp.TableName);
        	}	
        	// A bundled raw resource named "image_<id>" takes priority. A download is tried only
        	// when UrlImage is neither empty nor "ERROR".
        	int imageID = ArbFile.getRawID(Act, "image_" + Integer.toString(id));
        	if (imageID != 0) {
        		iv.setImageResource(imageID);
        	} else {
        		if (!UrlImage.equals("")){
        			if (!UrlImage.equals("ERROR")){
        				downloadImage.getURLImage(BitmapField, iv, Integer.toString(id), adapter);
        			}
        		}
        	}
    	} catch (Exception e) {
    		Setting.AddMessage(Message.Mes016, e.getMessage() );
    	}
    }
    
}
