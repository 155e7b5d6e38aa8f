/*
 * Supplies the PersonalAffairsApi by handing the Retrofit instance from its provider to the
 * module's providePersonalAffairsApi. The module and the provider are fixed at construction, and
 * get() delegates with a null check. The static create and proxy methods give the same two entry
 * points as the presenter factory.
 */
package com.belsario.main.ui.modules.personal_affairs.contacts.contacts_detail;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContactsDetailMoudle_ProvidePersonalAffairsApiFactory implements Factory<PersonalAffairsApi> {
  public final ContactsDetailMoudle module;

  public final Provider<Retrofit> retrofitProvider;

  public ContactsDetailMoudle_ProvidePersonalAffairsApiFactory(
      ContactsDetailMoudle module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    return Preconditions.checkNotNull(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      ContactsDetailMoudle module, Provider<Retrofit> retrofitProvider) {
    return new ContactsDetailMoudle_ProvidePersonalAffairsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ContactsDetailMoudle#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      ContactsDetailMoudle instance, Retrofit retrofit) {
    // Skips the null check that get() applies.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
