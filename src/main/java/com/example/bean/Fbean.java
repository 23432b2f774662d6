package com.example.bean;

/**
 * A failed request to the game server: what went wrong.
 */
public class Fbean {
    private final String msg;

    public Fbean(String msg) {
        this.msg = msg;
    }
}
