/*
 * Builds the whole request body in a byte buffer. The constructor picks a random 30-character
 * boundary, and each addPart or addFilePart call appends a finished part at once. close appends
 * the closing boundary at most once. getContentLength, getContent and writeTo each call close
 * first, so a part added after any of them would land after the closing boundary; all parts must
 * be added before the entity is handed out. The body is not streamed and can be read any number of
 * times.
 */
package com.ralsario.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * multipart/form-data body built in memory from the fields of a MultipartParams. Parts are
 * written as they are added; the closing boundary follows the part added as the last one.
 */
class MultipartEntity implements HttpEntity {
    private static final String CRLF = "\r\n";
    private static final String DEFAULT_FILE_TYPE = "application/octet-stream";

    private final String boundary;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private boolean closed = false;

    MultipartEntity(MultipartParams params) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Each of the 30 characters is drawn independently from MultipartParams.boundaryChars, so
        // characters may repeat.
        for (int i = 0; i < 30; i++) {
            sb.append(MultipartParams.boundaryChars[random.nextInt(MultipartParams.boundaryChars.length)]);
        }
        boundary = sb.toString();
    }

    void addPart(String key, String value) {
        // Key and value go in unescaped; addPart("city","1") appends
        // "--<boundary>\r\nContent-Disposition: form-data; name=\"city\"\r\nContent-Type:
        // text/plain; charset=UTF-8\r\n\r\n1\r\n".
        writePart("Content-Disposition: form-data; name=\"" + key + "\"" + CRLF
                + "Content-Type: text/plain; charset=UTF-8" + CRLF, bytes(value));
    }

    void addFilePart(String key, String fileName, InputStream in, boolean isLast) {
        addFilePart(key, fileName, in, DEFAULT_FILE_TYPE, isLast);
    }

    void addFilePart(String key, String fileName, InputStream in, String contentType, boolean isLast) {
        // The whole stream is read into memory before the part is written, so the part is complete
        // when it reaches the buffer.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                content.write(buf, 0, len);
            }
        } catch (IOException e) {
            // A read failure aborts with an unchecked exception, and no part is written for this
            // field.
            throw new IllegalStateException(e);
        } finally {
            try {
                // The input stream is closed whether reading succeeded or not; a failure while
                // closing is only printed.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writePart("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: " + contentType + CRLF, content.toByteArray());
        if (isLast) {
            close();
        }
    }

    private void writePart(String headers, byte[] content) {
        // The CRLF after the headers makes the blank line that separates headers from content.
        byte[] head = bytes("--" + boundary + CRLF + headers + CRLF);
        out.write(head, 0, head.length);
        out.write(content, 0, content.length);
        // This CRLF ends the content, so the next boundary line or the closing boundary starts on
        // its own line.
        byte[] end = bytes(CRLF);
        out.write(end, 0, end.length);
    }

    /** Writes the closing boundary once. */
    private void close() {
        // The flag keeps repeated calls from the getters and from isLast from writing a second
        // terminator.
        if (!closed) {
            byte[] end = bytes("--" + boundary + "--" + CRLF);
            out.write(end, 0, end.length);
            closed = true;
        }
    }

    private static byte[] bytes(String s) {
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run.
            return s.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isRepeatable() {
        // Returns true because every read produces a new stream or a fresh copy of the same
        // buffer.
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        // The reported length includes the closing boundary, because close runs before the size is
        // taken.
        close();
        return out.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() throws IOException {
        close();
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        close();
        outStream.write(out.toByteArray());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() throws IOException {
    }
}
