/*
 * A screen for editing one profile field (nick name, school or domain), chosen by the "hint"
 * intent extra that becomes the input's hint. clicksubmit copies the stored user from UserTools
 * into a fresh UserInfomation and replaces the chosen field with the typed text. It saves that
 * locally, then sends an "editUserInfo" request through alterUserInfo. A "0" result closes the
 * screen, and any other result shows the server's note.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.Bean.RequestAlterUser;
import com.example.Bean.ResponseAlterinfo;
import com.example.Bean.UserInfo;
import com.example.Data.UserInfomation;
import com.example.Utils.ProgressHUD;
import com.example.Utils.UserTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class AlterUser extends Activity {

	private EditText alter_info;
	Context context ;
	private Button submit;
	ImageView back;
	/**
	 * Built empty once per screen and filled on each click; only the branch in clicksubmit whose
	 * hint matches writes to it.
	 */
	UserInfomation ui = new UserInfomation();
	/**
	 * Static, so each submit replaces the one instance shared by every AlterUser screen.
	 */
	static AsyncHttpClient client;
	ProgressHUD mProgressHUD;
	UserInfomation userinfo;
	String hint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alter_user);
		context = this;
		// The stored user is loaded once, and every later click copies its unchanged fields from
		// this snapshot.
		userinfo = UserTools.getUser(context);
		alter_info = (EditText) this.findViewById(R.id.alter_info);
		back = (ImageView) this.findViewById(R.id.p_back_icon);
		submit = (Button) this.findViewById(R.id.submit);
		Intent i = this.getIntent();
		String tip = i.getStringExtra("hint");
		alter_info.setHint(tip);
		// clicksubmit compares this hint, so the extra must equal one of its three literal texts
		// exactly for any field to change.
		hint = (String) alter_info.getHint();
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	
	public void clicksubmit(View view) {
		String alterinfo = this.alter_info.getText().toString().trim();
		// Each branch copies every other field from userinfo, so the saved record differs from the
		// stored one only in the edited field.
		if("新的昵称".equals(hint)){
			ui.setNickName(alterinfo);
			ui.setUserName(userinfo.getUserName());
			ui.setUserIcon(userinfo.getUserIcon());
			ui.setSchool(userinfo.getSchool());
			ui.setGrade(userinfo.getGrade());
			ui.setDoMain(userinfo.getDoMain());
			// The local save happens before the server answers, so the stored user changes even if
			// the server later rejects the edit.
			UserTools.saveUser(ui, context);
		}else if("新的学校".equals(hint)){
			ui.setSchool(alterinfo);
			ui.setUserName(userinfo.getUserName());
			ui.setUserIcon(userinfo.getUserIcon());
			ui.setNickName(userinfo.getNickName());
			ui.setGrade(userinfo.getGrade());
			ui.setDoMain(userinfo.getDoMain());
			UserTools.saveUser(ui, context);
		}else if("新的专业".equals(hint)){
			ui.setDoMain(alterinfo);
			ui.setUserName(userinfo.getUserName());
			ui.setUserIcon(userinfo.getUserIcon());
			ui.setSchool(userinfo.getSchool());
			ui.setNickName(userinfo.getNickName());
			ui.setGrade(userinfo.getGrade());
			UserTools.saveUser(ui, context);
		}
		// The request is sent even when no branch matched, with whatever ui holds at that point;
		// the user name always comes from the stored snapshot.
		alterUserInfo(userinfo.getUserName(), ui.getSchool(), ui.getNickName(), ui.getGrade(), ui.getDoMain());
	}
	

	private void alterUserInfo(String user, String school, String nickName,String grade, String doMain) {
		client = new AsyncHttpClient();
		UserInfo userinfo = new UserInfo(user, school, nickName, grade, doMain);
		RequestAlterUser alter = new RequestAlterUser("editUserInfo", userinfo);
		Gson gson = new Gson();
		String gsonString = gson.toJson(alter);
		System.out.println("============================"+gsonString);
		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gsonString);
		
		// Sent as a GET, so the JSON goes in the query string under the "json" key.
		client.get(getString(R.string.url), requestParams ,new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				
				super.onStart();
				Toast.makeText(getApplicationContext(), "正在提交数据,请稍后..." , Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				Gson gson = new Gson();
				ResponseAlterinfo data = gson.fromJson(json, new TypeToken<ResponseAlterinfo>(){}.getType());
				String resultcode = data.getResult();
				if("0".equals(resultcode)){
					Toast.makeText(getApplication(), data.getResultNote(), Toast.LENGTH_SHORT).show();
					// Closing only on a "0" result leaves the screen open for another try after a
					// rejected edit.
					finish();
				}else{
					Toast.makeText(getApplication(), data.getResultNote(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
				
			}
			
		});
		
	}
}
