/*
 * Holds the file-level view model used by ImmediateRegistrationActivity.
 */
@file:JvmName("ImmediateRegistrationActivityKt")

package si.rentatro.rheumahelper.activities

import si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel

lateinit var viewModel: ImmediateRegistrationViewModel
