/*
 * Shows a list of TuijianBooksBean as book rows with name, author and cover. getView reuses a row
 * view and its ViewHolder through the view tag, so findViewById runs only when a row is first
 * inflated, and then rebinds all three views from the bean at that position. The caller's list is
 * held by reference, so the row count follows its current size.
 */
package com.example.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Bean.TuijianBooksBean;
import com.example.zx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OneActivityLVAdapter extends BaseAdapter {

	Context context;
	List<TuijianBooksBean> datas;

	public OneActivityLVAdapter(Context context, List<TuijianBooksBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public TuijianBooksBean getItem(int position) {
		// Returns the bean itself; the item id is just the position.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.booksitem, null);
			holder.booksname = (TextView) convertView
					.findViewById(R.id.booksname);
			holder.booksimage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.booksauthor = (TextView) convertView
					.findViewById(R.id.booksauthor);
			// The holder is stored in the tag so a recycled view can be rebound without looking up
			// its children again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 填充数据
		holder.booksname.setText(datas.get(position).getBookName());
		String author = datas.get(position).getBookAuthor();
		// A null or empty author hides the author line, and a non-empty one makes it visible
		// again, since a recycled row may have been hidden.
		if (!TextUtils.isEmpty(author)) {
			holder.booksauthor.setVisibility(View.VISIBLE);
			holder.booksauthor.setText(author);
		} else {
			holder.booksauthor.setVisibility(View.GONE);
		}
		String bookUrl = datas.get(position).getBookUrl();
		// With no cover URL the bookicon drawable is set as the image and the background, so a
		// recycled row drops its old cover; otherwise Picasso loads the cover into the image.
		if (!TextUtils.isEmpty(bookUrl)) {
			Picasso.with(context).load(bookUrl).into(holder.booksimage);
		} else {
			holder.booksimage.setImageResource(R.drawable.bookicon);
			holder.booksimage.setBackgroundResource(R.drawable.bookicon);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView booksname; // 书籍名称
		TextView booksauthor; // 作者
		ImageView booksimage; // 书籍图片
	}

}
