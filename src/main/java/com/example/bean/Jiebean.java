package com.example.bean;

/**
 * The game server's chapter settings.
 */
public class Jiebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1: random mode is open. */
        private int randomEventStatus;
        private int maxChapter;
        /** How many chapters are open. */
        private int availableChapter;

        public int getRandomEventStatus() {
            return randomEventStatus;
        }

        public int getMaxChapter() {
            return maxChapter;
        }

        public int getAvailableChapter() {
            return availableChapter;
        }
    }
}
