package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    /**
     * Returns the view model provided for the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested.
     *
     * @return the provided ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An unregistered class yields null, and the unchecked cast then fails when the result is
        // used as a non-null T.
        val viewModel = viewModels[modelClass]?.get()
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
