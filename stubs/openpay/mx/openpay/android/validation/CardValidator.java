// Stand-in for Openpay's mx.openpay.android.validation.CardValidator (not served): checks a card
// number (digits, length for its network, Luhn check digit), its CVV (3 digits, 4 for American
// Express) and tells the network from the number's prefix. Spaces and dashes in a number are
// ignored, so numbers typed with separators ("4111 1111 ...") are read as their digits.
package mx.openpay.android.validation;

public final class CardValidator {

    private CardValidator() {
    }

    public static boolean validateNumber(String cardNumber) {
        String digits = digitsOf(cardNumber);
        if (digits == null) {
            return false;
        }
        int length = digits.length();
        boolean lengthOk;
        switch (getType(digits)) {
            case VISA:
                lengthOk = length == 13 || length == 16 || length == 19;
                break;
            case MASTERCARD:
                lengthOk = length == 16;
                break;
            case AMEX:
                lengthOk = length == 15;
                break;
            default:
                lengthOk = length >= 12 && length <= 19;
                break;
        }
        return lengthOk && luhn(digits);
    }

    public static boolean validateCVV(String cvv, String cardNumber) {
        if (cvv == null) {
            return false;
        }
        String code = cvv.trim();
        int expected = getType(cardNumber) == CardType.AMEX ? 4 : 3;
        if (code.length() != expected) {
            return false;
        }
        for (int i = 0; i < code.length(); i++) {
            if (code.charAt(i) < '0' || code.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * VISA: starts with 4. MASTERCARD: 51-55 or 2221-2720. AMEX: 34 or 37. Anything else, or too
     * few digits to tell, is UNKNOWN.
     */
    public static CardType getType(String cardNumber) {
        String digits = digitsOf(cardNumber);
        if (digits == null || digits.isEmpty()) {
            return CardType.UNKNOWN;
        }
        if (digits.charAt(0) == '4') {
            return CardType.VISA;
        }
        if (digits.length() >= 2) {
            int two = Integer.parseInt(digits.substring(0, 2));
            if (two == 34 || two == 37) {
                return CardType.AMEX;
            }
            if (two >= 51 && two <= 55) {
                return CardType.MASTERCARD;
            }
        }
        if (digits.length() >= 4) {
            int four = Integer.parseInt(digits.substring(0, 4));
            if (four >= 2221 && four <= 2720) {
                return CardType.MASTERCARD;
            }
        }
        return CardType.UNKNOWN;
    }

    /** The digits of a number with spaces and dashes removed; null when anything else is in it. */
    private static String digitsOf(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c != ' ' && c != '-') {
                return null;
            }
        }
        return digits.toString();
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
