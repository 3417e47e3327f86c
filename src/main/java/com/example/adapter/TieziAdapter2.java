/*
 * Feeds a list view from a list of TieziBean posts, one row per entry, built from the
 * sosolistviewitem layout. getView reuses recycled rows through a ViewHolder kept as the row's
 * tag. It then fills the reward, title, content and reply-count texts and loads two images with
 * Picasso, falling back to a local drawable. The list is held by reference, so counts and rows
 * follow whatever that list holds when the view asks.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Bean.TieziBean;
import com.example.zx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TieziAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Shared with the caller; getCount, getItem and getView index straight into it, so positions
	 * are list indices.
	 */
	private List<TieziBean> tieziList;
	private Context context;

	public TieziAdapter2(List<TieziBean> tieziList, Context context) {
		this.tieziList = tieziList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return tieziList.size();
	}

	@Override
	public Object getItem(int position) {
		return tieziList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it names a slot, not a particular post, once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is null only when no recycled row is available, so the findViewById lookups
		// run once per row view rather than on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.sosolistviewitem, null);
			holder.tieziImageView = (ImageView) convertView
					.findViewById(R.id.cover_user_photo);
			holder.contentImageView = (ImageView) convertView
					.findViewById(R.id.sosolvcontentiv);
			holder.tieziName = (TextView) convertView
					.findViewById(R.id.sosolvtv);
			holder.tieziReplyNum = (TextView) convertView
					.findViewById(R.id.sosolvtv1);
			holder.tieziContent = (TextView) convertView
					.findViewById(R.id.sosolvtv2);
			holder.tieziReward = (TextView) convertView
					.findViewById(R.id.soso_tv_reward);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TieziBean tiezi = tieziList.get(position);
		// A null entry skips all binding, so a recycled row keeps whatever the previous post put
		// in it.
		if (tiezi != null) {
			// A null reward shows as "0" before the unit suffix; for example, reward "15" gives
			// "15学币".
			holder.tieziReward.setText((tiezi.getSendReward() == null ? "0" : tiezi.getSendReward()) + "学币");
			holder.tieziName.setText(tiezi.getTzTitle());
			holder.tieziContent.setText(tiezi.getTzContent());
			if (tiezi.getTzReplyNum() == null) {
				holder.tieziReplyNum.setText("0回答");
			} else {
				holder.tieziReplyNum.setText(tiezi.getTzReplyNum() + "回答");
			}
			// Only URLs longer than five characters are loaded. Setting the placeholder otherwise
			// also clears an image left over from a recycled row.
			if (tiezi.getTzImageUrl() != null
					&& tiezi.getTzImageUrl().length() > 5) {
				Picasso.with(context).load(tiezi.getTzImageUrl())
						.into(holder.tieziImageView);
			} else {
				holder.tieziImageView.setImageResource(R.drawable.bookicon);
			}
			// Same rule for the content image, checked on its own, so a row can show one loaded
			// image and one placeholder.
			if (tiezi.getTzImage() != null && tiezi.getTzImage().length() > 5) {
				Picasso.with(context).load(tiezi.getTzImage())
						.into(holder.contentImageView);
			} else {
				holder.contentImageView.setImageResource(R.drawable.bookicon);
			}
		}
		return convertView;
	}

	class ViewHolder {
		Button button;
		ImageView tieziImageView;
		ImageView contentImageView;
		TextView tieziName;
		TextView tieziReplyNum;
		TextView tieziContent;
		TextView tieziReward;
	}
    
}
