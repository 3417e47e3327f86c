/*
 * Runs a two-step password recovery by phone number. getcode asks the server to send an SMS code
 * and starts a 120-second countdown on the button, and FindPass sends the phone number and code to
 * be checked, opening AlterPass with the number when the result is "0". The countdown thread posts
 * the remaining seconds to handler, which updates the button on the UI thread, and onDestroy
 * interrupts the thread. Both requests store their client in the same field, each call replacing
 * it.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.Bean.RegisterBack;
import com.example.Bean.Searsh;
import com.example.Bean.SearshPass;
import com.example.Bean.User;
import com.example.Bean.UserLogin;
import com.example.Utils.ProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

 /** 忘记密码
 * @see android.app.Activity
 */
public class ForgetPass extends Activity {
     ProgressHUD mProgressHUD;
	 Button checked; 
	 EditText user;   //用户名
	 EditText code;   //验证码
	 ImageView back;
     /**
      * Holds only the latest countdown thread, which onDestroy interrupts.
      */
     Thread thread;   //验证码执行计时线程
     AsyncHttpClient client;  //网络访问对象
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass);
        checked=(Button)findViewById(R.id.checked);
        user=(EditText)findViewById(R.id.phone);
        code=(EditText)findViewById(R.id.code);
        back=(ImageView)findViewById(R.id.forget_back);
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ForgetPass.this.finish();
			}
		});
    }
    // Leaving the screen ends the countdown.
    @Override
    protected void onDestroy() {
    	if (thread != null)
    		thread.interrupt();
    	super.onDestroy();
    }
    /**
     * Created during construction on the main thread, so handleMessage runs there, where changing
     * the button is allowed.
     */
    Handler handler =new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		    // obj is the Integer count turned into text; at 1 the button is enabled again with
    		    // the retry label instead of showing 1s.
    		    String time = msg.obj.toString();
    		    if("1".equals(time)){
    		    	checked.setEnabled(true);
    		    	checked.setText("重新获取");
    		    }else{
    		    	checked.setTextColor(Color.RED);
    		    	checked.setText(time+"s");
    		    }    		    
    	}
    };
    //按钮 获取验证码
    public void getcode(View v){
    	String name = user.getText().toString().trim();
    	if(TextUtils.isEmpty(name)){
    		Toast.makeText(getApplication(), "请输入手机号", Toast.LENGTH_SHORT).show();
    	}else{
    		// Disabled before the request, so further taps cannot start a second countdown while
    		// this one runs.
    		checked.setEnabled(false);
    		requestcode(name);
    		 thread = new Thread(){
    	    	@Override
    	    	public void run() {
    	    		// Sleeps before each message, so the first update, 120s, comes after one
    	    		// second, and the button is re-enabled when the count reaches 1, after 120
    	    		// seconds.
    	    		for(int i =120;i>0;i--){
    	    			try {
    	    				//1秒一次,循环120次
    						Thread.sleep(1000);
    						Message msg = Message.obtain();
    						msg.obj = i;
    						handler.sendMessage(msg);
    					} catch (InterruptedException e) {
    						// An interrupt during the sleep ends the thread with no further
    						// messages.
    						return;
    					}
    	    		}    			
    	    	}
    	    };
    	    thread.start();
    	}
    }
    /**
     * 发送验证码参数  获取验证码 
     */
	public void requestcode(String name) {
		client = new AsyncHttpClient();
		// The JSON body is produced by Gson from the requestAuthCode command wrapping the phone
		// number; its field names follow those bean classes.
		User user=new User(name);
		UserLogin request=new UserLogin("requestAuthCode", user);
		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
		System.out.println("============================"+gsonString);
		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gsonString);//发送json数据给服务器
		client.get(getString(R.string.url), requestParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						// called before request is started
						super.onStart();
						Toast.makeText(getApplicationContext(), "正在请求验证码，请注意收到的短信...",
								Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onFinish() {
						// called when request is finished
						super.onFinish();
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}					
					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						Gson gson2=new Gson();
						// The server's resultNote is shown for either result, and the countdown
						// continues in both cases.
						RegisterBack data = gson2.fromJson(new String(responseBody),new TypeToken<RegisterBack>(){}.getType());
						String result=data.getResult();
						String resultnote=data.getResultNote();
						// called when response HTTP status is "200 OK"
						if("0".equals(result)){
							Toast.makeText(getApplication(), resultnote,Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getApplication(), resultnote, Toast.LENGTH_SHORT).show();
						}						
					}
				});
	}
	 //判断后发送验证码参数  判断验证码是不是正确的
	   public void FindPass(View view){
		    String name=user.getText().toString().trim();	    
			String code2=code.getText().toString().trim();
			// Only the code is checked for emptiness; the phone number is sent as typed, even when
			// empty.
			if(TextUtils.isEmpty(code2)){
				Toast.makeText(getApplication(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
			}else{
				sendcode(name,code2);
			}
	   }
	   /**
	    * name is final so the callback can pass it to the next screen.
	    */
	   public void sendcode(final String name,String code2) {
			client = new AsyncHttpClient();
			SearshPass pass = new SearshPass(name, code2);
			Searsh request = new Searsh("findPassword", pass);
			Gson gson = new Gson();
			String gsonString = gson.toJson(request);
			RequestParams requestParams = new RequestParams();
			requestParams.put("json", gsonString);//发送json数据给服务器
			client.get(getString(R.string.url), requestParams,
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							// called before request is started
							super.onStart();
							Toast.makeText(getApplicationContext(), "正在校验验证码...",Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onFinish() {
							// called when request is finished
							super.onFinish();
						}					
						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							Gson gson2=new Gson();
							RegisterBack data = gson2.fromJson(new String(responseBody),new TypeToken<RegisterBack>(){}.getType());
							String result=data.getResult();
							String resultnote=data.getResultNote();
							// called when response HTTP status is "200 OK"
							if("0".equals(result)){
								Toast.makeText(getApplication(), resultnote, Toast.LENGTH_SHORT).show();
								Intent intent=new Intent(ForgetPass.this,AlterPass.class);
								intent.putExtra("user", name);
								startActivity(intent);
							}else{
								Toast.makeText(getApplication(), resultnote, Toast.LENGTH_SHORT).show();
							}							
						}
						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						}
					});
		}		
	}
