/*
 * Keeps the set of favorite tool IDs in the default shared preferences under a single key, which
 * toggling, checking, listing and clearing all read or write.
 */
package com.tools.library.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.LinkedHashSet

object FavoriteToolsManger {
    const val preferenceKey = "favorite_tools"

    fun toggleIsFavorite(context: Context, id: String): Boolean {
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Copies the stored IDs into a new set, because the set returned by getStringSet must not
        // be edited in place.
        val favoriteIds = LinkedHashSet<String>()
        sharedPreferences.getStringSet(preferenceKey, LinkedHashSet())!!.let {
            favoriteIds.addAll(it)
        }

        // Returns the new state: false after removing an existing ID, true after adding one;
        // commit writes synchronously before returning.
        return if (favoriteIds.contains(id)) {
            favoriteIds.remove(id)
            sharedPreferences.edit().putStringSet(preferenceKey, favoriteIds).commit()
            false
        } else {
            favoriteIds.add(id)
            sharedPreferences.edit().putStringSet(preferenceKey, favoriteIds).commit()
            true
        }
    }

    fun isFavorite(context: Context, id: String): Boolean {
        val ids = PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet(preferenceKey, setOf())!!

        return ids.contains(id)
    }

    fun clear(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(preferenceKey).commit()
    }

    /**
     * Returns an empty set when nothing is stored yet.
     */
    fun getFavorites(context: Context): Set<String> {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet(preferenceKey, LinkedHashSet())!!
    }
}
