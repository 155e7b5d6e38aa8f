/*
 * Carries one skin name, which is set at construction and read back through getSkinPackageName.
 */
package com.belsario.main.ui.modules.personal_affairs.skin.skin_list;

/**
 * 换肤事件: 皮肤名 default / summer / autumn
 */
public class SkinMessageEvent {

    public String skinPackageName;

    public SkinMessageEvent(String skinPackageName) {
        this.skinPackageName = skinPackageName;
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }
}
