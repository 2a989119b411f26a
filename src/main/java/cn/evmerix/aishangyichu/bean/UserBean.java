/*
 * Plain holder for a user's account, profile and login token fields.
 */
package cn.evmerix.aishangyichu.bean;

public class UserBean {
    public int gender = 0;
    public String account, nick, id, password, email, avatar, token;

    public UserBean() {
    }
}
