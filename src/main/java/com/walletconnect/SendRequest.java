/*
 * Immutable value naming what to send and how: the transport context, transport name, event,
 * transformer to bytes and encoding. The getters return the fields as given, and equals, hashCode
 * and toString all cover the five fields in the same order.
 */
package com.walletconnect;

public final class SendRequest extends TransportRequest {
  public final TransportContext transportContext;
  public final String transportName;
  public final EventDescriptor<?> event;
  public final Transformer<?, byte[]> transformer;
  public final Encoding encoding;

  /**
   * All five arguments must be non-null, because equals and hashCode call methods on each field
   * without checks.
   */
  public SendRequest(
      TransportContext transportContext,
      String str,
      EventDescriptor eventDescriptor,
      Transformer transformer,
      Encoding encoding) {
    this.transportContext = transportContext;
    this.transportName = str;
    this.event = eventDescriptor;
    this.transformer = transformer;
    this.encoding = encoding;
  }

  @Override
  public final Encoding getEncoding() {
    return this.encoding;
  }

  @Override
  public final EventDescriptor<?> getEvent() {
    return this.event;
  }

  @Override
  public final Transformer<?, byte[]> getTransformer() {
    return this.transformer;
  }

  @Override
  public final TransportContext getTransportContext() {
    return this.transportContext;
  }

  @Override
  public final String getTransportName() {
    return this.transportName;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Any TransportRequest can compare equal, not only a SendRequest, because the comparison goes
    // through the getters.
    if (!(obj instanceof TransportRequest)) {
      return false;
    }
    TransportRequest transportRequest = (TransportRequest) obj;
    if (this.transportContext.equals(transportRequest.getTransportContext())
        && this.transportName.equals(transportRequest.getTransportName())
        && this.event.equals(transportRequest.getEvent())
        && this.transformer.equals(transportRequest.getTransformer())
        && this.encoding.equals(transportRequest.getEncoding())) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step XORs the running value with the next field's hash and multiplies by 1000003, and
    // int overflow wraps; for example, a context hash of 0 gives (0 ^ 1000003) * 1000003 =
    // 1000006000009, which wraps to -721379959.
    return ((((((((this.transportContext.hashCode() ^ 1000003) * 1000003)
                ^ this.transportName.hashCode())
            * 1000003)
           ^ this.event.hashCode())
          * 1000003)
         ^ this.transformer.hashCode())
        * 1000003)
        ^ this.encoding.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SendRequest{transportContext=");
    sb.append(this.transportContext);
    sb.append(", transportName=");
    sb.append(this.transportName);
    sb.append(", event=");
    sb.append(this.event);
    sb.append(", transformer=");
    sb.append(this.transformer);
    sb.append(", encoding=");
    sb.append(this.encoding);
    sb.append("}");
    return sb.toString();
  }
}
