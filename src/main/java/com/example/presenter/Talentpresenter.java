/*
 * Requests the next event of a chapter from the "event" path and routes the parsed Talentbean, or
 * the failure, to the view on the main thread.
 */
package com.example.presenter;

import com.example.bean.Fbean;
import com.example.bean.Talentbean;
import com.example.model.HttpModel;
import com.example.view.Talentview;

public class Talentpresenter implements ITalentpresenter {
    private final Talentview talentview;

    public Talentpresenter(Talentview talentview) {
        this.talentview = talentview;
    }

    @Override
    public void loadData(String attributes, String talents, String preEid, String mainEids, String answer, int chapter, String zhu) {
        // All seven values go into the query in this order, URL-encoded; the int chapter becomes
        // text, so chapter 2 is sent as "chapter=2", and a null string is sent as "null".
        HttpModel.get("event", Talentbean.class, new HttpModel.Callback<Talentbean>() {
            @Override
            public void onSuccess(Talentbean bean) {
                talentview.showDataTalent(bean);
            }

            @Override
            public void onFailure(Fbean fbean) {
                talentview.showDataTalentff(fbean);
            }
        }, "attributes", attributes, "talents", talents, "preEid", preEid, "mainEids", mainEids,
                "answer", answer, "chapter", chapter, "zhu", zhu);
    }
}
