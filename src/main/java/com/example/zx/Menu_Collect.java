/*
 * Lists the current user's favourites in two tabs, books (tab 0) and posts (tab 1), on one
 * ListView. onCreate picks the starting tab from the launching intent, styles b1 and b2, installs
 * the matching tap listener and calls RequestData; ClickQuery and ClickData do the same when a tab
 * button is pressed. RequestData empties both lists, sends a myFavourite request for the user's
 * name, and on success fills only the list for the requested tab. It then posts a message to
 * myHandler, which wraps that list in a fresh adapter and sets it on the ListView, so each adapter
 * field stays null until a reply for its tab arrives.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Bean.Favourite;
import com.example.Bean.FavouriteResponse;
import com.example.Bean.FavouriteTz;
import com.example.Bean.FavouriteUsername;
import com.example.Bean.TuijianBooksBean;
import com.example.Data.Book;
import com.example.Data.UserInfomation;
import com.example.Utils.ProgressHUD;
import com.example.Utils.UserTools;
import com.example.adapter.DemoBaseAdapter;
import com.example.adapter.TZDemoBaseAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Menu_Collect extends Activity {

	/**
	 * Book favourites for tab 0; both lists are emptied at the start of each RequestData and
	 * refilled only by its success callback.
	 */
	private List<Book> listbook = new ArrayList<Book>();
	private List<FavouriteTz> listtz = new ArrayList<FavouriteTz>();

	private DemoBaseAdapter demoBaseAdapter;
	private TZDemoBaseAdapter tzdemoBaseAdapter;

	ListView listview;
	ProgressHUD mProgressHUD;
	AsyncHttpClient client;

	ImageView back;
	private Button b1, b2;
	/**
	 * The raw "flag" extra. RequestData's int parameter of the same name hides it, so the
	 * callback's flag == 0 tests the tab number, not this string.
	 */
	String flag;

	private Context context;
	UserInfomation ui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu__collect);

		context = this;
		ui = UserTools.getUser(context);

		back = (ImageView) findViewById(R.id.commTitleLeftButton1);
		b1 = (Button) findViewById(R.id.b1);
		b2 = (Button) findViewById(R.id.b2);

		listview = (ListView) findViewById(R.id.listView_colletion);

		// 得到collection标记
		Intent it = getIntent();
		flag = it.getStringExtra("flag");

		// 当flag=0 显示数据信息，flag=1 显示帖子列表
		int tab = 1;
		// Only presence counts: any non-null extra, "1" included, starts on the book tab 0; a
		// missing extra gives the post tab 1.
		if (flag != null) {
			tab = 0;
		}

		RequestData(tab);

		// 如果是flag不为空 是显示书籍数据信息
		if (flag != null) {
			// b2 highlighted and b1 dimmed marks the book tab, the same styling ClickData applies.
			b1.setTextColor(getResources().getColor(R.color.whrite));
			b1.setBackgroundResource(R.drawable.bg_normal);

			b2.setTextColor(getResources().getColor(R.color.yellow));
			b2.setBackgroundResource(R.drawable.white);

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(Menu_Collect.this,
							BookDirActivity.class);
					TuijianBooksBean bookbean = new TuijianBooksBean();
					Book book = listbook.get(position);
					Log.d("lyl", "book:" + book.toString());
					if (book != null) {
						bookbean.setBookId(String.valueOf(book.getBookId()));
						bookbean.setBookName(book.getBookName());
						bookbean.setBuyCount(String.valueOf(book.getScore()));
						intent.putExtra("bookbean", bookbean);
						startActivity(intent);
					}
				}
			});
		} else {
			b1.setTextColor(getResources().getColor(R.color.yellow));
			b1.setBackgroundResource(R.drawable.white);
			b2.setTextColor(getResources().getColor(R.color.whrite));
			b2.setBackgroundResource(R.drawable.bg_normal);

			// 显示帖子的标题
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(Menu_Collect.this,
							TieziActivity.class);
					FavouriteTz ftz = listtz.get(position);

					// The post id and state are passed to TieziActivity as text under the extras
					// "tieziId" and "stateTyte".
					String tieziId = String.valueOf(ftz.getId());
					String state = String.valueOf(ftz.getState());

					if (tieziId != null && state != null) {
						intent.putExtra("tieziId", tieziId);
						intent.putExtra("stateTyte", state);

						startActivity(intent);
					}
				}
			});
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Switches to the post tab (1): b1 highlighted, a listener that reads listtz, then a fresh
	 * request. The listener is replaced before the request, so taps index listtz from now on.
	 */
	public void ClickQuery(View v) {
		// 我的帖子
		b1.setTextColor(getResources().getColor(R.color.yellow));
		b1.setBackgroundResource(R.drawable.white);

		b2.setTextColor(getResources().getColor(R.color.whrite));
		b2.setBackgroundResource(R.drawable.bg_normal);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Menu_Collect.this,
						TieziActivity.class);
				FavouriteTz ftz = listtz.get(position);

				String tieziId = String.valueOf(ftz.getId());
				String state = String.valueOf(ftz.getState());

				if (tieziId != null && state != null) {
					intent.putExtra("tieziId", tieziId);
					intent.putExtra("stateTyte", state);

					startActivity(intent);
				}
			}
		});

		RequestData(1);
	}

	/**
	 * Switches to the book tab (0) in the same order as ClickQuery: styling, a listener over
	 * listbook, then RequestData(0).
	 */
	public void ClickData(View v) {
		// 我的资料
		b1.setTextColor(getResources().getColor(R.color.whrite));
		b1.setBackgroundResource(R.drawable.bg_normal);

		b2.setTextColor(getResources().getColor(R.color.yellow));
		b2.setBackgroundResource(R.drawable.white);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Menu_Collect.this,
						BookDirActivity.class);
				TuijianBooksBean bookbean = new TuijianBooksBean();
				Book book = listbook.get(position);
				Log.d("lyl", "book:" + book.toString());
				if (book != null) {
					bookbean.setBookId(String.valueOf(book.getBookId()));
					bookbean.setBookName(book.getBookName());
					bookbean.setBuyCount(String.valueOf(book.getScore()));
					intent.putExtra("bookbean", bookbean);
					startActivity(intent);
				}
			}
		});

		RequestData(0);
	}

	/**
	 * flag selects the tab: 0 for books, any other value for posts. Each call builds a new client
	 * and sends a fresh request; the reply type has both a book list and a post list, and only the
	 * one for flag is read.
	 */
	public void RequestData(int flag) {

		listbook.clear();
		listtz.clear();
		// The current adapter still wraps the just-emptied lists. Notifying and invalidating make
		// the ListView redraw without the old rows while the request runs.
		if (demoBaseAdapter != null)
			demoBaseAdapter.notifyDataSetChanged();
		if (tzdemoBaseAdapter != null)
			tzdemoBaseAdapter.notifyDataSetChanged();
		listview.invalidateViews();
		listview.requestLayout();

		client = new AsyncHttpClient();

		// The request names only the user: a FavouriteUsername inside a Favourite tagged
		// myFavourite, serialised by Gson into the json parameter.
		FavouriteUsername favouriteUsername = new FavouriteUsername(
				ui.getUserName());
		Favourite request = new Favourite("myFavourite", favouriteUsername);

		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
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
						FavouriteResponse data = new Gson().fromJson(
								new String(responseBody),
								new TypeToken<FavouriteResponse>() {
								}.getType());

						if (flag == 0) {
							// A null reply or a missing list for this tab toasts that there are no
							// favourites yet and returns, leaving the cleared list on screen.
							if (data == null
									|| data.getRecommendData() == null) {
								Toast.makeText(Menu_Collect.this, "亲！您还没有收藏哦！",
										Toast.LENGTH_SHORT).show();
								return;
							}

							ArrayList<Book> recommendData = data
									.getRecommendData();
							for (Book book : recommendData) {
								listbook.add(book);
							}
							// Rows reach the screen through myHandler, which swaps in a new
							// adapter; listbook is filled first so that adapter sees the books.
							myHandler.obtainMessage(0).sendToTarget();
						} else {
							if (data == null || data.getTzList() == null) {
								Toast.makeText(Menu_Collect.this, "亲！您还没有收藏哦！",
										Toast.LENGTH_SHORT).show();
								return;
							}
							ArrayList<FavouriteTz> tzList = data
									.getTzList();
							for (FavouriteTz tz : tzList) {
								listtz.add(tz);
							}
							myHandler.obtainMessage(1).sendToTarget();
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						// On failure both lists stay empty after the clearing above, and a
						// load-failed toast is shown.
						Toast.makeText(getApplication(), "加载失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Created during construction on the main thread, so it is bound to the main Looper and
	 * handleMessage runs on the UI thread. msg.what 0 builds a DemoBaseAdapter over listbook, 1 a
	 * TZDemoBaseAdapter over listtz; either replaces whatever adapter the ListView had, and the
	 * count is logged under mikes.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				demoBaseAdapter = new DemoBaseAdapter(listbook, context);

				Log.d("mikes", "demoBaseAdapter=" + demoBaseAdapter.getCount());

				listview.setAdapter(demoBaseAdapter);
				break;
			case 1:

				tzdemoBaseAdapter = new TZDemoBaseAdapter(listtz, context);

				Log.d("mikes", "tzdemoBaseAdapter="
						+ tzdemoBaseAdapter.getCount());

				listview.setAdapter(tzdemoBaseAdapter);
				break;
			}
		}
	};

}
