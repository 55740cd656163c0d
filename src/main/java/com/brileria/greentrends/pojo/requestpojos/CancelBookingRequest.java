/*
 * Pairs a booking number with a free-text remark; both are raw strings with no checks, and the
 * no-argument constructor leaves both null.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class CancelBookingRequest {
	
	private String bookingnumber;
	
	private String remark;
	
	public CancelBookingRequest() { }

	
	public CancelBookingRequest(String bookingnumber, String remark) {
		super();
		this.bookingnumber = bookingnumber;
		this.remark = remark;
	}


	public String getBookingnumber() {
		return bookingnumber;
	}

	public void setBookingnumber(String bookingnumber) {
		this.bookingnumber = bookingnumber;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	

}
