/*
 * Holds the logged-in user's id, name, role and token string.
 */
package com.belsario.main.entity;

/**
 * 登录用户
 */
public class User {
	public String userId;
	public String userName;
	public String role;
	public String token;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getRole() {
		return role;
	}

	public String getToken() {
		return token;
	}
}
