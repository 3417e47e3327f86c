/*
 * Shows a grid of reward books loaded from the server and opens a book's directory screen when a
 * tile is tapped. onCreate sets up the title bar, starts the asynchronous request, then attaches
 * the adapter over data_list. The success callback parses the recommendBook array into bookslist,
 * getData appends one image/text map per book to data_list, and notifyDataSetChanged redraws the
 * grid. After one load, bookslist and data_list hold the same books in the same order, so a grid
 * position indexes both.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Bean.TuijianBooksBean;
import com.example.Utils.ProgressHUD;
import com.example.adapter.DaShangGridViewAdapter;
import com.example.view.CommTieleViewWithPoP;
import com.example.view.OnCommTitleInterFace;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬赏专区 悬赏图书的列表页面
 */
public class DashangBooksDirActivity extends Activity implements OnCommTitleInterFace{
	/**
	 * Books parsed from the response, in server order; the click listener reads it by grid
	 * position, so it must stay index-aligned with data_list.
	 */
	ArrayList<TuijianBooksBean> bookslist=new ArrayList<TuijianBooksBean>();
	GridView gridview;
	ProgressHUD mProgressHUD;
	/**
	 * Backing list handed to the adapter by reference; it is filled in place rather than replaced,
	 * so the adapter sees new rows once notifyDataSetChanged is called.
	 */
	private List<Map<String,Object>> data_list=new ArrayList<Map<String,Object>>();;
	private DaShangGridViewAdapter sim_adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashangbooks); // 设置显示的视图
		CommTieleViewWithPoP actionbar=(CommTieleViewWithPoP) findViewById(R.id.commTitleView_S);
		actionbar.onCommTitleListener(this);
		 gridview = (GridView) findViewById(R.id.gridView1);  
		try {
			// The request returns before any data arrives, so the adapter below starts on an empty
			// list and the success callback fills it later.
			sendHttp();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	       sim_adapter = new DaShangGridViewAdapter(this, data_list);  
	       gridview.setAdapter(sim_adapter);  
	       gridview.setOnItemClickListener(new Listener());			
	}
	//获得悬赏图书展示信息
	public List<Map<String, Object>> getData() {
		// Appends rather than rebuilds, so it must run once per load: with 3 books, two calls
		// would leave 6 tiles.
		for (int i = 0; i < bookslist.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Each map carries the cover URL under image and the book name under text.
			map.put("image", bookslist.get(i).getBookUrl());
			map.put("text", bookslist.get(i).getBookName());
			data_list.add(map);
		}
		return data_list;
	}
	public void sendHttp() throws UnsupportedEncodingException {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params=new RequestParams();
		String param="{\"cmd\":\"getAnswer\",\"params\":{\"username\":\"10000000000\",\"isReward\":\"122123\"}}";
		// The two replace calls swap the literal digit runs in the template for YES and the
		// current username from OneActivity.
		param=param.replace("122123", "YES").replace("10000000000", OneActivity.username);
		params.put("json", param);		
		// Sent as a GET with the whole JSON as the single json parameter, to the URL from string
		// resources.
		asyncHttpClient.get(getString(R.string.url), params, new AsyncHttpResponseHandler() {

		    @Override
		    public void onStart() {
		        // called before request is started
		    	super.onStart();
		    }

		    @Override
		    public void onFinish() {
		        // called when request is finished
		    	super.onFinish();
		    }

		    @Override
		    public void onSuccess(int statusCode, Header[] headers,byte[] response) {

		        String json=new String(response);
		        Log.e("json",json);
		        try {
					JSONObject obj=new JSONObject(json);
					// If recommendBook is missing, the exception lands in the catch with bookslist
					// unchanged, and getData still runs over whatever was parsed.
					JSONArray books=obj.getJSONArray("recommendBook");
					for(int i=0;i<books.length();i++){
						JSONObject bookJson = books.getJSONObject(i);
						TuijianBooksBean bookbean=new TuijianBooksBean();
						// String.valueOf keeps non-string values, so a numeric field such as 50
						// becomes "50"; a missing key throws and ends the loop, keeping the books
						// added before it.
						bookbean.setBookAuthor(String.valueOf(bookJson.get("bookAuthor")));
						bookbean.setBookId(String.valueOf(bookJson.get("bookId")));
						bookbean.setBookName(String.valueOf(bookJson.get("bookName")));
						bookbean.setBookIntro(String.valueOf(bookJson.get("bookIntro")));
						bookbean.setBookUrl(String.valueOf(bookJson.get("bookUrl")));
						bookbean.setBookman(String.valueOf(bookJson.get("bookman")));
						// The server's score field is stored as the bean's price.
						bookbean.setPrice(String.valueOf(bookJson.get("score")));
						bookslist.add(bookbean);
					}					
				}catch (JSONException e) {
					e.printStackTrace();
				}
				getData();
				sim_adapter.notifyDataSetChanged();
		    }
		    @Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
				// On a failed request only a message is shown; the grid stays empty.
				Toast.makeText(getApplicationContext(), "对不起，加载失败！", 1000).show();
			}
		});
	}
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	/**
	*标题栏左按钮设置
	*/
	@Override
	public void commTitleLeftButton(Button titleLeftButton) {
		titleLeftButton.setBackgroundResource(R.drawable.backwhite);
		titleLeftButton.setOnClickListener(new View.OnClickListener() {				
			/**
			 * 监听标题栏左按钮
			 */
			@Override
			public void onClick(View v) {
				onDestroy();
			}
		});
	}

	@Override
	public void commTitleRightButton(Button titleRightButton) {
		titleRightButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void commTitleTextView(TextView titleTextView) {
		titleTextView.setText("悬赏");
	}

	@Override
	public void commTitleRightButton2(Button titleRightButton){
		titleRightButton.setVisibility(View.INVISIBLE);
	}
	 //项点击事件   
    private class Listener implements AdapterView.OnItemClickListener{  
	     public void onItemClick(AdapterView<?> parent, View view, int position,      long id) {                 
	         Intent intent=new Intent();
	         intent.setClass(DashangBooksDirActivity.this, BookDirActivity.class);
	         Bundle bundle = new Bundle();
	         // The position indexes bookslist directly, relying on its alignment with the
	         // adapter's rows; the whole bean is passed to BookDirActivity under bookbean.
	         bundle.putSerializable("bookbean", bookslist.get(position));
	         intent.putExtras(bundle);
	         startActivity(intent);
	        }  
      }  
}
