/*
 * Holds three strings for a personal QR scan: job number, role and time. It is Serializable, so
 * the whole object can be passed in one piece.
 */
package com.belsario.main.entity;

import java.io.Serializable;

/** 
* @description 个人扫描二维码实体信息
*/

public class PersonalQRInfo  implements Serializable{
	public String jobNumber;//工号
	public String role;//权限
	/**
	 * The time is kept as a string; no format is parsed or checked here.
	 */
	public String time;//时间
	
	public String getJobNumber() {
		return jobNumber;
	}
	public String getRole() {
		return role;
	}
	public String getTime() {
		return time;
	}
	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "PersonalQRInfo{jobNumber='" + jobNumber + "', role='" + role
				+ "', time='" + time + "'}";
	}
	
}
