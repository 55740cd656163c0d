/*
 * Body of updateCustomerGender, carrying gender, mobilenumber and appid as String JSON properties.
 * Nothing here limits gender to particular values.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class UpdateGenderRequest {

	private String gender;
	private String mobilenumber;
	private String appid;

	public UpdateGenderRequest() { }

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

}
