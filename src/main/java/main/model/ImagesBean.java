package main.model;

/**
 * 首页广告图：images 为以 '|' 分隔的图片地址
 */
public class ImagesBean {
    public String images;
}
