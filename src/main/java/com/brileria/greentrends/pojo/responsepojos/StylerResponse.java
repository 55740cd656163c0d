/*
 * Describes one styler: name, mobile number, address, the franchise's id and name, image, id proof
 * and creation details, all as strings. The class only stores and returns values, so each field is
 * exactly what a constructor argument or setter supplied.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class StylerResponse {
	
	private String stylername;
	private String mobilenumber;
	private String address;
	private String franchiseid;
	private String franchisename;
	private String stylerimage;
	private String idproof;
	/**
	 * createddate is text, so no date parsing happens here, and sorting these strings follows
	 * character order, which matches time order only if the text format allows it.
	 */
	private String createddate;
	private String createdby;
	
	/**
	 * Leaves all nine fields null until their setters run.
	 */
	public StylerResponse() { }
	
	/**
	 * Nine String parameters in a fixed order; because all share one type, passing franchisename
	 * where franchiseid belongs compiles, and the swapped values are returned unchanged.
	 */
	public StylerResponse(String stylername, String mobilenumber, String address, String franchiseid, String   franchisename, String stylerimage, String idproof, String createddate, String createdby) {
		super();
		this.stylername = stylername;
		this.mobilenumber = mobilenumber;
		this.address = address;
		this.franchiseid = franchiseid;
		this.franchisename = franchisename;
		this.stylerimage = stylerimage;
		this.idproof = idproof;
		this.createddate = createddate;
		this.createdby = createdby;
	}


	public String getStylername() {
		return stylername;
	}

	public void setStylername(String stylername) {
		this.stylername = stylername;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getStylerimage() {
		return stylerimage;
	}

	public void setStylerimage(String stylerimage) {
		this.stylerimage = stylerimage;
	}

	public String getIdproof() {
		return idproof;
	}

	public void setIdproof(String idproof) {
		this.idproof = idproof;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	

}
