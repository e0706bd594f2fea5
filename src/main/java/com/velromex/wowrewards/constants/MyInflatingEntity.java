/*
 * Decompresses a gzip-encoded HTTP response entity as it is consumed: getContent wraps the
 * underlying stream in a GZIPInputStream, and writeTo copies through that same decompressing
 * stream, so both paths yield inflated bytes.
 */
package com.velromex.wowrewards.constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;

/**
 * Response entity that gunzips the wrapped gzip-encoded entity as it is read. The inflated length
 * is unknown, so getContentLength is -1.
 */
public class MyInflatingEntity extends HttpEntityWrapper {

    public MyInflatingEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        // Closing the gzip stream also closes the wrapped entity's stream, even if a write fails;
        // outStream is flushed but left open for its caller.
        try (InputStream in = getContent()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }
        }
        outStream.flush();
    }
}
