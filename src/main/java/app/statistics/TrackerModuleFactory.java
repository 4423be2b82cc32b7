/*
 * Supplies StatisticsViewModel without any module. get() resolves a StatisticRepository and an
 * app.tracking2.DeviceInfo from its providers and passes them to the StatisticsViewModel
 * constructor through the static provideTracker, so each get() builds a new view model.
 */
package app.statistics;

import app.repository.StatisticRepository;

import app.tracking2.DeviceInfo;

import javax.inject.Provider;

public final class TrackerModuleFactory implements Provider<StatisticsViewModel> {
    /**
     * This field holds the StatisticRepository provider, which feeds the constructor's first
     * argument.
     */
    private final Provider<StatisticRepository> contextProvider;
    private final Provider<DeviceInfo> configProvider;

    public TrackerModuleFactory(Provider<StatisticRepository> provider, Provider<DeviceInfo> provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public StatisticsViewModel get() {
        return provideTracker(this.contextProvider.get(), this.configProvider.get());
    }

    public static TrackerModuleFactory create(Provider<StatisticRepository> provider, Provider<DeviceInfo> provider2) {
        return new TrackerModuleFactory(provider, provider2);
    }

    public static StatisticsViewModel provideTracker(StatisticRepository context, DeviceInfo eventRecorder) {
        return new StatisticsViewModel(context, eventRecorder);
    }
}
