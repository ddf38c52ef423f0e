// Stand-in for the sahooz country-picker library: a country with its dialling code, passed between
// screens as the JSON String extra "country".
package com.sahooz.library;

import com.google.gson.Gson;

public class Country {
    public int code;
    public String codeStr;
    public String name;

    public Country(int code, String name) {
        this.code = code;
        this.codeStr = "+" + code;
        this.name = name;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static Country fromJson(String json) {
        return json == null ? null : new Gson().fromJson(json, Country.class);
    }
}
