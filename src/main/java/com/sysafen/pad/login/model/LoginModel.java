/*
 * Contract for sending a login request and reporting its outcome to an OnLoginListener.
 */
package com.sysafen.pad.login.model;

import android.content.Context;

public interface LoginModel
{
    public void login(Context context, String userName, String passWord, OnLoginListener loginListener);
}
