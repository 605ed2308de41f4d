package com.ralsario.models;

/**
 * PaymentStatus reads 0 and PaymentTransactionID reads null until their setters are called.
 */
public class PaymentResultItems {
	private int PaymentStatus;
	private String PaymentTransactionID;
	/**
	 * @return the paymentStatus
	 */
	public int getPaymentStatus() {
		return PaymentStatus;
	}
	/**
	 * @return the paymentTransactionID
	 */
	public String getPaymentTransactionID() {
		return PaymentTransactionID;
	}
	/**
	 * @param paymentStatus the paymentStatus to set
	 */
	public void setPaymentStatus(int paymentStatus) {
		PaymentStatus = paymentStatus;
	}
	/**
	 * @param paymentTransactionID the paymentTransactionID to set
	 */
	public void setPaymentTransactionID(String paymentTransactionID) {
		PaymentTransactionID = paymentTransactionID;
	}
}
