/*
 * Holds the server base addresses, the JSON content type, and the endpoint paths that
 * HttpRequestUtils appends to SERVER_HOST_URL.
 */
package com.sysafen.pad.util;

public class Constants {
	/* URL */
	public static final String SERVER_HOST_URL = System.getProperty("pad.server.url", "https://v1.padservice.example/api/");
	public static final String SERVER_HOST_IMG_URL = System.getProperty("pad.img.url", "http://v1.padservice.example/");

	/* contentType */
	public static final String CONTENT_TYPE = "application/json";

	/* requestType */
	public static final String SYS_COMPANY_LIST = "user/GetSysCompanies";
	public static final String COMPANY_SHIFT = "shift/GetCompShift";
}
