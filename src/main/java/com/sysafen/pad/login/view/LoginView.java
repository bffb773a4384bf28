/*
 * Callbacks the login presenter uses to report validation, network and server results to a screen.
 */
package com.sysafen.pad.login.view;

import com.sysafen.pad.bean.MainComResBean;

import java.util.List;

public interface LoginView
{
    /**
     * 登陆成功
     */
    public void loginSuccess(List<MainComResBean> mainComResBeans);
    
    /**
     *用户名密码错误等
     */
    public void loginFail();

    /**
     * 显示网络错误信息
     */
    public void showWarnMessage();

    /**
     * 用户名为空
     */
    public void emptyUserName();
    
    /**
     * 密码为空
     */
    public void emptyPassWord();
}
