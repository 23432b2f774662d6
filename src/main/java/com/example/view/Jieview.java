/*
 * Receives the chapter settings, or the failure, on the main thread.
 */
package com.example.view;

import com.example.bean.Fbean;
import com.example.bean.Jiebean;

public interface Jieview {
    void showData(Jiebean jiebean);

    void showDataf(Fbean fbean);
}
