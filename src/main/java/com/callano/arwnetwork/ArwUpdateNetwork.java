/*
 * Talks to one of two fixed HTTP servers with form-encoded POST requests and mirrors their records
 * into the local parts and data tables. CheckURL picks a server once, by checking each one's
 * identity reply, and caches the choice in ConnectionURL. AddMesssage and ExecuteSyncText both
 * read that cache before any request. ExecuteSyncText asks for a count of records newer than a
 * saved checkpoint, downloads part and data records, and replaces matching rows inside
 * transactions. It then stores the last record number as the next checkpoint in the Options table.
 * Errors are never thrown to callers; they are appended to the public Message text.
 */
package com.callano.arwnetwork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.widget.Toast;

import com.mhm.arbstandard.ArbConvert;
import com.mhm.arbstandard.ArbSQLiteDB;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class ArwUpdateNetwork {

	private Activity Act;
	
	public ArbSQLiteDB con;
	
	/**
	 * Sent as the ty parameter on sync and message requests; server probing sends company instead.
	 */
	private final String UpdateCode="network2";
	
	/**
	 * A log that grows for the life of the object: every caught exception and every stored part
	 * adds an entry, and nothing here clears it.
	 */
	public String Message="";
	
	private String TableName="";
	
	
	private final String URL1="http://primary.example/android/index.php";
	private final String URL2="http://backup.example/app/index.php";
	/**
	 * Empty until CheckURL runs. It then holds one of the two server addresses, or the marker
	 * ERROR when neither server answered as expected.
	 */
	public String ConnectionURL="";
	
	// separator between records in a server response
	public final String CodeLine="%^#@&^*";
	
	private final String Mes000="UpNet000";
	private final String Mes001="UpNet001";
	private final String Mes002="UpNet002";

	
	public ArwUpdateNetwork(Activity ACT, ArbSQLiteDB CON, String tableName)
	{
		Act=ACT;
		con=CON;
		TableName=tableName;
	}
	
	
	private void AddMessage(String id, String mes)
	{
		Message=Message+"\n"+id+":"+mes+"\n";
	}

	private void AddMessage(String mes)
	{
		Message=Message+"\n"+mes+"\n";
	}
	
	protected String GetURL(String conURL,String type, String par)
	{
		return GetURL(conURL,type,par,0);
	}
	
	/**
	 * Sends "ty=<type>&<par>" as the POST body. For example, type network2 and par
	 * "table=T&count=ok&" give "ty=network2&table=T&count=ok&". A timeOut of 0 leaves the connect
	 * timeout at its default, and no read timeout is set.
	 */
	protected String GetURL(String conURL,String type, String par, int timeOut)
	{ 
		String res="";
		String PAR="ty="+type+"&"+par;
		try {
			URL url = new URL(conURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			if(timeOut!=0)
			{
				conn.setConnectTimeout(timeOut);
			}
			
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            conn.setRequestMethod("POST");
            
            OutputStreamWriter wr = new OutputStreamWriter(conn
                    .getOutputStream());
            wr.write(PAR);
            wr.flush();
            wr.close();

            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            BufferedReader in = new BufferedReader(isr);
            String inputLine;
            // Each response line is trimmed and followed by a newline, so callers get the whole
            // body as one string and usually trim it before comparing.
            while ((inputLine = in.readLine()) != null) {
                res=res+inputLine.trim()+"\n";
            }
            isr.close();
            in.close();
		} catch(Exception e){
			// Any failure, including a malformed URL, returns whatever text was read so far (often
			// empty) and adds an entry to Message instead of throwing.
			AddMessage(Mes000,e.getMessage());
        }
		return res;
	}
	
	
	public void SyncText()
	{
		// The indeterminate dialog is created on the calling thread, so SyncText has to be called
		// from the UI thread; the sync itself runs on the worker below.
		final ProgressDialog dialog = ProgressDialog.show(Act, "", "Loading. Please wait...", true);
		
		Thread thread = new Thread() {
		       public void run() {
		    	   try {
		               sleep(1);
		               ExecuteSyncText();
		               dialog.cancel();
		               Act.runOnUiThread(new Runnable() {
		            	   public void run() {
		            	   }
		               });
		               
		           } catch (Exception e) {
		        	   AddMessage(Mes002,e.getMessage());
		           }
		       }
		};
		thread.start();
	}
	
	public boolean AddMesssage(String title, String description, String name)
	{
		// Title, description and name are Uri-encoded, but the table name is inserted as given.
		// Each pair ends with & to match the other request bodies.
		String par="table="+TableName+"&messages=ok&";
		
		par=par+"title="+Uri.encode(title)+"&";
		
		par=par+"description="+Uri.encode(description)+"&";
		
		par=par+"name="+Uri.encode(name)+"&";
		// Resolving the server here can block on up to two probes, which is why callers run this
		// method off the UI thread.
		if(ConnectionURL.equals(""))
		{
			CheckURL();
		}
		// Returns true only when the trimmed reply is exactly OK. If probing failed, ConnectionURL
		// is ERROR, the URL cannot be built, GetURL returns empty and the result is false.
		return GetURL(ConnectionURL, UpdateCode,par).trim().equals("OK");
	}
	
	protected void CheckURL()
	{
		String nameID="table="+TableName;
		
		// Toasts are posted through runOnUiThread because CheckURL runs on worker threads.
		Act.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(Act, "Check Server 1", Toast.LENGTH_SHORT).show();
            }
		});
		
		
		// Each probe waits at most 10000 ms to connect. A server counts only if its trimmed reply
		// is exactly Examplesoft.
		String code=GetURL(URL1,"company", nameID,10000).trim();
		
		
		
		if(code.equals("Examplesoft"))
		{
			ConnectionURL=URL1;
		}
		else
		{
			Act.runOnUiThread(new Runnable() {
	            public void run() {
	            	Toast.makeText(Act, "Check Server 2", Toast.LENGTH_SHORT).show();
	            }
			});
			code=GetURL(URL2,"company", nameID,10000).trim();
			
			
			if(code.equals("Examplesoft"))
			{
				ConnectionURL=URL2;
			}
			else
			{
				Act.runOnUiThread(new Runnable() {
		            public void run() {
		            	Toast.makeText(Act, "Field Server", Toast.LENGTH_SHORT).show();
		            }
				});
				// ERROR is cached, so later calls on this object skip both probing and syncing
				// instead of retrying.
				ConnectionURL="ERROR";
			}
		}
	}
	
	
	private void ExecuteSyncText()
	{
		if(ConnectionURL.equals(""))
		{
			CheckURL();
		}
		
		if(!ConnectionURL.equals("ERROR"))
		{
			String parTable="table="+TableName+"&";
			String partNumber=parTable;
			String  textNumber=parTable;
			
			
			// A saved checkpoint of 0 means none yet; the number parameter is then left out of the
			// request.
			int number=GetUpdateNumber();
			if(number!=0)
			{
				textNumber=textNumber+"number="+Integer.toString(number)+"&";
			}
			String code=GetURL(ConnectionURL,UpdateCode, textNumber+"count=ok&");
			
			int count=ArbConvert.StrToInt(code);
			
			
			// The count reply gates both downloads; a count of 0 or less skips the part and data
			// requests entirely.
			if(count>0)
			{
				// Parts keep their own checkpoint, separate from the one used for the count and
				// data requests.
				number=GetUpdatePartNumber();
				if(number!=0)
				{
					partNumber=partNumber+"number="+Integer.toString(number)+"&";
				}
				
				code=GetURL(ConnectionURL,UpdateCode,partNumber+"part=ok&");
				
				if(!code.trim().equals(""))
				{
					String sql =" insert into parts  (id, Name) values (?, ?) ";
					int id;
					String desc;
					
					
					// All part rows go in one transaction. If an exception stops the loop before
					// setTransactionSuccessful, endTransaction rolls the whole batch back and the
					// checkpoint is not saved.
					con.con.beginTransaction();
					SQLiteStatement loader = con.con.compileStatement(sql);
					try
					{
						number=0;
						
						String res=code;
						// Records are split on CodeLine; text after the last separator is not a
						// complete record and is dropped.
						while(res.indexOf(CodeLine)>=0)
						{
							int i = res.indexOf(CodeLine);
							
							String line=res.substring(0,i);
							res=res.substring(i+(CodeLine.length()),res.length());
							
							if(!line.equals(""))
							{
								id=0;
								number=0;
								desc="";
								boolean endLine=false;
								
								// Every field must end with a semicolon. For example,
								// "5;12;Intro;1;" gives number 5, id 12, desc Intro and endLine
								// true; text after the last semicolon is ignored.
								int k=0;
								
								// fields: number;id;name;endLine;
								while(line.indexOf(";")>=0)
								{
									i = line.indexOf(";");
									String lin=line.substring(0,i);
									line=line.substring(i+1,line.length());
									
									k++;
									
									switch(k)
									{
										case 1:
											number=ArbConvert.StrToInt(lin);
											break;
										case 2:
											id=ArbConvert.StrToInt(lin);
											break;
										case 3:
											desc=lin;
											break;
										case 4:
											if(ArbConvert.StrToInt(lin)==1)
												endLine=true;
											else
												endLine=false;
											break;
										default:
											break;
									}
								}
								
								// A record is stored only with a positive id, a positive number
								// and an end flag of 1, so cut-off records are skipped. The delete
								// lets the insert replace any row with the same id.
								if(id>0&&number>0&&endLine)
								{
									sql =" delete from parts where id = "+Integer.toString(id);
							        con.execute(sql);
									
									AddMessage(Integer.toString(id)+" : "+desc);
									loader.bindLong(1,id); 
									loader.bindString(2, desc);	
									loader.executeInsert();
								}
							}
						}
						con.con.setTransactionSuccessful();
						
						// number now holds the first field of the last non-empty record read,
						// whether or not that record was stored, and it becomes the new part
						// checkpoint.
						if(number!=0)
						{
							SetUpdatePartNumber(number);
						}
					}
					catch(Exception ex)
					{
						AddMessage(Mes001,ex.getMessage());
					}
					finally
					{
						con.con.endTransaction();
					}

				}
				
				code=GetURL(ConnectionURL, UpdateCode,textNumber+"update=ok&");
				
				if(!code.trim().equals(""))
				{
					String sql =" insert into data " +
			        		" (ID, Number, Title, TitleLatin, Description, DescriptionLatin, PartID, Ord, IsImage, IsImage2, IsImage3) " +
			        		" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
					int id;
					String titleLatin;
					String descLatin;
					String title;
			        String desc;
			        int ord;
			        boolean isImage;
					boolean isImage2;
					boolean isImage3;
					int partID;
						
					con.con.beginTransaction();
					SQLiteStatement loader = con.con.compileStatement(sql);
					try
					{
						number=0;
						
						String res=code;
						while(res.indexOf(CodeLine)>=0)
						{
							int i = res.indexOf(CodeLine);
							
							String line=res.substring(0,i);
							res=res.substring(i+(CodeLine.length()),res.length());
							
							if(!line.equals(""))
							{
								id=0;
								number=0;
								partID=0;
								// The order value used when a record has fewer than eight fields.
								ord = 10000000;
								title="";
								desc="";
								titleLatin="";
								descLatin="";
								isImage=false;
								isImage2=false;
								isImage3=false;
								boolean endLine=false;
								
								int k=0;
								
								// Data fields are
								// id;number;title;titleLatin;desc;descLatin;partID;ord;isImage;isImage2;isImage3;endLine;
								// here id comes before number, the reverse of the parts layout.
								while(line.indexOf(";")>=0)
								{
									i = line.indexOf(";");
									String lin=line.substring(0,i);
									line=line.substring(i+1,line.length());
									
									k++;
									
									switch(k)
									{
										case 1:
											id=ArbConvert.StrToInt(lin);
											break;
										case 2:
											number=ArbConvert.StrToInt(lin);
											break;
										case 3:
											title=lin;
											break;
										case 4:
											titleLatin=lin;
											break;
										case 5:
											desc=lin;
											break;
										case 6:
											descLatin=lin;
											break;
										case 7:
											partID=ArbConvert.StrToInt(lin);
											break;
										case 8:
											ord=ArbConvert.StrToInt(lin);
											break;
										case 9:
											if(ArbConvert.StrToInt(lin)==1)
												isImage=true;
											else
												isImage=false;
											break;
										case 10:
											if(ArbConvert.StrToInt(lin)==1)
												isImage2=true;
											else
												isImage2=false;
											break;
										case 11:
											if(ArbConvert.StrToInt(lin)==1)
												isImage3=true;
											else
												isImage3=false;
											break;
										case 12:
											if(ArbConvert.StrToInt(lin)==1)
												endLine=true;
											else
												endLine=false;
											break;
										default:
											break;
									}
								}
								
								// Same acceptance and replace rule as for parts; each of the three
								// image flags is stored as 1 or 0.
								if(id>0&&number>0&&endLine)
								{
									sql =" delete from data where ID = "+Integer.toString(id);
								        con.execute(sql);
						        		
						        		loader.bindLong(1,id); 
						        		loader.bindLong(2,number);
						        		loader.bindString(3, title);
						        		loader.bindString(4, titleLatin);	
						        		loader.bindString(5, desc);	
						        		loader.bindString(6, descLatin);	
						        		
						        		loader.bindLong(7,partID);
						        		loader.bindLong(8, ord);		
						        		
						        		if(isImage)
						        			loader.bindLong(9,1);	
						        		else
						        			loader.bindLong(9,0);
						        		
						        		if(isImage2)
						        			loader.bindLong(10,1);	
						        		else
						        			loader.bindLong(10,0);
						        		
						        		if(isImage3)
						        			loader.bindLong(11,1);	
						        		else
						        			loader.bindLong(11,0);
						        		
						        		loader.executeInsert();
								}
							}
						}
						con.con.setTransactionSuccessful();
						
						// The number field of the last non-empty record becomes the data
						// checkpoint, which the next count and data requests both send.
						if(number!=0)
						{
							SetUpdateNumber(number);
						}
					}
					catch(Exception ex)
					{
						AddMessage(Mes001,ex.getMessage());
					}
					finally
					{
						con.con.endTransaction();
					}
				}
			}
		}
	}
	
    public void SetStr(String key,String Value)
    {
    	String sql=" delete from Options where key = '"+key+"'";
        con.execute(sql);
        // Writes to the same Options table and NameUser-style key rows that ArwAddMessage uses,
        // keeping one row per key.
        sql=" insert into Options ( key, Name) values ('"+key+"' , '"+String.valueOf(Value).replace("'", "''")+"')";
        con.execute(sql);
    }
    
    public void SetInt(String key,int Value)
    {
    	SetStr(key,Integer.toString(Value));
    }
    
    public int GetInt(String key, int defInt)
    {
        // Checkpoints are stored as text through SetInt and read back as int, with 0 passed as the
        // fallback.
        return con.getValueInt("Options", "Name","key = '"+key+"'",defInt);
    }
    
    public int GetUpdatePartNumber()
    {
    	return GetInt("UpdatePartNumber",0);
    }
    
    public int GetUpdateNumber()
    {
    	return GetInt("UpdateNumber",0);
    }
    
    public void SetUpdatePartNumber(int number)
    {
    	SetInt("UpdatePartNumber",number);
    }
    
    public void SetUpdateNumber(int number)
    {
    	SetInt("UpdateNumber",number);
    }
}
