/*
 * Describes a field extension built from a base field and a reduction polynomial, exposing the
 * polynomial, a size derived from both parts, and the base field's characteristic. Equality and
 * hashing use both parts, so two instances match only when their base fields and polynomials are
 * equal.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class ExtensionFieldElement implements FieldExtension {
    public final BaseField element;
    public final ReductionPolynomial parameters;

    public ExtensionFieldElement(PrimeBaseField primeBaseField, ReductionPolynomial reductionPolynomial) {
        this.element = primeBaseField;
        this.parameters = reductionPolynomial;
    }

    @Override
    public final ReductionPolynomial getParameters() {
        return this.parameters;
    }

    // Base field size times the polynomial's highest exponent
    @Override
    public final int getSize() {
        // Reads the last entry of exponents, so an empty array throws; for example, dimension 1
        // with exponents {0, 1, 8} gives 8.
        return this.element.getDimension() * this.parameters.exponents[this.parameters.exponents.length - 1];
    }

    @Override
    public final BigInteger toBigInteger() {
        return this.element.getCharacteristic();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionFieldElement)) {
            return false;
        }
        ExtensionFieldElement extensionFieldElement = (ExtensionFieldElement) obj;
        return this.element.equals(extensionFieldElement.element) && this.parameters.equals(extensionFieldElement.parameters);
    }

    @Override
    public final int hashCode() {
        // Rotating the polynomial hash by 16 bits keeps equal hashes of the two parts from
        // cancelling to zero under XOR.
        return this.element.hashCode() ^ Integer.rotateLeft(this.parameters.hashCode(), 16);
    }
}
