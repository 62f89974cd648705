/*
 * Gson-filled holder of the signed-in user's nickname and mobile; a field the answer omits stays
 * null.
 */
package com.sohu.pumpkin.model;

/**
 * The signed-in user, as login and user/info answer.
 */
public class SignedResult {

    private String nickname;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
