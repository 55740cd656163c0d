/*
 * Holds one styler as a mutable bean. It stores name, mobile number, address, image and id-proof
 * strings, a creation date and creating user, and a Franchise reference. The constructor and
 * setters store each value unchanged, with no validation.
 */
package com.brileria.greentrends.pojo.pojos;

import java.util.Date;

public class Styler {
	private String _id;
	private String stylername;
	private String mobilenumber;
	private String address;
	private String stylerimage;
	/**
	 * stylerimage and idproof are plain Strings. This class neither checks them nor resolves them
	 * against any file.
	 */
	private String idproof;
	private Date createddate;
	private Users createdby;
	/**
	 * A shared reference, so changes made through getFranchiseid() are seen by every object
	 * holding the same Franchise.
	 */
	private Franchise franchiseid;
	
	public Styler(){
		
	}

	/**
	 * Six Strings lead the argument list, so a swap among them compiles silently. Each argument is
	 * stored unchanged.
	 */
	public Styler(String _id, String stylername, String mobilenumber,
			String address, String stylerimage, String idproof,
			Date createddate, Users createdby, Franchise franchiseid) {
		super();
		this._id = _id;
		this.stylername = stylername;
		this.mobilenumber = mobilenumber;
		this.address = address;
		this.stylerimage = stylerimage;
		this.idproof = idproof;
		this.createddate = createddate;
		this.createdby = createdby;
		this.franchiseid = franchiseid;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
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

	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public Users getCreatedby() {
		return createdby;
	}

	public void setCreatedby(Users createdby) {
		this.createdby = createdby;
	}

	public Franchise getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(Franchise franchiseid) {
		this.franchiseid = franchiseid;
	}
	
	
}
