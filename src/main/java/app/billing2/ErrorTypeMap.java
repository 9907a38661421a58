/*
 * Builds a table from ErrorType ordinals to case numbers 1 to 16, in the order listed, for switch
 * statements over ErrorType. Each entry is guarded on its own: if a constant is missing at
 * runtime, the NoSuchFieldError is swallowed, that slot stays 0 and the other entries are still
 * filled.
 */
package app.billing2;

import com.funsol.iap.billing.model.ErrorType;

/**
 * Maps each ErrorType constant to its switch index.
 */
public abstract class ErrorTypeMap {
    /**
     * Indexed by ErrorType.ordinal(); any constant not listed maps to 0, so a switch on this table
     * falls to its default branch for it.
     */
    public static final int[] $SwitchMap$com$funsol$iap$billing$model$ErrorType;

    static {
        // Sized from the runtime enum, so every ordinal fits in the array whatever the constant
        // count.
        int[] indexes = new int[ErrorType.values().length];
        try {
            indexes[ErrorType.CLIENT_NOT_READY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.CLIENT_DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.PRODUCT_NOT_EXIST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.BILLING_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.USER_CANCELED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.SERVICE_UNAVAILABLE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.BILLING_UNAVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.ITEM_UNAVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.DEVELOPER_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.ITEM_ALREADY_OWNED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.ITEM_NOT_OWNED.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.SERVICE_DISCONNECTED.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.ACKNOWLEDGE_ERROR.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.ACKNOWLEDGE_WARNING.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            indexes[ErrorType.OLD_PURCHASE_TOKEN_NOT_FOUND.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$funsol$iap$billing$model$ErrorType = indexes;
    }
}
