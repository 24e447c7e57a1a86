/*
 * Writes an ExportSource to an OutputStream; getName returns void, not a value.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.OutputStream;

public interface ExportWriter {

    public void writeTo(ExportSource bufferedSource, OutputStream outputStream) throws IOException;

    public void getName();
}
