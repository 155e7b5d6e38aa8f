/*
 * Declares an activity-scoped component that depends on the app component and uses the presenter
 * module, exposing one method to inject PublishInvitationActivity.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {
          AppComponent.class
  },
  modules = {
          PublishInvitationPresenterMoudle.class
  })
public interface PublishInvitationComponent {
    void inject(PublishInvitationActivity activity);
}
