/*
 * Supplies ContactsDetailPresenter instances through Dagger's Factory interface by delegating to
 * the module's provider method. The module and both providers are fixed at construction. Each
 * get() pulls values from the two providers and passes them in. create() builds a factory the same
 * way the constructor does, and the static proxy calls the module directly without holding a
 * factory.
 */
package com.belsario.main.ui.modules.personal_affairs.contacts.contacts_detail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsDetailMoudle_ProvideContactsDetailPresenterFactory implements Factory<ContactsDetailPresenter> {
  public final ContactsDetailMoudle module;

  public final Provider<HttpManager> httpManagerProvider;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public ContactsDetailMoudle_ProvideContactsDetailPresenterFactory(
      ContactsDetailMoudle module,
      Provider<HttpManager> httpManagerProvider,
      Provider<PersonalAffairsApi> personalAffairsApiProvider) {
    this.module = module;
    this.httpManagerProvider = httpManagerProvider;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
  }

  @Override
  public ContactsDetailPresenter get() {
    return Preconditions.checkNotNull(
        module.provideContactsDetailPresenter(
            httpManagerProvider.get(), personalAffairsApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsDetailPresenter> create(
      ContactsDetailMoudle module,
      Provider<HttpManager> httpManagerProvider,
      Provider<PersonalAffairsApi> personalAffairsApiProvider) {
    return new ContactsDetailMoudle_ProvideContactsDetailPresenterFactory(
        module, httpManagerProvider, personalAffairsApiProvider);
  }

  /** Proxies {@link ContactsDetailMoudle#provideContactsDetailPresenter(HttpManager, PersonalAffairsApi)}. */
  public static ContactsDetailPresenter proxyProvideContactsDetailPresenter(
      ContactsDetailMoudle instance,
      HttpManager httpManager,
      PersonalAffairsApi personalAffairsApi) {
    // Calls the module method directly and skips the null check that get() applies.
    return instance.provideContactsDetailPresenter(httpManager, personalAffairsApi);
  }
}
