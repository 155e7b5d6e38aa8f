/*
 * A web-service request parameter: a name and a value, set only by the constructor and then read.
 */
package com.belsario.core.data;

/**
 * Web service 请求参数
 */
public class RequestParam {
	private String name;
	private String value;

	public RequestParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
