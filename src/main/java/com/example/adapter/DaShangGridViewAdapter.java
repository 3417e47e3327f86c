/*
 * Feeds a grid of reward books from a list of maps, each map supplying an "image" address and a
 * "text" caption. getView inflates dashang_item only when no recycled cell is offered and caches
 * its two views in a ViewHolder stored as the tag. It then binds the caption and lets Picasso load
 * the picture into the reused or new cell.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zx.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/** Grid cells of the reward books: the "image" address and the "text". */
public class DaShangGridViewAdapter extends BaseAdapter {

	Context context;
	List<Map<String, Object>> datas;

	public DaShangGridViewAdapter(Context context, List<Map<String, Object>> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return datas.get(position);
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
			// No parent is passed, so the size attributes on the item layout's root are not
			// applied from the grid.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dashang_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.dashang_image);
			holder.text = (TextView) convertView.findViewById(R.id.dashang_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// String.valueOf turns a missing key into the text "null", which is then shown as the
		// caption or requested as an address, so each map needs both keys.
		Map<String, Object> item = datas.get(position);
		holder.text.setText(String.valueOf(item.get("text")));
		Picasso.with(context).load(String.valueOf(item.get("image"))).into(holder.image);
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView text;
	}

}
