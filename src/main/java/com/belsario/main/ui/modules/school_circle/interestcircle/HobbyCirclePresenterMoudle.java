/*
 * Dagger module that keeps the view passed to its constructor and provides a HobbyCirclePresenter
 * built from that view and an injected HttpManager.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * 兴趣圈
 */
@Module
public class HobbyCirclePresenterMoudle {
    public HobbyCircleContract.View view;

    public HobbyCirclePresenterMoudle(HobbyCircleContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public HobbyCirclePresenter provideInterestCirclePresenter(HttpManager manager) {
        return new HobbyCirclePresenter(view, manager);
    }
}
