/*
 * Stores the favourites as one JSON array string under a single key. Add and remove each read the
 * whole list, change it and write it all back through saveFavorites, so every change rewrites the
 * full list.
 */
package com.dorraro.downloader.video.image.saver.ad_text.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorraro.downloader.video.image.saver.ad_text.model.Model_Emoti;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favourite texts in SharedPreferences as a JSON list.
 */
public class Utils_SharedPreference {
    public static final String PREFS_NAME = "TEXT_FAVORITES";
    public static final String FAVORITES = "Favorite";

    /**
     * Writes the whole list, replacing what was stored.
     */
    public void saveFavorites(Context context, List<Model_Emoti> favorites) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getFavorites already sees the new list.
        prefs.edit().putString(FAVORITES, new Gson().toJson(favorites)).apply();
    }

    /**
     * Adds one favourite at the end of the stored list.
     */
    public void addFavorite(Context context, Model_Emoti model) {
        List<Model_Emoti> favorites = getFavorites(context);
        // Null means nothing has been stored yet, so the first add starts a new list.
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // There is no duplicate check, so adding the same text twice stores it twice.
        favorites.add(model);
        saveFavorites(context, favorites);
    }

    /**
     * Removes the stored favourite equal to model, if any.
     */
    public void removeFavorite(Context context, Model_Emoti model) {
        List<Model_Emoti> favorites = getFavorites(context);
        if (favorites != null) {
            // Removes only the first equal entry, matched by text through Model_Emoti.equals; the
            // list is saved again even when nothing matched.
            favorites.remove(model);
            saveFavorites(context, favorites);
        }
    }

    /**
     * The stored favourites in the order added, or null when none were ever saved.
     */
    public ArrayList<Model_Emoti> getFavorites(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains(FAVORITES)) {
            return null;
        }
        Model_Emoti[] items = new Gson().fromJson(prefs.getString(FAVORITES, null), Model_Emoti[].class);
        // A stored JSON null makes Gson return null, which is passed on. Otherwise the array is
        // copied into a growable ArrayList, so callers can add to it and remove from it.
        return items == null ? null : new ArrayList<>(Arrays.asList(items));
    }
}
