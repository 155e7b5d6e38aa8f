/*
 * Mutable holder pairing a callback string with a uuid string, exposed as public fields and
 * accessors.
 */
package com.belsario.main.entity;

public class UuidEntity
{

	public String getCallback() {
		return callback;
	}
	public String getUuid() {
		return uuid;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String callback;
	public String uuid;
	
	
	
	
}
