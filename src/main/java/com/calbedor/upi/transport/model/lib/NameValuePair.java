package com.calbedor.upi.transport.model.lib;

/**
 * One entry of the common library's payInfo list: {"name","value"}.
 */
public class NameValuePair {
	String name;
	String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
