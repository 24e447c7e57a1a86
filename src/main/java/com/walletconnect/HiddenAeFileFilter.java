/*
 * Accepts only file names that start with ".ae". The match is case-sensitive, and the directory
 * argument is ignored.
 */
package com.walletconnect;

import java.io.File;
import java.io.FilenameFilter;

public final class HiddenAeFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith(".ae");
    }
}
