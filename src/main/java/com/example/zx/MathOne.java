/*
 * Shares Math's layout and tap handling: onCreate wraps listbook in a DemoBaseAdapter, binds it,
 * then requests list type "0", page "1", 10 books for the intent's "name" extra. RequestData
 * serialises a dataList request into one json query parameter, logs it under the tag mikes, and
 * sends it as a GET. The reply is logged, parsed into a Response and, on success, appended to
 * listbook in one step before a single adapter refresh. Tapping a row turns the book at that
 * position into a TuijianBooksBean for BookDirActivity.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Bean.TuijianBooksBean;
import com.example.Data.Book;
import com.example.Data.Catalog;
import com.example.Data.Response;
import com.example.Utils.ProgressHUD;
import com.example.adapter.DemoBaseAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Same screen as Math for the next page, but success is signalled by result "0".
 */
public class MathOne extends Activity{
	/**
	 * Created with the field so it exists before onCreate hands it to the adapter; it only grows,
	 * through addAll in onSuccess.
	 */
	private List<Book> listbook=new ArrayList<Book>();

	private DemoBaseAdapter demoBaseAdapter;

	private ImageView imageView;
	ListView listview;
	/**
	 * Static and shared by all MathOne instances; RequestData replaces it on each call.
	 */
	static AsyncHttpClient client;
	ProgressHUD mProgressHUD;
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
	demoBaseAdapter=new DemoBaseAdapter(listbook, context);
	listview.setAdapter(demoBaseAdapter);
	RequestData("0", "1", "10", name);
	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				TuijianBooksBean bookbean = null;
			Intent intent=new Intent(MathOne.this,BookDirActivity.class);
			bookbean=new TuijianBooksBean();
			Book book = listbook.get(position);
			
			if (book!=null) {
				System.out.println("bookid"+book.getBookId());
				bookbean.setBookId(String.valueOf(book.getBookId()));
				bookbean.setBookName(book.getBookName());
				// The score, as text, goes into the bean's price field.
				bookbean.setPrice(String.valueOf(book.getScore()));
				intent.putExtra("bookbean", bookbean);
				startActivity(intent);
			}
		
			
			
			
		}
	});
	}

	public void RequestData(String listType, String pageNum, String pageSize, String username){
		client=new  AsyncHttpClient();
		Catalog catalog=new Catalog(listType,pageNum, pageSize,username);
		com.example.Data.Request request=new com.example.Data.Request("dataList",catalog);
		Gson gson=new Gson();
		String gsonString=gson.toJson(request);
		RequestParams requestParams=new RequestParams();
		requestParams.put("json", gsonString);
		Log.d("mikes", "---"+gsonString);
		client.get(getString(R.string.url), requestParams, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				  // The body is decoded twice, once for this log and once for Gson, each time with
				  // the platform default charset.
				  String json=new String(responseBody);
				  Log.d("mikes", "json:"+json);
				 Response data =new Gson().fromJson(new String(responseBody), new TypeToken<Response>(){}.getType());
				 if (data == null)
					 return;
					String result=data.getResult();
					String resultNote=data.getResultNote();
				 // Only result "0" appends books. Every other result, a missing one included, shows
				 // resultNote as a toast and leaves the list unchanged.
				 if ("0".equals(result)) {
					List<Book> recommendData = data.getRecommendData();
					 if (recommendData != null)
						 listbook.addAll(recommendData);
					 // Runs for every "0" reply, also when recommendData is null, since the if
					 // above guards only addAll.
					 demoBaseAdapter.notifyDataSetChanged();
				} else{
					Toast.makeText(getApplication(), resultNote, Toast.LENGTH_SHORT ).show();
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			// Failure does nothing: no message, and the list keeps its rows.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				
			}
		});	
	}
	/**
	 * Closes the screen; its View parameter fits an android:onClick layout attribute.
	 */
	public void clickback(View v){
		this.finish();
	}
}
