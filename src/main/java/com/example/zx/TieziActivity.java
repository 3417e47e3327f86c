/*
 * Shows one post with its replies and lets the post's author reward a reply. onCreate reads the
 * "tieziId" and "stateTyte" extras, attaches a TalkAdapter that calls back into this activity, and
 * requests tzDetail. The reply fills the header views, sets the static dashang flag and appends
 * the replies to talkList. click sends a dashang command for one reply and, on success, clears the
 * flag and rebinds the list; click and imageCallback both index talkList by position.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Bean.DaShangBean;
import com.example.Bean.MyPhototwo;
import com.example.Bean.TieziHuifuBean;
import com.example.Bean.TieziXiangqingBean;
import com.example.adapter.TalkAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 帖子详情和回复列表，楼主可打赏回复人
 */
public class TieziActivity extends Activity implements TalkAdapter.Callback {
	/** TalkAdapter reads this while binding: true only for the author of an open post. */
	public static Boolean dashang = false;
	private List<TieziHuifuBean> talkList = new ArrayList<TieziHuifuBean>();
	private TalkAdapter talkAdapter;
	private TieziXiangqingBean tiezi;
	/**
	 * Both values come from the extras; a stateTyte of "0" is required for the author's reward
	 * flag to be set.
	 */
	private String tieziId, stateTyte;
	TextView title, content, reward, author;
	ImageView image;
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiezi);
		title = (TextView) findViewById(R.id.tiezi_title);
		content = (TextView) findViewById(R.id.tiezi_content);
		reward = (TextView) findViewById(R.id.tiezi_reward);
		author = (TextView) findViewById(R.id.tiezi_author);
		image = (ImageView) findViewById(R.id.tiezi_image);
		listview = (ListView) findViewById(R.id.listview_talk);
		tieziId = getIntent().getStringExtra("tieziId");
		stateTyte = getIntent().getStringExtra("stateTyte");
		talkAdapter = new TalkAdapter(talkList, this, this);
		listview.setAdapter(talkAdapter);
		sendHttp();
	}

	public void sendHttp() {
		// The id and user name in this template are placeholders; the next line substitutes the
		// post id from the extras and the signed-in name.
		String param = "{\"cmd\":\"tzDetail\",\"params\":{\"tieziId\":\"122123\",\"username\":\"10000000000\"}}";
		param = param.replace("122123", tieziId).replace("10000000000", OneActivity.username);
		RequestParams params = new RequestParams();
		params.put("json", param);
		new AsyncHttpClient().get(getString(R.string.url), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Gson gson = new Gson();
				JsonObject obj = JsonParser.parseString(new String(responseBody)).getAsJsonObject();
				// On any other result only the server's note is shown; the header stays empty and
				// the flag keeps its previous value.
				if (!"0".equals(obj.get("result").getAsString())) {
					Toast.makeText(getApplication(), obj.get("resultNote").getAsString(), Toast.LENGTH_SHORT).show();
					return;
				}
				tiezi = gson.fromJson(obj.get("tz"), TieziXiangqingBean.class);
				title.setText(tiezi.getTzTitle());
				content.setText(tiezi.getTzContent());
				reward.setText(tiezi.getSendReward() + "学币");
				author.setText(tiezi.getTzUsername());
				// An image address of five characters or fewer is treated as absent, the same
				// length rule imageCallback applies to reply icons.
				if (tiezi.getTzImage() != null && tiezi.getTzImage().length() > 5) {
					Picasso.with(TieziActivity.this).load(tiezi.getTzImage()).into(image);
				}
				// Being static, the flag outlives this screen and changes only here and after a
				// successful reward. For example, an author equal to the signed-in name with a
				// stateTyte of "1" gives false.
				dashang = tiezi.getTzUsername().equals(OneActivity.username) && "0".equals(stateTyte);
				List<TieziHuifuBean> talks = gson.fromJson(obj.get("talkList"),
						new TypeToken<List<TieziHuifuBean>>() {
						}.getType());
				// Replies are appended to the list the adapter already holds, and one notify then
				// redraws them.
				talkList.addAll(talks);
				talkAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplication(), "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 打赏：按钮的tag是回复的位置
	@Override
	public void click(View v) {
		// The button's tag must be an Integer position into talkList. The amount sent is the
		// post's sendReward, so tiezi must already be loaded.
		TieziHuifuBean talk = talkList.get((Integer) v.getTag());
		MyPhototwo request = new MyPhototwo("dashang", new DaShangBean(OneActivity.username,
				talk.getTalkUsername(), tiezi.getSendReward()));
		RequestParams params = new RequestParams();
		params.put("json", new Gson().toJson(request));
		new AsyncHttpClient().get(getString(R.string.url), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				JsonObject obj = JsonParser.parseString(new String(responseBody)).getAsJsonObject();
				// The server's note is shown on success and failure alike.
				Toast.makeText(getApplication(), obj.get("resultNote").getAsString(), Toast.LENGTH_SHORT).show();
				if ("0".equals(obj.get("result").getAsString())) {
					// The flag is cleared before notifying, so every row rebinds with it already
					// false.
					dashang = false;
					talkAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplication(), "打赏失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 点击回复人头像查看大图（默认头像没有大图，同TalkAdapter的长度规则）
	@Override
	public void imageCallback(int position) {
		String icon = talkList.get(position).getTalkImageIcon();
		if (icon.length() > 5) {
			Intent intent = new Intent(this, ImageZoomActivity.class);
			intent.putExtra("uri", icon);
			startActivity(intent);
		}
	}
}
