/*
 * Bean for franchiseid and a fromdate-to-todate range, all Strings. Nothing here checks the date
 * format or that fromdate precedes todate; the text goes out as set.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class RevenueReportRequest {

	private String franchiseid;
	private String fromdate;
	private String todate;

	public RevenueReportRequest() { }

	public String getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

}
