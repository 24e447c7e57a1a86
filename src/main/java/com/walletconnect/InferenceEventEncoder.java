/*
 * Encodes an InferenceEvent into an EncoderContext as three fields, each named by a
 * FieldDescriptor that carries a protobuf tag annotation keyed by EventPayload.class; the encoder
 * holds no state and is shared through INSTANCE.
 */
package com.walletconnect;

import java.io.IOException;

public final class InferenceEventEncoder implements EncoderContext2 {
  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
  /**
   * Tags run 1, 2 and 3 for logEventKey, eventCount and inferenceDurationStats, all at
   * ConfigLevel.DEFAULT.
   */
  public static final FieldDescriptor LOG_EVENT_KEY =
      new FieldDescriptor(
          "logEventKey",
          DescriptorUtils.fromMap(
              ConversionUtils.singletonMap(
                  EventPayload.class,
                  new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT))));
  public static final FieldDescriptor EVENT_COUNT =
      new FieldDescriptor(
          "eventCount",
          DescriptorUtils.fromMap(
              ConversionUtils.singletonMap(
                  EventPayload.class,
                  new ProtobufTagAnnotation(2, ConfigLevel.DEFAULT))));
  public static final FieldDescriptor INFERENCE_DURATION_STATS =
      new FieldDescriptor(
          "inferenceDurationStats",
          DescriptorUtils.fromMap(
              ConversionUtils.singletonMap(
                  EventPayload.class,
                  new ProtobufTagAnnotation(3, ConfigLevel.DEFAULT))));

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // Both casts throw ClassCastException unless the arguments are an InferenceEvent and an
    // EncoderContext.
    InferenceEvent inferenceEvent = (InferenceEvent) obj;
    EncoderContext encoderContext = (EncoderContext) obj2;
    // Fields are added in tag order, with one add call per descriptor.
    encoderContext.add(LOG_EVENT_KEY, inferenceEvent.logEventKey);
    encoderContext.add(EVENT_COUNT, inferenceEvent.eventCount);
    encoderContext.add(INFERENCE_DURATION_STATS, inferenceEvent.inferenceDurationStats);
  }
}
