/*
 * Declares an empty class with no fields, annotations or behavior.
 */
package fenbenia.digital.data.entities

class VenomEntity {
}
