/*
 * Describes one franchise: its id and name, image, contact numbers, timing, city id, address and
 * creation details, all as strings. Values pass through unchanged and no formatting happens here,
 * so createddate holds whatever text the caller produced.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class FranchiseResponse {
		
	private String franchiseid;
	private String franchisename;
	private String franchiseimage;
	private String mobilenumber;
	private String franchisetiming;
	private String landline;
	private String cityid;
	private String address;
	private String createddate;
	/**
	 * createdbyid and createdby are two separate strings set independently, and nothing here
	 * checks that they refer to the same creator.
	 */
	private String createdbyid;
	private String createdby;
	
	/**
	 * Leaves every field null until it is set, so a reader of a partly filled object gets null for
	 * the rest.
	 */
	public FranchiseResponse() { }

	/**
	 * Takes eleven String parameters in a fixed order, and the compiler cannot catch a swap such
	 * as mobilenumber with landline, so callers must match this order exactly.
	 */
	public FranchiseResponse(String franchiseid, String franchisename, String franchiseimage, String mobilenumber,
			String franchisetiming, String landline, String cityid, String address,
			String createddate, String createdbyid, String createdby) {
		super();
		this.franchiseid = franchiseid;
		this.franchisename = franchisename;
		this.franchiseimage = franchiseimage;
		this.mobilenumber = mobilenumber;
		this.franchisetiming = franchisetiming;
		this.landline = landline;
		this.cityid = cityid;
		this.address = address;
		this.createddate = createddate;
		this.createdbyid = createdbyid;
		this.createdby = createdby;
	}
	
	public String getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}

	public String getFranchisename() {
		return franchisename;
	}

	public void setFranchisename(String franchisename) {
		this.franchisename = franchisename;
	}

	public String getFranchiseimage() {
		return franchiseimage;
	}

	public void setFranchiseimage(String franchiseimage) {
		this.franchiseimage = franchiseimage;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getFranchisetiming() {
		return franchisetiming;
	}

	public void setFranchisetiming(String franchisetiming) {
		this.franchisetiming = franchisetiming;
	}

	public String getLandline() {
		return landline;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	/**
	 * Returns only the city id; no city name is held here.
	 */
	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public String getCreatedbyid() {
		return createdbyid;
	}

	public void setCreatedbyid(String createdbyid) {
		this.createdbyid = createdbyid;
	}

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}


}
