/*
 * Records one phone call made about an apartment: apartment, rent unit and city ids, display
 * details and a call time. Every setter except setImage returns this, so a record can be built in
 * one chained expression. equals and hashCode join the three ids so repeated calls compare equal,
 * and getApartmentInfo joins block name, bedroom count and orientation into one display line.
 */
package com.sohu.pumpkin.model;

/**
 * 拨打公寓电话的历史记录，公寓Id，房源Id，城市Id作为联合判重条件
 *
 */
public class PhoneCallRecord {

	private String apartmentId;
	private String rentUnitId;
	private String cityId;
	private String blockName;
	private int bedRoomCount;
	private String direct;
	private String image;
	
	private long time;

	public long getTime() {
		return time;
	}

	public PhoneCallRecord setTime(long time) {
		this.time = time;
		return this;
	}

	public String getApartmentId() {
		// A null id reads back as "", but equals and hashCode use the raw field, so they still
		// need non-null ids.
		return apartmentId == null ? "" : apartmentId;
	}

	public PhoneCallRecord setApartmentId(String apartmentId) {
		this.apartmentId = apartmentId;
		return this;
	}

	public String getRentUnitId() {
		return rentUnitId == null ? "" : rentUnitId;
	}

	public PhoneCallRecord setRentUnitId(String rentUnitId) {
		this.rentUnitId = rentUnitId;
		return this;
	}

	public String getCityId() {
		return cityId;
	}

	public PhoneCallRecord setCityId(String cityId) {
		this.cityId = cityId;
		return this;
	}

	public String getBlockName() {
		return blockName;
	}

	public PhoneCallRecord setBlockName(String blockName) {
		this.blockName = blockName;
		return this;
	}

	public int getBedRoomCount() {
		return bedRoomCount;
	}

	public PhoneCallRecord setBedRoomCount(int bedRoomCount) {
		this.bedRoomCount = bedRoomCount;
		return this;
	}

	public String getDirect() {
		return direct;
	}

	public PhoneCallRecord setDirect(String direct) {
		this.direct = direct;
		return this;
	}

	/**
	 * @param image 图片
	 */
	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	/**
	 * 重写该方法支持公寓Id，房源Id，城市Id联合判重
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof PhoneCallRecord) {
			PhoneCallRecord record = (PhoneCallRecord) object;
			// All three ids must match; this record's apartmentId, rentUnitId and cityId must be
			// non-null or this throws.
			if(apartmentId.equals(record.apartmentId) && rentUnitId.equals(record.rentUnitId) && cityId.equals(record.cityId)) {
				return true;
			}
		}
		// Objects of other types, or records with different ids, fall back to identity comparison.
		return super.equals(object);
	}

	@Override
	public int hashCode() {
		// The sum of the three id hashes, so records that are equal by id get equal hashes; int
		// overflow simply wraps.
		return cityId.hashCode() + rentUnitId.hashCode() + apartmentId.hashCode();
	}

	/**
	 * 返回房源信息
	 */
	public String getApartmentInfo() {
		StringBuilder stringBuilder = new StringBuilder();
		// For blockName "A" and bedRoomCount 2 this gives "A-2居室-" followed by the text mapped
		// from direct; if the lookup yields null, StringBuilder appends "null".
		stringBuilder.append(blockName).append("-").append(bedRoomCount+"居室-").append(RentUnit.DIRECT_MAP.get(this.direct));
		return stringBuilder.toString();
	}

}
