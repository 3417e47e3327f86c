/*
 * A screen that changes the password of the user named by the "user" intent extra. AlterPass
 * checks the two entry fields and calls requestAlterPass. That method posts a "changePassword"
 * request, serialized with Gson, as the "json" form field to the url string resource. On a "0"
 * result the "test" preferences are cleared and the login screen opens. Any other result only
 * shows the server's note.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.Bean.AlterpassRequest;
import com.example.Bean.ResponsePhoto;
import com.example.Bean.UserAlterpass;
import com.example.Utils.DataCheck;
import com.example.Utils.ProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class AlterPass extends Activity {
	
	ImageView back;
	String name;
	AsyncHttpClient client;
	ProgressHUD mProgressHUD;
	private EditText pass;
	private EditText  repass;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alter_pass);
		back = (ImageView) findViewById(R.id.alterpass_back);
		pass = (EditText) this.findViewById(R.id.alter_pass);
		repass = (EditText) this.findViewById(R.id.alter_repass);
		Intent intent = this.getIntent();
		// This is null if the caller sent no extra, and it is sent unchanged in the request.
		name = intent.getStringExtra("user");
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	
	
	/**
	 * Its public (View) signature matches what the framework calls for a layout onClick attribute.
	 */
	public void AlterPass(View view){
		String Pass = this.pass.getText().toString().trim();
		String RePass = this.repass.getText().toString().trim();
		// Nothing happens, with no message, when either field is empty, DataCheck.ispass rejects
		// the password, or the two entries differ.
		if(!TextUtils.isEmpty(Pass) && !TextUtils.isEmpty(RePass)){
			if(DataCheck.ispass(Pass) && Pass.equals(RePass)){
				requestAlterPass(name, Pass);
				
			}
		}
		
	}
	public void requestAlterPass(String name, String pass){
		client = new AsyncHttpClient();
		UserAlterpass userAlterpass = new UserAlterpass(name, pass);
		AlterpassRequest request = new AlterpassRequest("changePassword", userAlterpass);
		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
		
		RequestParams requestParams = new RequestParams();
		// The whole request travels as a single form field holding the JSON text.
		requestParams.put("json", gsonString);
		
		client.post(getString(R.string.url), requestParams ,new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				
				super.onStart();
				Toast.makeText(getApplicationContext(), "正在提交数据，请稍后..." , Toast.LENGTH_SHORT).show();
				
			}

			@Override
			public void onFinish() {
				
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The bytes are decoded with the platform default charset.
				String json = new String(responseBody);
				Gson gson = new Gson();
				ResponsePhoto data = gson.fromJson(json, new TypeToken<ResponsePhoto>(){}.getType());
				String resultcode = data.getResult();
				if("0".equals(resultcode)){
					Toast.makeText(getApplication(), data.getResultNote(), Toast.LENGTH_SHORT).show();
					SharedPreferences pre = getSharedPreferences("test", MODE_PRIVATE);
					// Clearing the whole "test" store discards everything saved there, so the user
					// must log in again with the new password.
					pre.edit().clear().commit();
					startActivity(new Intent(AlterPass.this, LoginUI.class));
					// finish removes this screen, so pressing Back on the login screen does not
					// return here.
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
