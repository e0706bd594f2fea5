/*
 * Checks four pieces of the app's plumbing under Robolectric, each test standing alone with no
 * shared state. A gzip body must inflate back to its UTF-8 text. A response read through a client
 * carrying the app's error interceptor must arrive byte-exact, whether or not the server
 * compressed it. A date field must mask keystrokes into day-month-year form, and two text helpers
 * must reformat server dates and hide most of an e-mail's local part.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.HttpGet;
import com.sun.net.httpserver.HttpServer;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.MyInflatingEntity;
import com.velromex.wowrewards.utils.DateInputMask;
import com.velromex.wowrewards.utils.ExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.util.EntityUtils;

/** Rules the app's own missing classes bring to every job: the HTTP layer and the text masks. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void gzipAnswersAreInflatedForTheHelpers() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before toByteArray is read; closing writes
        // the gzip trailer, without which the inflated body would come back incomplete.
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("{\"error\":false,\"result\":[\"ñandú\"]}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("{\"error\":false,\"result\":[\"ñandú\"]}",
                EntityUtils.toString(new MyInflatingEntity(new ByteArrayEntity(zipped.toByteArray())), "UTF-8"));
    }

    @Test
    public void answersKeepTheirAccentsThroughTheErrorInterceptor() throws Exception {
        byte[] json = "{\"error\":false,\"result\":[\"ñandú\"]}".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(json);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // a server that may compress does so for "/gzip"
            byte[] body = exchange.getRequestURI().getPath().equals("/gzip") ? zipped.toByteArray() : json;
            // A reference comparison is enough here, since body is either the json array itself or
            // the zipped copy, so only the /gzip answer is marked as gzip-encoded.
            if (body != json) exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addErrorInterceptor(client);
            // Both paths must yield the same text, decoded explicitly as UTF-8. The accented
            // letters would show any decoding through another charset, or any body the interceptor
            // left compressed.
            for (String path : new String[]{"/", "/gzip"}) {
                HttpResponse answer = client.getHttpClient().execute(
                        new HttpGet("http://127.0.0.1:" + server.getAddress().getPort() + path));
                assertEquals("{\"error\":false,\"result\":[\"ñandú\"]}",
                        new String(EntityUtils.toByteArray(answer.getEntity()), StandardCharsets.UTF_8));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void birthdateIsMaskedAsTheProfileExpectsWhileTyped() {
        EditText birthdate = new EditText(RuntimeEnvironment.getApplication());
        new DateInputMask(birthdate);
        // Eleven characters go in one at a time, as typing would. The expected text keeps the
        // eight digits 12041990 with dashes after day and month, so the letter and the surplus
        // trailing digits must not be kept.
        for (char c : "12o04199077".toCharArray()) birthdate.append(String.valueOf(c));
        assertEquals("12-04-1990", birthdate.getText().toString());
    }

    @Test
    public void serverDatesAndMaskedEmailsReadAsShown() {
        assertEquals("06/05/2024", ExtensionsKt.convertDate("2024-05-06 10:00:00"));
        assertEquals("sin fecha", ExtensionsKt.convertDate("sin fecha"));
        // In both cases the domain stays whole and three asterisks replace the rest of the local
        // part: maria keeps ma, while the two-letter jo keeps only j.
        assertEquals("ma***@example.com", ExtensionsKt.getEmailLocked("maria@example.com"));
        assertEquals("j***@example.com", ExtensionsKt.getEmailLocked("jo@example.com"));
    }
}
