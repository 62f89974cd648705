/*
 * Carries the data behind one map marker: key, name, count, minimum price, coordinates, scale
 * levels, the map Marker and a background resource. getContent picks its label by comparing
 * currentScale with ScaleLevel.PRICE. Equality and hashing use only key, so instances work as set
 * or map keys while key is non-null and unchanged.
 */
package com.sohu.pumpkin.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.sohu.pumpkin.map.MapHelper.ScaleLevel;

/**
 * 地图上显示的Marker的数据实体
 *
 */
public class MarkerInfo {
	// 唯一标识
	private String key;
	// 名称
	private String name;
	// 数量
	private String count;
	// 标题
	private String title;
	// 经纬度值
	private Double lat;
	private Double lng;
	// 地图上的经纬坐标
	private LatLng latLng;

	// 最低租金
	private Integer price;
	// 该Marker当前的比例尺级别
	private int currentScale;
	// 该Marker要显示的比例尺级别
	private int nextScale;

	// 对应的地图Marker
	private Marker marker;
	// 背景资源ID
	private int bgResourceId;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public LatLng getLatLng() {
		// Built fresh from lat and lng on every call, so a value passed to setLatLng is never what
		// this returns; lat and lng must both be non-null or unboxing throws.
		return new LatLng(lat, lng, false);
	}

	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}

	public int getCurrentScale() {
		return currentScale;
	}

	public void setCurrentScale(int currentScale) {
		this.currentScale = currentScale;
	}

	public int getNextScale() {
		return nextScale;
	}

	public void setNextScale(int nextScale) {
		this.nextScale = nextScale;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public int getBgResourceId() {
		return bgResourceId;
	}

	public void setBgResourceId(int bgResourceId) {
		this.bgResourceId = bgResourceId;
	}

	/*
	 * 根据比例尺级别显示名字和租金，或名字和数量
	 */
	public String getContent() {
		if(currentScale == ScaleLevel.PRICE) {
			// At the price scale the name is cut to 8 characters: a 10-character name with price
			// 1500 gives its first 8 characters plus "... ¥1500起". price must be non-null here.
			return name.length() > 8 ? name.substring(0, 8) + "... ¥" + price.intValue() + "起" : name + " ¥" + price.intValue() + "起";
		} else {
			// At any other scale the name is cut to 4 characters and the count goes on a second
			// line: name "ABCDEF" with count "12" gives "ABCD...\n12间".
			return name.length() > 4 ? name.substring(0, 4) + "...\n" + count + "间" : name + "\n" + count + "间";
		}
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public String getTitle(){
		// Built from name and count on each call; the value stored by setTitle is not used here.
		return name + " " + count + "间";
	}

	@Override
	public int hashCode() {
		// The hash comes from key alone to match equals, so a null key makes this throw.
		return key.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof MarkerInfo) {
			MarkerInfo markerInfo = (MarkerInfo) object;
			// Two markers with the same key are equal whatever their other fields hold.
			if(key.equals(markerInfo.key)) {
				return true;
			}
		}
		// Objects of other types, or markers with a different key, fall back to identity
		// comparison.
		return super.equals(object);
	}
}
