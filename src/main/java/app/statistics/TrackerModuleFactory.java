package app.statistics;

import app.context.AppContext;

import app.tracking2.TrackingConfig;

import javax.inject.Provider;

/**
 * Each get() builds a new StatisticsViewModel. Any reuse or scoping has to come from whatever
 * wraps this provider.
 */
public final class TrackerModuleFactory implements Provider<StatisticsViewModel> {
    private final Provider<AppContext> contextProvider;
    private final Provider<TrackingConfig> configProvider;

    public TrackerModuleFactory(Provider<AppContext> provider, Provider<TrackingConfig> provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public StatisticsViewModel get() {
        // Both providers are resolved on every call, so a non-scoped context or config binding is
        // created fresh each time.
        return provideTracker(this.contextProvider.get(), this.configProvider.get());
    }

    public static TrackerModuleFactory create(Provider<AppContext> provider, Provider<TrackingConfig> provider2) {
        return new TrackerModuleFactory(provider, provider2);
    }

    /**
     * The static form lets callers build the view model from ready values without creating a
     * factory.
     */
    public static StatisticsViewModel provideTracker(AppContext context, TrackingConfig eventRecorder) {
        return new StatisticsViewModel(context, eventRecorder);
    }
}
