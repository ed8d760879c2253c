package main.model;

/**
 * 接口返回的通用结构：msgcode 为 true 表示成功，失败时 msginfo 为错误信息
 */
public class SimpleResultBean {
    public boolean msgcode;
    public Object msginfo;
}
