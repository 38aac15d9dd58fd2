/*
 * Builds the list of parts: first the fixed titles in TypeApp.Part, each with a drawable found by
 * its index, then extra parts from the parts table whose IDs come after those. Tapping a row opens
 * its paragraphs through Paragraph.ViewParagraph with that row's ID and title.
 */
package com.tallavo.hadiths;

import android.app.Activity;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class AdapterPart extends BaseAdapter {
	private int RowCount = 0;
	/**
	 * Fixed titles take indexes 0 to Part.length - 1, and table rows follow straight after them.
	 */
	public Global.TRow Row[] = new Global.TRow[1000];
	private Activity Act;
	
	private class WordView{
	
		TextView textName;
		ImageView imageView;
	}

	

	public AdapterPart(Activity activity, ListView listView){
		
		String s;
		int i;
		Cursor Cur;
		String st;
		
		try{

			for (i = 0; i <  TypeApp.Part.length; i++){
				Row[i] = new Global.TRow();
				Row[i].ID = i;
				Row[i].Title = TypeApp.Part[i];
				

				st = Integer.toString(i);
				// Single-digit indexes are padded, so 3 looks up part_03 and 12 looks up part_12,
				// and a name with no drawable gives ImageID 0.
				if(i <= 9){
					st = "0" + st;
				}
				Row[i].ImageID = activity.getResources().getIdentifier("part_" + st, "drawable", activity.getApplicationInfo().packageName);

			}			
			// Table rows continue after the last fixed index, and only table IDs greater than that
			// index are read.
			i = TypeApp.Part.length - 1;			
			
			s = "select id, Name from parts ";
			s += " where (id > " + Integer.toString(i) + ") ";
			s += " order by id";

			Cur = Global.con.con.rawQuery(s, null);
			
			Cur.moveToFirst();
			while (Cur.isAfterLast() == false) {
				i++;
				Row[i] = new Global.TRow();
				Row[i].ID = Cur.getInt(Cur.getColumnIndex("id"));
				Row[i].Title = Cur.getString(Cur.getColumnIndex("Name"));
				Row[i].ImageID = R.drawable.ic_launcher;
				Cur.moveToNext();
			}
			
			Cur.close();
			
			Act = activity;
			// Five fixed parts and two table rows end with i at 6 and RowCount at 7.
			RowCount =  ++ i;
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

					Paragraph.ViewParagraph(Act, Row[position].ID, Row[position].Title);
					
					
				}
			});
				
		} catch (Exception e) {
			// A failure here leaves RowCount at 0, so the list shows nothing.
			Setting.AddMessage(Message.Mes003, e.getMessage());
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

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater in = Act.getLayoutInflater();
		WordView view; 
		if(convertView==null){
            view= new WordView();
            convertView=in.inflate(R.layout.box_part, null);
            view.textName = (TextView)convertView.findViewById(R.id.textName);
            view.imageView = (ImageView)convertView.findViewById(R.id.imageView);
            if (TypeApp.IsRight){
            	view.textName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            convertView.setTag(view);
		}else{
            view=(WordView)convertView.getTag();
        }
		if (Row[position] != null) {
			view.textName.setText(Row[position].Title);
			// ImageID 0 means no part drawable was found, so the generic ico drawable is shown
			// instead.
			if (Row[position].ImageID != 0){
				view.imageView.setImageResource(Row[position].ImageID);
			}else{
				view.imageView.setImageResource(R.drawable.ico);
			}
		}else{
			view.textName.setText("");
		}
				
		return convertView;
	}
}
