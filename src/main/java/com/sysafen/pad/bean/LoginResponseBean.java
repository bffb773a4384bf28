/*
 * Holds the success flag of a login answer in Result and exposes it through isResult, alongside
 * BaseBean's JsonToField hook.
 */
package com.sysafen.pad.bean;

import com.sysafen.pad.base.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆返回结果
 */
public class LoginResponseBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private boolean Result; // 是否成功

	public boolean isResult() {
		return Result;
	}

	@Override
	public void JsonToField(JSONObject job) throws JSONException {
	}
}
