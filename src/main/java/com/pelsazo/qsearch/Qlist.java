/*
 * Shows one contact's details as an HTML page in a WebView and lets the user save a speed-dial
 * code for one of the contact's numbers. onCreate reads the contact id and name from the intent,
 * getContact queries that contact's data rows and builds one HTML string, and that string plus a
 * Locater object are handed to the page as JavaScript interfaces before the asset page loads.
 * Links in the built HTML call Locater to dial, mail, text, edit the contact or start speed-dial
 * setup. That setup, getnum, offers the numbers getContact gathered into Pnum, so it relies on
 * getContact having run first. EventListener then appends the entered code, with name, chosen
 * phone and id, to the private file "fqex" through the shared qExlist builder.
 */
package com.pelsazo.qsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Qlist extends Activity{

	 private final static String DEFAULT_URL = "file:///android_asset/index.html";
	 private final static String TITLE = "";
	    
     private WebView wv;
     /**
      * Static and replaced by a fresh builder on every getQexlist call, so it holds the file's
      * contents as of the latest load. Both the duplicate check and the save read it.
      */
     private static Qexjava.Qexlist.Builder qExlist;
	 /**
	  * Contact row id parsed from the "id" extra. It builds every contact URI here and is stored
	  * with each saved entry.
	  */
	 private int pid;
	 private String name;
	 /**
	  * Number picked in the getnum dialog. EventListener reads it later when it saves.
	  */
	 private String phone;
	 /**
	  * Keypad dialog. It is closed by a successful save or by 取消.
	  */
	 private AlertDialog pd;
	 /**
	  * Set each time the keypad is inflated, so EventListener always writes to the most recently
	  * opened keypad.
	  */
	 public static CalculatorDisplay mDisplay;
	 EventListener mListener = new EventListener();
     /**
      * Distinct phone numbers in query order, filled by getContact and offered by getnum. It stays
      * empty for a contact with no phone rows of a listed type.
      */
     private List<String> Pnum = new ArrayList<String>();
	 
	 /**
	  * Indexed by Phone.TYPE, 18 entries for types 0 to 17, e.g. TYPE_MOBILE 2 gives "手 機". Empty
	  * entries still produce a row with a blank label, while a type of 18 or more, such as
	  * TYPE_ASSISTANT 19, produces no row at all.
	  */
	 String phoneT[] = {
				"",
				"住 家",
				"手 機",
				"公 司",
				"公司傳真",
				"住家傳真",
				"",
				"",
				"",
				"",
				"",
				"",
				"主 要",
				"",
				"",
				"",
				"",
				"公司手機"
				};
		/**
		 * Indexed by Email.TYPE: 1 home, 2 work, 3 other, 4 mobile. Custom type 0 gets a blank
		 * label and types of 5 or more are skipped.
		 */
		String mailT[] = {"","住家","公司","其他","手機"};
	    
	    // Loads the saved list, creating an empty file when it cannot be read
	    private void getQexlist(){
		   
		   // A new builder on each call keeps repeated loads from merging the file's entries
		   // twice. If the read fails and the file then can't be written either, the builder is
		   // left empty.
		   qExlist = Qexjava.Qexlist.newBuilder();
		   
			try{
				FileInputStream input = openFileInput("fqex");
				qExlist.mergeFrom(input);
				input.close();
			}catch(IOException e){
				try{
						FileOutputStream output = openFileOutput("fqex", MODE_PRIVATE);
						qExlist.build().writeTo(output);
						output.close();	
						
				}catch(IOException ey){}
				
			} 		   
		   
	   }
    
    private void getnum(){
    	// Items come straight from Pnum, so the choice list holds exactly the numbers shown on the
    	// page.
    	String[] plist = new String[Pnum.size()];
    	Pnum.toArray(plist);
    	
    	AlertDialog.Builder ad = new AlertDialog.Builder(this).setTitle("請選擇設定設定撥號之電話")
    	.setItems(plist,  new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				phone=plist[which];
				// Reloaded here so entries saved since the activity started are seen by the
				// duplicate check.
				getQexlist();
				List<Qexjava.Qex> exlist = qExlist.getQexList();
				Iterator<Qexjava.Qex> ee = exlist.iterator();
				while(ee.hasNext()){
					Qexjava.Qex ex = ee.next();
					// A number counts as duplicate if any saved entry has the same phone string,
					// whatever its contact or code.
					if(phone.equals(ex.getPhone())){
						Toast.makeText(Qlist.this, "重複設定", Toast.LENGTH_SHORT).show();
						return;
					}
				}	
				
			    View textEntryView = LayoutInflater.from(Qlist.this)
		        	.inflate( R.layout.num, null);
			    
			    mDisplay = (CalculatorDisplay)textEntryView.findViewById(R.id.display);
			    // Every key of the pad goes to EventListener, which acts on the key's word.
			    for (int id : new int[] { R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4,
			    		R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9,
			    		R.id.mul, R.id.dot, R.id.mn, R.id.save }) {
			    	textEntryView.findViewById(id).setOnClickListener(mListener);
			    }
		        
		        // Kept in pd so EventListener can close the keypad after saving or cancelling.
		        pd = new AlertDialog.Builder(Qlist.this)
		          	.setTitle("請輸入設定號碼")
		          	.setView(textEntryView)
		          	.show();   
			}
    		
    	});
    	
    	ad.show();
    }
    
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {       
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        Bundle extras = getIntent().getExtras(); 
        // The extras must carry "id" as a decimal string and "name". Both are read without checks.
        pid=Integer.valueOf(extras.getString("id"));
        name=extras.getString("name");
        setTitle(" "+name);
        wv = (WebView) findViewById(R.id.wv1);
	    wv.setWebViewClient(new WebAppClient());
	    wv.getSettings().setJavaScriptEnabled(true);
	    wv.getSettings().setBuiltInZoomControls(true);
	    // If getContact throws IOException, the page receives an empty string.
	    String ctn="";
		try {
			ctn = getContact(this.getContentResolver(),pid,name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	    // Interfaces are registered before loadUrl so they are available to the page when it
	    // loads.
	    wv.addJavascriptInterface(ctn, "list");
	    // The links that getContact writes call this object under the name "locater".
	    wv.addJavascriptInterface(new Locater(), "locater");
	    wv.loadUrl(DEFAULT_URL);
	}    
  
  /**
   * Bridge methods that the page's links invoke, each starting an activity for the current contact
   * or a given address.
   */
  public class Locater{
	  public void getTel(String phoneNumber) {
			Uri uri = Uri.parse("tel:" + phoneNumber);
			// ACTION_CALL places the call directly rather than opening the dialer with the number
			// filled in.
			startActivity(new Intent("android.intent.action.CALL", uri));
	  }
	  
	  public void getExpress() {
		  getnum();
	  }
	  
	  public void getMail(String address){  
	        Intent e_mail  = new Intent(Intent.ACTION_SEND);  
	        e_mail.addCategory(Intent.CATEGORY_DEFAULT);  
	        e_mail.setType("text/plain");  
	        e_mail.putExtra(Intent.EXTRA_EMAIL, new String[] { address });  
	        e_mail.putExtra("exit_on_sent", true);  
	        startActivity(e_mail);  
	  }
	  
	  public void getSms(String number){
		  // Uri.fromParts encodes the number, so characters such as '#' or spaces stay part of it.
		  Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null));
		  i.putExtra("exit_on_sent", true);
		  startActivity(i);
	  }
	  
	  public void getEdit(){
		  Uri personUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, pid);
		  Intent i = new Intent(Intent.ACTION_EDIT);
		  i.setType( "vnd.android.cursor.dir/person");
	      i.setData(personUri);
	      startActivity( i);
	  }
  }
    
    
	// Builds the HTML shown in the web view for the given contact
	public String getContact(ContentResolver content_resolver,int personid,String name) throws IOException {	
		
		// Runs one query per data MIME type on the contact's data directory and appends each
		// section to ctn in a fixed order: header, phones, SMS, emails, events, groups,
		// organization, then last contact, note and links. A section with no rows adds nothing
		// except where a divider is written unconditionally. The one cursor variable is closed
		// before each new query.
		String ctn="";
		Uri personUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, personid);
		Uri dataUri = Uri.withAppendedPath(personUri,ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
		String nickname="";
		long last = 0;
		Cursor cursor = content_resolver.query(dataUri, new String[]
            {
             ContactsContract.CommonDataKinds.Nickname.NAME,
             ContactsContract.Data.LAST_TIME_CONTACTED
            }, ContactsContract.Data.MIMETYPE + "=?", new String[]
            {ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE}, null);
        if (cursor != null && cursor.moveToFirst()) 
        {
          do 
          {     
              // A null nickname is skipped. Each name is followed by a comma, and the trailing one
              // is stripped below, e.g. "Al,Bob," becomes "Al,Bob".
              nickname +=(cursor.getString(0)!=null ? cursor.getString(0)+"," : "");
              // The last-contact time comes only from nickname rows, each carrying the contact's own
              // time. A contact with no nickname row never shows the 前次連絡 line.
              last = cursor.getLong(1);
           } while (cursor.moveToNext());
          nickname = nickname.replaceAll(",$", "");
         }	
        //照片
        ByteArrayInputStream input =openPhoto(personid);
		if(input != null){
			// For a ByteArrayInputStream, available() is the whole remaining blob, so the loop
			// normally copies it in one read.
			byte[] buffer= new byte[input.available()];
			ByteArrayOutputStream output= new ByteArrayOutputStream(buffer.length);
			while(true){
				int size=input.read(buffer);
				if(size==-1){break;}
				output.write(buffer,0,size);
			}

			byte[] buf = output.toByteArray();	
			// NO_WRAP keeps the Base64 text on one line, as a data URI inside an attribute needs.
			String img = Base64.encodeToString(buf, Base64.NO_WRAP);
			ctn+="<table><tr><td valign=top><img src=\"data:image/jpeg;base64,"+img+"\" width=\"160\" height=\"160\"/>";
			
			 // The name splits at its first space: "Wang Xiao Ming" gives "Wang" in class a6 and
			 // "Xiao Ming" in class a2.
			 if(name.indexOf(" ")!=-1){
				String[] ns = name.split(" ",2);
				 if(ns.length==2){
					ctn+="<td valign=top><table><tr><td class=a6>"+htmlText(ns[0]);
					ctn+="<tr><td class=a2>"+htmlText(ns[1]);
				 }else{
					ctn+="<td valign=top><table><tr><td class=a6>"+htmlText(name);
				 }
			}else{
				ctn+="<td valign=top><table><tr><td class=a6>"+htmlText(name);
			}
		        
		    ctn+=(nickname.length()>0 ? "<tr><td class=a1>"+htmlText(nickname)+"</table>" : "</table>");
				
		}else{
			if(name.indexOf(" ")!=-1){
				String[] ns = name.split(" ",2);
				 if(ns.length==2){
					ctn+="<table><tr><td class=a6>"+htmlText(ns[0]);
					ctn+="<tr><td class=a2>"+htmlText(ns[1]);
				 }else{
					ctn+="<table><tr><td class=a6>"+htmlText(name);
				 }
			}else{
				ctn+="<table><tr><td class=a6>"+htmlText(name);
			}
			ctn+=(nickname.length()>0 ? "<tr><td class=a1>"+htmlText(nickname) : "");
		}
		// Closes the header table and opens the full-width table that holds every later section's
		// rows.
		ctn+="</table><table width=100%>";
			
		if (cursor != null) cursor.close();
		cursor = content_resolver.query(dataUri, new String[]
            {
             ContactsContract.CommonDataKinds.Phone.NUMBER,
             ContactsContract.CommonDataKinds.Phone.TYPE
            }, ContactsContract.Data.MIMETYPE + "=?", new String[]
            {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
         ArrayList<String> mms = new ArrayList<String>();  
         if (cursor != null && cursor.moveToFirst()) 
         {                     	 
        	 // The divider appears only when the contact has at least one phone row.
        	 ctn+="<tr><td colspan=3><hr>";
             do 
             {
            	 int type = cursor.getInt(1);
            	 String value = cursor.getString(0);
            	 if(type<phoneT.length){
            		 ctn+="<tr height=60><td class=a2 width=30%>電 話<br>"+phoneT[type]+":<td class=a1>"+htmlText(value);
             	 	 // jsText keeps the number from ending the single-quoted JavaScript string in
             	 	 // the href.
             	 	 ctn+="<td><a href=\"javascript:locater.getTel('"+jsText(value)+"')\"><img src=\"call.png\" /></a>";
             	 	 if(!Pnum.contains(value)){
             	 		Pnum.add(value);
             	 	 }
             	 	 // mobile numbers also get an SMS entry
             	 	 if((value.replaceAll("^\\+886", "").replaceAll("^886", "").indexOf("09")==0) && (!mms.contains(value)))  mms.add(value);
            	 }               
             } while (cursor.moveToNext());
         }
         
         // SMS rows follow all phone rows, in the order numbers were found. Only a number that
         // starts with "09" after stripping the prefix qualifies: "0912 345 678" does, while
         // "+886912345678" becomes "912345678" and does not.
         if(mms.size()>0){
        	 			
        		 Iterator<String> mmss = mms.iterator();
        		 while(mmss.hasNext()){
        			 String m = mmss.next();
        			 ctn+="<tr height=60><td class=a2 width=30%>簡訊:<td class=a1>"+htmlText(m); 
        			 ctn+="<td><a href=\"javascript:locater.getSms('"+jsText(m)+"')\"><img src=\"mail.png\" /></a>";
        		 }
            
         }
         
       //信箱
         if (cursor != null) cursor.close();
         cursor = content_resolver.query(dataUri, new String[]
             {
              ContactsContract.CommonDataKinds.Email.DATA,
              ContactsContract.CommonDataKinds.Email.TYPE
             }, ContactsContract.Data.MIMETYPE + "=?", new String[]
             {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}, null);
 
          if (cursor != null && cursor.moveToFirst()) 
          {
        	  ctn+="<tr><td colspan=3><hr>";
        	  do 
              {
        		 int type = cursor.getInt(1);
        		 String value = cursor.getString(0);
        		 // Same type filtering as for phones, against mailT.
        		 if(type<mailT.length){
        		   ctn+="<tr height=50><td class=a2>email<br>"+mailT[type]+":<td class=a3>"+htmlText(value); 
        		   ctn+="<td><a href=\"javascript:locater.getMail('"+jsText(value)+"')\"><img src=\"email.png\" /></a>";
        		 }
              } while (cursor.moveToNext());
         }
          
        if (cursor != null) cursor.close();
        cursor = content_resolver.query(dataUri, new String[]
          {
           ContactsContract.CommonDataKinds.Event.START_DATE,
           ContactsContract.CommonDataKinds.Event.TYPE
        	}, ContactsContract.Data.MIMETYPE + "=?", new String[]
          {ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}, null); 
        // START_DATE is shown as stored, with no date formatting.
        if (cursor != null && cursor.moveToFirst()) 
        {
        	ctn+="<tr><td colspan=3><hr>";
          do
          {
           int tp = cursor.getInt(1);
           // Only birthdays and anniversaries get a row, though the divider above is still emitted
           // for other event types.
           if(tp==ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY){
        	   ctn+="<tr><td class=a2>生日:<td class=a1 colspan=2>"+htmlText(cursor.getString(0));
           }
           if(tp==ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY){
        	   ctn+="<tr><td class=a2>週年:<td class=a1 colspan=2>"+htmlText(cursor.getString(0));
           }
          } while (cursor.moveToNext());
        }
        
        if (cursor != null) cursor.close();
        cursor = content_resolver.query(dataUri, new String[]
            {
             ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID 
            }, ContactsContract.Data.MIMETYPE + "=?", new String[]
            {ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE}, null);
        // Each membership runs a separate Groups query by row id. A membership whose group row is
        // not found adds no rows.
        if (cursor != null && cursor.moveToFirst()) 
        {
        	ctn+="<tr><td colspan=3><hr>";
        	do{
        		
        		int groupId = cursor.getInt(0);
        		
        		Cursor groupCursor = content_resolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups.TITLE,ContactsContract.Groups.ACCOUNT_NAME}, ContactsContract.Groups._ID + "=" + groupId , null, null);
                if(groupCursor!=null && groupCursor.moveToFirst()){
                	
                	ctn+="<tr><td class=a2>群組::<td class=a1 colspan=2>"+htmlText(groupCursor.getString(0));
                	ctn+="<tr><td class=a2>帳號::<td class=a3 colspan=2>"+htmlText(groupCursor.getString(1));
                }
                if(groupCursor!=null) groupCursor.close();
        		
        		
        	}while (cursor.moveToNext());
        	
        }
        
        
         if (cursor != null) cursor.close();
         // Column indexes used below are 0 company, 1 title, 2 type, 3 department and 4 job
         // description.
         cursor = content_resolver.query(dataUri, new String[]
         {
          ContactsContract.CommonDataKinds.Organization.COMPANY,
          ContactsContract.CommonDataKinds.Organization.TITLE,
          ContactsContract.CommonDataKinds.Organization.TYPE,
          ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
          ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION
         }, ContactsContract.Data.MIMETYPE + "=?", new String[]
         {ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, null);
          if (cursor != null && cursor.moveToFirst()) 
          {
        	ctn+="<tr><td colspan=3><hr>";
            do
            {
              String value = cursor.getString(0);
              // The work type is labelled 公司. Any other type, custom included, is labelled 其他.
              // Each null column is skipped.
              ctn+=(value==null ? "" : (cursor.getInt(2)==ContactsContract.CommonDataKinds.Organization.TYPE_WORK ? "<tr><td class=a2>公司:<td class=a1 colspan=2>"+htmlText(value) : "<tr><td class=a2>其他:<td class=a1 colspan=2>"+htmlText(value)));
              ctn+=(cursor.getString(1)!=null ? "<tr><td class=a2>職稱:<td class=a1 colspan=2>"+htmlText(cursor.getString(1)) : "");
              ctn+=(cursor.getString(3)!=null ? "<tr><td class=a2>部門:<td class=a1 colspan=2>"+htmlText(cursor.getString(3)) : "");
              ctn+=(cursor.getString(4)!=null ? "<tr><td class=a2>描述:<td class=a1 colspan=2>"+htmlText(cursor.getString(4)) : "");
            } while (cursor.moveToNext());
          }
         
          // Written even when there is no organization row, so the last-contact and note rows
          // always follow a divider.
          ctn+="<tr><td colspan=3><hr>";
          if (cursor != null) cursor.close();
          cursor = content_resolver.query(dataUri, new String[]
          {
           ContactsContract.CommonDataKinds.Note.NOTE
          }, ContactsContract.Data.MIMETYPE + "=?", new String[]
          {ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE}, null);
           String note = "";
           if (cursor != null && cursor.moveToFirst()) 
           {
              do
              {
               // Several note rows are joined with no separator.
               note += (cursor.getString(0)!=null ? cursor.getString(0) : "");    
              } while (cursor.moveToNext());
           }
          cursor.close();
        // Each lazily matched tag, text, tag run is removed before escaping, e.g. "a<b>x</b>c"
        // becomes "ac".
        if(note!=null) 
          note = note.replaceAll("<.*?>.*?<.*?>", "");
        else note="";
        ctn+=(last > 0 ? "<tr><td class=a2>前次<br>連絡:<td class=a1 colspan=2>"+getTm(last): "");
        // The note row is always written, empty when the contact has no note.
        ctn+="<tr><td class=a2>備註:<td class=a1 colspan=2>"+ htmlText(note);
        ctn+="</table>";
        
        // These two links call Locater.getEdit and Locater.getExpress, the latter starting
        // speed-dial setup.
        ctn+="<div>&nbsp;</div><table><tr><td><a href=\"javascript:locater.getEdit()\">編輯聯絡人</a>";
        ctn+="<tr><td>&nbsp;<tr><td><a href=\"javascript:locater.getExpress()\">設定撥號</a></table>";
        return ctn;
        
	}
	
	/**
	 * Returns the contact's photo blob from the Photo directory, or null when there is no cursor,
	 * no row or a null blob. The finally block closes the cursor even on the early return.
	 */
	public ByteArrayInputStream openPhoto(long contactId) {
	
		Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);  
		Cursor c = this.getContentResolver().query(photoUri,
				new String[] { ContactsContract.Contacts.Photo.PHOTO }, null,
				null, null);
		if (c == null)
			return null;
		try {
			if (c.moveToFirst()) {
				byte[] d = c.getBlob(0);
				if (d != null) {
					return new ByteArrayInputStream(d);
				}
			}
		} finally {
			c.close();
		}
		return null;
	}
	
	/**
	 * Setting a client keeps page loads inside this WebView instead of handing them to a browser.
	 * onPageFinished does nothing.
	 */
	private class WebAppClient extends WebViewClient {
		@Override
        public void onPageFinished(WebView view, String url) {
        }  
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// clearCache(true) also deletes the disk cache, on every stop.
		wv.clearCache(true);
	}
	/**
	 * Uses the Asia/Taipei zone whatever the device zone is. Time.month is 0-based, so March 5 at
	 * 09:00 gives month 2 and formats as "03月05日9時". Month and day are zero-padded, the hour is
	 * not.
	 */
	private String getTm(long millis){
		Time t = new Time("Asia/Taipei");
		t.set(millis);
		
		String tm = "";
		String m = (t.month+1) > 9 ? (t.month+1)+"" : "0"+(t.month+1);
		String d = t.monthDay > 9 ? t.monthDay+"" : "0"+t.monthDay;
		tm = m+"月"+d+"日"+t.hour+"時";
		
		return tm;
	}
	
	private static String htmlText(String s){
		// String.valueOf turns null into the text "null" before HTML escaping.
		return TextUtils.htmlEncode(String.valueOf(s));
	}
	
	private static String jsText(String s){
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<v.length();i++){
			char c = v.charAt(i);
			if((c>='0'&&c<='9')||(c>='a'&&c<='z')||(c>='A'&&c<='Z')){
				sb.append(c);
			}else{
				sb.append(String.format("\\u%04x", (int)c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Acts on each button's visible text, not its id. A button whose text matches none of these
	 * cases does nothing.
	 */
	class EventListener implements View.OnClickListener {
        public void onClick(View v)
        {
            if (v instanceof Button)
            {
            	Button b = (Button) v;
                String text = b.getText().toString();
                if (text.equals("刪除"))
                    mDisplay.dispatchKeyEvent(
                            new KeyEvent(KeyEvent.ACTION_DOWN,
                                    KeyEvent.KEYCODE_DEL));
                else if (text.equals("清除"))
                {
                    mDisplay.setText("", CalculatorDisplay.Scroll.NONE);
                }
                else if (text.equals("確定"))
                {
                	// The display's current view is cast to EditText, and its text is the code to
                	// save.
                	EditText ed = (EditText)mDisplay.getCurrentView();
                	String edstr = ed.getText().toString();
                	if(edstr.equals("")){
                		Toast.makeText(Qlist.this, "請輸入數字", Toast.LENGTH_LONG).show();
                	}else{
                		// Reloads before appending so entries already in the file are written back
                		// with the new one.
                		getQexlist();
 					   	Qexjava.Qex.Builder qex = Qexjava.Qex.newBuilder();
 					   	qex.setName(name);
 					   	qex.setPhone(phone);
 					   	qex.setCode(edstr);
 					   	qex.setId(pid);
 					   	// No check on the code here. Only the phone was checked for duplicates in
 					   	// getnum.
 					   	qExlist.addQex(qex);
 					   	try{
 						   	FileOutputStream output = openFileOutput("fqex", MODE_PRIVATE);
 						   	qExlist.build().writeTo(output);
 						   	output.close();
 						   	// Qsearch.qExlist is reset and the keypad closed only after the file
 						   	// write succeeds. If writing throws, the user is told and the keypad
 						   	// stays open with the code.
 						   	Qsearch.qExlist=null;
 						   	if(pd!=null) pd.dismiss();
 					   	}catch(IOException e){
 					   		Toast.makeText(Qlist.this, "儲存失敗", Toast.LENGTH_LONG).show();
 					   	}
                	}
                }
                else if (text.equals("取消"))
                {
                	if(pd!=null) pd.dismiss();
                }
                else if (text.matches("\\d{1}"))
                {
                    mDisplay.insert(text);
                }
            }
        }
    }	

}
