/*
 * Carries a login user type and a mobile number as unchecked strings; the type is free text rather
 * than an enum, so any value, including null, is accepted.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class LoginStatusRequest {
	
	private String loginusertype;
	
	private String mobilenumber;
	
	public LoginStatusRequest() { }

	
	public LoginStatusRequest(String loginusertype, String mobilenumber) {
		super();
		this.loginusertype = loginusertype;
		this.mobilenumber = mobilenumber;
	}


	public String getLoginusertype() {
		return loginusertype;
	}


	public void setLoginusertype(String loginusertype) {
		this.loginusertype = loginusertype;
	}


	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}
	
	

}
