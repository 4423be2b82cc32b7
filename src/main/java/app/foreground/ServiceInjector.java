package app.foreground;

import app.clock.ClockAnchor;
import de.solvaren.tracker.internal.services.state.StateForegroundService;
import notification.NotificationServiceManager;

/**
 * Each method assigns one StateForegroundService field as given.
 */
public final class ServiceInjector {
  /**
   * The field is written directly, with no null check. It must be set before the service reads it.
   */
  public static void setNotificationServiceManager(StateForegroundService instance, NotificationServiceManager notificationServiceManager) {
    instance.notificationServiceManager = notificationServiceManager;
  }

  /**
   * The ClockAnchor is stored in the field named timeController.
   */
  public static void setTimeController(StateForegroundService instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }
}
