/*
 * Shows replies to a post, each with avatar, replier name, text, optional picture and a reward
 * button. getView reuses row views through a ViewHolder in the view tag and rebinds every child
 * from the TieziHuifuBean at that position. Taps are passed outward: the avatar reports its
 * position through Callback.imageCallback, the reward button goes to this adapter's onClick and on
 * to Callback.click with its position in the tag, and the picture opens ImageZoomActivity. Whether
 * the reward button shows depends on the static TieziActivity.dashang flag, read on each bind.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Bean.TieziHuifuBean;
import com.example.zx.ImageZoomActivity;
import com.example.zx.R;
import com.example.zx.TieziActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TalkAdapter extends BaseAdapter implements View.OnClickListener{
private List<TieziHuifuBean> talkList;
private Context context;

/**
 * Receives avatar and reward taps; only the three-argument constructor sets it.
 */
private Callback mCallback;

/**
 * click gets the tapped reward button, whose tag holds the row position as an Integer;
 * imageCallback gets the row position directly.
 */
public interface Callback {
    void click(View v);
    void imageCallback(int position);
}

public TalkAdapter(List<TieziHuifuBean> talkList, Context context,Callback callback) {
    this.talkList = talkList;
    this.context = context;
    this.mCallback = callback;
}

public TalkAdapter(List<TieziHuifuBean> talkList, Context context) {
    this.talkList = talkList;
    this.context = context;
}

@Override
public int getCount() {
    return talkList.size();
}

@Override
public Object getItem(int position) {
    return position;
}

@Override
public long getItemId(int position) {
    return position;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
    	holder = new ViewHolder();
        convertView = View.inflate(context, R.layout.tiezilistvitem, null);
        holder.talktouxiangiv = (ImageView) convertView.
        		findViewById(R.id.touxiangiv);
        holder.talkmanName = (TextView) convertView.
        		findViewById(R.id.money);
        holder.talkcontentimagev = (ImageView) convertView.
        		findViewById(R.id.contentimagev);
        holder.talkcontenttextv = (TextView) convertView.
        		findViewById(R.id.contenttextv);
        holder.dashangbut = (Button) convertView.findViewById(R.id.dashangbut);
        convertView.setTag(holder);
    } else {
        holder = (ViewHolder) convertView.getTag();
    }
    // The reply and position are final so the click listeners created below can capture them.
    final TieziHuifuBean tiezi = talkList.get(position);
    if (tiezi != null) {
    	if (tiezi.getTalkUsername()!=null) {
    		 System.out.println(tiezi.getTalkUsername());
    		 holder.talkmanName.setText(tiezi.getTalkUsername());
		}
       
        holder.talkcontenttextv.setText(tiezi.getTalkContent());
        
        // A URL of five characters or fewer counts as no image, so a one-space placeholder (length
        // 1) hides the picture; a longer one shows it again on a recycled row. getTalkImageUrl
        // must not be null here, because length() is called on it.
        if (tiezi.getTalkImageUrl().length()>5) {
        	holder.talkcontentimagev.setVisibility(View.VISIBLE);
        	Picasso.with(context)
            .load(tiezi.getTalkImageUrl()).into(holder.talkcontentimagev);
		}else 	{//没有回复图片时隐藏
			holder.talkcontentimagev.setVisibility(View.GONE);
		}
        
        // The avatar uses the same length rule; shorter values get the default head drawable as
        // the image and the background, so a recycled row drops the previous replier's avatar.
        if (tiezi.getTalkImageIcon().length()>5) {//回复人的头像
        	Picasso.with(context)
            .load(tiezi.getTalkImageIcon()).into(holder.talktouxiangiv);
		}else 	{//默认头像
			holder.talktouxiangiv.setImageResource(R.drawable.head);
			holder.talktouxiangiv.setBackgroundResource(R.drawable.head);
		}
        
    	//1.点击头像
		holder.talktouxiangiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.imageCallback(position);
			}
		});
    	
    	//2.打赏
		Log.e("dashang", TieziActivity.dashang.toString());
		// The flag is read on each bind, so a change to it shows on rows as they are next drawn.
		if (TieziActivity.dashang) {//允许打赏
			holder.dashangbut.setVisibility(View.VISIBLE);
			holder.dashangbut.setOnClickListener(this);
			//用tag记录条目位置
			holder.dashangbut.setTag(position);
		}else {//不允许打赏，隐藏按钮
			holder.dashangbut.setVisibility(View.GONE);
		}
		
		
		//3.点击放大图片
		if (tiezi.getTalkImageUrl()!=null
				&&!tiezi.getTalkImageUrl().equals(" ")) {
			holder.talkcontentimagev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("uri", tiezi.getTalkImageUrl());
					intent.setClass(context, ImageZoomActivity.class);
					context.startActivity(intent);
				}
			});		
		}
		
    }
    return convertView;
}

@Override
public void onClick(View v) {
	// Only the reward button registers this adapter as its listener, so every call here comes from
	// one of those buttons.
	mCallback.click(v);
}

static class ViewHolder {
	ImageView talktouxiangiv;  //头像
    TextView talkmanName;//回复人
    ImageView talkcontentimagev;//回复图片
    TextView talkcontenttextv;//回复内容
    Button dashangbut;
}

}
