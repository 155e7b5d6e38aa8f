/*
 * Adapts the module's provider method to a Factory. get() pulls an HTTP manager from its provider
 * and calls the module each time, with no caching of its own, then rejects a null presenter with a
 * NullPointerException. Single-instance behaviour comes only from whatever wraps this factory,
 * such as a DoubleCheck provider.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import com.belsario.main.common.utils.HttpManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishInvitationPresenterMoudle_ProvidePublishInvitationPresenterFactory
    implements Factory<PublishInvitationPresenter> {
  public final PublishInvitationPresenterMoudle module;

  public final Provider<HttpManager> httpManagerProvider;

  public PublishInvitationPresenterMoudle_ProvidePublishInvitationPresenterFactory(
      PublishInvitationPresenterMoudle module, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public PublishInvitationPresenter get() {
    // For example, two direct get() calls build two presenters, and each construction calls
    // setPresenter on the same view again.
    return Preconditions.checkNotNull(
        module.providePublishInvitationPresenter(httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishInvitationPresenter>
      create(PublishInvitationPresenterMoudle module, Provider<HttpManager> httpManagerProvider) {
    return new PublishInvitationPresenterMoudle_ProvidePublishInvitationPresenterFactory(module, httpManagerProvider);
  }

  /** Proxies {@link PublishInvitationPresenterMoudle#providePublishInvitationPresenter(HttpManager)}. */
  public static PublishInvitationPresenter proxyProvidePublishInvitationPresenter(
      PublishInvitationPresenterMoudle instance, HttpManager httpManager) {
    // Returns the module result directly, without the Preconditions.checkNotNull wrapping used in
    // get().
    return instance.providePublishInvitationPresenter(httpManager);
  }
}
