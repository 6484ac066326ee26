/*
 * A plain entity with one field per USER column. UserDao fills it through the four-argument
 * constructor or the setters, and writes back the generated id after an insert.
 */
package com.dravivan.merchant.db;

/**
 * A saved login account (table USER), kept so that the user can switch accounts.
 */
public class User {
    /**
     * This is a Long, not a long, so it can be null before insert; UserDao then leaves _id unbound
     * and the database assigns it.
     */
    private Long id;
    private String account;
    private String pwd;
    private String name;

    public User() {
    }

    public User(Long id, String account, String pwd, String name) {
        this.id = id;
        this.account = account;
        this.pwd = pwd;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
