/*
 * Builds a multipart/form-data request body fully in memory. The constructor adds one text part,
 * and put queues files with their field names. getEntity writes the text parts, then each file
 * part in the order added, then the closing delimiter, and returns the bytes as an entity whose
 * content type carries the same boundary.
 */
package com.alvetec.ali.app.http;

import com.alvetec.ali.app.util.TLog;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件用的multipart/form-data请求参数：一个JSON文本参数加若干文件
 */
public class RequestParams {

    /** 与请求头 multipart/form-data;boundary=... 中的一致 */
    public static final String BOUNDARY = "------------MULTIPART_SEPARATOR_LINE";
    /**
     * Multipart syntax requires CRLF line ends, including the blank line between part headers and
     * content.
     */
    private static final String LINE_END = "\r\n";

    /**
     * Key/value pairs; only the constructor adds one, so there is exactly one text part.
     */
    private final List<String[]> stringParams = new ArrayList<String[]>();
    /**
     * Index-aligned with files: put always adds to both, and getEntity reads both at the same
     * index.
     */
    private final List<String> fileKeys = new ArrayList<String>();
    private final List<File> files = new ArrayList<File>();

    public RequestParams(String key, String json) {
        stringParams.add(new String[]{key, json});
    }

    public void put(String key, File file) throws FileNotFoundException {
        // A null path or a non-regular file such as a directory is rejected at put time instead of
        // while building the body.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("file not found: " + file);
        }
        fileKeys.add(key);
        files.add(file);
    }

    /**
     * 按multipart/form-data格式拼出请求体
     */
    public HttpEntity getEntity() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (String[] param : stringParams) {
                write(out, "--" + BOUNDARY + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + param[0] + "\"" + LINE_END);
                write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                // A null value is written as an empty part.
                write(out, (param[1] == null ? "" : param[1]) + LINE_END);
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // The type is guessed from the file name only; an unknown extension falls back to
                // application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + BOUNDARY + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + fileKeys.get(i)
                        + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                write(out, "Content-Type: " + (contentType == null ? "application/octet-stream" : contentType)
                        + LINE_END + LINE_END);
                // Each file is copied whole into the buffer in 8192-byte reads, so the body takes
                // as much memory as all the files together.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // CRLF ends the file's content before the next delimiter line.
                write(out, LINE_END);
            }
            // The final delimiter has a trailing "--", which closes the body.
            write(out, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // On an I/O error the bytes written so far are still returned as the entity.
            TLog.error("RequestParams getEntity " + e.getMessage());
        }
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data;boundary=" + BOUNDARY);
        return entity;
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // UTF-8 matches the charset stated for the text part, so non-ASCII JSON and file names are
        // encoded consistently.
        out.write(text.getBytes("UTF-8"));
    }
}
