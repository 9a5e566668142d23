/*
 * Single-field wrapper; getUser returns null until setUser is called or a reply fills the field.
 */
package com.galvedex.teslayun.model.server.vo;

import com.galvedex.teslayun.model.database.bean.User;

/**
 * Login reply: the logged-in user.
 */
public class LoginVO {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
