/*
 * Shows the custom dial entries stored in the private file "fqex" and lets the user delete them.
 * onCreate loads the protobuf list into a static builder, writing an empty file when reading
 * fails. The static adapter renders directly from that builder. A confirmed delete removes the
 * entry by row position, refreshes the list, rewrites the file and resets Qsearch.qExlist to null.
 */
package com.pelsazo.qsearch;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Exlist extends ListActivity {
	/**
	 * Shared with the static adapter. It is assigned in onCreate, so the adapter must not be asked
	 * for rows before then.
	 */
	private static Qexjava.Qexlist.Builder qExlist;
	private EfficientAdapter ea;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exlist);
		setTitle("首頁聯絡人右方  + 按鈕,選擇後,螢幕下方設定撥號");
		qExlist = Qexjava.Qexlist.newBuilder();
		try {
			FileInputStream input = openFileInput("fqex");
			qExlist.mergeFrom(input);
			input.close();
		} catch (IOException e) {
			// The file is missing or unreadable, so the current builder content is written out as
			// "fqex".
			try {
				FileOutputStream output = openFileOutput("fqex", MODE_PRIVATE);
				qExlist.build().writeTo(output);
				output.close();
			} catch (IOException ee) {
			}
		}
		ea = new EfficientAdapter(this);
		setListAdapter(ea);
	}

	/**
	 * The row position is used as the index into qExlist, which holds because getItemId and
	 * getItem map rows one to one onto list entries.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		new AlertDialog.Builder(Exlist.this).setTitle("刪除")
				.setMessage("確定刪除自訂撥號?")
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok,new DeleteClickListener(position))
				.show();
	}

	private class DeleteClickListener implements
			DialogInterface.OnClickListener {
		int position;

		public DeleteClickListener(int position) {
			this.position = position;
		}

		public void onClick(DialogInterface dialog, int which) {
			// The entry is removed from memory first and the view refreshed, even if the following
			// file write fails.
			qExlist.removeQex(position);
			ea.notifyDataSetChanged();
			try {
				FileOutputStream output = openFileOutput("fqex", MODE_PRIVATE);
				qExlist.build().writeTo(output);
				output.close();
				// Only reached after the file was rewritten successfully.
				Qsearch.qExlist = null;
			} catch (IOException e) {
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		return;
	} 

	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return qExlist.getQexCount();
		}

		public Object getItem(int position) {
			return qExlist.getQex(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows reuse their cached TextViews through the ViewHolder tag, and only newly
		 * inflated rows look the views up.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.edit3, null);
				holder = new ViewHolder();
				holder.text1 = (TextView) convertView.findViewById(R.id.text1);
				holder.text2 = (TextView) convertView.findViewById(R.id.text2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Qexjava.Qex qex=qExlist.getQex(position);
			holder.text1.setText(qex.getName());
			// The second line reads "phone->code", e.g. "0912->5".
			String s2 = qex.getPhone() + "->"+ qex.getCode();
			holder.text2.setText(s2);
			return convertView;
		}

		static class ViewHolder {
			TextView text1;
			TextView text2;
		}
	}
}
