/*
 * Holds the talent list, each entry a name and a selected flag; setSelected is the only setter, so
 * the pick is the one value meant to change after the list is built.
 */
package com.example.bean;

import java.util.List;

/**
 * The talents that TianFuActivity offers.
 */
public class Tianfubean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String name;
        private boolean selected;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
