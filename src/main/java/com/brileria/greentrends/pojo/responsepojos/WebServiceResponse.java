/*
 * Generic status reply for every postStatus call in CustomerConsumption. After a failure on the
 * client side, status is "failure from dao", message is empty and extravariable stays null.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class WebServiceResponse {

	private String status;
	private String message;
	private String extravariable;

	public WebServiceResponse() { }

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getExtravariable() {
		return extravariable;
	}

	public void setExtravariable(String extravariable) {
		this.extravariable = extravariable;
	}

}
