/*
 * Holds an option's display text and an integer status; the one-argument constructor leaves status
 * at 0.
 */
package main.activity;

/**
 * 选项条目：name 为显示的文字，status 为选项类别
 */
public class DatasBean {
    public String name;
    public int status;

    public DatasBean(String name) {
        this.name = name;
    }

    public DatasBean(String name, int status) {
        this.name = name;
        this.status = status;
    }
}
