/*
 * Connects MainView to MainModelImpl and registers itself as the listener for both requests.
 * Company and shift responses therefore both arrive in success and go to loadShiftData, while any
 * failure goes to showError.
 */
package com.sysafen.pad.main.presenter;

import android.content.Context;

import com.sysafen.pad.main.model.MainModelImpl;
import com.sysafen.pad.main.model.OnMainListener;
import com.sysafen.pad.main.view.MainView;
import com.sysafen.pad.util.NetUtils;

/**
 * 主页面 Presenter 实现
 * 		1、实现获取数据接口
 * 		2、实现主页面回调接口
 */

public class MainPresenterImpl implements MainPresenter,OnMainListener{
	Context context;
	MainModelImpl mainModelImpl;
	MainView mainView;

	public MainPresenterImpl(Context context, MainView mainView) {
		this.context = context;
		this.mainModelImpl = new MainModelImpl();
		this.mainView = mainView;
	}

	@Override
	public void getCompanyList(String username, String password) {
		mainModelImpl.getCompany(context,username,password,this);
	}

	@Override
	public void getShiftList(String companyId) {
		// Only the shift request checks connectivity first; with no network the view gets
		// showError and nothing is sent.
		if(!NetUtils.isNetworkConnected(context)){
			mainView.showError();
		}else{
			mainModelImpl.getShift(context, companyId,this);
		}
	}

	@Override
	public void success(String response) {
		mainView.loadShiftData(response );
	}

	@Override
	public void fail() {
		mainView.showError();
	}
}
