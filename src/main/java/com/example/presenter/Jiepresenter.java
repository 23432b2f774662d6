/*
 * Fetches the chapter settings from the "chapter" path with no query, then hands the parsed
 * Jiebean, or the failure, to the view. HttpModel runs both callbacks on the main thread, so the
 * view may update its widgets directly.
 */
package com.example.presenter;

import com.example.bean.Fbean;
import com.example.bean.Jiebean;
import com.example.model.HttpModel;
import com.example.view.Jieview;

public class Jiepresenter implements IJiepresenter {
    private final Jieview jieview;

    public Jiepresenter(Jieview jieview) {
        this.jieview = jieview;
    }

    @Override
    public void loadData() {
        HttpModel.get("chapter", Jiebean.class, new HttpModel.Callback<Jiebean>() {
            @Override
            public void onSuccess(Jiebean bean) {
                jieview.showData(bean);
            }

            @Override
            public void onFailure(Fbean fbean) {
                jieview.showDataf(fbean);
            }
        });
    }
}
