/*
 * Holds a coordinate as two doubles, both 0.0 until assigned.
 */
package com.belsario.main.entity;

/**
 * 地图上的一个点
 */
public class LongAndLat {
	public double longitude;
	public double latitude;
}
