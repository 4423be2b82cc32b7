/*
 * Assigns the given factory to a NotificationPermissionFragment's viewModelFactory field,
 * replacing any earlier value.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryBinder {
  public static void injectFactory(NotificationPermissionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
