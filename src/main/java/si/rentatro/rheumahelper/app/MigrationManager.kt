/*
 * Runs one-time data upgrades when the app starts, as soon as it is constructed. The last migrated
 * version is kept in the default shared preferences. On a first launch that value is set to the
 * current version, so no step runs. Otherwise the steps from loadMigrations are tried in version
 * order, and each one that succeeds records its own version. The current version is saved only
 * when every step has passed.
 */
package si.rentatro.rheumahelper.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.tools.library.network.entity.Units
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UserUtil

class MigrationManager(val application: Application) {

    /**
     * Default shared preferences; they hold the last migrated version and are the source that the
     * 4.0.4 step moves unit values out of.
     */
    private val preferences: SharedPreferences

    companion object {
        const val LAST_APP_MIGRATION_VERSION = "last_app_migration_version"
        const val v4_0 = "4.0"
        const val v4_0_2 = "4.0.2"
        const val v4_0_3 = "4.0.3"
        const val v4_0_4 = "4.0.4"
        const val v4_1 = "4.1"
        const val v4_1_2 = "4.1.2"
        const val v4_2 = "4.2"
    }

    init {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(application)


        val isFirstLaunch = preferences.getBoolean("first_launch", true)

        // A fresh install is marked as already migrated to the current version, so none of the
        // older steps will run.
        if (isFirstLaunch) {
            preferences
                .edit()
                .putString(LAST_APP_MIGRATION_VERSION, getCurrentAppVersion())
                .commit()
        }

        getCurrentAppVersion()
        getLastMigrationVersion()

        // Migrations run only after a first launch and while the stored version is not above the
        // current one; otherwise only a log line is written.
        if (!isFirstLaunch && getLastMigrationVersion().compareTo(getCurrentAppVersion()) <= 0) {
            val schedule = loadMigrations()
            // If any step fails, the current version is not saved, so the next start tries again
            // from the last step that succeeded.
            if (executeMigrations(schedule)) {
                saveLastSuccessfulMigrationVersion(getCurrentAppVersion())
            }
        } else {
            CrashAnalytics.log("Migrations up to date.")
        }
    }

    /**
     * Runs the steps in list order and stops at the first failure. Each check reads the version
     * saved after the step before it, because apply updates the in-memory preferences at once.
     */
    private fun executeMigrations(migrations: java.util.ArrayList<Migration>): Boolean {
        if (migrations.isEmpty()) {
            return true
        }

        for (migration in migrations) {
            if (migration.canMigrate(getLastMigrationVersion())) {
                if (migration.migrate()) {
                    CrashAnalytics.log("Migration successful: " + migration.migrationVersion)
                    saveLastSuccessfulMigrationVersion(migration.migrationVersion)
                } else {
                    CrashAnalytics.log("Migration unsuccessful: " + migration.migrationVersion)
                    return false
                }
            }
        }
        return true
    }

    private fun getCurrentAppVersion(): String {
        return "4.9.1"
    }

    private fun getLastMigrationVersion(): String {
        // A missing key defaults to "4.0", so both scheduled steps count as pending.
        return preferences.getString(LAST_APP_MIGRATION_VERSION, v4_0)!!
    }

    private fun loadMigrations(): java.util.ArrayList<Migration> {
        val schedule = ArrayList<Migration>()

        val migration4_0_3 = object : Migration(v4_0_3) {
            override fun migrate(): Boolean =
                try {
                    val analytics: AnalyticsUtil = AnalyticsUtil.getInstance(application)
                    analytics.identifyWith(UserUtil.getUser(application))
                    true
                } catch (e: Exception) {
                    CrashAnalytics.logException(e)
                    false
                }
        }

        // Moves each stored unit value from the default preferences into a separate preferences
        // file and clears the user's ETags. The new file is committed before the old keys are
        // removed, and an exception before either commit leaves both files unchanged.
        val migration4_0_4 = object : Migration(v4_0_4) {
            override fun migrate(): Boolean {
                return try {
                    val preferencesEditor = preferences.edit()
                    val unitsPrefs =
                        application.getSharedPreferences(
                            "saved_units_shared_preferences",
                            Context.MODE_PRIVATE
                        )
                    val unitsPrefsEditor = unitsPrefs.edit()
                    for (unit in Units.values()) {
                        if (preferences.contains(unit.id)) {
                            unitsPrefsEditor.putString(
                                unit.id,
                                preferences.getString(unit.id, "")
                            )
                            preferencesEditor.remove(unit.id)
                        }
                    }
                    UserUtil.clearEtags(application)
                    unitsPrefsEditor.commit()
                    preferencesEditor.commit()
                    true
                } catch (e: Exception) {
                    CrashAnalytics.logException(e)
                    false
                }
            }
        }

        schedule.add(migration4_0_3)
        schedule.add(migration4_0_4)

        if (schedule.size > 1) {
            // Sorts by version string, so older steps run before newer ones.
            schedule.sortBy { it.migrationVersion }
        }

        return schedule
    }

    private fun saveLastSuccessfulMigrationVersion(version: String) {
        preferences.edit().putString(LAST_APP_MIGRATION_VERSION, version).apply()
    }
}
