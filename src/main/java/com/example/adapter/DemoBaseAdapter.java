/*
 * Binds a list of Book objects to rows of the booksitem layout. The list is held by reference, so
 * changes to it appear after notifyDataSetChanged. getView reuses recycled rows through a
 * ViewHolder and fills in the name, score and cover.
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

import com.example.Data.Book;
import com.example.zx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Shows Book rows: name, score and cover. */
public class DemoBaseAdapter extends BaseAdapter {

	List<Book> datas;
	Context context;

	public DemoBaseAdapter(List<Book> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Book getItem(int position) {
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
			// The score is written into the view whose id is booksauthor.
			holder.booksscore = (TextView) convertView
					.findViewById(R.id.booksauthor);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Book book = datas.get(position);
		holder.booksname.setText(book.getBookName());
		// The score gets a credit suffix, so a score of 3 reads as 3学分.
		holder.booksscore.setText(book.getScore() + "学分");
		// The else branch matters when a recycled row previously showed a loaded cover: without
		// setting the default icon, an empty bookUrl would leave the earlier book's picture
		// visible.
		if (!TextUtils.isEmpty(book.getBookUrl())) {
			Picasso.with(context).load(book.getBookUrl()).into(holder.booksimage);
		} else {
			holder.booksimage.setImageResource(R.drawable.bookicon);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView booksname; // 书籍名称
		TextView booksscore; // 学分
		ImageView booksimage; // 书籍图片
	}

}
