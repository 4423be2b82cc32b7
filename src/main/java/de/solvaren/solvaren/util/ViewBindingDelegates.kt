package de.solvaren.solvaren.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding from onCreateView until its view is destroyed, so the fragment
 * does not keep the views of a destroyed view alive. Reading it outside that time throws.
 */
class FragmentBindingDelegate<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    /**
     * This is null outside the view's lifetime, so getValue() throws instead of returning views of
     * a destroyed layout.
     */
    private var binding: T? = null

    init {
        // The binding is set in onCreateView, before the view's lifecycle owner is published, so
        // each new view lifecycle is followed from here.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Each new view lifecycle gets its own observer from the LiveData above, so
                    // every destroyed view clears the binding.
                    binding = null
                }
            })
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: throw IllegalStateException("${property.name} is only set while the fragment's view exists")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}

/**
 * Both functions give the same delegate. Assign the property in onCreateView before anything reads
 * it.
 */
fun <T : Any> Fragment.viewBinding(): ReadWriteProperty<Fragment, T> = FragmentBindingDelegate(this)

fun <T : Any> Fragment.fragmentBinding(): ReadWriteProperty<Fragment, T> = FragmentBindingDelegate(this)
