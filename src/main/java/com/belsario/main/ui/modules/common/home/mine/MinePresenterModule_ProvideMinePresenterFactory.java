/*
 * Dagger factory that builds a MinePresenter through MinePresenterModule.provideMinePresenter. It
 * draws both PersonalAffairsApi instances and the HttpManager from their providers on every get
 * and rejects a null result.
 */
package com.belsario.main.ui.modules.common.home.mine;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The two PersonalAffairsApi providers are kept apart and passed in the order the module method
 * expects.
 */
public final class MinePresenterModule_ProvideMinePresenterFactory implements Factory<MinePresenter> {
  public final MinePresenterModule module;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public final Provider<PersonalAffairsApi> noEncodePersonalAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public MinePresenterModule_ProvideMinePresenterFactory(MinePresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<PersonalAffairsApi> noEncodePersonalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.noEncodePersonalAffairsApiProvider = noEncodePersonalAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public MinePresenter get() {
    // Each call reads all three providers again and calls the module again. If the module returns
    // null, checkNotNull throws with the message shown.
    return Preconditions.checkNotNull(
        module.provideMinePresenter(personalAffairsApiProvider.get(),
            noEncodePersonalAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry for the component, the same as the constructor.
   */
  public static Factory<MinePresenter> create(MinePresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<PersonalAffairsApi> noEncodePersonalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MinePresenterModule_ProvideMinePresenterFactory(module, personalAffairsApiProvider,
        noEncodePersonalAffairsApiProvider, httpManagerProvider);
  }
}
