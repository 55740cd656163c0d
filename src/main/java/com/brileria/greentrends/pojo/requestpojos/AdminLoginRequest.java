/*
 * Body of the loginadmin call. Jackson writes it as a JSON object whose username and password
 * properties come from the getters.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class AdminLoginRequest {

	private String username;
	private String password;

	public AdminLoginRequest() { }

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
