/*
 * Carries three raw strings, is_follow, is_lignt_up and prompt, with a getter and setter for each.
 * Nothing is parsed or checked, so flags stay as text and may be null.
 */
package com.selreren.tv.bean;

public class IntoBean {

    private String is_follow;
    private String is_lignt_up;
    private String prompt;

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_lignt_up() {
        return is_lignt_up;
    }

    public void setIs_lignt_up(String is_lignt_up) {
        this.is_lignt_up = is_lignt_up;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
