/*
 * Feeds a list of company beans into a list view, with one row per bean showing the company name
 * and a selection mark. The adapter keeps the caller's list itself, so the caller changes each
 * bean's select flag and then refreshes the view. Each row is restyled from that flag every time
 * it is bound.
 */
package com.sysafen.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.pad.R;
import com.sysafen.pad.bean.MainComResBean;

import java.util.List;

/**
 * 单位适配器
 */
public class MainComAdapter extends BaseAdapter {
	List<MainComResBean> comList;
	private LayoutInflater mInflater;
	private MyItemClick myItemClick;
	private Context context;

	public MainComAdapter(Context context, List<MainComResBean> comList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// The list is kept, not copied, so later edits the caller makes to it reach the view.
		this.comList = comList;
	}

	@Override
	public int getCount() {
		return comList.size();
	}

	@Override
	public Object getItem(int position) {
		return comList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an id points to a different company once the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getCount() == 0) {
			return null;
		}

		ViewHolder holder;
		final MainComResBean mainComResBean = comList.get(position);

		// Rows are recycled: a new view is inflated and its children are looked up only once, and
		// the holder is stored as the view's tag for later binds.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.act_main_com_item, parent,
					false);
			holder = new ViewHolder();

			holder.tvCompanyName = convertView
					.findViewById(R.id.tv_company_name);
			holder.ivSelect = convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvCompanyName.setText(mainComResBean.getCompanyName());
		if (mainComResBean.isSelect()) {
			holder.tvCompanyName.setTextColor(Color.parseColor("#1660AB"));
			holder.ivSelect.setImageResource(R.drawable.an_yx);
		} else {
			holder.tvCompanyName.setTextColor(Color.parseColor("#000000"));
			holder.ivSelect.setImageResource(R.drawable.an_wx);
		}
		return convertView;
	}

	public interface MyItemClick {
		public void itemClick(String name, String value);
	}

	class ViewHolder {
		TextView tvCompanyName;
		ImageView ivSelect;
	}

	public MyItemClick getMyItemClick() {
		return myItemClick;
	}

	public void setMyItemClick(MyItemClick myItemClick) {
		this.myItemClick = myItemClick;
	}
}
