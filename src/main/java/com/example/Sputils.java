/*
 * Stores and reads per-user values in one private SharedPreferences file named by FILE_NAME,
 * through a single lazily created instance. Each setter writes one key spelled like its method and
 * commits at once, and each getter reads that key back, giving "" for strings or 0 for ints when
 * nothing is stored. clear() wipes every key in the file. The adapters in this document read
 * counts, biao and xuanxiang while binding rows, so these values decide how rows look.
 */
package com.example;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.base.MyApplication;

public class Sputils {
    public static final String FILE_NAME = "user_data";

    private static Sputils spUtils;

    /**
     * Double-checked lazy creation: the outer null test skips the lock after the first call, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static Sputils getInstance() {
        if (spUtils == null) {
            synchronized (Sputils.class) {
                if (spUtils == null) {
                    spUtils = new Sputils();
                }
            }
        }

        return spUtils;
    }


    /**
     * Runs when the single instance is built, so MyApplication.context must already be set before
     * the first getInstance call; MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences sharedPreferences = MyApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    /**
     * Relies on sharedPreferences above being set first, which holds because Java runs field
     * initializers in text order. Only clear() uses this editor; each setter opens a fresh one.
     */
    private final SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器

    /**
     * Removes every key and writes synchronously, so afterwards each getter returns its default,
     * e.g. getcounts() gives 0 and getbiao() gives "".
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    private String image;

    /**
     * commit() writes on the calling thread before returning; its boolean result is dropped here
     * and in every setter below.
     */
    public void setarray(String array) {
        sharedPreferences.edit().putString("array", array).commit();
    }

    public String getarray() {
        return sharedPreferences.getString("array", "");
    }
    public void setgender(String gender) {
        sharedPreferences.edit().putString("gender", gender).commit();
    }

    public String getgender() {
        return sharedPreferences.getString("gender", "");
    }
    public void setyes(String yes) {
        sharedPreferences.edit().putString("yes", yes).commit();
    }

    public String getyes() {
        return sharedPreferences.getString("yes", "");
    }
    public void setyan(String yan) {
        sharedPreferences.edit().putString("yan", yan).commit();
    }

    public String getyan() {
        return sharedPreferences.getString("yan", "");
    }
    /**
     * ChapAdapter compares this int with row positions to choose each row's style.
     */
    public void setcounts(int counts) {
        sharedPreferences.edit().putInt("counts", counts).commit();
    }

    public int getcounts() {
        return sharedPreferences.getInt("counts", 0);
    }
    public void setzhang(int zhang) {
        sharedPreferences.edit().putInt("zhang", zhang).commit();
    }

    public int getzhang() {
        return sharedPreferences.getInt("zhang", 0);
    }
    public void setzhu(String zhu) {
        sharedPreferences.edit().putString("zhu", zhu).commit();
    }

    public String getzhu() {
        return sharedPreferences.getString("zhu", "");
    }
    public void setxuanxiang(String xuanxiang) {
        sharedPreferences.edit().putString("xuanxiang", xuanxiang).commit();
    }

    public String getxuanxiang() {
        return sharedPreferences.getString("xuanxiang", "");
    }

    public void setmian(int mian) {
        sharedPreferences.edit().putInt("mian", mian).commit();
    }

    public int getmian() {
        return sharedPreferences.getInt("mian", 0);
    }

    public void setmian_a(int mian_a) {
        sharedPreferences.edit().putInt("mian_a", mian_a).commit();
    }

    public int getmian_a() {
        return sharedPreferences.getInt("mian_a", 0);
    }
    public void setname(String name) {
        sharedPreferences.edit().putString("name", name).commit();
    }

    public String getname() {
        return sharedPreferences.getString("name", "");
    }
    public void setkjh(String kjh) {
        sharedPreferences.edit().putString("kjh", kjh).commit();
    }

    public String getkjh() {
        return sharedPreferences.getString("kjh", "");
    }

    public void setxuan(String xuan) {
        sharedPreferences.edit().putString("xuan", xuan).commit();
    }

    public String getxuan() {
        return sharedPreferences.getString("xuan", "");
    }
    public void setarray1(String array1) {
        sharedPreferences.edit().putString("array1", array1).commit();
    }

    public String getarray1() {
        return sharedPreferences.getString("array1", "");
    }
    public void setgender1(String gender1) {
        sharedPreferences.edit().putString("gender1", gender1).commit();
    }

    public String getgender1() {
        return sharedPreferences.getString("gender1", "");
    }
    public void setyes1(String yes1) {
        sharedPreferences.edit().putString("yes1", yes1).commit();
    }

    public String getyes1() {
        return sharedPreferences.getString("yes1", "");
    }
    public void setwan(int wan) {
        sharedPreferences.edit().putInt("wan", wan).commit();
    }

    public int getwan() {
        return sharedPreferences.getInt("wan", 0);
    }
    /**
     * EndAdapter checks whether this string contains each item's description, so the value works
     * as text searched by substring.
     */
    public void setbiao(String biao) {
        sharedPreferences.edit().putString("biao", biao).commit();
    }

    public String getbiao() {
        return sharedPreferences.getString("biao", "");
    }


    public void setbiao1(String biao1) {
        sharedPreferences.edit().putString("biao1", biao1).commit();
    }

    public String getbiao1() {
        return sharedPreferences.getString("biao1", "");
    }
    /**
     * Key couns is separate from the int key counts, so writing one leaves the other unchanged.
     */
    public void setcouns(String couns) {
        sharedPreferences.edit().putString("couns", couns).commit();
    }

    public String getcouns() {
        return sharedPreferences.getString("couns", "");
    }
}
