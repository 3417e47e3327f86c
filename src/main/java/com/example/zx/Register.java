/*
 * Registers a new account. The register button handler trims the three inputs and checks them in a
 * fixed order, stopping at the first failure with a toast. Only input that passes every check
 * reaches registerUser. registerUser posts a register command as Gson JSON in the json parameter
 * and closes the screen when the reply's result is "0".
 */
package com.example.zx;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.Bean.RegisterBack;
import com.example.Bean.User;
import com.example.Bean.UserLogin;
import com.example.Utils.DataCheck;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 注册
 */
public class Register extends Activity {
	EditText name;   //用户名
	EditText pass;   //密码
	EditText pass2;  //再次输入的密码
	AsyncHttpClient client;  //网络访问对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		name = (EditText) findViewById(R.id.register_name);
		pass = (EditText) findViewById(R.id.register_pass);
		pass2 = (EditText) findViewById(R.id.register_pass2);
	}

	//按钮 注册
	public void register(View v) {
		String name = this.name.getText().toString().trim();
		String pass = this.pass.getText().toString().trim();
		String pass2 = this.pass2.getText().toString().trim();
		// The checks run in this order: empty fields; a user name that is neither an email nor an
		// 11-digit number starting with 1; a password that is not 6 to 16 letters or digits;
		// mismatched passwords. For example, the name 12345678901 with the password abc12 fails on
		// length.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pass)) {
			Toast.makeText(getApplication(), "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!(DataCheck.isEmail(name) || DataCheck.isCellphone(name))) {
			Toast.makeText(getApplication(), "用户名不合法", Toast.LENGTH_SHORT).show();
		} else if (!DataCheck.ispass(pass)) {
			Toast.makeText(getApplication(), "密码不合法", Toast.LENGTH_SHORT).show();
		} else if (!pass.equals(pass2)) {
			Toast.makeText(getApplication(), "两次密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			registerUser(name, pass);
		}
	}

	/**
	 * 发送注册参数，成功后回到登录界面
	 */
	public void registerUser(String name, String pass) {
		client = new AsyncHttpClient();
		// Gson serializes this as cmd register, with params holding userName and passWord.
		UserLogin request = new UserLogin("register", new User(name, pass));
		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gsonString);//发送json数据给服务器
		client.post(getString(R.string.url), requestParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						RegisterBack data = new Gson().fromJson(new String(responseBody), new TypeToken<RegisterBack>(){}.getType());
						// The note is shown whether or not registration succeeded; only a result
						// of "0" finishes the screen.
						Toast.makeText(getApplication(), data.getResultNote(), Toast.LENGTH_SHORT).show();
						if ("0".equals(data.getResult())) {
							finish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					}
				});
	}
}
