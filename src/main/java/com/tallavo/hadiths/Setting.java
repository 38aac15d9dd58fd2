/*
 * Lets the user view and change app settings, and holds those settings in static fields that the
 * rest of the app reads. ReloadSetting loads most values from the Options table through
 * Global.con, while ReloadRegister loads only the language index from SharedPreferences. onCreate
 * copies the static values into the widgets. finish calls WriteSetting, which copies the widgets
 * back into the statics, saves them to Options, and then calls WriteRegister to store the
 * language. StartApp keeps a launch counter and clears the first-start flag in Options.
 */
package com.tallavo.hadiths;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mhm.arblanguage.ArbLangActivity;
import com.mhm.arbstandard.ArbSecurity;

public class Setting extends ArbLangActivity {


	/**
	 * Offset added to the seek bar value to get the preview text size; for example, SizeFont 10
	 * gives a preview size of 16.
	 */
	public static int		AddSizeFont 			= 6; 

	/**
	 * Stored in SharedPreferences rather than the Options table, so only ReloadRegister and
	 * WriteRegister read or write it.
	 */
	public static int		IndexLang 				= 1;  // 0:En, 1:Ar, 2:Fr
	public static int		SizeFont 				= 10;
	/**
	 * Grows through AddMessage and is shown in textMessage when this screen opens; nothing in this
	 * class clears it.
	 */
	public static String	Message 				= "";
	public static boolean	IsWifi  				= true;
	public static boolean	Is3G					= true;
	public static boolean	IsSaveImage				= false;
	public static boolean	IsStartApp				= true;
	public static int 		IndexMoreApp 			= 0;
	public static boolean	IsImage					= true;
	public static boolean	IsText					= true;
	
	public CheckBox	checkIsWifi    ;
	public CheckBox  	checkIs3G ;
	public CheckBox  	checkIsSaveImage ;
	public CheckBox  	checkIsText ;
	public CheckBox  	checkIsImage ;

	public RadioButton  	radioIsEnglish ;
	public RadioButton  	radioIsArabic ;
	public RadioButton  	radioIsFrench ;
	public SeekBar			seekSizeFont;
	public TextView		textTest;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		Global.SetLayoutLang(this, R.id.layoutMain);
		
		checkIsWifi    			= (CheckBox) findViewById(R.id.checkIsWifi); 
		checkIs3G 				= (CheckBox) findViewById(R.id.checkIs3G); 
		checkIsSaveImage 		= (CheckBox) findViewById(R.id.checkIsSaveImage); 
		radioIsEnglish    		= (RadioButton) findViewById(R.id.radioIsEnglish); 
		radioIsArabic 			= (RadioButton) findViewById(R.id.radioIsArabic); 
		radioIsFrench 			= (RadioButton) findViewById(R.id.radioIsFrench); 
		seekSizeFont 			= (SeekBar) findViewById( R.id.seekSizeFont);
		textTest 				= (TextView) findViewById(R.id.textTest);
		checkIsText 			= (CheckBox) findViewById(R.id.checkIsText); 
		checkIsImage 			= (CheckBox) findViewById(R.id.checkIsImage); 
		
		// Exactly one button is checked only when IndexLang is 0, 1 or 2; otherwise none is
		// checked, and WriteRegister would then store 0.
		radioIsEnglish.setChecked(IndexLang==0);
		radioIsArabic.setChecked(IndexLang==1);
		radioIsFrench.setChecked(IndexLang==2);
		if	(TypeApp.DefIndexLang != 1) 
			radioIsArabic.setVisibility(View.GONE);
		
		checkIsWifi.setChecked	(IsWifi);
		checkIs3G.setChecked	(Is3G);
		checkIsSaveImage.setChecked	(IsSaveImage);
		checkIsText.setChecked(IsText);
		checkIsImage.setChecked(IsImage);
		// Uses the non-short-circuit & on booleans, which gives the same result as && here.
		checkIsImage.setEnabled(TypeApp.IsCartoons & TypeApp.IsText);

		// The preview starts at the stored size, and the listener below keeps it in step while
		// dragging; the static SizeFont changes only in WriteSetting.
		seekSizeFont.setProgress(SizeFont);
		textTest.setTextSize(SizeFont+AddSizeFont);
		seekSizeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				textTest.setTextSize(progress + AddSizeFont);
			}
		});
		
		TextView textMessage = ((TextView) findViewById(R.id.textMessage)); 
		textMessage.setText(Message);

		// backup option is shown only on one specific device
		try {
			if ( (ArbSecurity.getIMEI(this).equals("000000000000000"))) 
				findViewById(R.id.layoutBackup).setVisibility(View.VISIBLE);
			
		} catch (Exception e) {
			
		} 
	}

	/**
	 * Each message is wrapped in newlines; AddMessage("a") followed by AddMessage("x","y") appends
	 * "\na\n\nx:y\n".
	 */
	public static void AddMessage(String mes){ Message += "\n" + mes + "\n"; } 
	public static void AddMessage(String id, String mes){ Message += "\n" + id + ":" + mes + "\n"; } 


	/**
	 * Passes the current IndexLang as the default, so a missing key leaves it unchanged; mode 0 is
	 * MODE_PRIVATE.
	 */
	public static void ReloadRegister(Activity activity){

		SharedPreferences myPrefs = activity.getSharedPreferences(
				activity.getString(R.string.app_name), 0);
		
		IndexLang  	= myPrefs.getInt("IndexLang", IndexLang); 
	 
	}

	/**
	 * French takes priority, then Arabic, else English (0); commit writes synchronously, and its
	 * result is ignored because the method always returns true.
	 */
	public boolean WriteRegister(){
		if (radioIsFrench.isChecked())   		IndexLang = 2;
		else if (radioIsArabic.isChecked())   	IndexLang = 1;
		else  									IndexLang = 0;
		
		SharedPreferences myPrefs = getSharedPreferences(getString(R.string.app_name), 0);
		SharedPreferences.Editor e = myPrefs.edit();
		e.putInt("IndexLang", IndexLang); 
		e.commit();
		return true;
	}

	
	/**
	 * Each value is a row in Options, with the key in the key column and the value, as text, in
	 * the Name column.
	 */
	public static String GetVersion()   				{ return 		 GetStr("Version", "") ; 		 }
	public static void   SetVersion(String ver)   		{ SetStr("Version",   ver); }


	public static int GetUpdateNumber() { return  GetInt("UpdateNumber", 0); }
	public static String GetNameUser() {return GetStr("NameUser", "");}
	public static int GetUpdatePartNumber(){return GetInt("UpdatePartNumber", 0); }

	public static void SetUpdateNumber(int ver)   		{ SetInt("UpdateNumber",   ver); }
	public static void SetNameUser(String ver) 			{ SetStr("NameUser",   ver); }
	public static void SetUpdatePartNumber(int ver)  	{ SetInt("UpdatePartNumber",   ver); }

	
	/**
	 * The key is placed inside single quotes in the filter, so callers pass fixed names.
	 */
	public static String GetStr(String key, String defaultValue){
		return Global.con.getValueStr("Options", "Name", "key = '" + key + "'", defaultValue);
	}

	public static int GetInt(String key, int defaultValue){
		return Global.con.getValueInt("Options", "Name", "key = '" + key + "'" , defaultValue );
	}
	public static Boolean GetBool(String key, Boolean defaultValue){
		return Global.con.getValueBool("Options", "Name", "key = '" + key + "'" , defaultValue);
	}

	/**
	 * Deleting first means the insert replaces any earlier row, so each key keeps a single value.
	 */
	public static void SetStr(String key, String value){

		String sql =  " delete from Options where key = '" + key + "'";
		Global.con.execute(sql);

		// escape single quotes so the value cannot break the statement
		String safeValue = String.valueOf(value).replace("'", "''");
		sql =  " insert into Options ( key, Name) values ('" + key + "' , '" + safeValue + "')";
		Global.con.execute(sql);
	}

	/**
	 * Numbers and booleans are stored as text, for example "26" or "false".
	 */
	public static void SetInt(String key, int value){
		SetStr(key, Integer.toString(value));
	}
	public static void SetBool(String key, Boolean value){
		SetStr(key, Boolean.toString(value));
	}

	/**
	 * Each current value is passed as the default, so absent rows keep the built-in values;
	 * IndexLang is not loaded here.
	 */
	public static void ReloadSetting(){

		Is3G					= GetBool("Is3G",Is3G);
		IsWifi					= GetBool("IsWifi", IsWifi);
		IsSaveImage				= GetBool("IsSaveImage",IsSaveImage);
		SizeFont				= GetInt("SizeFont",SizeFont);
		IsText					= GetBool("IsText",IsText);
		IsImage					= GetBool("IsImage",IsImage);
		IndexMoreApp			= GetInt("IndexMoreApp",IndexMoreApp);
		IsStartApp				= GetBool("IsStartApp",IsStartApp);

	}

	/**
	 * Updates the statics before saving so other screens see the new values at once; IndexMoreApp,
	 * IsStartApp and Message are not touched.
	 */
	public void WriteSetting(){
		Is3G      				= checkIs3G.isChecked();
		IsWifi    				= checkIsWifi.isChecked();
		IsSaveImage				= checkIsSaveImage.isChecked();
		SizeFont 				= seekSizeFont.getProgress();
		IsText					= checkIsText.isChecked();
		IsImage					= checkIsImage.isChecked();

		SetBool("Is3G", Is3G) ;
		SetBool("IsWifi", IsWifi) ;
		SetBool("IsSaveImage", IsSaveImage) ;
		SetBool("IsText", IsText) ;
		SetBool("IsImage", IsImage) ;
		SetInt("SizeFont", SizeFont) ;

		WriteRegister();
	}

	public static void StartApp(){
		// The counter is saved on every call; on reaching 1001 it resets to 26, so it never goes
		// above 1000.
		IndexMoreApp++;
		if (IndexMoreApp > 1000) 
			IndexMoreApp = 26;
		
		SetInt("IndexMoreApp", IndexMoreApp);
		
		// Only the stored value is set to false; the static stays true until ReloadSetting reads
		// it again.
		if (IsStartApp)
			SetBool("IsStartApp", false);
	}
	
	
	
	public void clickBackup(View v){
		Global.con.backupDB("rwabee//");
	}

	/**
	 * Saves every setting each time the activity finishes through finish(), including the default
	 * back-button path.
	 */
	@Override
    public void finish() {
		
		WriteSetting();
      super.finish();
  }
}
