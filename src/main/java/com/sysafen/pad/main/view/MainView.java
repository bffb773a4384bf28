package com.sysafen.pad.main.view;

/**
 * 主页面回调接口
 * 		在 Presenter 中调用
 */

public interface MainView {
	/**
	 * Takes no arguments, so the view cannot tell which request failed or why.
	 */
	public void showError();
	public void loadShiftData(String response );
}
