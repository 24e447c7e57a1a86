/*
 * Streams bytes from the app's packaged assets through the BaseDataSource transfer lifecycle. open
 * maps the DataSpec URI path to an asset path, opens that asset through the AssetManager, skips to
 * the requested position and sets bytesRemaining. read then drains the stream and counts bytes
 * down, and close releases the stream. The fields uri, inputStream, bytesRemaining and opened
 * carry state between these calls, so open must come before read, and close resets them so the
 * source can be opened again.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
  public final AssetManager assets;
    public Uri uri;
    public InputStream inputStream;
  /**
   * Bytes still allowed to be read, or -1 when the length is unknown and reads run until the
   * stream itself ends.
   */
  public long bytesRemaining;
    /**
     * Set only after open fully succeeds, so close calls transferEnded only for a transfer that
     * transferStarted has reported.
     */
    public boolean opened;

  public AssetDataSource(Context context) {
    super(false);
    this.assets = context.getAssets();
  }

  @Override
  public final void close() throws AssetDataSourceException {
    this.uri = null;
    try {
      InputStream inputStream = this.inputStream;
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new AssetDataSourceException(2000, e);
    } finally {
      this.inputStream = null;
      if (this.opened) {
        this.opened = false;
        transferEnded();
      }
    }
  }

  @Override
  public final long open(DataSpec dataSpec) {
    IOException e;
      try {
          Uri uri = dataSpec.uri;
          long position = dataSpec.position;
          try {
              this.uri = uri;
              String path = uri.getPath();
              // "/android_asset/" is 15 characters, so "/android_asset/img/a.png" becomes
              // "img/a.png"; any other leading slash is dropped so the AssetManager gets a
              // relative path.
              if (path.startsWith("/android_asset/")) {
                  path = path.substring(15);
              } else if (path.startsWith("/")) {
                  path = path.substring(1);
              }
              transferInitializing(dataSpec);
              InputStream open = this.assets.open(path, 1);
              this.inputStream = open;
              // A short skip means the asset is shorter than the requested start position.
              if (open.skip(position) < position) {
                  throw new AssetDataSourceException(2008, null);
              }
              long length = dataSpec.length;
              if (length != -1) {
                  this.bytesRemaining = length;
              } else {
                  long available = this.inputStream.available();
                  this.bytesRemaining = available;
                  // An available() result of Integer.MAX_VALUE is treated as an unknown size, so
                  // bytesRemaining becomes -1.
                  if (available == 2147483647L) {
                      this.bytesRemaining = -1L;
                  }
              }
              this.opened = true;
              transferStarted(dataSpec);
              return this.bytesRemaining;
          } catch (AssetDataSourceException e2) {
              throw e2;
          } catch (IOException e3) {
              e = e3;
              throw new AssetDataSourceException(e instanceof FileNotFoundException ? 2005 : 2000, e);
          }
      } catch (Throwable th) {
          throw rethrow(th);
      }
  }

  @Override
  public final Uri getUri() {
    return this.uri;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws AssetDataSourceException {
    int bytesRead;
    if (length == 0) {
      return 0;
    }
    long remaining = this.bytesRemaining;
    // Zero remaining means the declared length has been consumed, so end of input is reported even
    // if the asset holds more bytes.
    if (remaining == 0) {
      return -1;
    }
    try {
      if (remaining != -1) {
        // Clamps the request, e.g. with 10 bytes remaining and a length of 4096 at most 10 bytes
        // are read.
        length = (int) Math.min(remaining, length);
      }
        bytesRead = this.inputStream.read(buffer, offset, length);
        int sdkInt = BinarySearch.sdkInt;
      if (bytesRead == -1) {
        return -1;
      }
      long currentRemaining = this.bytesRemaining;
      if (currentRemaining != -1) {
        this.bytesRemaining = currentRemaining - bytesRead;
      }
      bytesTransferred(bytesRead);
      return bytesRead;
    } catch (IOException e) {
      throw new AssetDataSourceException(2000, e);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class AssetDataSourceException extends DataSourceException {
    public AssetDataSourceException(int i, IOException iOException) {
        super(i, iOException);
    }
  }
}
