/*
 * Adapts the module's presenter method to a Provider so the component can wrap it in DoubleCheck.
 * Each get() builds a fresh presenter, and caching to one per component happens only in that
 * wrapper.
 */
package com.belsario.main.ui.modules.personal_affairs.personal_files;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalFilesPresenterModule_ProvidePersonalFilesPresenterFactory
    implements Factory<PersonalFilesPresenter> {
  public final PersonalFilesPresenterModule module;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public PersonalFilesPresenterModule_ProvidePersonalFilesPresenterFactory(
      PersonalFilesPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public PersonalFilesPresenter get() {
    // Java evaluates arguments left to right, so the API provider is called before the HttpManager
    // provider, and a failure in either stops the presenter from being built; a null presenter
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
      module.providePersonalFilesPresenter(personalAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the three references as given without calling them, so the wiring order in the component
   * decides what each provider field holds at this moment.
   */
  public static Factory<PersonalFilesPresenter> create(
      PersonalFilesPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new PersonalFilesPresenterModule_ProvidePersonalFilesPresenterFactory(
        module, personalAffairsApiProvider, httpManagerProvider);
  }

  /**
   * Proxies {@link PersonalFilesPresenterModule#providePersonalFilesPresenter(PersonalAffairsApi,
   * HttpManager)}.
   */
  public static PersonalFilesPresenter proxyProvidePersonalFilesPresenter(
      PersonalFilesPresenterModule instance,
      PersonalAffairsApi personalAffairsApi,
      HttpManager httpHelper) {
    // Skips the Preconditions.checkNotNull wrapping that get() applies, so the module's return
    // value is handed back unchanged.
    return instance.providePersonalFilesPresenter(personalAffairsApi, httpHelper);
  }
}
