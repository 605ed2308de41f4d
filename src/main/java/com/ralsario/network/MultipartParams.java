/*
 * Collects text fields and stream-backed file fields under string keys and turns them into an HTTP
 * request body. toHttpEntity picks the encoding: with no file fields it builds a URL-encoded form
 * from the text fields; otherwise it builds a MultipartEntity and feeds it the text fields, then
 * the file fields that have a stream. Both maps are created in init, which each constructor calls
 * before anything else. Adding under an existing key replaces the earlier value in that map.
 */
package com.ralsario.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

 public class MultipartParams {
	 
	 /**
	  * Character set used only on the URL-encoded form path.
	  */
	 private static String charset = "UTF-8";
	protected ConcurrentHashMap<String, String> textParts;
	protected ConcurrentHashMap<String, FilePart> fileParts;
	static final char[] boundaryChars = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	public MultipartParams(){
		init();
	}
	
	public MultipartParams(String k, String v){
		init();
		addTextPart(k, v);
	}
		 
	private void init(){
		textParts = new ConcurrentHashMap<String, String>();
		fileParts = new ConcurrentHashMap<String, FilePart>();		
	}
	
	/**
	 * Returns null when the form entity cannot be built because the charset is rejected, so
	 * callers must handle a null entity.
	 */
	public HttpEntity toHttpEntity() {
		HttpEntity entity = null;
		if(fileParts.isEmpty()){
			try {
				entity = new UrlEncodedFormEntity(toNameValuePairs(),charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
          
		}else{
			MultipartEntity eb = new MultipartEntity(this);
			entity = eb;
			for (Map.Entry<String, String> entry : textParts.entrySet()) {
				eb.addPart(entry.getKey(), entry.getValue());
			}
			
			// i is the index of the last file entry, and j advances for every entry, so flag is
			// true only at the last position of the iteration; with three file parts i is 2 and
			// only the third one gets true.
			int i = fileParts.entrySet().size() - 1;
			int j = 0;
			for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
				FilePart fp = entry.getValue();
				if(fp.inputStream != null){
					// flag marks the last entry of the file parts
					boolean flag = j == i;
					// The overload with a content type is used only when one was supplied through
					// addStream.
					if(fp.contentType != null){
						eb.addFilePart(entry.getKey(), fp.getFileName(), fp.inputStream, fp.contentType, flag);
					}else{
						eb.addFilePart(entry.getKey(), fp.getFileName(), fp.inputStream, flag);
					}
				}
				j++;
			}
		}
		return entity;
	}
	
	/**
	 * If the file cannot be opened, the exception is printed and no part is added; the opened
	 * stream is handed to the FilePart and not closed here.
	 */
	public void addFile(String key, File file){
		try {
			addStream(key, new FileInputStream(file), file.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void addStream(String key, InputStream stream, String name){
		addStream(key, stream, name, null);
	}
	
	/**
	 * A null key or stream is ignored without error, while name and contentType may be null.
	 */
	public void addStream(String key, InputStream stream, String name, String contentType){
		if(key != null && stream!= null){
			fileParts.put(key, new FilePart(stream, name, contentType));
		}
	}
	
	/**
	 * Null keys and values are dropped because ConcurrentHashMap rejects nulls with a
	 * NullPointerException.
	 */
	public void addTextPart(String k, String v){
		if(k!=null && v!=null){
			textParts.put(k, v);
		}
	}
		
	/**
	 * Pairs come out in the map's iteration order, which need not match the order in which they
	 * were added.
	 */
	protected List<BasicNameValuePair> toNameValuePairs() {
		List<BasicNameValuePair> parameterList = new ArrayList<BasicNameValuePair>();  

		for (Map.Entry<String, String> entry : textParts.entrySet()) {
			parameterList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
		return parameterList;
	}
}
