package com.sysafen.pad.bean;

import com.sysafen.pad.base.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司实体类
 */
public class MainComResBean extends BaseBean {
	/**
	 * Fixed so that a serialized company still reads back after recompiling, as long as its fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String companyName;// 公司名称
	private String id;
	/**
	 * Display state only; the company adapter reads it to choose the highlight color and icon.
	 */
	private boolean isSelect;// 是否被选中

	@Override
	public void JsonToField(JSONObject job) throws JSONException {
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * False for a new bean, so every row starts out unmarked until setSelect is called.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
