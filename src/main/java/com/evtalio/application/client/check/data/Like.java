/*
 * Serializable holder of a customer's hobby answers, one String per hobby category, each reachable
 * both as a public field and through a plain getter and setter pair. The accessors add no checks,
 * so a value set through either path is exactly what the other path reads back. Every value is a
 * String, so how a selection is encoded is up to the code that fills and reads these fields.
 */
package com.evtalio.application.client.check.data;

import java.io.Serializable;

public class Like implements Serializable
{

    public String like_read; //读书
    public String like_sport; //运动
    public String like_food; //美食
    public String like_travel; //旅行
    public String like_music; //音乐
    public String like_drink; // 饮品
    public String like_wine; //红酒
    public String like_movie; //电影
    public String like_play; //游戏
    public String like_soc;
    public String like_arder;

    /**
     * JavaBean introspection of getLike_read yields the property name like_read, because the
     * underscore is kept, so bean-style tools see the same names as the public fields; the same
     * holds for every accessor below.
     */
    public String getLike_read() {
        return like_read;
    }

    public void setLike_read(String like_read) {
        this.like_read = like_read;
    }

    public String getLike_sport() {
        return like_sport;
    }

    public void setLike_sport(String like_sport) {
        this.like_sport = like_sport;
    }

    public String getLike_food() {
        return like_food;
    }

    public void setLike_food(String like_food) {
        this.like_food = like_food;
    }

    public String getLike_travel() {
        return like_travel;
    }

    public void setLike_travel(String like_travel) {
        this.like_travel = like_travel;
    }

    public String getLike_music() {
        return like_music;
    }

    public void setLike_music(String like_music) {
        this.like_music = like_music;
    }

    public String getLike_drink() {
        return like_drink;
    }

    public void setLike_drink(String like_drink) {
        this.like_drink = like_drink;
    }

    public String getLike_wine() {
        return like_wine;
    }

    public void setLike_wine(String like_wine) {
        this.like_wine = like_wine;
    }

    public String getLike_movie() {
        return like_movie;
    }

    public void setLike_movie(String like_movie) {
        this.like_movie = like_movie;
    }

    public String getLike_play() {
        return like_play;
    }

    public void setLike_play(String like_play) {
        this.like_play = like_play;
    }

    public String getLike_soc() {
        return like_soc;
    }

    public void setLike_soc(String like_soc) {
        this.like_soc = like_soc;
    }

    public String getLike_arder() {
        return like_arder;
    }

    public void setLike_arder(String like_arder) {
        this.like_arder = like_arder;
    }

}
