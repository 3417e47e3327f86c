/*
 * Lets the user send a text report about a book section, with that book's cover and name shown
 * above the input. onCreate takes the section id from the BookBean extra bookdir and the optional
 * header data from the TuijianBooksBean extra bookbean. The submit button passes the section id,
 * the current username and the typed text to sendHttp, and the server's result field decides
 * whether the screen closes.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Bean.BookBean;
import com.example.Bean.TuijianBooksBean;
import com.example.view.CommTieleViewWithPoP;
import com.example.view.OnCommTitleInterFace;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 */
public class ErrorActivity extends Activity implements OnCommTitleInterFace {
	EditText erroredit;
	BookBean bookdir ;
	TuijianBooksBean bookbean;
	/**
	 * Section id sent with each report; it stays null when no bookdir extra was given.
	 */
	String id;
	String url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error); // 设置显示的视图
		((CommTieleViewWithPoP) findViewById(R.id.commTitleView_S)).onCommTitleListener(this);
		Intent intent = getIntent();
		bookdir = (BookBean) intent.getSerializableExtra("bookdir");
		bookbean = (TuijianBooksBean) intent.getSerializableExtra("bookbean");
		// Without bookdir the screen shows a message and calls finish, but onCreate still runs the
		// rest of its setup before the activity closes.
		if(bookdir != null){
			id = bookdir.getSection_id();
		}else{
			Toast.makeText(ErrorActivity.this, "服务器繁忙，请稍后再试 ", Toast.LENGTH_SHORT).show();
			finish();
		}
		url = getString(R.string.url);
		erroredit = (EditText) findViewById(R.id.editText1);
		Button errorsub = (Button) findViewById(R.id.button1);
		ImageView bookimage = (ImageView) findViewById(R.id.imageView1);
		TextView bookname = (TextView) findViewById(R.id.textView1);		
		// The header is filled only when a book with a cover URL was passed; otherwise the
		// layout's defaults stay.
		if(bookbean != null&&bookbean.getBookUrl() != null){
			bookname.setText(bookbean.getBookName());
			Picasso.with(ErrorActivity.this).load(bookbean.getBookUrl()).into(bookimage);
		}
		errorsub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String error = erroredit.getText().toString();
				// An empty field is never sent; text of spaces alone passes, since isEmpty only
				// checks for zero length.
				if(!TextUtils.isEmpty(error)){
					try {
						sendHttp(id,OneActivity.username,error);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(ErrorActivity.this.getApplicationContext(), "内容为空", 1000).show();
				}
			}
		});
	}
	
	
	public void sendHttp(String id,String name,String content) throws UnsupportedEncodingException {
	AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	RequestParams params=new RequestParams();
	// 各字段单独转义，避免内容中的引号等字符破坏JSON
	String param="{\"cmd\":\"feedBackBookError\",\"params\":{\"sectionID\":" + JSONObject.quote(id)
			+ ",\"username\":" + JSONObject.quote(name) + ",\"feedContent\":" + JSONObject.quote(content) + "}}";
	params.put("json", param);		
	asyncHttpClient.get(url, params, new AsyncHttpResponseHandler() {

	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	        String json = new String(responseBody);
	        try {
				JSONObject obj = new JSONObject(json);
				// A result of "0" counts as success: the field is cleared and the screen closes;
				// any other value keeps the text so the user can send again. A reply without
				// result ends in the catch with no message.
				String result = (String) obj.get("result");
				System.out.println(result);
				if(result.equals("0")){
					Toast.makeText(ErrorActivity.this.getApplicationContext(), "提交成功", 1000).show();
					erroredit.setText("");
					finish();
				}else{
					Toast.makeText(ErrorActivity.this.getApplicationContext(), "提交失败!服务器繁忙,请稍后再试", 1000).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
	    @Override
		public void onFailure(int statusCode, Header[] headers,byte[] errorResponse,Throwable e) {
		}
	});
}
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	/**
	* 标题栏左按钮设置
	*/
	@Override
	public void commTitleLeftButton(Button titleLeftButton) {
		titleLeftButton.setBackgroundResource(R.drawable.backwhite);
		titleLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button only closes this screen.
				finish();
			}
		});
	}
	@Override
	public void commTitleRightButton(Button titleRightButton) {
	}
	@Override
	public void commTitleTextView(TextView titleTextView) {
		titleTextView.setText("上报错误");
	}
	@Override
	public void commTitleRightButton2(Button titleRightButton){
	}
}
