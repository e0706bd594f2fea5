// Stand-in for Openpay's mx.openpay.android.validation.CardType (not served): the card network
// told by the number's first digits.
package mx.openpay.android.validation;

public enum CardType {
    VISA,
    MASTERCARD,
    AMEX,
    UNKNOWN
}
