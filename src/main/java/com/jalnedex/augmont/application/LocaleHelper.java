package com.jalnedex.augmont.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

class LocaleHelper {

    /**
     * This method will return Language value from shared preference
     */
    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    /**
     * This method load the locale based on language value
     */
    public static void loadLocale(Context context, String defaultLanguage) {
        String language = getPersistedLanguage(context, defaultLanguage);
        setLocale(context, language);
    }

    /**
     * This method will set the language value into shared preference
     */
    private static void persistLanguage(Context context, String language) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferences.putString("Locale.Helper.Selected.Language", language);
        preferences.apply();
    }

    /**
     * This method set locale with language value
     */
    public static void setLocale(Context context, String language) {
        persistLanguage(context, language);
        updateResources(context, language);
    }

    /**
     * This method update resource value according language value
     */
    private static void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
