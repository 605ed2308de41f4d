package com.ralsario.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.ralsario.RalsarioApplication;

import java.util.ArrayList;

public class LocationUtils {

	/**
	 * initAndStartLocation must assign this before startLocation or stopLocation is called, or
	 * they throw NullPointerException.
	 */
	private static LocationClient mLocationClient;

	/**
	 * <li>开启定位服务
	 */
	public static void startLocation() {
		mLocationClient.start();
	}

	/**
	 * <li>取消定位服务
	 */
	public static void stopLocation() {
		mLocationClient.stop();
	}

	/**
	 * 设置定位的属性，开启服务
	 * 
	 * @param context
	 */
	public static void initAndStartLocation(Context context) {
		mLocationClient = RalsarioApplication.getInstance().locationClient;
		LocationClientOption option = new LocationClientOption();
		// **
		// * Hight_Accuracy
		// 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果
		// * Device_Sensors 仅用设备定位模式：这种定位模式下，不需要连接网络，只使用GPS进行定位
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true);
		// Requests a location fix every 5000 ms.
		option.setScanSpan(1000 * 5);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * 判断点p是否在线段p1p2上
	 * 
	 * @param px
	 * @param py
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static boolean isPointOnSegment(double px, double py, double x1, double y1, double x2, double y2) {

		final double zero = 1E-9;
		// 点在线段的延长线上，或者直线上
		if (Math.abs(crossProduct(px, py, x1, y1, x2, y2)) < zero) {
			/* 点应该 在 x1,x2的中间 */
			if ((px - x1) * (px - x2) <= 0 && (py - y1) * (py - y2) <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断线段p1p2与线段p3p4是否相交
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param x3
	 * @param y3
	 * @param x4
	 * @param y4
	 * @return
	 */
	private static boolean segmentsIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4,
			double y4) {
		double s = (x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3);
		// An s of 0 means the segments are parallel or collinear, which returns false even if they
		// overlap. Parameters a and b run from 0 to 1 inclusive, so touching endpoints counts as
		// an intersection.
		if (s != 0) {
			double a = ((y1 - y3) * (x4 - x3) - (x1 - x3) * (y4 - y3)) / s;
			double b = ((y1 - y3) * (x2 - x1) - (x1 - x3) * (y2 - y1)) / s;
			if (a >= 0 && a <= 1 && b >= 0 && b <= 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 叉积
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param x3
	 * @param y3
	 * @return
	 */
	private static double crossProduct(double x1, double y1, double x2, double y2, double x3, double y3) {
		return (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
	}

	/**
	 * 判断点是否在多边形上
	 * 
	 * @param px
	 *            点经度
	 * @param py
	 *            点纬度
	 * @param xList
	 *            多边形x点列表
	 * @param yList
	 *            多边形y点列表
	 * @return
	 */
	public static boolean isPointInPolygon(double px, double py, ArrayList<Double> xList, ArrayList<Double> yList) {
		boolean isInside = false;

		// 交点个数
		int intersectCnt = 0;
		// The loop never wraps around, so the lists must repeat the first vertex at the end to
		// close the polygon. yList must be at least as long as xList.
		for (int i = 0; i < xList.size() - 1; i++) {
			// 第i个点
			double x1 = xList.get(i);
			double y1 = yList.get(i);

			// 第i+1个点
			double x2 = xList.get(i + 1);
			double y2 = yList.get(i + 1);

			// 判断是否在多边形的边界上
			if (isPointOnSegment(px, py, x1, y1, x2, y2)) {
				return true;
			}

			// 水平线，与扫描线无交点
			if (Math.abs(y2 - y1) < 1E-9) {
				continue;
			}

			// The ray runs horizontally from the point to x = 180. A vertex on the ray counts only
			// as the upper end of its edge, so a vertex shared by two edges is not counted twice.
			if (isPointOnSegment(x1, y1, px, py, 180, py)) {
				if (y1 > y2) {
					intersectCnt++;
				}
			} else if (isPointOnSegment(x2, y2, px, py, 180, py)) {
				if (y2 > y1) {
					intersectCnt++;
				}
			} else if (segmentsIntersect(x1, y1, x2, y2, px, py, 180, py)) {
				intersectCnt++;
			}
		}

		// An odd number of crossings means the point is inside.
		if (intersectCnt % 2 == 1) {
			isInside = true;
		}

		return isInside;
	}

	/**
	 * 判断点是不是在多边形范围内
	 * 
	 * @param dotX
	 * @param dotY
	 * @param pX
	 * @param pY
	 * @return
	 */
	public static boolean isPointInPolygonArray(double[] dotX, double[] dotY, double pX, double pY) {
		if (dotX == null || dotY == null || dotX.length != dotY.length)
			return false;
		int iSum = 0;
		int iCount = dotX.length;

		// The modulo closes the polygon automatically. Empty arrays give false.
		for (int i = 0; i < iCount; i++) {
			// point2记为当前点的下一个索引点，当为最后一个点时，它的下一个点是第一个点
			int iPoint2 = (i + 1) % iCount;
			// 如果当前的Y和下一个点的Y相等
			if (dotY[i] == dotY[iPoint2])
				continue;

			// The half-open range [min, max) counts a vertex that lies on the ray only once.
			if (pY < Math.min(dotY[i], dotY[iPoint2]))
				continue;
			if (pY >= Math.max(dotY[i], dotY[iPoint2]))
				continue;

			// 直线另一个点是否在当前的右侧
			float dX = (float) ((pY - dotY[i]) * (dotX[iPoint2] - dotX[i]) / (dotY[iPoint2] - dotY[i])
					+ dotX[i]);
			if (dX > pX) {
				iSum++;
			}
		}
		// 判断iSum是否为单数，是返回true，否返回false
		return iSum % 2 == 1;

	}

}
