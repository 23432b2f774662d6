/*
 * Serves both lookups over HttpModel: loadData asks the "achievement" path for one code of one
 * type and parses a MiaoAllbean, while loadData1 asks "achievements" for a whole type as a
 * Miaobean. Each request has its own success and failure method on the view, so a screen can tell
 * which request a reply answers.
 */
package com.example.presenter;

import com.example.bean.Fbean;
import com.example.bean.MiaoAllbean;
import com.example.bean.Miaobean;
import com.example.model.HttpModel;
import com.example.view.Miaoview;

public class Miaopresenter implements IMiaopresenter {
    private final Miaoview miaoview;

    public Miaopresenter(Miaoview miaoview) {
        this.miaoview = miaoview;
    }

    @Override
    public void loadData(int achievementCode, int type) {
        // The trailing pairs become the query, e.g. code 3 and type 1 give
        // "achievement?code=3&type=1".
        HttpModel.get("achievement", MiaoAllbean.class, new HttpModel.Callback<MiaoAllbean>() {
            @Override
            public void onSuccess(MiaoAllbean bean) {
                miaoview.MiaoshowData(bean);
            }

            @Override
            public void onFailure(Fbean fbean) {
                miaoview.Miaofbean(fbean);
            }
        }, "code", achievementCode, "type", type);
    }

    @Override
    public void loadData1(int type) {
        HttpModel.get("achievements", Miaobean.class, new HttpModel.Callback<Miaobean>() {
            @Override
            public void onSuccess(Miaobean bean) {
                miaoview.MiaoshowData1(bean);
            }

            @Override
            public void onFailure(Fbean fbean) {
                miaoview.Miaofbean1(fbean);
            }
        }, "type", type);
    }
}
