package com.brileria.greentrends.pojo.requestpojos;

/**
 * Slot lookup for one date at one franchise. All values stay unparsed strings.
 */
public class DateWiseSlotsRequest {
	
	private String serviceid;
	
	private String date;
	
	private String franchiseid;

	public DateWiseSlotsRequest() { }

	/**
	 * Takes only date and franchiseid.
	 */
	public DateWiseSlotsRequest(String date, String franchiseid) {
		super();
		this.date = date;
		this.franchiseid = franchiseid;
	}



	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFranchiseid() {
		return franchiseid;
	}



	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}
	
	
	
}
