/*
 * Shows search results of TuijianBooksBean as rows with cover, name, author and publisher. getView
 * inflates querybookitem once per row view, keeps its four children in a ViewHolder held in the
 * view tag, and on reuse only rebinds them from the bean at that position. The row count tracks
 * the given list directly.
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

public class QueryAdapter extends BaseAdapter {
	// 上下文
	private Context mContext;
	// 数据源
	private List<TuijianBooksBean> mDatas;
	// 布局填充器
	private LayoutInflater mInflater;

	// 构造方法
	public QueryAdapter(Context context, List<TuijianBooksBean> data) {
		this.mContext = context;
		this.mDatas = data;
		// The inflater is built once here and reused for every new row.
		this.mInflater = LayoutInflater.from(context);
	}

	// ListView条目数
	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		// Always returns null rather than the bean, and getItemId always returns 0, so per-item
		// lookups through the adapter give no data.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (view == null) {
			// #1_初始化ViewHolder
			mHolder = new ViewHolder();
			// #2_加载条目布局
			view = mInflater.inflate(R.layout.querybookitem, null);
			// #3_初始化当前view中的子view
			mHolder.itemIcon = (ImageView) view
					.findViewById(R.id.id_query_book_icon);
			mHolder.itemName = (TextView) view
					.findViewById(R.id.id_query_book_name);
			mHolder.itemAuthor = (TextView) view
					.findViewById(R.id.id_query_book_author);
			mHolder.itemMan = (TextView) view
					.findViewById(R.id.id_query_book_publish);
			// #4_保存ViewHolder
			view.setTag(mHolder);
		} else {
			// 复用ViewHolder
			mHolder = (ViewHolder) view.getTag();
		}
		// 填充书籍图片
		String uri = mDatas.get(pos).getBookUrl();
		// The cover is loaded only when a URL is present; otherwise the bookicon drawable is shown.
		if (!TextUtils.isEmpty(uri)) {
			Picasso.with(mContext).load(uri).into(mHolder.itemIcon);
		} else {
			mHolder.itemIcon.setImageResource(R.drawable.bookicon);
		}

		// 填充书籍名称
		mHolder.itemName.setText(mDatas.get(pos).getBookName());
		// 填充书籍作者
		mHolder.itemAuthor.setText(mDatas.get(pos).getBookAuthor());
		// 填充书籍出版社
		mHolder.itemMan.setText(mDatas.get(pos).getBookman());
		return view;
	}

	static class ViewHolder {
		ImageView itemIcon;
		TextView itemName;
		TextView itemAuthor;
		TextView itemMan;
	}
}
