/*
 * A pair of Gson conversions between an ArrayList of strings and its JSON text, applied in
 * opposite directions to the same column.
 */
package com.teldefen.blyottmobileapp.data.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a list of strings in one TEXT column as a JSON array. A null column reads as an empty
 * list.
 */
public class MyConverter {

    /**
     * Null stays null instead of becoming JSON text, and toOptionValuesList reads that null back
     * as an empty list.
     */
    public String fromOptionValuesList(ArrayList<String> values) {
        if (values == null) {
            return null;
        }
        return new Gson().toJson(values);
    }

    public ArrayList<String> toOptionValuesList(String value) {
        if (value == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken captures the generic type, so Gson builds an ArrayList of
        // String; malformed JSON makes Gson throw.
        return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
