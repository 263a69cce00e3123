package com.zennozo.tuanmaomao.base;

/**
 * Ad platforms, by the name that the ad helper knows them by.
 */
public enum AdProviderType {
    GDT("gdt");

    private final String type;

    AdProviderType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
