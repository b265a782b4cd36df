/*
 * Lists four account kinds, each with a display label. The nested Converter lets greenDAO store a
 * mode as its constant name and read it back.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum AccountMode {
    SAVING("Saving"),
    CURRENT("Current"),
    FIXED("Fixed Deposit"),
    LOAN("Loan");

    private final String value;

    AccountMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Stores the mode by its name. */
    public static class Converter implements PropertyConverter<AccountMode, String> {
        @Override
        public AccountMode convertToEntityProperty(String databaseValue) {
            // valueOf matches the constant name exactly and throws on unknown text, so a label
            // such as "Fixed Deposit" cannot be read back.
            return databaseValue == null ? null : AccountMode.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(AccountMode entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
