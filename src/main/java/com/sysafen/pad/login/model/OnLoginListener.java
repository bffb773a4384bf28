/*
 * Result callbacks: success receives the raw response body, and fail carries nothing.
 */
package com.sysafen.pad.login.model;

public interface OnLoginListener
{
    void success(String message);
    void fail();
}
