/*
 * Round-trips a string through an in-memory zip archive with a single entry. compress writes the
 * string's bytes in the platform default charset. decompress reads the first entry back and
 * decodes it with that same default. Both return null for null input or on an IOException.
 */
package com.ralsario.collect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class StringCompress {

	public static final byte[] compress(final String str) {
		if (str == null) {
			return null;
		}
		ByteArrayOutputStream out = null;
		ZipOutputStream zout = null;
		try {
			out = new ByteArrayOutputStream();
			zout = new ZipOutputStream(out);
			// The entry name is fixed, and decompress ignores names and reads whichever entry
			// comes first.
			zout.putNextEntry(new ZipEntry("0"));
			zout.write(str.getBytes());
			zout.closeEntry();
			byte[] compressed = out.toByteArray();
			return compressed;
		} catch (IOException e) {

		} finally {
			if (zout != null) {
				try {
					zout.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	public static final String decompress(final byte[] compressed) {
		if (compressed == null) {
			return null;
		}
		ByteArrayOutputStream out = null;
		ByteArrayInputStream in = null;
		ZipInputStream zin = null;
		try {
			out = new ByteArrayOutputStream();
			in = new ByteArrayInputStream(compressed);
			zin = new ZipInputStream(in);
			// Only the first entry is read. An archive with no entries makes read return -1 at
			// once, so the result is "".
			zin.getNextEntry();
			byte[] buffer = new byte[1024];
			int offset = -1;
			// Copies in 1024-byte chunks until read signals the end of the entry with -1.
			while ((offset = zin.read(buffer)) != -1) {
				out.write(buffer, 0, offset);
			}
			String decompressed = out.toString();
			return decompressed;
		} catch (IOException e) {

		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

}
