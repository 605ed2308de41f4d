/*
 * Pulls the resultStatus value out of a PayTask result string with one regex search; for example
 * "resultStatus={9000};memo={}" gives "9000", and null or unmatched input leaves "".
 */
package com.alipay.sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 PayTask.pay 返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private static final Pattern RESULT_STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

	private String resultStatus = "";

	public PayResult(String rawResult) {
		if (rawResult != null) {
			Matcher matcher = RESULT_STATUS.matcher(rawResult);
			// Only the first match is used, and its braces cannot contain '}'.
			if (matcher.find()) {
				resultStatus = matcher.group(1);
			}
		}
	}

	/**
	 * 无法解析时为空串
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
