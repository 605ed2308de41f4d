/*
 * Result of a placed order, holding a discount code, point counts and invitation info. The private
 * fields are reached only through getters and setters, and the class is not Serializable.
 */
package com.ralsario.models;

public class OrderResultInfo {
	private String DiscountCode;
	private int PointTotal;
	private int Point;
    /**
     * Null until setInvitInfo is called.
     */
    private InvitInfo InvitInfo;

	public String getDiscountCode() {
		return DiscountCode;
	}

	public InvitInfo getInvitInfo() {
		return InvitInfo;
	}

	public int getPoint() {
		return Point;
	}

	public int getPointTotal() {
		return PointTotal;
	}

	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}

	public void setInvitInfo(InvitInfo invitInfo) {
		InvitInfo = invitInfo;
	}

	public void setPoint(int point) {
		Point = point;
	}

	public void setPointTotal(int pointTotal) {
		PointTotal = pointTotal;
	}
}
