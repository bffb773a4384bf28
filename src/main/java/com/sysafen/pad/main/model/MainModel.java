/*
 * Contract for fetching a user's company list from a mobile number and password, answered through
 * an OnMainListener.
 */
package com.sysafen.pad.main.model;

import android.content.Context;

/**
 * 主页面 Model 接口
 */

public interface MainModel {
	public void getCompany(final Context context, String username, String password,final OnMainListener onMainListener);
}
