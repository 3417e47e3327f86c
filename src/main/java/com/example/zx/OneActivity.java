/*
 * Runs the answers tab. onCreate stores the name from read() in the static username, shows
 * bookslist through OneActivityLVAdapter, and calls sendHttp to fetch the recommended books into
 * that list. search swaps the list view's adapter for a QueryAdapter over querylist and points
 * shown at that list. This lets the one click listener open BookDirActivity with whichever book
 * the tapped row displays. Nothing in this class switches back to bookslist after a successful
 * search.
 */
package com.example.zx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Bean.GsonFavBookResult;
import com.example.Bean.ResponseSerash;
import com.example.Bean.SearshBean;
import com.example.Bean.TuijianBooksBean;
import com.example.Utils.ReadSP;
import com.example.adapter.OneActivityLVAdapter;
import com.example.adapter.QueryAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案 tab: recommended books, the book search (its results in the same list) and the way to the reward zone.
 */
public class OneActivity extends ReadSP {
	/**
	 * Static, so ThreeActivity and TieziActivity read the name set here; it is assigned only when
	 * this screen is created.
	 */
	public static String username;
	ListView listview;
	EditText searchedit;
	List<TuijianBooksBean> bookslist = new ArrayList<TuijianBooksBean>();
	List<TuijianBooksBean> querylist = new ArrayList<TuijianBooksBean>();
	// the list whose rows are shown, read by the click listener (QueryAdapter.getItem returns null)
	List<TuijianBooksBean> shown = bookslist;
	OneActivityLVAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one);
		username = read();
		listview = (ListView) findViewById(R.id.listView1);
		searchedit = (EditText) findViewById(R.id.search_edit);
		adapter = new OneActivityLVAdapter(this, bookslist);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(OneActivity.this, BookDirActivity.class);
				intent.putExtra("bookbean", shown.get(position));
				startActivity(intent);
			}
		});
		sendHttp();
	}

	//推荐图书
	public void sendHttp() {
		RequestParams params = new RequestParams();
		// JSONObject.quote escapes the name and supplies its quotes, keeping the hand-built JSON
		// well formed; isReward is always sent as NO here.
		params.put("json", "{\"cmd\":\"getAnswer\",\"params\":{\"username\":" + JSONObject.quote(username)
				+ ",\"isReward\":\"NO\"}}");
		new AsyncHttpClient().get(getString(R.string.url), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					JSONObject obj = new JSONObject(new String(response));
					// Any result other than "0" shows the server's note and leaves the list
					// unchanged.
					if (!"0".equals(obj.optString("result"))) {
						Toast.makeText(getApplicationContext(), obj.optString("resultNote"), Toast.LENGTH_SHORT).show();
						return;
					}
					List<TuijianBooksBean> books = new Gson().fromJson(obj.getJSONArray("recommendBook").toString(),
							new TypeToken<List<TuijianBooksBean>>() {}.getType());
					// This appends rather than replaces, so calling sendHttp a second time would
					// add the same books again.
					bookslist.addAll(books);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "对不起，加载失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	//按钮 搜索图书
	public void search(View v) {
		// The text is trimmed first, so input made only of spaces counts as empty.
		String text = searchedit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(getApplicationContext(), "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("json", new Gson().toJson(new SearshBean("searchBook", new ResponseSerash(text, ""))));
		new AsyncHttpClient().get(getString(R.string.url), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// The reply is parsed directly into GsonFavBookResult, whose recommendData holds
				// the books found.
				GsonFavBookResult data = new Gson().fromJson(new String(response), GsonFavBookResult.class);
				if ("0".equals(data.getResult())) {
					// querylist is cleared and refilled rather than replaced, so shown keeps
					// pointing at the list the adapter displays, and each search replaces the
					// previous results instead of adding to them.
					querylist.clear();
					querylist.addAll(data.getRecommendData());
					shown = querylist;
					// A new adapter is set on each successful search; the earlier
					// OneActivityLVAdapter stays tied to bookslist but is no longer displayed.
					listview.setAdapter(new QueryAdapter(OneActivity.this, querylist));
				} else {
					Toast.makeText(getApplicationContext(), data.getResultNote(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "对不起，加载失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	//按钮 悬赏专区
	public void dashang(View v) {
		startActivity(new Intent(this, DashangBooksDirActivity.class));
	}
}
