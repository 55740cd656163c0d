/*
 * Carries the details of a logged-in admin user: id, name, contact fields, user type, and the
 * branch id and branch name, all as strings. The class only stores and returns values, so any
 * match between the branch id and the branch name depends on whoever fills it.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class AdminLoginResponse {

	private String loginuserid;
	private String loginuserbranchid;
	private String loginuserbranchname;
	private String loginusername;
	private String loginusermobilenumber;
	private String loginuseremailid;
	private String loginusertype;
	/**
	 * The no-argument constructor leaves every field null until its setter runs.
	 */
	public AdminLoginResponse() { }
	/**
	 * All seven parameters are Strings, so argument order is the only thing tying each value to
	 * its field; a swapped pair, such as name and mobile number, compiles and is returned as
	 * given.
	 */
	public AdminLoginResponse(String loginuserid, String loginuserbranchid, String loginuserbranchname,
			String loginusername, String loginusermobilenumber, String loginuseremailid, String loginusertype) {
		super();
		this.loginuserid = loginuserid;
		this.loginuserbranchid = loginuserbranchid;
		this.loginuserbranchname = loginuserbranchname;
		this.loginusername = loginusername;
		this.loginusermobilenumber = loginusermobilenumber;
		this.loginuseremailid = loginuseremailid;
		this.loginusertype = loginusertype;
	}
	public String getLoginuserid() {
		return loginuserid;
	}
	public void setLoginuserid(String loginuserid) {
		this.loginuserid = loginuserid;
	}
	public String getLoginuserbranchid() {
		return loginuserbranchid;
	}
	public void setLoginuserbranchid(String loginuserbranchid) {
		this.loginuserbranchid = loginuserbranchid;
	}
	public String getLoginuserbranchname() {
		return loginuserbranchname;
	}
	public void setLoginuserbranchname(String loginuserbranchname) {
		this.loginuserbranchname = loginuserbranchname;
	}
	public String getLoginusername() {
		return loginusername;
	}
	public void setLoginusername(String loginusername) {
		this.loginusername = loginusername;
	}
	public String getLoginusermobilenumber() {
		return loginusermobilenumber;
	}
	public void setLoginusermobilenumber(String loginusermobilenumber) {
		this.loginusermobilenumber = loginusermobilenumber;
	}
	public String getLoginuseremailid() {
		return loginuseremailid;
	}
	public void setLoginuseremailid(String loginuseremailid) {
		this.loginuseremailid = loginuseremailid;
	}
	public String getLoginusertype() {
		return loginusertype;
	}
	public void setLoginusertype(String loginusertype) {
		this.loginusertype = loginusertype;
	}
	
	
	
}
