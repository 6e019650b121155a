/*
 * Holds two String settings, a payer bank name and a background color, with plain getters and
 * setters and no validation; the package-private fields can also be written directly by classes in
 * the same package.
 */
package com.calbedor.upi.transport.model.lib;

public class Configuration 
{
	String payerBankName;
	String backgroundColor;
	
	public String getBackgroundColor() {
		return backgroundColor;
	}
	public String getPayerBankName() {
		return payerBankName;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setPayerBankName(String payerBankName) {
		this.payerBankName = payerBankName;
	}
	
}
