/*
 * Assigns the given factory to a LocationSettingsFragment's viewModelFactory field, replacing any
 * earlier value.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryLinker {
  public static void injectFactory(LocationSettingsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
