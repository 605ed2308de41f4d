package com.ralsario.models;

/**
 * All three fields are null until set. Not Serializable, so it cannot travel in a Serializable
 * extra. Both the ID and the code are strings, so compare them with equals.
 */
public class PaymentTransactionCodeResult {
	private String PaymentTransactionCode;
	private String PaymentTransactionID;
	private String PaymentTypeName;
	/**
	 * @return the paymentTransactionCode
	 */
	public String getPaymentTransactionCode() {
		return PaymentTransactionCode;
	}
	/**
	 * @return the paymentTransactionID
	 */
	public String getPaymentTransactionID() {
		return PaymentTransactionID;
	}
	/**
	 * @return the paymentTypeName
	 */
	public String getPaymentTypeName() {
		return PaymentTypeName;
	}
	/**
	 * @param paymentTransactionCode the paymentTransactionCode to set
	 */
	public void setPaymentTransactionCode(String paymentTransactionCode) {
		PaymentTransactionCode = paymentTransactionCode;
	}
	/**
	 * @param paymentTransactionID the paymentTransactionID to set
	 */
	public void setPaymentTransactionID(String paymentTransactionID) {
		PaymentTransactionID = paymentTransactionID;
	}
	/**
	 * @param paymentTypeName the paymentTypeName to set
	 */
	public void setPaymentTypeName(String paymentTypeName) {
		PaymentTypeName = paymentTypeName;
	}
}
