/*
 * Carries one row of a revenue report, labelled by a status string. The customer count, service
 * count and amount are all held as Strings.
 */
package com.brileria.greentrends.pojo.pojos;

public class RevenueReport {
	private String status;
	/**
	 * The counts and the amount are Strings, so any sum or numeric comparison needs parsing first.
	 * Compared as text, "10" sorts before "9".
	 */
	private String noofcustomers;
	private String noofservices;
	private String amount;
	public RevenueReport(){}
	public RevenueReport(String status, String noofcustomers,
			String noofservices, String amount) {
		super();
		this.status = status;
		this.noofcustomers = noofcustomers;
		this.noofservices = noofservices;
		this.amount = amount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getNoofcustomers() {
		return noofcustomers;
	}
	public void setNoofcustomers(String noofcustomers) {
		this.noofcustomers = noofcustomers;
	}
	public String getNoofservices() {
		return noofservices;
	}
	public void setNoofservices(String noofservices) {
		this.noofservices = noofservices;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	

}
