/*
 * Asks for the next event of a chapter, given the life so far.
 */
package com.example.presenter;

public interface ITalentpresenter {
    void loadData(String attributes, String talents, String preEid, String mainEids, String answer, int chapter, String zhu);
}
