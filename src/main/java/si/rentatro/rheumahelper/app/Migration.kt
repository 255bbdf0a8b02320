/*
 * Base for one versioned upgrade step whose migrate reports success, and whose versions are
 * compared as plain strings.
 */
package si.rentatro.rheumahelper.app

abstract class Migration(val migrationVersion: String) {

    abstract fun migrate(): Boolean

    private fun getCurrentAppVersion(): String {
        return "4.9.1"
    }

    /**
     * Compares strings character by character: with last "4.0", step "4.0.3" runs, because "4.0"
     * is a prefix of it and sorts first, and "4.0.3" is below "4.9.1".
     */
    fun canMigrate(lastMigrationVersion: String): Boolean = (migrationVersion.compareTo(
        getCurrentAppVersion()
    ) <= 0) && lastMigrationVersion.compareTo(migrationVersion) < 0
}
