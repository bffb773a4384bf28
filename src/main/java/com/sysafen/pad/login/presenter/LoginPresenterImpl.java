/*
 * Validates the credentials and the network, then passes them to LoginModelImpl, which answers
 * through this class's OnLoginListener methods. Those answers are turned into LoginView calls. The
 * context and view set in the constructor are used for every later call.
 */
package com.sysafen.pad.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sysafen.pad.bean.MainComResBean;
import com.sysafen.pad.login.model.LoginModelImpl;
import com.sysafen.pad.login.model.OnLoginListener;
import com.sysafen.pad.login.view.LoginView;
import com.sysafen.pad.util.JSONUtils;
import com.sysafen.pad.util.NetUtils;

import java.util.List;

public class LoginPresenterImpl implements LoginPresenter,OnLoginListener
{
    
    private Context context;
    
    LoginView loginView;
    
    LoginModelImpl loginModelImpl;
    
    public LoginPresenterImpl(Context context,LoginView loginView)
    {
        this.context = context;
        this.loginView = loginView;
        loginModelImpl = new LoginModelImpl();
    }
    
    @Override
    public void login(String userName, String passWord)
    {
        // Checks run in order and stop at the first failure: empty user name, then empty password,
        // then no network. A request is sent only when all three pass.
        if(TextUtils.isEmpty(userName)){
            loginView.emptyUserName();
        }else if(TextUtils.isEmpty(passWord)){
            loginView.emptyPassWord();
        }else if(!NetUtils.isNetworkConnected(context)){
            loginView.showWarnMessage();
        }else{
            loginModelImpl.login(context, userName, passWord, this);
        }     
    }
    
    @Override
    public void success(String message)
    {
        // A body of 16 characters or fewer counts as rejected credentials. For example, a
        // 10-character body gives loginFail, while a 200-character body is parsed into the company
        // list.
        if(message.length()>16)
        {
            List<MainComResBean> mainComResBeans = JSONUtils.getMainComRes(message);
            loginView.loginSuccess(mainComResBeans);
        }else{
            loginView.loginFail();
        }
        
    }

    @Override
    public void fail()
    {
       // Any non-OK HTTP status is shown to the user as a network failure.
       loginView.showWarnMessage();
    }

}
