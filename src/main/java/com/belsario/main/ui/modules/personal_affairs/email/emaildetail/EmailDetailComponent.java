/*
 * Declares the activity-scoped graph for the email detail page, combining AppComponent with
 * EmailDetailPresenterModule to inject EmailDetailFragment.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = EmailDetailPresenterModule.class)
public interface EmailDetailComponent {
    void inject(EmailDetailFragment fragment);
}
