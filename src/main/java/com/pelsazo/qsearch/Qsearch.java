/*
 * A dialer screen that finds contacts by the digits typed on its own keypad. Each contact name is
 * turned into a digit code: Latin letters go through the phone-letter table, and Chinese
 * characters go through their phonetic spelling from a bundled resource and then the symbol table.
 * The codes are kept in a protobuf index that is saved to a private file. Each key press rebuilds
 * a lazy regex, and SearchTask matches it against the index codes, phone numbers and a separate
 * extra list, then hands sorted rows to the static NAMEID that EfficientAdapter draws. parseCT
 * needs Tcode and Scode filled first, which onCreate does before any rebuild.
 */
package com.pelsazo.qsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Qsearch extends ListActivity implements AbsListView.OnScrollListener{
	/**
	 * Rows shown in the list, each a map with keys name, id, phone, qcd and ord.
	 * SearchTask.onPostExecute swaps the whole list, and the field is static so the static adapter
	 * can read it.
	 */
	private  static List<Map<String, String>> NAMEID;
	private SharedPreferences prefs;
	/**
	 * Mirrors the "voice" preference and gates speaking each key.
	 */
	private  boolean voiceOn;
	/**
	 * screen is the checked index in the speech dialog. result holds the last setLanguage return,
	 * starts at -1, and keys are spoken only while it is non-negative.
	 */
	private  int screen,result;
	/**
	 * Static so the static shiftKb can reach the keypad container; it points at the container of
	 * the most recently created screen.
	 */
	private  static LinearLayout bm;
	private EditText ed;
	/**
	 * Regex built from the typed keys in EventListener and passed to SearchTask.
	 */
	private  String srh;
	public static boolean keypadShown;
	private static final int EVENT_TICK = 1;
	private static final int EVENT_LAST_TRY = 2;
	private Handler mHandler;
	/**
	 * Symbol-to-digit and letter-to-digit maps, filled once per process from the tcode and scode
	 * arrays in onCreate.
	 */
	private  static Map<String, String> Tcode=null;
	/**
	 * Maps a character to its phonetic spelling. parseCT rebuilds it on each run.
	 */
	private  static Map<String, String> Cin;
	private  static Map<String, String> Scode=null;
	/**
	 * Protobuf builders shared per process. qCtlist is the contact index, loaded from "fqct" or
	 * rebuilt by parseCT. qExlist holds extra entries loaded from "fqex".
	 */
	private  static  Qcinjava.Qincinlist.Builder qCinlist = null;
	private  static  Qctjava.Qctlist.Builder qCtlist = null;
	public static  Qexjava.Qexlist.Builder qExlist = null;
	EventListener mListener = new EventListener();
	private EfficientAdapter ea;
	private TextToSpeech mTts = null;
	/**
	 * Static so the click listener inside the static adapter can start Qlist.
	 */
	static Context mContext;
	// Bopomofo symbol -> keypad key
	String []tcode={"ㄅ,1","ㄉ,1","ㄚ,1","ㄍ,2","ㄐ,2","ㄞ,2","ㄓ,3","ㄗ,3","ㄢ,3","ㄦ,3","ㄆ,4","ㄊ,4","ㄛ,4",
			"ㄎ,5","ㄑ,5","ㄟ,5","ㄔ,6","ㄘ,6","ㄣ,6","ㄧ,6","ㄇ,7","ㄋ,7","ㄜ,7","ㄏ,8","ㄒ,8","ㄠ,8","ㄡ,8","ㄕ,9","ㄙ,9","ㄤ,9","ㄨ,9",
			"ㄈ,%","ㄌ,%","ㄝ,%","ㄖ,#","ㄥ,#","ㄩ,#"};
	// Latin letter -> keypad key
	String []scode={"A,2","B,2","C,2","D,3","E,3","F,3","G,4","H,4","I,4","J,5","K,5","L,5",
			"M,6","N,6","O,6","P,7","Q,7","R,7","S,7","T,8","U,8","V,8","W,9","X,9","Y,9","Z,9"};
	/**
	 * Order matters here: the handler exists before Init can lead to onActivityResult posting to
	 * it, NAMEID and the adapter exist before any search, and Tcode and Scode are filled before
	 * BuildIndexTask can run parseCT.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mContext=this;
        prefs=PreferenceManager.getDefaultSharedPreferences(this);
        voiceOn=prefs.getBoolean("voice", false);
        // Retries setting the Chinese locale. After onActivityResult fails once, EVENT_TICK
        // retries 5 s later, and on failure EVENT_LAST_TRY tries a final time 3 s after that. Only
        // that last failure asks the user to install the language pack.
        mHandler = new Handler(){
        	 @Override
             public void handleMessage(Message msg) {
        		 switch(msg.what){
	        		 case EVENT_TICK: 
	        			 Locale locale = new Locale("zho", "TWN"); 
	        			 result = mTts.setLanguage(locale);
	        			 // LANG_MISSING_DATA and LANG_NOT_SUPPORTED are the negative results, so
	        			 // on failure result stays negative and keys stay silent. Any available
	        			 // result is non-negative and enables speech.
	        			 if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED ) {
	        				 mHandler.sendEmptyMessageDelayed(EVENT_LAST_TRY, 3000);
	        			 }else {
	        		         Toast.makeText(Qsearch.this, "中文語言安裝完成", Toast.LENGTH_SHORT).show();
	        			 }
	        			 break;
	        		 case EVENT_LAST_TRY: 
	        			 Locale locale1 = new Locale("zho", "TWN"); 
	        			 result = mTts.setLanguage(locale1);
	        			 if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED ) {
	        				 Toast.makeText(Qsearch.this, "請安裝中文語言包", Toast.LENGTH_SHORT).show();
	        			 }else {
	        		         Toast.makeText(Qsearch.this, "中文語言安裝完成", Toast.LENGTH_SHORT).show();
	        			 }
	        			 break;
        		 }
        	 }
        };
        // Starting at -1 keeps key presses silent until a setLanguage call succeeds.
        result=-1;
        if(voiceOn==true){
         // The engine is created with no init listener. Init then runs the voice data check with
         // request code 333, whose result sets the language.
         mTts = new TextToSpeech(this, null );
         Init();
        }
        // Starts empty so getCount works before the first search.
        NAMEID = new ArrayList<Map<String,String>>();
        ea=new EfficientAdapter(this);
        setListAdapter(ea);
        keypadShown=true;
        bm=(LinearLayout)findViewById(R.id.bm);
        ed=(EditText)this.findViewById(R.id.in);
        final Button a1=(Button)this.findViewById(R.id.key_1);
        final Button a2=(Button)this.findViewById(R.id.key_2);
        final Button a3=(Button)this.findViewById(R.id.key_3);
        final Button a4=(Button)this.findViewById(R.id.key_4);
        final Button a5=(Button)this.findViewById(R.id.key_5);
        final Button a6=(Button)this.findViewById(R.id.key_6);
        final Button a7=(Button)this.findViewById(R.id.key_7);
        final Button a8=(Button)this.findViewById(R.id.key_8);
        final Button a9=(Button)this.findViewById(R.id.key_9);
        final Button a0=(Button)this.findViewById(R.id.key_0);
        final Button a11=(Button)this.findViewById(R.id.key_11);
        final Button a12=(Button)this.findViewById(R.id.key_12);
        final Button d1=(Button)this.findViewById(R.id.key_del);
        final Button d2=(Button)this.findViewById(R.id.key_call);
        a1.setOnClickListener(mListener);
        a2.setOnClickListener(mListener);
        a3.setOnClickListener(mListener);
        a4.setOnClickListener(mListener);
        a5.setOnClickListener(mListener);
        a6.setOnClickListener(mListener);
        a7.setOnClickListener(mListener);
        a8.setOnClickListener(mListener);
        a9.setOnClickListener(mListener);
        a0.setOnClickListener(mListener);
        a11.setOnClickListener(mListener);
        a12.setOnClickListener(mListener);
        d1.setOnClickListener(mListener);
        d2.setOnClickListener(mListener);
        // Each entry splits at its first comma into symbol and digit, e.g. "A,2" gives key "A" and
        // value "2". The null check keeps the maps from being rebuilt on later creates.
        if(Tcode==null){
        	Tcode= new HashMap<String, String>();
            for (String ts : tcode) {
                String[] cs = ts.split(",", 2);
                Tcode.put(cs[0], cs[1]);
            }
        }
        if(Scode==null){Scode= new HashMap<String, String>();
            for (String ts : scode) {
                String[] cs = ts.split(",", 2);
                Scode.put(cs[0], cs[1]);
            }
        }
        final Button shift=(Button)this.findViewById(R.id.key_shift);
        shift.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				shiftKb();
			}
		});
        // key_call is the same view as d2, so this listener replaces mListener and the Call key
        // dials instead of typing.
        final Button call=(Button)this.findViewById(R.id.key_call);
        call.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field does nothing; otherwise the typed keys, including any * or #, go
				// into the tel: URI.
				if(ed.getText().toString().equalsIgnoreCase("")==false){
					Uri uri=Uri.parse("tel:"+ed.getText().toString());
					startActivity(new Intent(Intent.ACTION_CALL,uri));
				}
			}
		});
        final Button help=(Button)this.findViewById(R.id.key_help);
        help.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				    new AlertDialog.Builder(Qsearch.this)
				            .setTitle("使用說明")
				            .setMessage("注音查詢:\n林志玲 -> ㄌㄓㄌ\n\n數字查詢:至少3碼\n0932123456-> 456\n\n英文查詢:\nJohn->  jo\n\n每12小時,自動更新資料庫,或按menu自行製作資料\n\n 文字轉語音:\n須等中文語言安裝完成訊息出現,才能使用")
				            .show();
			}
		});
        getListView().setOnScrollListener(this);
        // Returning true marks the long press as handled, so it does nothing else.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				return true;
			}
		});
        // The contact index is loaded once per process from "fqct". If the file cannot be read (the
        // first start), it is rebuilt from the phone's data in the background, and the 12-hour
        // rebuild is scheduled.
        if (qCtlist == null)
        {
        	qCtlist = Qctjava.Qctlist.newBuilder();
        	try
            {
        		// A missing file throws FileNotFoundException, which is an IOException, so a first
        		// start falls into the rebuild branch.
        		final InputStream input = openFileInput("fqct");
        		qCtlist.mergeFrom(input);
        		input.close();
        	}catch (IOException e){new BuildIndexTask().execute();AlarmReceiver.schedule(this);}
        }
    }
	/**
	 * Toggles the keypad. keypadShown mirrors its visibility.
	 */
	public static void shiftKb() {
		if(keypadShown==true){
			bm.setVisibility(View.GONE);
			keypadShown=false;
		}else{bm.setVisibility(View.VISIBLE);keypadShown=true;}
	}

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id){
		// The position indexes the same NAMEID the adapter draws, so the tapped row dials its own
		// number.
		Uri uri=Uri.parse("tel:"+ NAMEID.get(position).get("phone"));
		startActivity(new Intent(Intent.ACTION_CALL,uri));
    }
    @Override
    protected void onResume(){
        super.onResume();
        // The field is cleared on every resume, but the list keeps its rows until the next key
        // press.
        ed.setText("");
        // qExlist is loaded once per process. If "fqex" cannot be read, the empty list is written
        // out so the file exists on later starts; a write failure is ignored.
        if (qExlist == null) {
            qExlist = Qexjava.Qexlist.newBuilder();
            try { final InputStream input = openFileInput("fqex");
            	qExlist.mergeFrom(input);
            	input.close();
	        }catch (IOException e){
	        	try{
	        	final FileOutputStream output = openFileOutput("fqex", MODE_PRIVATE);
				qExlist.build().writeTo(output);
				output.close();
	        	}catch (IOException i){}
	        }
        }
    }
    @Override
    protected void onDestroy() {
      super.onDestroy();
      // Pending retries are dropped too, so the handler never calls setLanguage on an engine that
      // has been shut down.
      if (mTts != null) {
          mTts.shutdown();
      }
      if(mHandler.hasMessages(EVENT_TICK)){mHandler.removeMessages(EVENT_TICK);}
      if(mHandler.hasMessages(EVENT_LAST_TRY)){mHandler.removeMessages(EVENT_LAST_TRY);}
    }
    /**
     * Starts the voice data check for a fixed engine package with request code 333. If no activity
     * handles it, a dialog offers to open the store search for that engine.
     */
    private void Init(){
    	final Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        checkIntent.setPackage("com.svox.classic");
        try{startActivityForResult(checkIntent,333);}
        catch (ActivityNotFoundException a) {
        	 showSvoxDialog(this,"安裝文字轉語音","本程式須安裝 SVOX 行動語音,支援中文","是","取消");
        }
    }
	private void parseCT() {
		// callLog maps each number to its newest call time. The query returns the 200 newest calls
		// sorted DESC, so the first time a number is seen is its newest call, and containsKey
		// keeps that value.
		final Map<String, Long> callLog = new HashMap<String, Long>();
		final Map<String, String> starred = new HashMap<String, String>();
		final String[] projection = new String[] { android.provider.CallLog.Calls.NUMBER,android.provider.CallLog.Calls.DATE };
		final Cursor managedCursor = getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, projection, null, null,android.provider.CallLog.Calls.DATE + " DESC limit 200");
		if (managedCursor.moveToFirst()) {
			do {
				String phNumber = managedCursor.getString(managedCursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
				if (phNumber == null) { phNumber = ""; }
				final Long date = managedCursor.getLong(managedCursor.getColumnIndex(android.provider.CallLog.Calls.DATE));
				if (callLog.containsKey(phNumber) == false) { callLog.put(phNumber, date); }
			} while (managedCursor.moveToNext());
		}
		managedCursor.close();
		// starred collects every phone number of every starred contact; the value "1" is only a
		// presence marker.
		final Cursor starredCur = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,new String[] { ContactsContract.Contacts._ID },"starred=1", null, null);
	    if ((starredCur != null) && starredCur.moveToFirst()) { 	
	        do {
	            final Uri personUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,starredCur.getLong(0));
	            final Uri dataUri = Uri.withAppendedPath(personUri,ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
	                    final Cursor c = getContentResolver().query(dataUri,new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
	                    ContactsContract.Data.MIMETYPE + "=?",new String[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
	                    if ((c != null) && c.moveToFirst()) {
	                        do {
	                        	String phNumber = c.getString(0);
	    						if (phNumber == null) { phNumber = ""; }
	    						if (starred.containsKey(phNumber) == false) { starred.put(phNumber, "1"); }
	                        } while (c.moveToNext());
	                    }
	                    if (c != null) { c.close(); }
	        } while (starredCur.moveToNext());
	    }
	    if (starredCur != null) { starredCur.close(); }
		// Cin is rebuilt from the raw resource each run. If the read fails, Cin stays partly or
		// fully empty and Chinese characters add no digits.
		Cin= new HashMap<String, String>();
		qCinlist = Qcinjava.Qincinlist.newBuilder();
		// The old index is cleared so that the rebuild below does not append duplicates.
		if(qCtlist!=null){qCtlist.clearQct();}
	    try{
	    	final InputStream myInput = getResources().openRawResource(R.raw.qinproto);
	    	qCinlist.mergeFrom(myInput);
	    	myInput.close();
	    	for (final Qcinjava.Qcin qc :qCinlist.getQcinList()) {
	    		Cin.put(qc.getWord(),qc.getCode());
	    	}
        } catch(IOException i){}
		final String[] pcontacts =new String[]{ContactsContract.Data.CONTACT_ID,ContactsContract.Data.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER};
        // One row per phone number, so a contact with two numbers gives two index entries with the
        // same id.
        final Cursor cur=getContentResolver().query(
        		ContactsContract.Data.CONTENT_URI,
        		pcontacts,
        		"mimetype='vnd.android.cursor.item/phone_v2'",
        		null,
        		null);
        	if(cur.moveToFirst()){
            	do{
            		 int contactId=cur.getInt(0);
            	     String name =cur.getString(1);
            	     // A missing name becomes a fixed placeholder and a missing phone becomes "0",
            	     // so neither is null below.
            	     if (name == null) { name = "未知"; }
            	     String phone=cur.getString(2);
                     if (phone == null) { phone = "0"; }
                     
            	     name = name.replaceAll("\\s+", "");
            	     if (name.indexOf("@") != -1) { name = name.replaceAll("@.+", ""); }
            	     if (name != null && name.length() > 0) {
                         // Translate each character of the name into keypad digits
                         String code = "";
                         final int nlength  = name.length();
                         for (int i = 0; i < nlength; i++) {
                             String sname = name.substring(i, i + 1);
                             // Matches a single ASCII letter only; other characters take the Cin
                             // path.
                             final Pattern p = Pattern.compile("^[A-Za-z]$"); 
                             final Matcher m = p.matcher(sname);
                             if (m.matches()) {
                                 // Letters are uppercased before lookup, e.g. "jo" gives "J" then
                                 // "O", which is "5" then "6", so the code is "56".
                                 sname = sname.toUpperCase();
                                 if (Scode.containsKey(sname)) {
                                	 code = code + Scode.get(sname);
                                 }
                             } else {
                                 // The character's spelling is looked up in Cin, then each symbol
                                 // is mapped through Tcode. Characters found in neither table,
                                 // such as digits or punctuation, add nothing.
                                 if (Cin.containsKey(sname)) {
                                	 String spelling = Cin.get(sname);
                                	 for (int g = 0; g < spelling.length(); g++) {
                                      final String symbol = spelling.substring(g, g + 1);
                                      if (Tcode.containsKey(symbol)) {
                                     code = code + Tcode.get(symbol);
                                      }
                                     }
                                 }
                             }
                         }
                         // A name that yields no digits is left out of the index, so it cannot be
                         // found by name or by number.
                         if (code.length() > 0) {
                             final  Qctjava.Qct.Builder qct = Qctjava.Qct.newBuilder();
                             qct.setName(name);
                             qct.setCode(code);
                             qct.setPhone(phone);
                             qct.setId(contactId);
                             // ord is the newest call time when the number is in the recent call
                             // log, otherwise 0. A starred number gets the fixed value instead,
                             // even if it was called.
                             if (callLog.containsKey(phone) == true) { qct.setOrd(callLog.get(phone)); }
                             else { qct.setOrd(0); }
                             if (starred.containsKey(phone) == true) { qct.setOrd(8000000000000L); }
                             qCtlist.addQct(qct);
                         }
                     }
            	     
            	    }while(cur.moveToNext());
        	}
            	    cur.close();
        	    // Saving to "fqct" lets the next process load the index in onCreate instead of
        	    // rebuilding it; a write failure is ignored.
        	    try{
        	    	final FileOutputStream output = openFileOutput("fqct", MODE_PRIVATE);
						qCtlist.build().writeTo(output);
					output.close();
        	    }catch (IOException i){}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Item ids 1 to 5 are the ones onOptionsItemSelected switches on; the order argument sets
        // the display order.
        menu.add(0, 1, 0, "製作資料庫").setIcon(android.R.drawable.ic_menu_preferences);  
        menu.add(0, 5, 1, "編輯撥號").setIcon(android.R.drawable.ic_menu_edit);
        menu.add(0, 2, 2, "文字轉語音").setIcon(android.R.drawable.ic_menu_compass);
        menu.add(0, 3, 3, "安裝語音說明").setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, 4, 4, "語音設定").setIcon(android.R.drawable.ic_menu_agenda);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
        case 1:
        	// Id 1 rebuilds the index. Id 2 runs the voice check with request 123, which leads to
        	// the on/off dialog. Id 3 shows install help, id 4 opens the system TTS settings, and
        	// id 5 opens Exlist.
        	new BuildIndexTask().execute();return true;
        case 2:
        	final Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            checkIntent.setPackage("com.svox.classic");
            try{
            	startActivityForResult(checkIntent,123);
            }
            catch (ActivityNotFoundException a) {
            	showSvoxDialog(this,"安裝文字轉語音","本程式須安裝 SVOX 行動語音","是","取消");
            }
        	return true;
        case 3:
        	showHelp(this);
        	return true;
        case 4:
        	final Intent i = new Intent();
	        i.setAction("com.android.settings.TTS_SETTINGS");
	        startActivity(i);
            return true;
        case 5:
			startActivity(new Intent(this, Exlist.class));
			return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    		// The choice list index matches the "screen" preference: 0 means use speech and 1 means
    		// off, with 1 as the default.
    		if (requestCode == 123 && resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)  {
    			screen=prefs.getInt("screen", 1);
    			final CharSequence[] items = new CharSequence[]{"使用文字轉語音","不使用"};
    			final AlertDialog.Builder ad = new AlertDialog.Builder(this);
    			ad.setTitle("文字轉語音設定");
    			ad.setSingleChoiceItems(items, screen, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	// Choosing 0 saves the voice on and creates the engine if absent. Init
                    	// then sends the 333 check, whose result sets the Chinese locale. Choosing
                    	// 1 only turns speech off and keeps any engine.
                    	if(which==0){
                    		prefs.edit().putBoolean("voice", true).commit();
                    		prefs.edit().putInt("screen", 0).commit();
        					voiceOn=true;
                    		if (mTts == null) {
            	                mTts = new TextToSpeech(Qsearch.this,null);
            	                Init();
            				}
                    	}else{
                    		prefs.edit().putBoolean("voice", false).commit();
                    		prefs.edit().putInt("screen", 1).commit();
                    		voiceOn=false;
                    	}
                    	dialog.dismiss();
                    }
                });
                ad.show();
    		}
    		// This only reaches setLanguage if mTts exists; it does after onCreate or after the
    		// dialog above has created it.
    		if (requestCode == 333 && resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)  {
    			Locale locale = new Locale("zho", "TWN"); 
            	result = mTts.setLanguage(locale);
            	 if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED ) {
    				 // The first retry runs after 5 s, and EVENT_LAST_TRY follows after another 3 s.
    				 mHandler.sendEmptyMessageDelayed(EVENT_TICK, 5000);
    			 }else {
    		         Toast.makeText(Qsearch.this, "中文語言安裝完成", Toast.LENGTH_SHORT).show();
    			 }
    		}
    	}
    /**
     * The positive button opens a store search for the engine package and the negative button only
     * closes the dialog. The shown dialog is returned, but no caller uses it.
     */
    private static AlertDialog showSvoxDialog(final Activity activity, CharSequence stringTitle, CharSequence stringMessage, CharSequence stringButtonYes, CharSequence stringButtonNo) {
        final  AlertDialog.Builder downloadDialog = new AlertDialog.Builder(activity); 
        downloadDialog.setTitle(stringTitle);
        downloadDialog.setMessage(stringMessage);
        downloadDialog.setPositiveButton(stringButtonYes, new DialogInterface.OnClickListener()  { 
            public void onClick(final DialogInterface dialogInterface, final int i)  { 
	        	Uri uri = Uri.parse("market://search?q=pname:com.svox.classic"); 
	        	Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        	activity.startActivity(intent); 
            }
        });
        downloadDialog.setNegativeButton(stringButtonNo, new DialogInterface.OnClickListener()  { 
            public void onClick(final DialogInterface dialogInterface, final int i)  {}
        });
        return downloadDialog.show(); 
    }
    /**
     * Same two buttons as showSvoxDialog, with a fixed title and step-by-step setup text.
     */
    private static AlertDialog showHelp(final Activity activity) {
    	final  AlertDialog.Builder HelpDialog = new AlertDialog.Builder(activity); 
    	HelpDialog.setTitle("安裝中文語言說明");
    	HelpDialog.setMessage("1安裝SVOX(螢幕下方按鈕)\n\n2menu->語音設定\n\n勾選 Svox Classic TTS\n預設引擎,點選Svox\n\n點選 安裝語音資料,\n\n購買 Mandarin/普通話(NT$88)\n\n下載完成後,啟動設定\n\n回設定畫面,語言->Chinese(Taiwan)\n\n聆聽範例,出現中文女音");
    	HelpDialog.setPositiveButton("安裝SVOX", new DialogInterface.OnClickListener()  { 
            public void onClick(final DialogInterface dialogInterface, final int i)  { 
	        	Uri uri = Uri.parse("market://search?q=pname:com.svox.classic"); 
	        	Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        	activity.startActivity(intent); 
            }
        });
    	HelpDialog.setNegativeButton("取消", new DialogInterface.OnClickListener()  { 
            public void onClick(final DialogInterface dialogInterface, final int i)  {}
        });
        return HelpDialog.show(); 
    }
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {}
	/**
	 * A touch scroll hides the keypad to free room for the list. Idle and fling change nothing,
	 * and the shift button brings the keypad back.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState)  {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        		if(keypadShown==true){bm.setVisibility(View.GONE);keypadShown=false;}
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            break;
    }
	}
	/**
	 * Digit, * and # keys append and may speak; Del removes the last character. The result is then
	 * either broadcast as a secret code or searched.
	 */
	class EventListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (view instanceof Button) {
				String text = ((Button) view).getText().toString();
				// s starts empty, so a button whose text matches no branch, or Del on an empty
				// field, leaves the field empty and skips the search.
				String s = "";
				if (text.equals("1")){
					// Speech also needs voiceOn. While result is negative, the key is only typed,
					// not spoken.
					if(voiceOn==true && result>=0){mTts.speak("1", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("1").toString();
				}else if (text.equals("2")){
					if(voiceOn==true && result>=0){mTts.speak("2", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("2").toString();
				}else if (text.equals("3")){
					if(voiceOn==true && result>=0){mTts.speak("3", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("3").toString();
				}else if (text.equals("4")){
					if(voiceOn==true && result>=0){mTts.speak("4", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("4").toString();
				}else if (text.equals("5")){
					if(voiceOn==true && result>=0){mTts.speak("5", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("5").toString();
				}else if (text.equals("6")){
					if(voiceOn==true && result>=0){mTts.speak("6", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("6").toString();
				}else if (text.equals("7")){
					if(voiceOn==true && result>=0){mTts.speak("7", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("7").toString();
				}else if (text.equals("8")){
					if(voiceOn==true && result>=0){mTts.speak("8", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("8").toString();
				}else if (text.equals("9")){
					if(voiceOn==true && result>=0){mTts.speak("9", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("9").toString();
				}else if (text.equals("0")){
					if(voiceOn==true && result>=0){mTts.speak("0", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("0").toString();
				}else if (text.equals("*")){
					if(voiceOn==true && result>=0){mTts.speak("米", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("*").toString();
				}else if (text.equals("#")){
					if(voiceOn==true && result>=0){mTts.speak("井", TextToSpeech.QUEUE_FLUSH, null);}
					s=ed.getText().append("#").toString();
				}else if (text.equals("Del")){
					int a=ed.getText().toString().length();
					if(a>0){	s=ed.getText().delete(a-1,a).toString();}
                }
				// append and delete edit the field's own text; setText then puts the same string
				// back.
				ed.setText(s);
				// *#*#code#*#* is sent as a secret code broadcast instead of a search
				if(s.length()>8&&s.startsWith("*#*#")&&s.endsWith("#*#*")){
					final Intent intent = new Intent("android.provider.Telephony.SECRET_CODE",
				             Uri.parse("android_secret_code://" + s.substring(4,s.length()-4)));
					sendBroadcast(intent);
				}else{
					// Each key is joined by a lazy wildcard, e.g. keys "56" give "5.*?6". The *
					// key becomes "%", the value some symbols carry in Tcode, so "5*6" gives
					// "5.*?%.*?6". The keys must appear in order but need not be adjacent.
					srh="";
					for(int i=0;i<s.length();i++){
						String s1 =s.substring(i,i+1);
						if(s1.equals("*")){s1="%";}
						srh+=s1+(i<s.length()-1?".*?":"");
					}
					// The raw keys are passed as urls[0] and the regex in srh as urls[1].
					if(srh.equals("")==false){new SearchTask().execute(s,srh);}
				}
		}
	}
	}
	private class SearchTask extends AsyncTask<String, Void, List<Map<String, String>>> {
		private String keys;
		@Override
		protected void onPreExecute() {}
		@Override
		protected List<Map<String, String>> doInBackground(String...urls) {
			keys=urls[0];
			final List<Map<String, String>> nameid = new ArrayList<Map<String, String>>();
			try{
				// The list is rebuilt on every keystroke. listed holds the phones already shown, so
				// each number appears once, and entries from qExlist claim their phone first.
				final Map<String, Integer> listed = new HashMap<String, Integer>();
				// Extra entries match when their stored code contains the raw keys as a plain
				// substring, not the regex, e.g. keys "56" match code "1562".
				for (final Qexjava.Qex qex : Qsearch.qExlist.getQexList()) {
					String qcd=qex.getCode();
					String qph=qex.getPhone();
					if(qcd.contains(urls[0])){
						if(listed.containsKey(qph)==false){
							final Map<String, String> w = new HashMap<String, String>();
							w.put("name", qex.getName());
							w.put("id",String.valueOf(qex.getId()));
							w.put("phone", qph);
							w.put("qcd", qcd);
							// Extra entries get a fixed ord so they sort together.
							w.put("ord", "9000000000000");
							nameid.add(w);
							listed.put(qph, 1);
						}
					}
				}
				final Pattern p = Pattern.compile(urls[1]);
					for (final Qctjava.Qct qct : qCtlist.getQctList()) {
						String qph=qct.getPhone();
						final Matcher m = p.matcher(qct.getCode());
						// find matches anywhere in the contact's code, so keys can start mid-name.
						if(m.find() &&listed.containsKey(qph)==false)
							{
								   final Map<String, String> w = new HashMap<String, String>();
								   w.put("name", qct.getName());
								   w.put("id", String.valueOf(qct.getId()));
								   w.put("phone", qph);
								   w.put("qcd",null);
								   if(qct.hasOrd()){w.put("ord", String.valueOf(qct.getOrd()));}else{w.put("ord", "0");}
								   nameid.add(w);
			            		   listed.put(qph, 1);
			    		}
						// Number search ignores * and # and needs at least 3 digits, e.g. "456"
						// finds "0932123456". A contact already listed by name is not added twice.
						final String s=urls[0].replace("*","").replace("#","");
						if(s.length()>2 && qph.contains(s)&&listed.containsKey(qph)==false){
			            		   final Map<String, String> w = new HashMap<String, String>();
			    				   w.put("name", qct.getName());
			    				   w.put("id", String.valueOf(qct.getId()));
			    				   w.put("phone", qph);
			    				   w.put("qcd",null);
			    				   if(qct.hasOrd()){w.put("ord", String.valueOf(qct.getOrd()));}else{w.put("ord", "0");}
			    				   nameid.add(w);
			    				   listed.put(qph, 1);
			    		}
						
					}
				// Sorts descending by the ord strings, compared as text, not as numbers.
				Collections.sort(nameid,
			    		  new Comparator<Map<String, String>>() {
	                        public int compare(Map<String, String> o1, Map<String, String> o2) {
	                            return o2.get("ord").compareTo(o1.get("ord"));
	                        }
	                    });
			}catch(Exception e){
			}
			// Any exception, such as a null qExlist, lands in the empty catch, so whatever rows
			// were gathered before it are returned.
			return nameid;
		}
		@Override
		protected void onPostExecute(List<Map<String, String>> rows) {
			// Runs on the UI thread, so the list redraws with the new NAMEID. Searches may end out
			// of order; only the one for the keys shown now hands its rows over.
			if(keys.equals(ed.getText().toString())){
				NAMEID = rows;
				ea.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Shows a wait dialog, runs parseCT off the UI thread, then closes the dialog and reports the
	 * outcome. parseCT writes the static qCtlist from that background thread.
	 */
	private class BuildIndexTask extends AsyncTask<Void, Void, Void> {
		AlertDialog waitDialog;
		boolean failed;
		@Override
		protected void onPreExecute() {
			waitDialog =new AlertDialog.Builder(Qsearch.this)
            .setMessage("安裝資料庫...請稍候")
            .show();
		}
		@Override
		protected Void doInBackground(Void...unused) {
			try	{
				parseCT();
			}catch(Exception e){failed=true;}
			return null;
		}
		@Override
		protected void onPostExecute(Void unused) {
			if(waitDialog!=null){waitDialog.dismiss();}
			// Shows how many contacts the index now holds, or that the rebuild failed.
			Toast.makeText(Qsearch.this, failed ? "安裝資料庫失敗" : "安裝 "+qCtlist.getQctCount()+" 位聯絡人", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Reads the static NAMEID on every call, so after NAMEID is swapped, notifyDataSetChanged
	 * shows the new rows.
	 */
	static class  EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public EfficientAdapter(Context context)  {
			mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			return NAMEID.size();
		}
		public Object getItem(int position) {
			return NAMEID.get(position);
		}

		/**
		 * The id is just the position; the contact id travels in the image's tag.
		 */
		public long getItemId(int position) {
			return position;
		}
		@Override
	      public View getView(int position, View convertView, ViewGroup parent)   {
		   ViewHolder holder;
		   // Rows are inflated only when none is recycled, so the image listener is set once per
		   // view. It reads the tag when clicked, so a recycled row opens its current contact.
		   if (convertView == null)  {
		    convertView = mInflater.inflate(R.layout.edit4, null);
		    holder = new ViewHolder();
		    holder.img = (ImageView) convertView.findViewById(R.id.img);
		   	holder.text1 = (TextView) convertView.findViewById(R.id.text1);
		    holder.text2 = (TextView) convertView.findViewById(R.id.text2);
		 		   	holder.img.setOnClickListener(new View.OnClickListener() {
		   		public void onClick(View v) {
		   			if(v.getTag()!=null){
		   			// The tag is "id:name", and splitting with limit 2 keeps a name containing ":"
		   			// whole, e.g. "12:Ann:B" gives "12" and "Ann:B".
		   			String[] s2=v.getTag().toString().split(":", 2);
		   			if (s2.length==2){
		   			 final Intent i = new Intent(mContext, Qlist.class);
		         i.putExtra("name",s2[1]);
		  	   	  i.putExtra("id",s2[0]);
		        mContext.startActivity(i); 
		   			}}
		   		}});
		    convertView.setTag(holder);
		   } else{
		    holder = (ViewHolder) convertView.getTag();
		   }

		   final Map<String, String> m = NAMEID.get(position);
		   holder.img.setBackgroundResource(R.drawable.view);
		   holder.text1.setText(m.get("name"));
		   // Index rows have a null qcd and show only the phone; extra-list rows show phone->code.
		   final String s=(m.get("qcd")==null?m.get("phone"):m.get("phone")+"->"+m.get("qcd"));
		   holder.text2.setText(s);
		   holder.img.setTag(m.get("id")+":"+m.get("name"));

		   return convertView;
		  }

		  /**
		   * Caches the row's views in its tag so getView skips findViewById on recycled rows.
		   */
		  static class ViewHolder {
		   ImageView img;
		   TextView text1;
		   TextView text2;
		  }
		 }
}
