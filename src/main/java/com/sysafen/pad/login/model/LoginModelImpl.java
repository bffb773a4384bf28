/*
 * Builds a JSON body with the user name as "mobile" and the password as "password", wraps it as a
 * UTF-8 string entity, and sends it through HttpRequestUtils.getCompanyList. The response status
 * chooses the listener call. A 200 passes the raw body to success, and any other status calls fail
 * with no details.
 */
package com.sysafen.pad.login.model;

import android.content.Context;

import com.sysafen.pad.util.HttpRequestUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel
{
  

    @Override
    public void login(final Context context, final String userName, final String passWord, final OnLoginListener onLoginListener)
    {
        HttpEntity entity = null;
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("mobile", userName);
            jsonObj.put("password", passWord);
            // Encoding as UTF-8 lets non-ASCII characters in either field reach the server
            // unchanged.
            entity = new StringEntity(jsonObj.toString(), "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        HttpRequestUtils.getCompanyList(context, entity, new HttpRequestUtils.HttpRequestListener()
        {
            
            @Override
            public void onRequestFinish(int statusCode, String responseValue)
            {
                // Only the status code is checked here. Whether the body means a valid login is
                // decided by the listener.
                if(statusCode==HttpStatus.SC_OK)
                {
                    onLoginListener.success(responseValue);
                }else{
                    onLoginListener.fail();
                }
            }
        });
    }

}
