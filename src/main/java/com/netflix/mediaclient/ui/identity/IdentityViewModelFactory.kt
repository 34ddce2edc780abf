/*
 * Returns an IdentityViewModel whatever class is asked for, so it is used only to obtain that
 * class, as IdentityFragment does.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the handle screen's view model over its repository.
 */
class IdentityViewModelFactory(private val repository: IdentityRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(repository) as T
}
