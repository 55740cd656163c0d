/*
 * Holds one franchise as a mutable bean: contact strings, start and end times as Dates, a City
 * reference, an address and creation details. Besides weekoffday, it carries a separate weekOff
 * string and a primitive int hour. All fields are set through the fourteen-argument constructor or
 * through setters, with no validation.
 */
package com.brileria.greentrends.pojo.pojos;

import java.util.Date;

public class Franchise {

	private String _id;
	private String franchisename;
	private String franchiseimage;
	private String mobilenumber;
	/**
	 * Stored as full Date objects. Nothing here checks that the start comes before the end, or
	 * strips the calendar-date part.
	 */
	private Date franchisestarttime;
	private Date franchiseendtime;
	private String landline;
	private String weekoffday;
	private City cityid;
	private String address;
	private Date createddate;
	private Users createdby;			
	
	/**
	 * Independent of weekoffday: neither setter touches the other field. The two can disagree
	 * unless callers set both.
	 */
	private String weekOff;
	/**
	 * A primitive int, so it is 0, not null, after the no-argument constructor and cannot signal
	 * "unset". No range is enforced.
	 */
	private int hour;
	
	public Franchise(){
		
	}

	/**
	 * Fourteen positional arguments, eight of them Strings, so swaps among them compile silently.
	 * hour is a primitive int, so passing a null Integer here throws NullPointerException on
	 * unboxing.
	 */
	public Franchise(String _id, String franchisename, String franchiseimage,
			String mobilenumber, Date franchisestarttime,
			Date franchiseendtime, String landline, String weekoffday,
			City cityid, String address, Date createddate, Users createdby,
			String weekOff, int hour) {
		super();
		this._id = _id;
		this.franchisename = franchisename;
		this.franchiseimage = franchiseimage;
		this.mobilenumber = mobilenumber;
		this.franchisestarttime = franchisestarttime;
		this.franchiseendtime = franchiseendtime;
		this.landline = landline;
		this.weekoffday = weekoffday;
		this.cityid = cityid;
		this.address = address;
		this.createddate = createddate;
		this.createdby = createdby;
		this.weekOff = weekOff;
		this.hour = hour;
	}
	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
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

	public Date getFranchisestarttime() {
		return franchisestarttime;
	}

	public void setFranchisestarttime(Date franchisestarttime) {
		this.franchisestarttime = franchisestarttime;
	}

	public Date getFranchiseendtime() {
		return franchiseendtime;
	}

	public void setFranchiseendtime(Date franchiseendtime) {
		this.franchiseendtime = franchiseendtime;
	}

	public String getLandline() {
		return landline;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public String getWeekoffday() {
		return weekoffday;
	}

	public void setWeekoffday(String weekoffday) {
		this.weekoffday = weekoffday;
	}

	public City getCityid() {
		return cityid;
	}

	public void setCityid(City cityid) {
		this.cityid = cityid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getWeekOff() {
		return weekOff;
	}

	public void setWeekOff(String weekOff) {
		this.weekOff = weekOff;
	}

	/**
	 * Returns 0 when no value was ever set, which cannot be told apart from an explicit 0.
	 */
	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	
}
