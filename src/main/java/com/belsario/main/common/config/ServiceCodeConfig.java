/*
 * Maps service codes, as strings, to the activity that opens each service, and builds the extras
 * for that activity. The map is filled once in the static initialiser. getActivityByServiceCode
 * looks a code up, and getExtras adds the item itself plus, for the agency matters screen, the tab
 * to show. Three codes share AgencyMattersActivity and are told apart only by that tab index.
 */
package com.belsario.main.common.config;

import android.os.Bundle;

import com.belsario.business.jw.myschedule_module.myschedule.MyScheduleActivity;
import com.belsario.business.lostandfound.view.LostFoundBrowseActivity;
import com.belsario.business.mh.directories.view.DirectoriesActivity;
import com.belsario.business.weixin.view.ListWeixin;
import com.belsario.contact.business.contact.view.ContactListPage;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.minuts.bussiness.minuts.view.MinutsListActivity;
import com.belsario.main.ui.modules.office_affairs.agency_matters.home.AgencyMattersActivity;
import com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list.ConfessionActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found.LostedAndNotFoundActivity;
import com.belsario.main.ui.modules.office_affairs.school_news.SchoolNewsActivity;
import com.belsario.main.ui.modules.personal_affairs.personal_qrcode.PersonalQRActivity;
import com.belsario.main.ui.modules.school_circle.SchoolLiveActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务编码与本地页面的对应关系
 */
public class ServiceCodeConfig {

    /**
     * Keys are exact code strings such as "401", so a code with leading zeros or spaces does not
     * match.
     */
    public static final Map<String, Class<?>> SERVICE_ACTIVITIES = new HashMap<>();

    static {
        // 待办事宜
        SERVICE_ACTIVITIES.put("306", AgencyMattersActivity.class);
        // Same activity as 306; getExtras picks the tab from the code.
        SERVICE_ACTIVITIES.put("321", AgencyMattersActivity.class);
        SERVICE_ACTIVITIES.put("324", AgencyMattersActivity.class);
        // 我的课表
        SERVICE_ACTIVITIES.put("401", MyScheduleActivity.class);
        // 失物招领, 失物查看(旧版)
        SERVICE_ACTIVITIES.put("501", LostedAndNotFoundActivity.class);
        SERVICE_ACTIVITIES.put("502", LostFoundBrowseActivity.class);
        // 表白墙
        SERVICE_ACTIVITIES.put("503", ConfessionActivity.class);
        // 校园新闻
        SERVICE_ACTIVITIES.put("504", SchoolNewsActivity.class);
        // 校园生活
        SERVICE_ACTIVITIES.put("601", SchoolLiveActivity.class);
        // 我的二维码
        SERVICE_ACTIVITIES.put("701", PersonalQRActivity.class);
        // 通讯录, 微信公众号
        SERVICE_ACTIVITIES.put("801", DirectoriesActivity.class);
        SERVICE_ACTIVITIES.put("802", ListWeixin.class);
        // 校内通讯录(旧版)
        SERVICE_ACTIVITIES.put("803", ContactListPage.class);
        // 小欧记事
        SERVICE_ACTIVITIES.put("804", MinutsListActivity.class);
    }

    /**
     * 未知编码返回 null
     */
    public static Class<?> getActivityByServiceCode(String serviceCode) {
        // A null code also gives null.
        return SERVICE_ACTIVITIES.get(serviceCode);
    }

    /**
     * 打开服务页面的参数: 服务信息; 待办事宜另带编码对应的分页 currentItem
     */
    public static Bundle getExtras(AppCenterItemInfo info, Class<?> activity) {
        String serviceCode = info.getServiceCode();
        Bundle bundle = new Bundle();
        // The whole item goes under the key "info" for the opened activity to read back.
        bundle.putParcelable("info", info);
        // activity has to be non-null because equals is called on it, so the null that
        // getActivityByServiceCode returns for an unknown code cannot be passed here.
        if (activity.equals(AgencyMattersActivity.class)) {
            // Codes 306, 321 and 324 give tabs 0, 1 and 2; info with code "321" and
            // AgencyMattersActivity yields currentItem 1. Any other code leaves currentItem out of
            // the bundle.
            if (serviceCode != null && serviceCode.equals(String.valueOf(306))) {
                bundle.putInt("currentItem", 0);
            } else if (serviceCode != null && serviceCode.equals(String.valueOf(321))) {
                bundle.putInt("currentItem", 1);
            }else if (serviceCode != null && serviceCode.equals(String.valueOf(324))) {
                bundle.putInt("currentItem", 2);
            }
        }
        return bundle;
    }
}
