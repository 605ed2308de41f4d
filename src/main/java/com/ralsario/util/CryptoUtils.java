/*
 * Static helpers for encoding, hashing and encrypting strings and files. encryptWithDeviceId and
 * decryptWithDeviceId are a pair that use password-based encryption salted with the device's
 * ANDROID_ID, so decrypting needs the same ANDROID_ID. desEncrypt and desDecrypt use DESede.
 * scrambleText and unscrambleText are a reversible digit shuffle wrapped in Base64 through
 * base64Encode and base64Decode. hexDigest, fileDigest and hashHex produce lowercase hex digests.
 * Most methods catch their exceptions and return an empty string instead of throwing.
 */
package com.ralsario.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.ralsario.RalsarioApplication;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Decoder;
import codec.Base64Encoder;

public class CryptoUtils {
	/**
	 * Serves as the SecretKeySpec algorithm and the whole cipher name in desEncrypt, and as the
	 * key factory name in desDecrypt.
	 */
	private static final String DES_ALGORITHM = "DESede";
	/**
	 * Supplies both the DESede key bytes and the IV bytes in desDecrypt.
	 */
	private static final String PLACEHOLDER_KEY = "";
	/**
	 * Names both the PBE key factory and the PBE cipher in the two device-id methods, so the
	 * factory and the cipher always agree.
	 */
	private static final String PBE_ALGORITHM = "";
	/**
	 * Only desDecrypt uses this explicit CBC transformation; desEncrypt asks for DESede with the
	 * provider's default mode and padding.
	 */
	private static final String CIPHER_TRANSFORMATION = "DESede/CBC/PKCS5Padding";

	/**
	 * 根据deviceId加密字符串，加密后返回Base64编码的字符串
	 */
	public static String encryptWithDeviceId(Context context,String s) {
		// Stays empty if any step throws, so callers get "" rather than an exception.
		String base64 = "";
		// 算法
		try {
			char[] keyStr = {};
			byte[] data = null;
			// A null input encrypts an empty byte array instead of failing.
			if (s != null) {
				data = s.getBytes("utf-8");
			} else {
				data = new byte[] {};
			}
			PBEKeySpec pbeKeySpec = new PBEKeySpec(keyStr);
	        SecretKeyFactory factory = SecretKeyFactory.getInstance(PBE_ALGORITHM);    
	        SecretKey key = factory.generateSecret(pbeKeySpec);
	        
	        //initialize pbe algorithm    
	        Cipher pbeCipher = Cipher.getInstance(PBE_ALGORITHM); // 加密策略
	        
	        // The salt is read from the given context on each call; a null ANDROID_ID throws in
	        // getBytes below, and the method then returns the empty result.
	        String str2 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	        // 以ANDROID_ID作为salt
	        byte[] randomBytes = str2.getBytes("utf-8");
	        // 迭代次数为20
	        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(randomBytes,20);
	        pbeCipher.init(Cipher.ENCRYPT_MODE,key,pbeParamSpec);
	        byte[] bytes = pbeCipher.doFinal(data);

			// 64转码
			base64 = new String(Base64.encode(bytes, Base64.NO_WRAP),"utf-8");
			
		} catch (Exception e) {
		}
		return base64;
	}

	 /** 返回摘要的十六进制字符串 */ 
	 public static String hexDigest(InputStream in) { 
		 String hex = "";
		 		try{ 
			 		// Reads the stream in 4096-byte chunks until read returns -1; the stream is
			 		// not closed here, because the caller owns it.
			 		byte[] buf = new byte[4096]; 
			 		int len; 
			 		int offset = 0;
		 			MessageDigest md = MessageDigest.getInstance("");
			 		while ((len = in.read(buf)) != -1) { 
				 		// offset stays 0, so each update hashes exactly the len bytes just read
				 		// into the start of buf.
				 		md.update(buf, offset, len); 
			 		} 
			 		byte[] digest = md.digest(); 
			 		StringBuilder sb = new StringBuilder(32); 
			 		for (byte b : digest) { 
				 		// The mask after shifting drops sign extension: byte 0xff is -1, -1 >> 4
				 		// is still -1, and & 0x0f gives 15, so the byte prints as "ff".
				 		sb.append(HEX_DIGITS[(b >> 4) & 0x0f]); 
				 		sb.append(HEX_DIGITS[b & 0x0f]); 
			 		} 
					return sb.toString(); 
			 	} catch (Exception e) { 
			 		e.printStackTrace();
			 	} 
		 		// Reached only when something threw; the method then returns the empty string.
		 		return hex;
	  } 

	/**
	 * 计算文件摘要值
	 * @param filename
	 * @return
	 */
	public static String fileDigest(String filename) {
		String digest = "";
		try {
			// hexDigest catches its own failures, so close is still reached; if the file cannot be
			// opened, the method returns "" with nothing to close.
			FileInputStream fis = new FileInputStream(filename);
			digest = hexDigest(fis);
			fis.close();
		} catch (Exception e) {
			
		}
		return digest;
	}

	/**
	 * DES 加密
	 * @param key
	 * @param source
	 * @return
	 */
	public static String desEncrypt(byte[] key, String source){
		String encrypted = "";
		try {
			  // The raw key bytes are used directly as the DESede key, without a key factory.
			  SecretKeySpec s = new SecretKeySpec(key, CryptoUtils.DES_ALGORITHM);
			  Cipher c = Cipher.getInstance(CryptoUtils.DES_ALGORITHM);
			  c.init(Cipher.ENCRYPT_MODE, s);
			  // getBytes uses the platform default charset, so the bytes for non-ASCII text depend
			  // on the device setting.
			  byte[] iso = c.doFinal(source.getBytes());
			  encrypted = new Base64Encoder().encode(iso);

			  return encrypted;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure, a null source included, ends here with an empty string.
		return "";
	}

	/**
	 * 字符串混淆算法
	 * 
	 * @param text 待混淆的字符串
	 * @return 混淆后的字符串
	 */
	public static String scrambleText(String text) {
		// Blank input returns ""; any other text needs at least two characters, since a
		// one-character text makes the substring calls below throw.
		if (FormatUtil.isBlank(text)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		char[] cr = text.toCharArray();
		for (int i = 0; i < cr.length; i++) {
			// Even positions add i % 4 and odd positions subtract it, wrapping within '0'..'9'.
			// For "1234" the shifts 0, -1, +2, -3 give "1151". A '9' at index 2 becomes ';', which
			// wraps to '1'.
			if (i % 2 == 0) {
				//偶数循环加
				char temp = (char) (cr[i] + (i % 4));
				if (temp > '9') {
					sb.append((char) ('0' + (temp - '9' - 1)));
				} else {
					sb.append(temp);
				}
			} else {
				//奇数循环减
				char temp = (char) (cr[i] - (i % 4));
				if (temp < '0') {
					sb.append((char) ('9' - ('0' - temp - 1)));
				} else {
					sb.append(temp);
				}
			}
		}
		// The next steps swap the first character with the second-to-last one, so "1151" becomes
		// "5111" before Base64 encoding.
		StringBuilder sb1 = new StringBuilder(sb.toString());
		String head = sb1.toString().substring(0, 1) + "";
		String temp = sb1.toString().substring(sb1.toString().length() - 2, sb1.toString().length() - 1) + "";
		// The second delete and insert use sb's length, which equals sb1's because the first
		// delete and insert keep the length unchanged.
		String target = sb1.delete(0, 1).insert(0, temp)
				.delete(sb.toString().length() - 2, sb.toString().length() - 1).insert(sb.toString().length() - 2, head)
				+ "";

		// Base64加密
		return base64Encode(target);
	}

	/**
	 * 字符串解混淆算法
	 * 
	 * @param source 待解混淆的字符串
	 * @return 解混淆后的字符串
	 */
	public static String unscrambleText(String source) {
		if (FormatUtil.isBlank(source)) {
			return "";
		}
		// Base64解密
		String sourceBase64 = base64Decode(source);

		StringBuilder sb1 = new StringBuilder(sourceBase64);
		String head = sb1.toString().substring(0, 1) + "";
		String temp = sb1.toString().substring(sb1.toString().length() - 2, sb1.toString().length() - 1) + "";
		// The same swap of the first and second-to-last characters undoes itself, turning "5111"
		// back into "1151".
		String target = sb1.delete(0, 1).insert(0, temp)
				.delete(sb1.toString().length() - 2, sb1.toString().length() - 1).insert(sb1.toString().length() - 2, head)
				+ "";

		StringBuilder sb = new StringBuilder();
		char[] cr = target.toCharArray();
		sb.delete(0, sb.toString().length());
		// These shifts invert scrambleText's: even positions subtract i % 4 and odd positions add
		// it, so "1151" becomes "1234".
		for (int i = 0; i < cr.length; i++) {
			if (i % 2 == 0) {
				char temp1 = (char) (cr[i] - (i % 4));
				if (temp1 < '0') {
					sb.append((char) ('9' - ('0' - temp1 - 1)));
				} else {
					sb.append(temp1);
				}
			} else {
				char temp2 = (char) (cr[i] + (i % 4));
				if (temp2 > '9') {
					sb.append((char) ('0' + (temp2 - '9' - 1)));
				} else {
					sb.append(temp2);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Lowercase digit table, indexed by each nibble in hexDigest.
	 */
	private static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String hashHex(String s) {
		String hashtext = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			// The input is hashed as UTF-8; a null s throws here, and the method returns "".
			byte digestBytes[] = digest.digest(s.getBytes("UTF-8"));

			// Create Hex String
			StringBuilder sb = new StringBuilder(digestBytes.length * 2);
			for (byte b : digestBytes) {
				// Bytes below 0x10 get a leading zero so that every byte takes two hex digits; for
				// example, 0x0a gives "0a" rather than "a".
				if ((b & 0xff) < 0x10)
					sb.append("0");
				sb.append(Integer.toHexString(b & 0xff));
			}
			hashtext = sb.toString();
		} catch (Exception e) {
			
		}
		return hashtext;
	}

	/**
	 * 根据deviceId 解密base64编码数据
	 * @param s
	 * @return
	 */
	public static String decryptWithDeviceId(String s) {
		String base64 = "";
		try {
			// 算法
			char[] keyStr = {};
			byte[] data = null;
			if (s != null) {
				// DEFAULT decoding also accepts the single-line NO_WRAP text produced by
				// encryptWithDeviceId.
				data = Base64.decode(s, Base64.DEFAULT);
			} else {
				data = new byte[] {};
			}
			PBEKeySpec pbeKeySpec = new PBEKeySpec(keyStr);
	        SecretKeyFactory factory = SecretKeyFactory.getInstance(PBE_ALGORITHM);    
	        SecretKey key = factory.generateSecret(pbeKeySpec);
	        
	        //initialize pbe algorithm    
	        Cipher pbeCipher = Cipher.getInstance(PBE_ALGORITHM); // 加密策略
	        
	        // Unlike encryptWithDeviceId, this reads ANDROID_ID through the application instance,
	        // so no context is needed. A different ANDROID_ID gives a different key, so text from
	        // another device does not decrypt to the original.
	        String str2 = Settings.Secure.getString(RalsarioApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	        // 以ANDROID_ID作为salt
	        byte[] randomBytes = str2.getBytes("utf-8");
	        // 迭代次数为20
	        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(randomBytes,20);
	        pbeCipher.init(Cipher.DECRYPT_MODE,key,pbeParamSpec);
	        byte[] bytes = pbeCipher.doFinal(data);
			// The plain bytes are read as UTF-8, matching the encoding used when encrypting.
			base64 = new String(bytes, "utf-8");

		} catch (Exception e) {
		}
		return base64;
	}

	/**
	 * Base64 Decode
	 * @param data
	 * @return
	 */
	public static  String base64Decode(String data) {

		if (data == null) {
			return "";
		}
		String ansiiStr = "";
        try{
        	 byte[] bytes = null;
        	 Base64Decoder decoder = new Base64Decoder();
			 bytes = decoder.decode(data);
	         // The decoded bytes become a String in the platform default charset; any decoding
	         // failure leaves the result as "".
	         ansiiStr = new String(bytes);
        }catch (Exception e) {
		}
        return ansiiStr;
	}
	
	/**
	 * Base64 Encode
	 * @param data
	 * @return
	 */
	public static String base64Encode(String data) {
		String encodeStr = null;
		// Null or empty input returns ""; any other text is encoded from its default-charset
		// bytes.
		if( !TextUtils.isEmpty(data)){
	        byte[] bytes = data.getBytes();
	        if(bytes.length ==0) {
	            return null;
	        }
	        Base64Encoder encoder = new Base64Encoder();
	        encodeStr = encoder.encode(bytes);
		}else{
			 return "";
		} 
        return encodeStr;
	}

	public static String desDecrypt(String source){
		String decrypted = "";
		try {
			// The key goes through DESedeKeySpec and a key factory, unlike the raw SecretKeySpec
			// in desEncrypt.
			DESedeKeySpec keySpec = new DESedeKeySpec(PLACEHOLDER_KEY.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES_ALGORITHM);
			SecretKey key = keyFactory.generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			IvParameterSpec ips = new IvParameterSpec(PLACEHOLDER_KEY.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, key, ips);
			Base64Decoder encoder = new Base64Decoder();
			// source is Base64-decoded, decrypted and read in the default charset; failures print
			// a stack trace and return "".
			decrypted = new String(cipher.doFinal(encoder.decode(source)));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

}
