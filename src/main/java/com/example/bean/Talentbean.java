package com.example.bean;

/**
 * One event of a life from the game server.
 */
public class Talentbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id = "";
        private String content = "";
        private int age;
        /** 0: none, 1 to 4: spring to winter. */
        private int season;
        /** The two answers of a question; both empty for a plain event. */
        private String answer0 = "";
        private String answer1 = "";
        /** "0" or "1": the answer that is right, or empty. */
        private String rightAnswer = "";
        /** 1: a main-line event. */
        private int isMain;
        /** 0: life goes on, 1: death, 2: an ending with a message. */
        private int isEnd;
        /** The chapter that this event finishes, or 0. */
        private int chapterFinish;
        /** The ending or achievement that this event reaches, or 0. */
        private int achievementCode;
        private AttributeBean attribute;
        /** Kept by the screens: the question of this event has been answered. */
        private transient boolean check;
        /** Kept by the screens: the event is marked after its question was answered. */
        private transient boolean biao;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getAge() {
            return age;
        }

        public int getSeason() {
            return season;
        }

        public String getAnswer0() {
            return answer0;
        }

        public String getAnswer1() {
            return answer1;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public int getIsMain() {
            return isMain;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public int getChapterFinish() {
            return chapterFinish;
        }

        public int getAchievementCode() {
            return achievementCode;
        }

        public AttributeBean getAttribute() {
            return attribute;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isBiao() {
            return biao;
        }

        public void setBiao(boolean biao) {
            this.biao = biao;
        }
    }

    /**
     * The eight attributes, in the order that the screens label them.
     */
    public static class AttributeBean {
        private int attribute1;
        private int attribute2;
        private int attribute3;
        private int attribute4;
        private int attribute5;
        private int attribute6;
        private int attribute7;
        private int attribute8;

        public int getAttribute1() {
            return attribute1;
        }

        public int getAttribute2() {
            return attribute2;
        }

        public int getAttribute3() {
            return attribute3;
        }

        public int getAttribute4() {
            return attribute4;
        }

        public int getAttribute5() {
            return attribute5;
        }

        public int getAttribute6() {
            return attribute6;
        }

        public int getAttribute7() {
            return attribute7;
        }

        public int getAttribute8() {
            return attribute8;
        }
    }
}
