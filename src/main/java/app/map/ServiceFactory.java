/*
 * Builds a StorylineViewModel from seven dependencies in one of two ways. The static provide takes
 * ready instances. get pulls one value from each stored Provider and forwards them to provide. The
 * factory keeps no built view model, so each get call asks every provider again. Whether instances
 * are shared between view models therefore depends only on those providers.
 */
package app.map;

import android.content.res.Resources;

import app.attributes.AttributesRepository;
import app.time.AppClock;
import app.session.Session;
import app.storyline.StorylineRepository;
import app.calendar.DaySelectionState;
import app.tracking2.DeviceInfo;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<StorylineViewModel> {
  private final Provider<AttributesRepository> cfgProvider;

  private final Provider<StorylineRepository> clockProvider;

  private final Provider<DaySelectionState> dbProvider;

  private final Provider<DeviceInfo> keyProvider;

  private final Provider<Session> tokenProvider;

  private final Provider<AppClock> storeProvider;

  private final Provider<Resources> resourcesProvider;

  public ServiceFactory(Provider<AttributesRepository> cfgProvider,
      Provider<StorylineRepository> clockProvider, Provider<DaySelectionState> dbProvider,
      Provider<DeviceInfo> keyProvider, Provider<Session> tokenProvider,
      Provider<AppClock> storeProvider, Provider<Resources> resourcesProvider) {
    this.cfgProvider = cfgProvider;
    this.clockProvider = clockProvider;
    this.dbProvider = dbProvider;
    this.keyProvider = keyProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ServiceFactory create(Provider<AttributesRepository> cfgProvider,
      Provider<StorylineRepository> clockProvider, Provider<DaySelectionState> dbProvider,
      Provider<DeviceInfo> keyProvider, Provider<Session> tokenProvider,
      Provider<AppClock> storeProvider, Provider<Resources> resourcesProvider) {
    return new ServiceFactory(cfgProvider, clockProvider, dbProvider, keyProvider, tokenProvider, storeProvider, resourcesProvider);
  }

  /**
   * Arguments reach the StorylineViewModel constructor in the same positions, so this order must
   * match that constructor: attributes repository, storyline repository, day selection, device
   * info, session, clock, resources.
   */
  public static StorylineViewModel provide(AttributesRepository cfg, StorylineRepository clock,
      DaySelectionState db, DeviceInfo key, Session token, AppClock store,
      Resources resources) {
    return new StorylineViewModel(cfg, clock, db, key, token, store, resources);
  }

  @Override
  public StorylineViewModel get() {
    // The providers are asked left to right in field order, and their results are not kept between
    // calls.
    return provide(cfgProvider.get(), clockProvider.get(), dbProvider.get(), keyProvider.get(), tokenProvider.get(), storeProvider.get(), resourcesProvider.get());
  }
}
