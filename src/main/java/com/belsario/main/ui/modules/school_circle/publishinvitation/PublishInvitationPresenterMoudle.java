/*
 * Supplies the invitation presenter from the view captured at construction and an injected HTTP
 * manager. The PerActivity scope gives one presenter per component instance.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module

public class PublishInvitationPresenterMoudle {

    public PublishInvitationContract.View view;

    public PublishInvitationPresenterMoudle(PublishInvitationContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public PublishInvitationPresenter providePublishInvitationPresenter(HttpManager httpManager) {
        return new PublishInvitationPresenter(view, httpManager);
    }

}
