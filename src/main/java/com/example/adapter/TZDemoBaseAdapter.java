/*
 * Lists FavouriteTz posts as rows with title, content, reward and an optional image. getView
 * inflates tz_data once per row view, caches its children in a ViewHolder kept in the view tag,
 * and rebinds them from the post at that position.
 */
package com.example.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Bean.FavouriteTz;
import com.example.zx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TZDemoBaseAdapter extends BaseAdapter {
	/**
	 * The list is used as given, so the row count follows its current size.
	 */
	private List<FavouriteTz> tzlist;
	private Context context;

	public TZDemoBaseAdapter(List<FavouriteTz> tzlist, Context context) {
		this.tzlist = tzlist;
		this.context = context;
	}

	@Override
	public int getCount() {
		return tzlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the FavouriteTz at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.tz_data, null);
			holder.TZIcon = (ImageView) convertView.findViewById(R.id.tzicon);
			holder.TZName = (TextView) convertView.findViewById(R.id.tztitle);
			holder.TZContent = (TextView) convertView.findViewById(R.id.tzcontent);
			holder.TZReward = (TextView) convertView.findViewById(R.id.tzcoin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		FavouriteTz tz = tzlist.get(position);
		// A null entry is skipped, so no view is rebound for it.
		if (tz != null) {
			holder.TZName.setText(tz.getTzTitle());
			holder.TZContent.setText(tz.getTzContent());
			// The reward value is followed by "学分", so a reward of 5 shows "5学分".
			holder.TZReward.setText(String.valueOf(tz.getSendReward()) +"学分");
			// The image is loaded only for a non-empty URL; otherwise the image view is not
			// touched.
			if (!TextUtils.isEmpty(tz.getTzImageUrl())) {
				Picasso.with(context).load(tz.getTzImageUrl()).into(
						holder.TZIcon);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView TZIcon;
		TextView TZName; // 主题名称
		TextView TZContent; // 内容简介
		TextView TZReward; // 悬赏
	}

}
