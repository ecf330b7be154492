package com.example.zzproducts.model.db;

/**
 * One conversation in the message list, stored by GreenDaoBeanDao. id is the row key (null until
 * inserted); ids is the conversation's own identifier, which DbHelper keeps unique.
 */
public class GreenDaoBean {
    // 主键
    private Long id;
    private String ids;
    // 名字
    private String name;
    // 内容
    private String content;
    // 时间
    private String time;
    // 头像
    private String image;

    public GreenDaoBean() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getIds() {
        return this.ids;
    }
    public void setIds(String ids) {
        this.ids = ids;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getTime() {
        return this.time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getImage() {
        return this.image;
    }
    public void setImage(String image) {
        this.image = image;
    }
}
