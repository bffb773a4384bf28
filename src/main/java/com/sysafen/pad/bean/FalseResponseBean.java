/*
 * Carries only a success flag. Its JsonToField reads nothing from the JSON, so Result stays false
 * until setResult is called.
 */
package com.sysafen.pad.bean;

import com.sysafen.pad.base.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回结果
 */
public class FalseResponseBean extends BaseBean{
	private static final long serialVersionUID = 1L;
	private boolean Result; // 是否成功
	
	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	@Override
	public void JsonToField(JSONObject job) throws JSONException {
	}
}
