package com.example.bean;

import java.util.List;

/**
 * A list of endings (type 1) or achievements (type 2) from the game server.
 */
public class Miaobean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String title = "";
        private String description = "";
        /** The picture's address, or empty when it has none. */
        private String image = "";

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
