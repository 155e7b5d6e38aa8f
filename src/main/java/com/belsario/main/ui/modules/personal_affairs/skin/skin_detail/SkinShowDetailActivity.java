/*
 * Hosts SkinShowDetailFragment for a skin preview and passes it the title, skin name and image
 * resource ids read in handleBundle. The fragment is added only when the container is empty. After
 * recreation the restored fragment stays and keeps its own arguments.
 */
package com.belsario.main.ui.modules.personal_affairs.skin.skin_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;

/**
 * 皮肤预览: 承载 SkinShowDetailFragment; 参数 title, skinElName, images(图片资源 id)
 */
public class SkinShowDetailActivity extends BaseActivity {

    public String title;
    public String skinElName;
    public int[] images;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_common_content;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        title = bundle.getString("title");
        skinElName = bundle.getString("skinElName");
        // getIntArray returns null when the key is missing, and that null is passed to the
        // fragment unchanged.
        images = bundle.getIntArray("images");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    SkinShowDetailFragment.newInstance(title, skinElName, images), R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
    }
}
