package com.belsario.main.entity;

/**
 * 接口返回类型(页面不在本工程中)
 */
public class LiveRoomInfo {
}
