/*
 * Builds view models by finding an initializer whose class equals the requested one and running it
 * with the given extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // Every matching initializer is run, so when a class appears twice, the last result is the
        // one returned.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                val result = it.initializer(extras)
                viewModel = if(result is ViewModel) result else null
            }
        }
        // No match throws, naming the requested class.
        if(viewModel ==  null) {
            throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
        }
        return viewModel as T
    }
}
