/*
 * Asks for the chapter settings; Jiepresenter delivers them through Jieview.
 */
package com.example.presenter;

public interface IJiepresenter {
    void loadData();
}
