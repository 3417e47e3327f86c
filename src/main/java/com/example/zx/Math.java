/*
 * Fetches one page of books for the name passed in the launching intent and lists them; tapping a
 * row opens BookDirActivity for that book. onCreate binds an empty listbook to a DemoBaseAdapter
 * before calling RequestData, so the asynchronous reply has a list and adapter to append to.
 * RequestData sends a dataList request as one json query parameter in a GET to the resource URL,
 * and onSuccess appends the returned books.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Bean.TuijianBooksBean;
import com.example.Data.Book;
import com.example.Data.Catalog;
import com.example.Data.Response;
import com.example.adapter.DemoBaseAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Math extends Activity {
	private List<Book> listbook;

	private DemoBaseAdapter demoBaseAdapter;

	private ImageView imageView;
	ListView listview;
	/**
	 * Static, so every Math instance shares it; each RequestData call replaces it with a new
	 * client.
	 */
	static AsyncHttpClient client;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	setContentView(R.layout.math);
		imageView=(ImageView) findViewById(R.id.icon);
		listview=(ListView) findViewById(R.id.listview_math);
		Intent it=getIntent();
		String name=it.getStringExtra("name");
		context=this;
		listbook=new ArrayList<Book>();
		demoBaseAdapter=new DemoBaseAdapter(listbook, context);
		listview.setAdapter(demoBaseAdapter);
		// Asks for list type "0", page "0" and 10 books; name is null when the intent has no
		// "name" extra.
		RequestData("0", "0", "10", name);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				TuijianBooksBean bookbean = null;
				Intent intent=new Intent(Math.this,BookDirActivity.class);
				
				bookbean=new TuijianBooksBean();
				Book book = listbook.get(position);
				
				if (book!=null) {
					System.out.println("bookid"+book.getBookId());
					bookbean.setBookId(String.valueOf(book.getBookId()));
					bookbean.setBookName(book.getBookName());
					// The book's score, turned into text by String.valueOf, is sent as the bean's
					// price.
					bookbean.setPrice(String.valueOf(book.getScore()));
					intent.putExtra("bookbean", bookbean);
					startActivity(intent);
				}
			}
		});
		
	}
	

	public void RequestData(String listType, String pageNum, String pageSize,
			String username) {
		client = new AsyncHttpClient();
		String url = getString(R.string.url);
		Catalog catalog = new Catalog(listType, pageNum, pageSize, username);
		com.example.Data.Request request = new com.example.Data.Request(
				"dataList", catalog);
		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
		RequestParams requestParams = new RequestParams();
		// The whole serialised request travels as a single json query parameter, which
		// RequestParams URL-encodes.
		requestParams.put("json", gsonString);
		client.get(url, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				System.out.println("onStart_________");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				System.out.println("onSuccess_________");
				// The body is decoded with the platform default charset; Gson gives null for an
				// empty body, which the next check catches.
				Response data = new Gson().fromJson(new String(responseBody),
						new TypeToken<Response>() {
						}.getType());
				if (data == null)
					return;
				String result = data.getResult();
				String resultNote = data.getResultNote();
				String totalPage = data.getTotalPage();
				// Here result "1" means the server refused: its note is toasted and nothing is
				// appended. Any other value, null included, is treated as success.
				if ("1".equals(result)) {
					Toast.makeText(getApplication(), resultNote,
							Toast.LENGTH_SHORT).show();
				} else {
					System.out.println("->->->->->->" + result);
					System.out.println("->->->->->->" + resultNote);
					System.out.println("->->->->->->" + totalPage);
					System.out.println("<------------->"
							+ data.getRecommendData());
					// notifyDataSetChanged runs once per appended book. An empty or missing list adds
					// nothing and leaves the view as it was.
					List<Book> recommendData = data
							.getRecommendData();
					if (recommendData != null)
						for (Book book : recommendData) {
							listbook.add(book);
							demoBaseAdapter.notifyDataSetChanged();
						}
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				System.out.println("onFinish_________");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// A failed request is only logged; the list keeps whatever it already shows.
				System.out.println("onFailure_________");
			}
		});
	}

	/**
	 * Public with a single View parameter, the form an android:onClick layout attribute needs; it
	 * closes the screen.
	 */
	public void clickback(View v) {
		this.finish();
	}


}
