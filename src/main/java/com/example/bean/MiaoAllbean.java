package com.example.bean;

import java.util.List;

/**
 * The ending or achievement of one code, as the only item of its list.
 */
public class MiaoAllbean {
    private List<Miaobean.DataDTO> data;

    public List<Miaobean.DataDTO> getData() {
        return data;
    }
}
