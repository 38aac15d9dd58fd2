/*
 * Shows a dialog where the user enters a title, a name and a description, then submits them to a
 * server through ArwUpdateNetwork.AddMesssage on a background thread. The constructor builds and
 * shows the dialog at once, but only when ArbInternet reports a connection; otherwise it only
 * shows a toast. The user name is kept in the Options table under the key NameUser. It is read to
 * prefill the name field and written back on every OK press.
 */
package com.callano.arwnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mhm.arbstandard.ArbInternet;
import com.mhm.arbstandard.ArbSQLiteDB;

public class ArwAddMessage {

	private Activity Act;
	public ArbSQLiteDB con;
	
	private String TableName="";
	
	/**
	 * Stays null when the constructor found no connection, because the dialog and its views are
	 * only created inside that branch.
	 */
	private Dialog dialogMessage;
	private TextView textDescription;
	private EditText editTitle;
	private EditText editName;
	private EditText editDescription;
	
	
	public ArwAddMessage(Activity ACT, ArbSQLiteDB CON, String tableName)
	{
		Act=ACT;
		con=CON;
		TableName=tableName;
		
		try
		{
			if(ArbInternet.isInternet(Act))
			{
				dialogMessage = new Dialog(Act);        
				dialogMessage.setContentView(R.layout.alw_dialog_message);
				dialogMessage.setTitle("Add");      
				dialogMessage.setCanceledOnTouchOutside(true);
				
				textDescription=(TextView)dialogMessage.findViewById(R.id.textDescription);
				
				editTitle=(EditText)dialogMessage.findViewById(R.id.editTitle);
				
				editName=(EditText)dialogMessage.findViewById(R.id.editName);
				editName.setText(GetNameUser());
				
				editDescription=(EditText)dialogMessage.findViewById(R.id.editDescription);

				Button buttonOK = (Button) dialogMessage.findViewById(R.id.buttonOK);
	            // The tag tells the shared listener class which button fired: 1 for OK, 0 for
	            // Cancel.
	            buttonOK.setTag(1);
	            buttonOK.setOnClickListener(new Message_clicker());
	            
	            Button buttonCancel = (Button) dialogMessage.findViewById(R.id.buttonCancel);
	            buttonCancel.setTag(0);
	            buttonCancel.setOnClickListener(new Message_clicker());
				
				dialogMessage.show();
			} else {
				Toast.makeText(Act, "Please make sure your connection settings", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception ex)
		{
		}
	}
	
	class Message_clicker implements View.OnClickListener {
		
		public void onClick(View v) {
			
			// tag 1 = OK, tag 0 = Cancel
			int m=Integer.parseInt(v.getTag().toString());

			if(m==1)
			{
				if(ArbInternet.isInternet(Act))
				{
					final String title=editTitle.getText().toString();
					final String name=editName.getText().toString();
					final String description=editDescription.getText().toString();
					// The name is saved before the description is checked, so it is kept even when
					// the submission is rejected as incomplete.
					SetNameUser(name);
					
					final ArwUpdateNetwork upEngine=new ArwUpdateNetwork(Act,con,TableName);
					
					// Only the description is required; an empty title or name is still sent.
					if(!description.equals("")) {
						
						// Android rejects network calls on the main thread, so the request runs on
						// a worker thread. The result comes back through runOnUiThread, and the
						// dialog closes only when the server answered OK.
						new Thread() {
							public void run() {
								final boolean b=upEngine.AddMesssage(title, description, name);
								Act.runOnUiThread(new Runnable() {
									public void run() {
										if(b)
										{
											dialogMessage.cancel();
										}
										else
										{
											Toast.makeText(Act, "Error occurred", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
						}.start();
					}
					else
					{
						Toast.makeText(Act, "Please make sure the fields", Toast.LENGTH_SHORT).show();
						textDescription.setTextColor(Color.BLUE);
					}
				}
				else
				{
					Toast.makeText(Act, "Please make sure your connection settings", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				dialogMessage.cancel();
			}
		}
	}
	
    public void SetStr(String key,String Value)
    {
    	// Deleting first keeps at most one row per key, so the insert acts as an upsert. Single
    	// quotes in the value are doubled, while the key is used as given.
    	String sql=" delete from Options where key = '"+key+"'";
        con.execute(sql);
        sql=" insert into Options ( key, Name) values ('"+key+"' , '"+String.valueOf(Value).replace("'", "''")+"')";
        con.execute(sql);
    }
    
    public String GetStr(String key, String defStr)
    {
        // defStr is handed to getValueStr as the fallback for a key with no row.
        return con.getValueStr("Options", "Name","key = '"+key+"'",defStr);
    }
    
    public String GetNameUser()
    {
    	return GetStr("NameUser","");
    }
    
    public void SetNameUser(String name)
    {
    	SetStr("NameUser",name);
    }
}
