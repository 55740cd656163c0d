/*
 * Body of updatePasswordByMobileNo, sent as a JSON object whose password and mobileno properties
 * come from the getters.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class PasswordUpdateReq {

	private String password;
	private String mobileno;

	public PasswordUpdateReq() { }

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobileno() {
		return mobileno;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}

}
