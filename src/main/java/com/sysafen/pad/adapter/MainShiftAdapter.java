/*
 * Binds a list of shift beans to a list view, with each row showing the shift rule name and a
 * selected or unselected image. Selection lives in the beans' select flags and the adapter only
 * reads them. Toggling a flag and refreshing the view restyles that row.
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
import com.sysafen.pad.bean.MainShiftResBean;

import java.util.List;

public class MainShiftAdapter extends BaseAdapter {
	List<MainShiftResBean> shiftList;
	private LayoutInflater mInflater;
	private MyShiftItemClick myShiftItemClick;
	private Context context;

	public MainShiftAdapter(Context context, List<MainShiftResBean> shiftList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// The list is kept by reference, so the adapter shows whatever the caller later puts in
		// it.
		this.shiftList = shiftList;
	}

	@Override
	public int getCount() {
		return shiftList.size();
	}

	@Override
	public Object getItem(int position) {
		return shiftList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getCount() == 0) {
			return null;
		}

		ViewHolder holder;
		final MainShiftResBean mainShiftResBean = shiftList.get(position);

		// Inflating with the parent but without attaching gives the row the parent's layout
		// params. The holder cached in the tag saves the findViewById calls on recycled rows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.act_main_shift_item,
					parent, false);
			holder = new ViewHolder();

			holder.tvShiftName = convertView
					.findViewById(R.id.tv_shift_name);
			holder.ivSelect = convertView
					.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvShiftName.setText(mainShiftResBean.getShiftRuleName());
		// Both branches set the text color and the image, so a recycled row never keeps the
		// previous row's selected look.
		if (mainShiftResBean.isSelect()) {
			holder.tvShiftName.setTextColor(Color.parseColor("#1660AB"));
			holder.ivSelect.setImageResource(R.drawable.an_yx);
		} else {
			holder.tvShiftName.setTextColor(Color.parseColor("#000000"));
			holder.ivSelect.setImageResource(R.drawable.an_wx);
		}
		return convertView;
	}

	public interface MyShiftItemClick {
		public void shiftItemClick(String name, String value);
	}

	class ViewHolder {
		TextView tvShiftName;
		ImageView ivSelect;
	}

	public MyShiftItemClick getMyShiftItemClick() {
		return myShiftItemClick;
	}

	public void setMyShiftItemClick(MyShiftItemClick myShiftItemClick) {
		this.myShiftItemClick = myShiftItemClick;
	}
}
