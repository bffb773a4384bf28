/*
 * Login screen. A tap on the button hands the trimmed user name and password to
 * LoginPresenterImpl, which checks the input and the network and then reports back through the
 * LoginView methods here. Each failure callback turns the button back on and shows a toast.
 * Success saves the user name and opens MainAct_ with the company list, then closes this screen.
 */
package com.sysafen.pad.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.sysafen.pad.R;
import com.sysafen.pad.base.BaseAct;
import com.sysafen.pad.bean.MainComResBean;
import com.sysafen.pad.login.presenter.LoginPresenterImpl;
import com.sysafen.pad.login.view.LoginView;
import com.sysafen.pad.main.MainAct_;
import com.sysafen.pad.util.LogUtils;
import com.sysafen.pad.util.SPUtils;
import com.sysafen.pad.util.ScreenUtils;
import com.sysafen.pad.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_login)
public class LoginAct extends BaseAct implements LoginView
{
    

    /**
     * Its trimmed text is sent as the "mobile" value of the request, and after a successful login
     * it is saved under the "username" key.
     */
    @ViewById(R.id.et_phone)
    TextView tvUserName;
    
    @ViewById(R.id.et_password)
    TextView tvPassWord;
    
    @ViewById(R.id.btn_login)
    Button btnLogin;
    
    LoginPresenterImpl loginPresenterImpl;
     
    
    /*****************************************************获取屏幕信息**********************************************************/
    @AfterViews
    void getScreenSize()
    {
        // Runs once the views are bound and only logs screen metrics. It changes no state.
        LogUtils.i("状态栏高度："+ScreenUtils.getStatusHeight(this.getApplicationContext()));
        LogUtils.i("屏幕宽度："+ScreenUtils.getScreenWidth(this.getApplicationContext()));
        LogUtils.i("屏幕高度："+ScreenUtils.getScreenHeight(this.getApplicationContext()));
        LogUtils.i("屏幕密度："+ScreenUtils.getScreenDpi(this.getApplicationContext()));
    }
    
    
    /*****************************************************登陆*****************************************************************/
    @Click(R.id.btn_login)
    void login()
    {
        // The button stays off until a callback answers, so repeated taps cannot start a second
        // request. Only the failure callbacks turn it back on, because success leaves this screen.
        btnLogin.setEnabled(false);
        // A new presenter is built on each tap, with this activity as its view, so every result
        // comes back to the callbacks below.
        loginPresenterImpl = new LoginPresenterImpl(this.getApplicationContext(),this);
        loginPresenterImpl.login(tvUserName.getText().toString().trim(), tvPassWord.getText().toString().trim());
    }
    
    
    /*************************************************登陆回调***************************************************************/
    @Override
    public void loginSuccess(List<MainComResBean> mainComResBeans)
    {
        /*持久化存储用户名信息*/     
        SPUtils.put(this.getApplicationContext(), "username", tvUserName.getText().toString().trim());
          
        // The button is left disabled here because go2MainAct finishes this screen.
        go2MainAct(mainComResBeans);
    }




    /**********************************************页面跳转********************************************************************/

    private void go2MainAct(List<MainComResBean> mainComResBeans)
    {
        Intent intent = new Intent(this,MainAct_.class);
        Bundle bundle = new Bundle();
        // The cast needs the runtime list to implement Serializable, or a ClassCastException is
        // thrown. MainAct reads the list back under the same "companyList" key.
        bundle.putSerializable("companyList", (Serializable) mainComResBeans);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }
    
    
    /*****************************************************************错误逻辑*****************************************************/
    @Override
    public void loginFail()
    {
        // Reached when the server answers OK but the body is too short to hold a company list (see
        // LoginPresenterImpl.success).
        btnLogin.setEnabled(true);
        ToastUtils.showShortToast(this.getApplicationContext(), "用户名或密码错误");
    }

    @Override
    public void showWarnMessage()
    {
        btnLogin.setEnabled(true);
        // Used both when no network is connected and when the request returns a status other than
        // OK.
        ToastUtils.showShortToast(this.getApplicationContext(), "网络请求失败");
    }



    @Override
    public void emptyUserName()
    {
        btnLogin.setEnabled(true);
        // The user name is checked before the password, so when both are empty this message is the
        // one shown.
        ToastUtils.showShortToast(this.getApplicationContext(), "用户名不能为空");
        
    }

    @Override
    public void emptyPassWord()
    {
        btnLogin.setEnabled(true);
        ToastUtils.showShortToast(this.getApplicationContext(), "密码不能为空");
    }





}
