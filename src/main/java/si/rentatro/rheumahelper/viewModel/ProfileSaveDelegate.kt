/*
 * Callback that the profile editor uses to ask its host to save.
 */
package si.rentatro.rheumahelper.viewModel

interface ProfileSaveDelegate {
    fun onProfileSave()
}
