/*
 * Actions the main screen asks for: load companies from login credentials, and load shifts for one
 * company.
 */
package com.sysafen.pad.main.presenter;

/**
 * 主页面 Presenter 接口
 */

public interface MainPresenter {
	public void getCompanyList(String mobile, String password);

	public void getShiftList(String companyId);
}
