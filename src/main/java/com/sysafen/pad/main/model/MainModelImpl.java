/*
 * Sends login credentials or a company id as JSON bodies through HttpRequestUtils and maps the
 * result onto the listener: only status 200 calls success with the response body, and any other
 * code calls fail with nothing.
 */
package com.sysafen.pad.main.model;

import android.content.Context;

import com.sysafen.pad.util.HttpRequestUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 主页面 Model 实现 
 * 		1、实现获取数据接口
 */
public class MainModelImpl implements MainModel {

	@Override
	public void getCompany(final Context context, String username, String password,final OnMainListener onMainListener) {
		// If building the body throws, the trace is printed and the request still goes out with a
		// null entity.
		JSONObject jsonObj = new JSONObject();
		HttpEntity entity = null;
		try {
			jsonObj.put("mobile", username);
			jsonObj.put("password", password);
			entity = new StringEntity(jsonObj.toString(),"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestUtils.getCompanyList(context,entity, new HttpRequestUtils.HttpRequestListener() {
			@Override
			public void onRequestFinish(int code, String response) {
				if (code == HttpStatus.SC_OK) {
					onMainListener.success(response);
				} else {
					onMainListener.fail();
				}
			}
		});
	}

	/**
	 * Not declared in MainModel, so reaching it needs a MainModelImpl reference, as
	 * MainPresenterImpl holds; posts {"companyId": companyId} to the shift endpoint.
	 */
	public void getShift(final Context context, String companyId,final OnMainListener onMainListener){
		JSONObject jsonObj = new JSONObject();
		HttpEntity entity = null;
		try {
			jsonObj.put("companyId", companyId);
			entity = new StringEntity(jsonObj.toString(),"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestUtils.getCompanyShift(context,entity, new HttpRequestUtils.HttpRequestListener() {
			@Override
			public void onRequestFinish(int code, String response) {
				if (code == HttpStatus.SC_OK) {
					onMainListener.success(response);
				} else {
					onMainListener.fail();
				}
			}
		});
	}
}
