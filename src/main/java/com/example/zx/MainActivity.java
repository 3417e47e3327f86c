/*
 * Main tabbed screen shown after login. It loads the saved profile through UserTools, shows the
 * avatar in a left sliding menu, and hosts three tabs backed by OneActivity, TwoActivity and
 * ThreeActivity. The menu's public View handlers open the profile, coin, collect and contact
 * screens, check for updates, or log out. Logging out clears the "test" preferences that LoginUI
 * checks, so the next launch shows the login form again. The update check sends the installed
 * versionCode to the same endpoint LoginUI uses and offers to open the returned download address.
 */
package com.example.zx;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.Bean.UpdateVersion;
import com.example.Bean.Verions;
import com.example.Bean.VersionResponse;
import com.example.Data.UserInfomation;
import com.example.Utils.UserTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

/**
 * 主界面
 */
public class MainActivity extends TabActivity {
	ListView lv;
	GridView gridview;

	private TextView exitsys;

	ListView sosolv;
	AlertDialog.Builder builder;
	EditText sosoedit;
	Button sosobut1;
	Button sosobut2;
	Button sosobut3;
	Button sosobut4;
	ImageView imageView1;
	EditText sousuoEdit;
	UserInfomation ui;
	Context context;
	AsyncHttpClient client;

	ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();

	/** TabHost对象提供在父选项卡视图中放置子视图的容器 实现了TabActivity之间的切换功能 */
	private TabHost tabHost;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = this;
		// This is the profile LoginUI saved before starting this activity; its avatar path feeds
		// the sliding menu.
		ui = UserTools.getUser(context);
		Log.e("iconpath----------", String.valueOf(ui.getUserIcon()));

		View menu = View.inflate(context, R.layout.sliding_menu, null);
		imageView1 = (ImageView) menu.findViewById(R.id.imageView1);
		String path = ui.getUserIcon();
		// Picasso is asked to load only a non-null, non-empty path; otherwise the image keeps its
		// layout default.
		if (path != null && path.length() > 0) {
			Picasso.with(context).load(path).into(imageView1);
		}
		// The menu view inflated above, holding the avatar image, is handed to this SlidingMenu
		// through setMenu after the menu is attached over the activity content.
		SlidingMenu sm = new SlidingMenu(this);
		sm.setMode(SlidingMenu.LEFT);// 设置滑动菜单视图的出现方向
		// 设置这个属性滑动的效果就不一样了，我门可以自己玩玩~
		// TOUCHMODE_FULLSCREEN：全屏模式，在content页面中，滑动，可以打开SlidingMenu菜单
		// TOUCHMODE_MARGIN：边缘模式，在content页面中，如果想打开SlidingMenu菜单，只能从边缘滑动才有效果.
		// TOUCHMODE_NONE：不能通过滑动打开SlidingMenu菜单
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);// 设置全屏触摸的模式
		sm.setShadowWidthRes(R.dimen.shadow_width);// 设置阴影图片的宽度
		sm.setShadowDrawable(R.drawable.shadow);// 设置阴影图片
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置滑动菜单视图的宽度
		sm.setFadeDegree(0.35f);// 设置淡入淡出的比例
		sm.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);// 附着在Activity上
		sm.setMenu(menu);

		// Tabs are added in this order, so index 0 selected below is the first one added; each
		// tab's id is its label.
		tabHost = this.getTabHost();
		this.add("答案", R.drawable.itembg, new Intent(this, OneActivity.class));
		this.add("答疑", R.drawable.itembg1, new Intent(this, TwoActivity.class));
		this.add("资料", R.drawable.itembg2, new Intent(this,
				ThreeActivity.class));

		tabHost.setCurrentTab(0);
		// 添加改变监听
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				if (tabId.equals("Gtalk")) {

				}
			}
		});
	}

	/**
	 * Builds a custom indicator from tab_item with the given background image and label text, and
	 * uses the label as the tab tag too, so each label must be unique.
	 */
	private void add(String label, int id, Intent intent) {
		/**
		 * 第一步首先得到LayoutInflater的实例，然后在用它得到视图
		 */
		LayoutInflater inflater = LayoutInflater.from(tabHost
				.getContext());
		View view = inflater.inflate(R.layout.tab_item, null);
		view.findViewById(R.id.tabImg).setBackgroundResource(id);

		((TextView) view.findViewById(R.id.tabText)).setText(label);

		TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(label)
				.setIndicator(view).setContent(intent);

		// 通过方法addTab将标签添加到选项卡中
		tabHost.addTab(tabSpec);
	}

	public void information(View v) {
		Log.e("Main", "information");
		Intent intent = new Intent(this.getApplication(), Menu_PersonInfo.class);

		startActivity(intent);
	}

	public void coin(View v) {
		Log.e("Main", "coin");
		Intent intent = new Intent(this.getApplication(), Menu_Coin.class);

		startActivity(intent);
	}

	public void collect(View v) {
		Intent intent = new Intent(this.getApplication(), Menu_Collect.class);

		startActivity(intent);
	}

	public void update(View v) {
		Log.e("Main", "update");
		updateVersion();
	}

	public void contact(View v) {
		Intent intent = new Intent(this.getApplication(), Menu_Contact.class);

		startActivity(intent);
	}

	/**
	 * Clears every key in "test", including the "name" that LoginUI checks, with a synchronous
	 * commit, then returns to the login screen.
	 */
	public void exit(View v) {
		SharedPreferences pre;
		pre = getSharedPreferences("test", MODE_PRIVATE);

		pre.edit().clear().commit();// 必须提交之后才生效

		Intent intent = new Intent(this, LoginUI.class);
		startActivity(intent);
		finish();
	}

	// 版本更新
	private void updateVersion() {

		// Sends UpdateVersion("checkVersion", Verions(versionCode)) as the "json" parameter by
		// GET. The dialog shown depends only on resultNote equaling a fixed text; any other note,
		// including null, shows the up-to-date dialog, and failures show nothing.
		client = new AsyncHttpClient();
		Verions version = new Verions(getCurrentVersionInfo());

		UpdateVersion request = new UpdateVersion("checkVersion", version);

		Gson gson = new Gson();

		String gsonString = gson.toJson(request);

		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gsonString);
		Log.d("lyl", gsonString);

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
						final VersionResponse data = g.fromJson(asString,
								new TypeToken<VersionResponse>() {
								}.getType());
						if ("发现新版本".equals(data.getResultNote())) {
							builder = new AlertDialog.Builder(MainActivity.this);
							builder.setTitle("更新提示");
							builder.setMessage("发现新版本，要更新吗？");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Opens the server-supplied download address with an
											// ACTION_VIEW intent, so whichever app handles that
											// URI takes over.
											Intent intent = new Intent();
											intent.setAction("android.intent.action.VIEW");    
											Uri content_url = Uri.parse(data.getDownloadAdress());   
											intent.setData(content_url);  
											startActivity(intent);
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							builder.create().show();
						} else {
							new AlertDialog.Builder(MainActivity.this)
									.setTitle("更新提示").setMessage("当前已是最新版本")
									.show();
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});
	}

	/**
	 * Returns the installed versionCode as a string, e.g. 5 becomes "5"; if the package lookup
	 * throws NameNotFoundException, it returns "1".
	 */
	private String getCurrentVersionInfo() {
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		String version = "1";
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			version = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
