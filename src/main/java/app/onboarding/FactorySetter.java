/*
 * Assigns the given factory to a LocationPermissionFragment's viewModelFactory field, replacing
 * any earlier value.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

public final class FactorySetter {
  public static void injectFactory(LocationPermissionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
