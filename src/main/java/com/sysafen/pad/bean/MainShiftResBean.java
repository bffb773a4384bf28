/*
 * Holds one shift: its rule name, a tdc value and a selection flag that MainShiftAdapter reads to
 * style the row. The fields are filled through setters, since JsonToField reads nothing.
 */
package com.sysafen.pad.bean;

import com.sysafen.pad.base.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班次实体类
 */
public class MainShiftResBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String shiftRuleName;// 班次名称
	private String tdc;
	/**
	 * Defaults to false, so a new bean shows as unselected.
	 */
	private boolean isSelect;// 是否被选中

	@Override
	public void JsonToField(JSONObject job) throws JSONException {
	}

	public String getShiftRuleName() {
		return shiftRuleName;
	}

	public void setShiftRuleName(String shiftRuleName) {
		this.shiftRuleName = shiftRuleName;
	}

	public String getTdc() {
		return tdc;
	}

	public void setTdc(String tdc) {
		this.tdc = tdc;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
