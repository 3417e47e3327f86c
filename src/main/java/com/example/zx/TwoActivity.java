/*
 * Lists posts: onCreate puts a ListView over tieziList with a TieziAdapter2, sets a click listener
 * and fetches the first page. The backend's reply is parsed with Gson and its rows are appended to
 * tieziList, then the adapter is told to redraw. Tapping a row opens TieziActivity for that post.
 * tieziList is the state that the click handler and the request callback share.
 */
package com.example.zx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Bean.GsonTieZiBack;
import com.example.Bean.TieziBean;
import com.example.Utils.ReadSP;
import com.example.adapter.TieziAdapter2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 答疑 帖子列表页面
 */
public class TwoActivity extends ReadSP {
	/**
	 * Rows are added to this list only by RequestData's success callback, and the click handler
	 * reads rows from it by position.
	 */
	private List<TieziBean> tieziList = new ArrayList<TieziBean>();
	private TieziAdapter2 tieziAdapter;
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two);
		listview = (ListView) findViewById(R.id.listview_tiezi);
		tieziAdapter = new TieziAdapter2(tieziList, this);
		listview.setAdapter(tieziAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is used as an index into tieziList, which holds only while the adapter
				// shows tieziList's rows in the same order.
				TieziBean tiezi = tieziList.get(position);
				Intent intent = new Intent(TwoActivity.this, TieziActivity.class);
				// The id and state travel as extras under these exact keys; the favourites screen
				// in MenuScreensTest sends a post with the same two keys.
				intent.putExtra("tieziId", tiezi.getId());
				intent.putExtra("stateTyte", tiezi.getState());
				startActivity(intent);
			}
		});
		// Must run after tieziAdapter is assigned, because the callback calls notifyDataSetChanged
		// on it.
		RequestData();
	}

	// 第一页的帖子
	public void RequestData() {
		AsyncHttpClient client = new AsyncHttpClient();
		// The whole request is one JSON string sent under the json parameter; pageNum 0 with
		// pageSize 10 asks for the first page of ten posts.
		String param = "{\"cmd\":\"tzList\",\"params\":{\"username\":\"10000000000\",\"pageNum\":\"0\",\"pageSize\":\"10\"}}";
		// String.replace swaps each occurrence of that literal for read()'s result; the literal
		// appears once, as the username, and does not touch the "10" of pageSize.
		param = param.replace("10000000000", read());
		RequestParams requestParams = new RequestParams();
		requestParams.put("json", param);
		// A GET with the JSON as a query parameter; loopj calls onSuccess or onFailure back on the
		// thread that sent the request, here the main thread, so the callbacks may touch the
		// adapter and show toasts.
		client.get(getString(R.string.url), requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Gson gson = new Gson();
				GsonTieZiBack data = gson.fromJson(new String(responseBody), GsonTieZiBack.class);
				// Only the result "0" counts as success; any other value shows the server's
				// resultNote as a toast and leaves the list unchanged.
				if ("0".equals(data.getResutl())) {
					// TieziBean has the same field names as the reply's rows.
					List<TieziBean> rows = gson.fromJson(gson.toJson(data.getTz_list()),
							new TypeToken<List<TieziBean>>() {
							}.getType());
					// Rows are appended rather than replaced, so a second RequestData call would
					// add its rows after the ones already shown.
					tieziList.addAll(rows);
					tieziAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getApplication(), data.getResultNote(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Network errors and non-success HTTP statuses end here with a fixed toast, and
				// the list keeps what it already had.
				Toast.makeText(getApplication(), "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
