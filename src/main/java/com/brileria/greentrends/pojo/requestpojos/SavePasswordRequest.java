/*
 * Carries a mobile number and a password in plain String fields; nothing here hashes, trims or
 * checks either value, and getPassword returns exactly what was set.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class SavePasswordRequest {
	
	private String customermobilenumber;
	
	private String password;

	public SavePasswordRequest() { }
	
	public SavePasswordRequest(String customermobilenumber, String password) {
		super();
		this.customermobilenumber = customermobilenumber;
		this.password = password;
	}


	public String getCustomermobilenumber() {
		return customermobilenumber;
	}


	public void setCustomermobilenumber(String customermobilenumber) {
		this.customermobilenumber = customermobilenumber;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}
	
	

}
