/*
 * Shows the chosen company, the shift and the image for the tdc passed from MainAct. Each is shown
 * only when its intent extra is present. The back text opens a dialog through DialogUtils, with a
 * LoginPresenterImpl that reports to this activity through LoginView. A successful login closes
 * the screen, and every other result shows a toast.
 */
package com.sysafen.pad.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sysafen.pad.R;
import com.sysafen.pad.base.BaseAct;
import com.sysafen.pad.bean.MainComResBean;
import com.sysafen.pad.login.presenter.LoginPresenterImpl;
import com.sysafen.pad.login.view.LoginView;
import com.sysafen.pad.util.Constants;
import com.sysafen.pad.util.DialogUtils;
import com.sysafen.pad.util.ToastUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_tdc)
public class TDCAct extends BaseAct implements LoginView
{
    @ViewById(R.id.tv_back)
    TextView tvBack;

    @ViewById(R.id.tv_current_company)
    TextView tvCurrentCompany;

    @ViewById(R.id.tv_current_shift)
    TextView tvCurrentShift;

    @ViewById(R.id.iv_tdc)
    ImageView ivTdc;

    DisplayImageOptions options;

    @AfterViews
    void showTdc()
    {
        Intent intent = getIntent();
        // Each extra is checked separately, so a missing one leaves that text view at its layout
        // default.
        if (intent.getStringExtra("currentCompany") != null)
        {
            tvCurrentCompany.setText(intent.getStringExtra("currentCompany"));
        }

        if (intent.getStringExtra("currentShift") != null)
        {
            tvCurrentShift.setText(intent.getStringExtra("currentShift"));
        }

        if (intent.getStringExtra("tdc") != null)
        {
            // When "tdc" is missing, no image is requested and the image view stays empty.
            options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_4444)
                    .build();
            // Uses the same host-plus-tdc URL that MainAct used for this shift's image.
            ImageLoader.getInstance().displayImage(Constants.SERVER_HOST_IMG_URL + intent.getStringExtra("tdc"), ivTdc,
                    options, null);
        }

        // The view is made visible even when no image was requested.
        ivTdc.setVisibility(View.VISIBLE);
    }

    LoginPresenterImpl loginPresenterImpl;

    @Click(R.id.tv_back)
    void exit()
    {
        // A fresh presenter is built with this activity as its view, so its results reach the
        // callbacks below. It is handed to DialogUtils together with the exit dialog layout.
        loginPresenterImpl = new LoginPresenterImpl(this.getApplicationContext(), this);
        DialogUtils.showDialog(this, this.getApplicationContext(), R.layout.act_tdc_exit, loginPresenterImpl, 0);
    }

    @Override
    public void loginFail()
    {
        // The screen stays open on this and the other failure callbacks, and only a toast is
        // shown.
        ToastUtils.showShortToast(this.getApplicationContext(), "用户名或密码错误");
    }

    @Override
    public void showWarnMessage()
    {
        ToastUtils.showShortToast(this.getApplicationContext(), "网络请求失败");
    }

    @Override
    public void emptyUserName()
    {
        ToastUtils.showShortToast(this.getApplicationContext(), "用户名不能为空");
    }

    @Override
    public void emptyPassWord()
    {
        ToastUtils.showShortToast(this.getApplicationContext(), "密码不能为空");
    }

    @Override
    public void loginSuccess(List<MainComResBean> mainComResBeans)
    {
        // The only result that leaves the screen. The returned company list is not used.
        finish();
    }

}
