/*
 * Callback pair through which the model reports a finished request: the body on success, nothing
 * on failure.
 */
package com.sysafen.pad.main.model;

/**
 * 主页面回调接口
 * 		在业务逻辑中使用
 */

public interface OnMainListener {
	public void success(String response);
	public void fail();
}
