/*
 * Reuses the vote-record screen and its loading, but shows one row per chosen option instead of
 * one per record, listing the voters who picked it under its own title.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.votegroup;

import android.text.TextUtils;

import com.belsario.main.R;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteRecordEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.voteperson.VotePersonDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票人分组: 每个选项一行, 列出选它的人; 参数 voteId
 */
public class VoteGroupActivity extends VotePersonDetailActivity {

    @Override
    public int getTitleRes() {
        return R.string.vote_group;
    }

    @Override
    public void showRecords(List<VoteRecordEntity> records) {
        // LinkedHashMap keeps options in the order they first appear. For example, records A:X,
        // B:Y, C:X give the rows "X(2人): A、C" and then "Y(1人): B".
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (VoteRecordEntity record : records) {
            if (!groups.containsKey(record.getDescription())) {
                groups.put(record.getDescription(), new ArrayList<String>());
            }
            // Scores are ignored here. A voter with records under several options appears in each
            // of those rows.
            groups.get(record.getDescription()).add(record.getUserName());
        }
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            mAdapter.add(group.getKey() + "(" + group.getValue().size() + "人): " + TextUtils.join("、", group.getValue()));
        }
    }
}
