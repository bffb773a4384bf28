/*
 * Entry point the view calls with the credentials as entered.
 */
package com.sysafen.pad.login.presenter;

public interface LoginPresenter
{
    void login(String userName, String passWord);
}
