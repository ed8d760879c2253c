package main.model;

import java.util.List;

/**
 * 商品图片 (网页 show_media 消息)
 */
public class ProductMediaBean {
    public List<String> images;
}
