/*
 * File and HTTP helpers for collected logs. ConnectionQueue calls uploadFile, which zips the event
 * text in memory as entry log.txt and sends it in one multipart/form-data POST with a part named
 * log.zip. It returns the first line of the response. The other methods work on files: they create
 * a directory and file, write text, zip one file to disk, and delete a file. Paths are joined by
 * plain string concatenation, so directory arguments need a trailing slash.
 */
package com.ralsario.collect;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadUtil {
	private static final String TAG = "uploadFile";
	private static final int TIME_OUT = 10 * 1000;
	private static final String CHARSET = "utf-8";
	/**
	 * uploadFile uses this directory only to build the filename it sends and never reads or writes
	 * there.
	 */
	private static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ralsario/";
	private static String fileName = "log.txt";
	private static String zipName = "log.zip";
	private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		// Returns false when the path is missing or is a directory, otherwise the result of
		// delete.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Zips a single file into zipFileString + inputFileName.
	 * 
	 * @return true if the zip was written, false if the source file does not exist
	 */
	public static boolean fileToZip(String sourceFileForZipName, String zipFileString, String inputFileName) throws Exception {
		ZipOutputStream outZip = null;
		FileOutputStream out = null;
		boolean flag = false;

		BufferedInputStream origin = null;

		File sourceFile = new File(sourceFileForZipName);
		// A missing source only logs a warning, and the method returns false without creating any
		// zip.
		if (!sourceFile.exists()) {
			Log.w("zip file warning", "待压缩的文件目录：" + sourceFileForZipName + "不存在.");
		} else {
			try {
				File zipFile = new File(zipFileString + inputFileName);
				if (zipFile.exists()) {
				} else {
					zipFile.createNewFile();
				}

				out = new FileOutputStream(zipFile);
				outZip = new ZipOutputStream(new BufferedOutputStream(out));
				byte[] buffer = new byte[1024 * 10];
				// The entry takes the source's bare name, so unzipping restores the original file
				// name.
				outZip.putNextEntry(new ZipEntry(sourceFile.getName()));

				FileInputStream fi = new FileInputStream(sourceFile);
				origin = new BufferedInputStream(fi, 1024 * 10);
				int count;
				// Copies in 10 KB chunks. flag is set only after the whole source has been copied
				// without an exception.
				while ((count = origin.read(buffer, 0, 1024 * 10)) != -1) {
					outZip.write(buffer, 0, count);
				}
				flag = true;
			} catch (Exception e) {
				// Any failure is rethrown wrapped, and the finally block closes the streams first.
				throw new Exception(e);
			} finally {
				try {
					if (origin != null) {
						origin.close();
					}
					if (outZip != null) {
						outZip.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			}
		}

		return flag;
	}

	public static File makeFilePath(String dirPriPath, String newName) {

		// mkdir creates only the last directory level. Creation failures are only printed, so the
		// returned File may not exist on disk.
		makeRootDirectory(dirPriPath);
		File subFile = null;
		try {

			subFile = new File(dirPriPath + newName);
			if (subFile.exists()) {
			} else {
				subFile.createNewFile();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return subFile;
	}

	public static void makeRootDirectory(String filePath) {

		File rootdir = null;

		try {

			rootdir = new File(filePath);
			if (!rootdir.exists()) {
				rootdir.mkdir();
			}

		} catch (Exception e) {

			Log.i("error:", e + "");
		}
	}

	/**
	 * close runs before toByteArray, so the returned bytes hold the complete archive, including
	 * its trailing directory.
	 */
	private static byte[] zipText(String text, String entryName) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream outZip = new ZipOutputStream(bytes);
		outZip.putNextEntry(new ZipEntry(entryName));
		outZip.write(text.getBytes());
		outZip.closeEntry();
		outZip.close();
		return bytes.toByteArray();
	}

	/**
	 * Zips msg as the log file in memory and posts the zip as multipart form data.
	 * 
	 * @return the first line of the server response, or null on failure
	 */
	public static String uploadFile(String msg, String RequestURL) {

		byte[] zipped;
		try {
			// This reads the static fileName, log.txt. The local fileName declared below shadows
			// it and is used only for the form filename.
			zipped = zipText(msg, fileName);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}

		String fileName = filePath + zipName;

		String result = null;
		HttpURLConnection conn = null;
		String BOUNDARY = "******";
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";

		try {
			URL url = new URL(RequestURL);

			conn = (HttpURLConnection) url.openConnection();

			// Chunked streaming sends the body in 128 KB chunks without declaring its length in
			// advance.
			conn.setChunkedStreamingMode(128 * 1024);// 128K

			conn.setDoInput(true);

			conn.setDoOutput(true);

			conn.setUseCaches(false);

			conn.setRequestMethod("POST");

			conn.setRequestProperty("Connection", "Keep-Alive");

			conn.setRequestProperty("Charset", "UTF-8");

			// This boundary must match the delimiters written around the part below, or the server
			// cannot split the body.
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

			StringBuilder sb = new StringBuilder();

			sb.append(PREFIX);

			sb.append(BOUNDARY);

			sb.append(LINE_END);

			// Takes the text after the last slash of filePath + zipName, which is "log.zip".
			sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName.substring(fileName.lastIndexOf("/") + 1) + "\"" + LINE_END);

			sb.append("Content-Type: application/zip" + LINE_END);

			sb.append(LINE_END);

			dos.writeBytes(sb.toString());

			dos.write(zipped);

			dos.writeBytes(LINE_END);

			// The closing delimiter is the boundary with -- on both sides followed by CRLF, which
			// ends the multipart body.
			dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);

			dos.flush();
			dos.close();

			InputStream is2 = conn.getInputStream();

			InputStreamReader isr = new InputStreamReader(is2, "utf-8");

			BufferedReader br = new BufferedReader(isr, 8 * 1024);

			// Only the first line is read, and ConnectionQueue parses it as JSON with a status
			// field.
			String line = br.readLine();

			result = line;
			br.close();

		} catch (Exception e) {

			e.printStackTrace();
			// Any failure returns null, including an error status that makes getInputStream throw.
			// The finally block still disconnects.
			return null;

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;

	}

	/**
	 * Writes strcontent to filePath + fileName, replacing any earlier content.
	 */
	public static void writeTxtToFile(String strcontent, String filePath, String fileName) throws Exception {

		// makeFilePath already tries to create the directory and file, so the branch below runs
		// only if that attempt did not succeed.
		makeFilePath(filePath, fileName);
		String strFilePath = filePath + fileName;
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + strFilePath);
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// Opening without append truncates the file. The bytes use the platform default
			// charset.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(strcontent.getBytes());
			} finally {
				fos.close();
			}

		} catch (Exception e) {
			e.printStackTrace();

			throw new Exception(e);
		}
	}
}
