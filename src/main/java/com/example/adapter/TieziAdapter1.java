/*
 * Lists TieziBean posts as rows with image, title, date and reward count. getView inflates
 * sosolvitem once per row view, keeps the four children in a ViewHolder stored in the view tag,
 * and on each bind fills them from the post at that position, using fixed texts when the date or
 * reward is null.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Bean.TieziBean;
import com.example.zx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TieziAdapter1 extends BaseAdapter{
	private List<TieziBean> tieziList;
	private Context context;
	
	public TieziAdapter1(List<TieziBean> tieziList, Context context) {
		this.tieziList = tieziList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return tieziList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, boxed, not the TieziBean.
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
			convertView = View.inflate(context, R.layout.sosolvitem, null);
			
			holder.tieziImageView =(ImageView) convertView
							.findViewById(R.id.cover_user_photo);
			holder.tieziName = (TextView) convertView.findViewById(R.id.sosolvtv);
			holder.tieziData = (TextView) convertView.findViewById(R.id.sosolvtv1);
			holder.tieziNumb = (TextView) convertView.findViewById(R.id.sosolvtv2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TieziBean tiezi = tieziList.get(position);
		// A null entry is skipped, and no view is rebound for it.
		if (tiezi!= null) {
			holder.tieziName.setText(tiezi.getTzTitle());
			//没有日期时显示默认日期
			if (tiezi.getTzDate() == null) {
				holder.tieziData.setText("2015-6-9");
			} else {
				holder.tieziData.setText(tiezi.getTzDate());
			}
			// A null reward shows the same suffix after a 0, so every row's reward text has the
			// same form.
			if (tiezi.getSendReward()==null) {
				holder.tieziNumb.setText("0\u0467\ufffd\ufffd");
			} else {
				holder.tieziNumb.setText(String.valueOf(tiezi.getSendReward()) + "\u0467\ufffd\ufffd");
			}
			
			// A URL of five characters or fewer counts as missing, so null, "" or " " gets the
			// bookicon drawable.
			if (tiezi.getTzImageUrl() != null && tiezi.getTzImageUrl().length()>5) {
				Picasso.with(context).load(tiezi.getTzImageUrl()).
				into(holder.tieziImageView);
			}else {
				holder.tieziImageView.setImageResource(R.drawable.bookicon);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView tieziImageView;  
        TextView tieziName;
        TextView tieziData;
        TextView tieziNumb;
	}
	
}
