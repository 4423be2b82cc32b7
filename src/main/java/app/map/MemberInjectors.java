/*
 * Fills dependency fields on a StorylineFragment that already exists, with one static method per
 * field. Each method is a plain assignment with no checks. Several method and parameter names
 * differ from the field they set: injectStore sets appClock, injectSession sets bottomSheetState,
 * injectTimer sets imageManager, injectSettings sets mapState, injectNetwork sets session,
 * injectRouter sets trackerManager and injectBus sets viewModelFactory.
 */
package app.map;

import androidx.lifecycle.ViewModelProvider;

import app.time.AppClock;
import app.session.Session;
import app.tracking2.MapMarkerLoader;
import app.tracking2.TrackingEventHandler;

public final class MemberInjectors {
  public static void injectStore(StorylineFragment instance, AppClock store) {
    instance.appClock = store;
  }

  public static void injectSession(StorylineFragment instance,
      BottomSheetController session) {
    instance.bottomSheetState = session;
  }

  public static void injectTimer(StorylineFragment instance, MapMarkerLoader timer) {
    instance.imageManager = timer;
  }

  public static void injectSettings(StorylineFragment instance,
      StorylineMapController settings) {
    instance.mapState = settings;
  }

  public static void injectNetwork(StorylineFragment instance, Session network) {
    instance.session = network;
  }

  public static void injectRouter(StorylineFragment instance,
      TrackingEventHandler router) {
    instance.trackerManager = router;
  }

  public static void injectBus(StorylineFragment instance,
      ViewModelProvider.Factory bus) {
    instance.viewModelFactory = bus;
  }
}
