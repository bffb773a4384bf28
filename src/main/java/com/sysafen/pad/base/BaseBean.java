/*
 * Base for data beans that are Serializable and fill their own fields from a JSON object through
 * JsonToField.
 */
package com.sysafen.pad.base;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * JSONObject转换为JAVABean
	 * 
	 * @param job
	 * @throws JSONException
	 */
	public abstract void JsonToField(JSONObject job) throws JSONException;
}
