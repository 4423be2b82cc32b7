/*
 * Writes dependencies straight into five fields of StatisticsFragment, with one static method per
 * field and no checks or return value. Each method overwrites whatever its field held, and none
 * reads another field, so they can be called in any order.
 */
package app.statistics;

import androidx.lifecycle.ViewModelProvider;

import app.session.Session;
import app.tracking2.MapMarkerLoader;
import app.tracking2.TrackingEventHandler;
import app.tracking2.WebViewHelper;

/** Sets the injected fields of {@link StatisticsFragment}. */
public final class TrackerFieldInjector {

    /**
     * The argument is assigned as given, so passing null leaves the field null.
     */
    public static void injectImageManager(StatisticsFragment statisticsFragment, MapMarkerLoader mapMarkerLoader) {
        statisticsFragment.imageManager = mapMarkerLoader;
    }

    public static void injectSession(StatisticsFragment statisticsFragment, Session session) {
        statisticsFragment.session = session;
    }

    public static void injectTrackerManager(StatisticsFragment statisticsFragment, TrackingEventHandler trackingEventHandler) {
        statisticsFragment.trackerManager = trackingEventHandler;
    }

    public static void injectViewModelFactory(StatisticsFragment statisticsFragment, ViewModelProvider.Factory viewModelFactory) {
        statisticsFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectWebBrowserManager(StatisticsFragment statisticsFragment, WebViewHelper webViewHelper) {
        statisticsFragment.webBrowserManager = webViewHelper;
    }
}
