package com.ralsario.network;

import java.io.InputStream;

/**
 * One file field of MultipartParams: the stream to send, its file name and content type (may be
 * null).
 */
class FilePart {
    final InputStream inputStream;
    final String contentType;
    private final String fileName;

    FilePart(InputStream inputStream, String fileName, String contentType) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    String getFileName() {
        return fileName;
    }
}
