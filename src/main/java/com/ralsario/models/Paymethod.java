package com.ralsario.models;

/**
 * All fields are private behind accessors except IsNew, which is public. Type and PaymentID are
 * strings, so compare them with equals, not ==.
 */
public class Paymethod{
	private String Name;
	private String PaymentID;
	private String Provider;
	private String Text;
	private String Type;
	/**1显示new图标 0不显示**/
	public int IsNew;
	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}
	/**
	 * @return the paymentID
	 */
	public String getPaymentID() {
		return PaymentID;
	}
	/**
	 * @return the provider
	 */
	public String getProvider() {
		return Provider;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return Text;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return Type;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		Name = name;
	}
	/**
	 * @param paymentID the paymentID to set
	 */
	public void setPaymentID(String paymentID) {
		PaymentID = paymentID;
	}
	/**
	 * @param provider the provider to set
	 */
	public void setProvider(String provider) {
		Provider = provider;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		Text = text;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		Type = type;
	}
}
