/*
 * Receives a chapter event, or the failure, on the main thread.
 */
package com.example.view;

import com.example.bean.Fbean;
import com.example.bean.Talentbean;

public interface Talentview {
    void showDataTalent(Talentbean talentbean);

    void showDataTalentff(Fbean fbean);
}
