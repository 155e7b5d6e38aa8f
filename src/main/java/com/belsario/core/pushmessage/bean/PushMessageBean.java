/*
 * Holds one push message's type, module code and name, message id, title and content. It has only
 * setters, so other code fills it in as a value.
 */
package com.belsario.core.pushmessage.bean;

/**
 * 一条推送消息
 */
public class PushMessageBean {
	private String type;
	private String moduleCode;
	private String moduleName;
	private String messageId;
	private String title;
	private String content;

	public void setType(String type) {
		this.type = type;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
