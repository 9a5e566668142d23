/*
 * Plain bean for one text entry of a language pack, with no behaviour beyond getters and setters.
 * id is only the row key, and the same name can occur under several langName values, each with its
 * own value.
 */
package com.galvedex.teslayun.model.database.bean;

import java.io.Serializable;

/**
 * 语言包中的一条文字（表 LANGUAGE）：name 为键，value 为内容，langName 为语言（如 zh_CN）。
 */
public class Language implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can be null before the row is inserted.
     */
    private Long id;
    private String name;
    private String value;
    private String langName;

    /**
     * Argument order follows the field order: id, name, value, langName.
     */
    public Language(Long id, String name, String value, String langName) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.langName = langName;
    }

    public Language() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

}
