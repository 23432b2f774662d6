/*
 * loadData fetches one code's ending or achievement; loadData1 fetches one type's list.
 */
package com.example.presenter;

public interface IMiaopresenter {
    void loadData(int achievementCode, int type);

    void loadData1(int type);
}
