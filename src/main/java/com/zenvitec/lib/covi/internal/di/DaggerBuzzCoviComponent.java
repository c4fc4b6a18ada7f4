/*
 * Implements BuzzCoviComponent with no inputs; create and Factory.create each return a new
 * component. inject builds four use cases on every call and sets them on the BuzzCovi. The two ad
 * use cases each wrap their own service, and each service gets its repository from a separate
 * providesVastAdInMemoryRepository call. The two status use cases each call
 * providesVideoStatusInMemoryRepository. No caching happens here, so whether loading and viewing
 * (or applying and updating) see one repository depends on what the Companion methods return.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.BuzzCovi;
import com.zenvitec.lib.covi.BuzzCovi_MembersInjector;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoAdService;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoViewService;
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase;

public final class DaggerBuzzCoviComponent implements BuzzCoviComponent {
  public static BuzzCoviComponent create() {
    return new DaggerBuzzCoviComponent();
  }

  public static BuzzCoviComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public void inject(BuzzCovi buzzCovi) {
    // Builds the chain inline through the static setters instead of a MembersInjector with
    // providers.
    BuzzCovi_MembersInjector.injectLoadVideoAdUseCase(buzzCovi,
        new LoadVideoAdUseCase(new CoviVideoAdService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository())));
    // The view service gets its own repository call, not the object passed to the ad service
    // above.
    BuzzCovi_MembersInjector.injectLoadVideoViewUseCase(buzzCovi,
        new LoadVideoViewUseCase<>(new CoviVideoViewService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository())));
    // Applying and updating status each fetch a repository independently, in the same way as the
    // two ad use cases.
    BuzzCovi_MembersInjector.injectApplyPersistentVideoStatusUseCase(buzzCovi,
        new ApplyPersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository()));
    BuzzCovi_MembersInjector.injectUpdatePersistentVideoStatusUseCase(buzzCovi,
        new UpdatePersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository()));
  }

  /**
   * Holds no state, so each create yields an independent component identical to one from the
   * static create.
   */
  public static final class Factory implements BuzzCoviComponent.Factory {
    @Override
    public BuzzCoviComponent create() {
      return new DaggerBuzzCoviComponent();
    }
  }
}
