/*
 * Wraps an HTTP connection so that closing the wrapper disconnects it, and builds readable error
 * text for failed responses. readErrorBody returns null for any 2xx status. Otherwise it returns a
 * line naming the URL and status code, followed by the error stream's lines, each ending in a
 * newline.
 */
package com.walletconnect;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpConnectionWrapper implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnectionWrapper(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorBody() {
        boolean z;
        try {
            // Integer division groups the status: 204 / 100 = 2 counts as success, 404 / 100 = 4
            // does not. An IOException while reading the code counts as failure.
            z = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException unused) {
            z = false;
        }
        if (z) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch ");
            sb.append(this.connection.getURL());
            sb.append(". Failed with ");
            sb.append(this.connection.getResponseCode());
            sb.append("\n");
            InputStream errorStream = this.connection.getErrorStream();
            // getErrorStream returns null when there is no error body, so only the header line is
            // returned.
            if (errorStream == null) {
                return sb.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder sb2 = new StringBuilder();
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb2.append(readLine);
                    sb2.append('\n');
                }
            } catch (Throwable th2) {
                try {
                    bufferedReader.close();
                } catch (Exception unused3) {
                }
                throw th2;
            }
            try {
                bufferedReader.close();
            } catch (Exception unused4) {
            }
            String sb3 = sb2.toString();
            sb.append(sb3);
            return sb.toString();
        } catch (IOException e) {
            ErrorLog.log("get error failed ", e);
            return e.getMessage();
        }
    }
}
