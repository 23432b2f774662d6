package com.example.view;

import com.example.bean.Fbean;
import com.example.bean.MiaoAllbean;
import com.example.bean.Miaobean;

public interface Miaoview {
    /** The ending or achievement of one code. */
    void MiaoshowData(MiaoAllbean miaoAllbean);

    /** The list of one type. */
    void MiaoshowData1(Miaobean miaobean);

    void Miaofbean(Fbean fbean);

    void Miaofbean1(Fbean fbean);
}
