/*
 * Base for ASN.1 values: fromByteArray parses exactly one object from a byte array, and equality
 * converts the other side to its object form before handing the comparison to the subclass's
 * matchesPrimitive.
 */
package com.walletconnect;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class Asn1Object extends Asn1Encodable
{
    public static Asn1Object fromByteArray(byte[] data)
            throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        Asn1InputStream ais = new Asn1InputStream(bais, data.length, false);

        try
        {
          Asn1Object o = ais.readObject();
          // Leftover bytes reject the whole input, so two concatenated encodings fail instead of
          // returning the first.
          if (ais.available() != 0)
          {
              throw new IOException("Extra data detected in stream");
          }
          return o;
        } catch (ClassCastException e)
        {
          // A wrong object type met while reading surfaces as IOException, the same type as other
          // parse failures.
          throw new IOException("cannot recognise object in stream");
        }
    }

    @Override
    public final boolean equals(
            Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof Asn1Convertible))
        {
            return false;
        }

        // Any Asn1Convertible can match, not only Asn1Object subclasses.
        Asn1Object other = ((Asn1Convertible)o).toAsn1Object();

        return this.matchesPrimitive(other);
    }

    public abstract void encode(Asn1OutputStream out, boolean withTag)
        throws IOException;

    public abstract boolean matchesPrimitive(Asn1Object other);

    public abstract int encodedLength(boolean withTag);

    public abstract boolean isConstructed();

    public abstract int hashCode();

    @Override
    public final Asn1Object toAsn1Object()
    {
        return this;
    }

    public Asn1Object toDer()
    {
        return this;
    }

    public Asn1Object toCanonical()
    {
        return this;
    }

    /**
     * Works like equals but for an Asn1Object already in hand, so there is no conversion step.
     */
    public final boolean asn1Equals(Asn1Object other)
    {
        return this == other || this.matchesPrimitive(other);
    }
}
