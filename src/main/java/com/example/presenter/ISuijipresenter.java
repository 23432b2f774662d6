/*
 * Asks for the next random-mode event, given the life so far.
 */
package com.example.presenter;

public interface ISuijipresenter {
    void loadData(String attributes, String talents, String preEid, String mainEids, String answer, int age, String revive);
}
