/*
 * Requests the next random-mode event from the "random" path and routes the parsed Talentbean, or
 * the failure, to the view on the main thread.
 */
package com.example.presenter;

import com.example.bean.Fbean;
import com.example.bean.Talentbean;
import com.example.model.HttpModel;
import com.example.view.Suiview;

public class Suijipresenter implements ISuijipresenter {
    private final Suiview suiview;

    public Suijipresenter(Suiview suiview) {
        this.suiview = suiview;
    }

    @Override
    public void loadData(String attributes, String talents, String preEid, String mainEids, String answer, int age, String revive) {
        // Every argument goes out URL-encoded in the given order; a null string is sent as the
        // text "null", since HttpModel uses String.valueOf, and age 30 goes out as "age=30".
        HttpModel.get("random", Talentbean.class, new HttpModel.Callback<Talentbean>() {
            @Override
            public void onSuccess(Talentbean bean) {
                suiview.showDataTalent(bean);
            }

            @Override
            public void onFailure(Fbean fbean) {
                suiview.showDataTalentff(fbean);
            }
        }, "attributes", attributes, "talents", talents, "preEid", preEid, "mainEids", mainEids,
                "answer", answer, "age", age, "revive", revive);
    }
}
