/*
 * Decides whether an audio format can be sent to a direct output path and, if so, which encoding
 * and channel configuration to ask for. Each instance holds a sorted array of supported encodings
 * and a channel ceiling. getEncodingAndChannelCount checks a format's encoding against that array
 * and ENCODING_FALLBACKS, then fills in or checks the channel count. When ub7.a is at least 29,
 * the nested DirectPlaybackProbe asks AudioTrack which channel counts work; otherwise the counts
 * stored in ENCODING_FALLBACKS are used.
 */
package com.walletconnect;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Pair;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public final class AudioCapabilities {
  public static final AudioCapabilities STEREO_CAPABILITIES = new AudioCapabilities(new int[] {2}, 8);
  public static final AudioCapabilities SURROUND_CAPABILITIES = new AudioCapabilities(new int[] {2, 5, 6}, 8);
  // Encoding -> maximum channel count
  public static final nv2<Integer, Integer> ENCODING_FALLBACKS;
  public final int maxChannelCount;
  public final int[] supportedEncodings;

  static {
    // The keys are the only encodings this class accepts: getEncodingAndChannelCount rejects any
    // detected encoding missing here, and getSupportedDirectEncodings probes exactly these keys.
    nv2.b builder = new nv2.b<>(0);
    builder.b(5, 6);
    builder.b(17, 6);
    builder.b(7, 6);
    builder.b(18, 6);
    builder.b(6, 8);
    builder.b(8, 8);
    builder.b(14, 8);
    ENCODING_FALLBACKS = builder.a();
  }

  /**
   * The encodings are copied and sorted so that later Arrays.binarySearch calls are valid and
   * equals ignores input order, so {6, 2} and {2, 6} give equal instances. A null array becomes
   * empty, so every encoding lookup then fails.
   */
  public AudioCapabilities(int[] iArr, int i) {
    if (iArr != null) {
      int[] copyOf = Arrays.copyOf(iArr, iArr.length);
      this.supportedEncodings = copyOf;
      Arrays.sort(copyOf);
    } else {
      this.supportedEncodings = new int[0];
    }
    this.maxChannelCount = i;
  }

  /**
   * Returns (encoding, channel config), or null when the format cannot be handled. Example with
   * SURROUND_CAPABILITIES: a detected 18 is a fallback key but is not supported, so 6 is used
   * instead. With g0 = 5 and ub7.a at most 28, the count is padded to 6 before ub7.p turns it into
   * a config.
   */
  public final android.util.Pair<Integer, Integer> getEncodingAndChannelCount(wa2 format) {
    int detectedEncoding = u54.d(Objects.requireNonNull(format.T), format.Q);
    if (!ENCODING_FALLBACKS.containsKey(Integer.valueOf(detectedEncoding))) {
      return null;
    }
    // When 18 or 8 is not listed, it is replaced by 6 or 7 respectively, and the replacement must
    // still pass the supported check below.
    int encoding = detectedEncoding == 18 && Arrays.binarySearch(this.supportedEncodings, 18) < 0 ? 6 : (detectedEncoding == 8 && Arrays.binarySearch(this.supportedEncodings, 8) < 0) ? 7 : detectedEncoding;
    if (Arrays.binarySearch(this.supportedEncodings, encoding) < 0) {
      return null;
    }
    int channelCount = format.g0;
    // An unknown count (-1), or encoding 18 whatever its count, is replaced by a probed or table
    // value, with an unknown sample rate probed as 48000. Only an explicit count is compared with
    // maxChannelCount.
    if (channelCount == -1 || encoding == 18) {
      int sampleRate = format.h0;
      if (sampleRate == -1) {
        sampleRate = 48000;
      }
      channelCount = ub7.a >= 29 ? DirectPlaybackProbe.findMaxDirectChannelCount(encoding, sampleRate) : ENCODING_FALLBACKS.getOrDefault(Integer.valueOf(encoding), 0).intValue();
    } else if (channelCount > this.maxChannelCount) {
      return null;
    }
    // Older platforms only accept certain channel layouts, so round up to a supported one
    int paddedChannelCount = channelCount;
    if (ub7.a <= 28) {
      if (channelCount == 7) {
        paddedChannelCount = 8;
      } else if (channelCount == 3 || channelCount == 4 || channelCount == 5) {
        paddedChannelCount = 6;
      }
    }
    if (ub7.a <= 26 && "fugu".equals(ub7.b) && paddedChannelCount == 1) {
      paddedChannelCount = 2;
    }
    int channelConfig = ub7.p(paddedChannelCount);
    // A zero config from ub7.p rejects the format.
    if (channelConfig == 0) {
      return null;
    }
    return android.util.Pair.create(Integer.valueOf(encoding), Integer.valueOf(channelConfig));
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AudioCapabilities)) {
      return false;
    }
    AudioCapabilities audioCapabilities = (AudioCapabilities) obj;
    return Arrays.equals(this.supportedEncodings, audioCapabilities.supportedEncodings) && this.maxChannelCount == audioCapabilities.maxChannelCount;
  }

  /**
   * Uses the same two fields that equals compares, so equal instances hash alike.
   */
  public final int hashCode() {
    return (Arrays.hashCode(this.supportedEncodings) * 31) + this.maxChannelCount;
  }

  public final String toString() {
    return "AudioCapabilities[maxChannelCount=" + this.maxChannelCount + ", supportedEncodings=" + Arrays.toString(this.supportedEncodings) + "]";
  }

  public static final class DirectPlaybackProbe {
    public static final AudioAttributes PLAYBACK_ATTRIBUTES = new AudioAttributes.Builder().setUsage(1).setContentType(3).setFlags(0).build();

    /**
     * Probes each ENCODING_FALLBACKS key at 48000 Hz with a fixed channel mask and keeps the ones
     * AudioTrack reports as directly playable. Encoding 2 is then appended unconditionally, so it
     * is present even when every probe fails.
     */
    public static int[] getSupportedDirectEncodings() {
      jv2.a builder = new jv2.a<>();
      Iterator iterator = AudioCapabilities.ENCODING_FALLBACKS.keySet().v_2();
      while (iterator.hasNext()) {
        int intValue = ((Integer) iterator.next()).intValue();
        if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(intValue).setSampleRate(48000).build(), PLAYBACK_ATTRIBUTES)) {
          builder.b(Integer.valueOf(intValue));
        }
      }
      builder.b(2);
      return s23.d3(builder.d());
    }

    /**
     * Tries channel counts from 8 down to 1 and returns the first one AudioTrack accepts, which is
     * the largest supported count. For example, if only up to 6 works, 8 and 7 fail and 6 is
     * returned. Returns 0 when no count passes.
     */
    public static int findMaxDirectChannelCount(int encoding, int sampleRate) {
      for (int channelCount = 8; channelCount > 0; channelCount--) {
        if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(ub7.p(channelCount)).build(), PLAYBACK_ATTRIBUTES)) {
          return channelCount;
        }
      }
      return 0;
    }
  }
}
