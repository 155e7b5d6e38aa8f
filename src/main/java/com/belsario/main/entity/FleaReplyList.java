/*
 * Holds a single public string id and has no other fields or methods.
 */
package com.belsario.main.entity;

/** 
* @description 类描述:跳骚评论实体类
*/

public class FleaReplyList {

	public String id;

}
