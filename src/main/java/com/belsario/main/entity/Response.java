/*
 * Generic envelope with a status code, a message and a payload of type T.
 */
package com.belsario.main.entity;

/**
 * 所有接口返回的外层: code 为 "200" 时成功, data 为数据, 否则 message 为错误信息
 */
public class Response<T> {
	public String code;
	public String message;
	public T data;

	public boolean isSuccess() {
		// The constant on the left makes a null code return false rather than throw.
		return "200".equals(code);
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
