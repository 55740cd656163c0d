/*
 * Bundles a mobile number, an app id and an OTP; all three are kept exactly as given, with no
 * format or length checks.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class OtpVerificationRequest {
	
	private String customermobilenumber;
	
	private String appid;
	
	/**
	 * An Integer cannot keep leading zeros, so a code such as 0123 is held as 123, and a missing
	 * code is null.
	 */
	private Integer otp;

	public OtpVerificationRequest() { }

	
	public OtpVerificationRequest(String customermobilenumber, String appid, Integer otp) {
		super();
		this.customermobilenumber = customermobilenumber;
		this.appid = appid;
		this.otp = otp;
	}


	public String getCustomermobilenumber() {
		return customermobilenumber;
	}


	public void setCustomermobilenumber(String customermobilenumber) {
		this.customermobilenumber = customermobilenumber;
	}


	public String getAppid() {
		return appid;
	}


	public void setAppid(String appid) {
		this.appid = appid;
	}


	public Integer getOtp() {
		return otp;
	}


	public void setOtp(Integer otp) {
		this.otp = otp;
	}
	
	
	

}
