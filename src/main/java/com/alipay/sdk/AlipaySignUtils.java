/*
 * Signs a string with SHA1WithRSA using a Base64-encoded PKCS8 RSA private key and returns the
 * signature as Base64.
 */
package com.alipay.sdk;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AlipaySignUtils {

	private static final String ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	private static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * RSA签名
	 * 
	 * @param content 待签名数据
	 * @param privateKey 商户私钥（Base64编码的PKCS8）
	 * @return 签名值，失败时为null
	 */
	public static String sign(String content, String privateKey) {
		String charset = DEFAULT_CHARSET;
		String sign = null;
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(new codec.Base64Decoder().decode(privateKey));
			PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
			
		    Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			// The content is signed as its UTF-8 bytes.
			signature.update(content.getBytes(charset));
			byte[] signData = signature.sign();
			sign = new codec.Base64Encoder().encode(signData);
		} catch (Exception e) {
			// Any failure, such as a malformed key, is printed and leaves sign null, so callers
			// receive null instead of an exception.
			e.printStackTrace();
		}
		
		return sign;
	}

}
