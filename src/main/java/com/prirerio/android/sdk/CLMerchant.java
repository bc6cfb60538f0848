/*
 * Plain holder of four text fields with a getter and setter each. JSONServiceDTO carries it in its
 * merchant field, so these field names are also the JSON keys Gson uses, and any key a reply omits
 * leaves its field null.
 */
package com.prirerio.android.sdk;

/**
 * The merchant the logged-in user sells for, as printed on receipts.
 */
public class CLMerchant {

    private String name;

    private String addressFirst;

    private String addressSecond;

    private String city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressFirst() {
        return addressFirst;
    }

    public void setAddressFirst(String addressFirst) {
        this.addressFirst = addressFirst;
    }

    public String getAddressSecond() {
        return addressSecond;
    }

    public void setAddressSecond(String addressSecond) {
        this.addressSecond = addressSecond;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
