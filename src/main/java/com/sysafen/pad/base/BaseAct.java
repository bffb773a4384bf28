/*
 * Common base for activities: each one registers itself with the ExitUtils singleton when created
 * and removes itself from that singleton's activity list when destroyed, so the list tracks the
 * live ones. It also offers helpers for starting other activities, hiding the action bar and
 * reading the device model and id.
 */
package com.sysafen.pad.base;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.sysafen.pad.util.ExitUtils;

import org.androidannotations.annotations.EActivity;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@EActivity
public class BaseAct extends Activity {

	public ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitUtils.getInstance().addActivity(this);
	}

	/**
	 * 更改标题样式
	 */
	public void TitleVisib(int tv_back, int tv_title, int vf_home,
			int tv_current_company, int tv_current_shift) {

	}

	public void TitleClick(int t, int back, int home, int company, int shift) {
	}

	/**
	 * 隐藏ActionBar
	 */
	public void hideActionBar() {
		// actionBar is not set in this class, so a subclass must assign it before calling this.
		actionBar.hide();
	}

	/**
	 * 页面跳转
	 * 
	 * @param c
	 *            跳转页面
	 */
	public void goActivity(Class<?> c) {
		Intent intent = new Intent(this, c);
		startActivity(intent);
	}

	/**
	 * 页面跳转(带参数)
	 * 
	 * @param c
	 *            跳转页面
	 * @param type
	 *            type
	 */
	public void GoActivity(Class<?> c, String type) {
		Intent intent = new Intent(this, c);
		// The started activity reads this value under the extra key "type".
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * 得到型号
	 */
	public static String getMmtyp() {
		return Build.MODEL;
	}

	/**
	 * 获取设备id
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager TelephonyMgr = (TelephonyManager) context
				.getSystemService(TELEPHONY_SERVICE);
		// Reading the device id needs the phone-state permission granted to the app.
		return TelephonyMgr.getDeviceId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ExitUtils.getInstance().activityList.remove(this);
	}
}
