package com.velromex.wowrewards.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Masks a date field as dd-MM-yyyy while it is typed: only digits are kept (eight at most) and the
 * dashes are put in after the day and the month, the form Utils.isValidDate checks.
 */
public class DateInputMask implements TextWatcher {
    private static final int MAX_DIGITS = 8;
    private static final char SEPARATOR = '-';

    private final EditText m_input;
    private String m_current = "";
    /** Where a separator was just deleted, or -1. */
    private int m_deletedSeparatorAt = -1;

    public DateInputMask(EditText input) {
        m_input = input;
        m_input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A single separator removed with backspace takes the digit before it along, otherwise
        // the mask would put it straight back.
        boolean separator = count == 1 && after == 0 && start < s.length() && s.charAt(start) == SEPARATOR;
        m_deletedSeparatorAt = separator ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.equals(m_current)) {
            return;
        }

        int cursor = m_deletedSeparatorAt >= 0 ? m_deletedSeparatorAt
                : m_input.getSelectionEnd() < 0 ? text.length() : m_input.getSelectionEnd();
        StringBuilder digits = new StringBuilder();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c) && digits.length() < MAX_DIGITS) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        if (m_deletedSeparatorAt >= 0 && digitsBeforeCursor > 0) {
            digits.deleteCharAt(digitsBeforeCursor - 1);
            digitsBeforeCursor--;
        }

        String masked = mask(digits);
        m_current = masked;
        s.replace(0, s.length(), masked);
        m_input.setSelection(position(digitsBeforeCursor, masked.length()));
    }

    private static String mask(CharSequence digits) {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 2 || i == 4) {
                masked.append(SEPARATOR);
            }
            masked.append(digits.charAt(i));
        }
        return masked.toString();
    }

    /** Where the cursor goes in the masked text after the given number of digits. */
    private static int position(int digits, int length) {
        int pos = digits + (digits > 2 ? 1 : 0) + (digits > 4 ? 1 : 0);
        return Math.min(pos, length);
    }
}
