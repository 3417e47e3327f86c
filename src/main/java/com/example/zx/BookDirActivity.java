/*
 * Shows a book's section directory. onCreate reads the book passed as the "bookbean" extra, shows
 * its name and cover, wires the tap and long-press handlers, then calls sendHttp. sendHttp fetches
 * bookDir for the book's id and appends each section to two parallel lists: dirlist keeps the
 * BookBean objects and names keeps the titles for the ArrayAdapter, so one row position indexes
 * both. A failed request or a result other than "0" replaces this screen with Errors.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Bean.BookBean;
import com.example.Bean.TuijianBooksBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图书目录: the sections of the "bookbean" book; a tap shows the section's answer picture, a long press reports an error.
 */
public class BookDirActivity extends Activity {
	TuijianBooksBean bookbean;
	List<BookBean> dirlist = new ArrayList<BookBean>();
	List<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookdir);
		// The extra must be present, since the name, the cover and the request all read bookbean.
		bookbean = (TuijianBooksBean) getIntent().getSerializableExtra("bookbean");
		((TextView) findViewById(R.id.bookname)).setText(bookbean.getBookName());
		// Without a cover address, the layout's default image is left in place.
		if (!TextUtils.isEmpty(bookbean.getBookUrl())) {
			Picasso.with(this).load(bookbean.getBookUrl()).into((ImageView) findViewById(R.id.bookimage));
		}
		ListView listview = (ListView) findViewById(R.id.listView1);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BookDirActivity.this, ImageZoomActivity.class);
				intent.putExtra("uri", dirlist.get(position).getSection_url());
				startActivity(intent);
			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BookDirActivity.this, ErrorActivity.class);
				intent.putExtra("bookdir", dirlist.get(position));
				intent.putExtra("bookbean", bookbean);
				startActivity(intent);
				// Returning true consumes the long press, so the tap handler does not also open
				// the picture.
				return true;
			}
		});
		sendHttp();
	}

	//图书目录
	public void sendHttp() {
		RequestParams params = new RequestParams();
		// JSONObject.quote adds the quotes and escapes the id, so an id containing a quote
		// character cannot break the hand-built JSON.
		params.put("json", "{\"cmd\":\"bookDir\",\"params\":{\"bookId\":" + JSONObject.quote(bookbean.getBookId()) + "}}");
		new AsyncHttpClient().get(getString(R.string.url), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					JSONObject obj = new JSONObject(new String(response));
					if (!"0".equals(obj.optString("result"))) {
						showError();
						return;
					}
					// Gson maps each dirList element onto BookBean by field name, such as
					// section_name.
					List<BookBean> dir = new Gson().fromJson(obj.getJSONArray("dirList").toString(),
							new TypeToken<List<BookBean>>() {}.getType());
					for (BookBean b : dir) {
						dirlist.add(b);
						names.add(b.getSection_name());
					}
					// The adapter was built over names, so adding to names and then notifying is
					// enough to show the new rows.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				showError();
			}
		});
	}

	// the Errors page takes this screen's place, so its icon leads back to the book list
	void showError() {
		startActivity(new Intent(this, Errors.class));
		finish();
	}
}
