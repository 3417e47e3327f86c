/*
 * Login screen that either jumps straight to MainActivity when a name is already saved in the
 * "test" preferences, or signs the user in by one of three routes. The form route checks the
 * account (email or cellphone) and the password with DataCheck, then posts a JSON "login" request
 * to the R.string.url endpoint. On result "0" it saves the name, stores the returned profile
 * through UserTools and opens MainActivity. The SINA and QQ routes authorize through the Umeng
 * social controller, read the platform profile and send an "Authlogin" request through autoLogin,
 * which stores the profile the same way. onActivityResult forwards SSO results to the controller
 * so that either social route can complete.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Autologin.AutoLogin;
import com.example.Autologin.BackData;
import com.example.Autologin.RequestLogin;
import com.example.Bean.LoginBackData;
import com.example.Bean.User;
import com.example.Bean.UserInfo;
import com.example.Bean.UserLogin;
import com.example.Data.UserInfomation;
import com.example.Utils.DataCheck;
import com.example.Utils.ProgressHUD;
import com.example.Utils.UserTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lxkj.app.LXApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

/**
 * 登录界面
 */
public class LoginUI extends Activity {

	/**
	 * Social controller shared by init, the two OAuth entry points, getData and onActivityResult;
	 * the SSO handlers that init registers on its config are the ones looked up later by request
	 * code.
	 */
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.login");
	private EditText name;
	private EditText pass;
	private TextView forgetPass;
	private Button login;
	/**
	 * Static, so it outlives this activity instance; its "name" key marks a completed login, and
	 * Write reopens it if it is still null.
	 */
	static SharedPreferences pre;
	static AsyncHttpClient client;
	private Context context;
	/**
	 * Filled by the social auth callbacks before autoLogin runs: userName holds the platform uid
	 * and passWord holds the platform access token, not a typed password.
	 */
	String userName;
	String passWord;
	String nikeName;
	String userIcon;
	ProgressHUD mProgressHUD = null;
	private TextView register;
	/**
	 * Last profile built from a successful login response; it is also persisted with
	 * UserTools.saveUser, which MainActivity reads back through UserTools.getUser.
	 */
	static UserInfomation ui;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		// init runs before the redirect check, so the SSO handlers are registered even when the
		// activity closes right away.
		init();
		pre = getSharedPreferences("test", MODE_PRIVATE);
		String nameString = pre.getString("name", null);
		// A stored name means an earlier login succeeded, because Write stores it only on result
		// "0"; exit in MainActivity clears it. finish() only schedules the close, so the view
		// setup below still runs for this instance.
		if (nameString != null)  {
			
			Intent intent = new Intent(LoginUI.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		
		name = (EditText) findViewById(R.id.username);

		pass = (EditText) findViewById(R.id.password);

		forgetPass = (TextView) findViewById(R.id.forgetpass);
		
		login = (Button) findViewById(R.id.login);
		
		forgetPass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginUI.this,ForgetPass.class);
				startActivity(intent);
			}
		});
		
		
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginMain();
			}
		});

		// When the password field gains focus while the trimmed user name is empty, a toast is
		// shown and focus moves back to the name field, which pushes the user to fill the name
		// first.
		pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					if (TextUtils.isEmpty(name.getText().toString().trim())) {
						pass.setFocusable(true);
						Toast.makeText(LoginUI.this.getApplication(),
								"用户名不能为空！", Toast.LENGTH_SHORT).show();
						name.requestFocus();
					} 

				}
			}
		});
	}
	
	
	public void init() {
		// 配置需要分享的相关平台
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(LoginUI.this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

	}
	
	/**
	 * Checks run in order: both trimmed fields must be non-empty, then the name must pass
	 * DataCheck as an email or a cellphone, then the password must pass ispass; the network login
	 * is sent only when all three pass. Example: name "abc" with any non-empty password shows the
	 * invalid-name toast without the password ever being checked.
	 */
	public void LoginMain() {
		String name = this.name.getText().toString().trim();
		String pass = this.pass.getText().toString().trim();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pass)) {
			Toast.makeText(LoginUI.this.getApplication(), "用户名或密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if ((DataCheck.isEmail(name) || DataCheck.isCellphone(name))) {
			if (DataCheck.ispass(pass)) {
				loginByAsyncHttpClientGet(name,pass);
			} else {
				Toast.makeText(LoginUI.this.getApplication(), "密码不合法",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(LoginUI.this.getApplication(), "用户名不合法",
					Toast.LENGTH_SHORT).show();

		}
	}
	
	/**
	 * Click handler bound from the layout (public, takes the View); it opens Register.
	 */
	public void clickstudy(View view) {
		Intent intent = new Intent(this, Register.class);
		startActivity(intent);
	}
	
	/**
	 * commit() writes synchronously, so the name is stored before MainActivity starts.
	 */
	private void Write(String name) {
		if (pre == null)
			pre = getSharedPreferences("test", MODE_PRIVATE);
		SharedPreferences.Editor e = pre.edit();
		e.putString("name", name);
		e.commit();
	}
	
	/**
	 * Serializes UserLogin("login", User(name, pass)) with Gson and sends it as the single "json"
	 * form parameter in a POST to R.string.url; the response callback decides what happens next.
	 * LXApplication.TAG is set to "login" before the request goes out.
	 */
	private void loginByAsyncHttpClientGet(String name, String pass) {
		client = new AsyncHttpClient();
		LXApplication.TAG = "login";
		User user = new User(name, pass);

		UserLogin login = new UserLogin("login", user);

		Gson gson = new Gson();

		String gsonString = gson.toJson(login);

		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gsonString);

		client.post(getString(R.string.url), requestParams,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String asString = new String(responseBody);
						// 拿到后台返回数据并解析
						Gson g = new Gson();
						// The body is decoded with the platform default charset and parsed into
						// LoginBackData; a result of "0" means success, and any other result shows
						// the server's resultNote as a toast.
						LoginBackData data = g.fromJson(asString,
								new TypeToken<LoginBackData>() {
								}.getType());

						String resultcode = data.getResult();

						if ("0".equals(resultcode)) {
							// Saving the name here is what makes the next onCreate skip this
							// screen.
							Write(name);
							// 跳转到主界面
							Intent intent = new Intent(LoginUI.this,
									MainActivity.class);
							startActivity(intent);
							finish();

							// 获取用户信息
							UserInfo userInfo = data.getUserinfo();
							// The profile is copied field by field from the response's userinfo
							// into a new UserInfomation and then saved; startActivity and finish
							// above only queue work, so this code still runs.
							ui = new UserInfomation();
							ui.setUserIcon(userInfo.getUserIcon());
							ui.setUserName(userInfo.getUserName());
							ui.setNickName(userInfo.getNickName());
							ui.setSchool(userInfo.getSchool());
							ui.setGrade(userInfo.getGrade());
							ui.setDoMain(userInfo.getDoMain());
							ui.setScore(userInfo.getScore());
							
							UserTools.saveUser(ui, context);

						} else {
							Toast.makeText(LoginUI.this.getApplication(),
									data.getResultNote(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					// A network failure shows nothing and changes no state.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});
	}
	
	/**
	 * Starts OAuth with the SINA platform; the auth counts as successful only when the returned
	 * bundle has a non-empty uid, and then getData fetches the profile.
	 */
	public void clicksina(View view) {
		mController.doOauthVerify(LoginUI.this, SHARE_MEDIA.SINA,
				new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						if (value != null
								&& !TextUtils.isEmpty(value.getString("uid"))) {
							Toast.makeText(LoginUI.this, "授权成功", Toast.LENGTH_SHORT).show();

							getData();

						} else {
							Toast.makeText(LoginUI.this, "授权失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
					}
				});
	}

	/**
	 * Reads the SINA profile. On status 200 with non-null info it copies screen_name,
	 * access_token, profile_image_url and uid into the fields and passes them to autoLogin; the
	 * log text built in sb shows the access_token value as "***".
	 */
	private void getData() {
		mController.getPlatformInfo(LoginUI.this, SHARE_MEDIA.SINA,
				new SocializeListeners.UMDataListener() {
					@Override
					public void onStart() {
						Toast.makeText(LoginUI.this, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status == 200 && info != null) {
							StringBuilder sb = new StringBuilder();
							Set<String> keys = info.keySet();
							for (String key : keys) {
								// 日志中不输出令牌
								sb.append(key
										+ "="
										+ ("access_token".equals(key) ? "***"
												: info.get(key).toString())
										+ "-");
								// These four lookups don't depend on key, so each pass of the loop
								// stores the same values.
								nikeName = info.get("screen_name")
										.toString();
								passWord = info.get("access_token")
										.toString();
								userIcon = info.get("profile_image_url").toString();
								userName = info.get("uid").toString();

							}
							autoLogin(nikeName, passWord,userIcon, userName);
							Log.d("TestData", sb.toString());
						} else {
							Log.d("TestData", "发生错误：" + status);
						}
					}
				});

	}

	/**
	 * QQ route: uid and access_token come from the auth bundle itself, and only the nickname and
	 * avatar come from the platform profile fetched afterwards. autoLogin is called only when that
	 * fetch returns status 200 with non-null info.
	 */
	public void clickqq(View view) {
		mController.doOauthVerify(LoginUI.this, SHARE_MEDIA.QQ,
				new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
						Toast.makeText(LoginUI.this, "授权开始", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
						Toast.makeText(LoginUI.this, "授权错误", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						userName = value.get("uid").toString();
						passWord = value.get("access_token").toString();
						Toast.makeText(LoginUI.this, "授权完成", Toast.LENGTH_SHORT)
								.show();
						// 获取相关授权信息
						mController.getPlatformInfo(LoginUI.this,
								SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
									@Override
									public void onStart() {
										Toast.makeText(LoginUI.this, "获取平台数据开始...",
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onComplete(int status,
											Map<String, Object> info) {
										if (status == 200 && info != null) {
											StringBuilder sb = new StringBuilder();
											Set<String> keys = info.keySet();
											for (String key : keys) {
												sb.append(key
														+ "="
														+ info.get(key)
																.toString()
														+ "-");
												nikeName = info.get(
														"screen_name")
														.toString();
												userIcon = info.get("profile_image_url").toString();
											}

											autoLogin(nikeName, passWord,userIcon, userName);

										}
									}
								});
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(LoginUI.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Passes the result to the SSO handler registered for this request code, because the SINA and
	 * QQ auth flows return their result through this activity callback.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**  使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}
	
	// 第三方登陆
	private void autoLogin(String nickname, String pass,String userhead, String username) {
		// Sends RequestLogin("Authlogin", AutoLogin(username, pass, userhead, nickname)) as the
		// "json" parameter, this time with GET, to the same R.string.url, after setting
		// LXApplication.TAG to "autologin".
		client = new AsyncHttpClient();
		LXApplication.TAG = "autologin";

		AutoLogin user = new AutoLogin(username, pass, userhead, nickname);

		RequestLogin login = new RequestLogin("Authlogin", user);

		Gson gson = new Gson();

		String gsonString = gson.toJson(login);

		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gsonString);
		

		client.get(getString(R.string.url), requestParams,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String asString = new String(responseBody);
						// 拿到后台返回数据并解析
						Gson g = new Gson();
						BackData data = g.fromJson(asString,
								new TypeToken<BackData>() {
								}.getType());

						String resultcode = data.getResult();

						String resultnote = data.getResultNote();
									

						// On result "0" the flat BackData fields fill a new UserInfomation. Grade
						// is set only when it is present, and score arrives as a string that is
						// parsed to an int, e.g. "120" becomes 120. The profile is saved before
						// MainActivity starts, because MainActivity reads it in onCreate.
						if ("0".equals(resultcode)) {
							ui = new UserInfomation();
							ui.setUserIcon(data.getUserIcon());
							ui.setUserName(data.getUserName());
							ui.setNickName(data.getNikeName());
							if(data.getGrade()!=null){
								ui.setGrade(data.getGrade());
							}
							ui.setDoMain(data.getDoMain());
							ui.setSchool(data.getSchool());
							ui.setScore(Integer.parseInt(data.getScore()));

							UserTools.saveUser(ui, context);
							
							// 跳转到主界面
							Intent intent = new Intent(LoginUI.this,MainActivity.class);
							startActivity(intent);
							finish();
						} else {
							Toast.makeText(LoginUI.this.getApplication(),
									resultnote, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					// Failures show nothing, the same as in the form login.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});
	}


}
