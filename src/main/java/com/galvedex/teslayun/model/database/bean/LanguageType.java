/*
 * Plain bean describing one available language. It is keyed by a String code instead of a numeric
 * row id.
 */
package com.galvedex.teslayun.model.database.bean;

import java.io.Serializable;

/**
 * 语言种类（表 LANGUAGE_TYPE）。id 就是语言代码（如 "zh_CN"、"en_US"），versionId 为本地已存语言包的版本。
 */
public class LanguageType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A text key is not generated on insert, so the caller must always supply it.
     */
    private String id;
    private String name;
    /**
     * Boxed, so a missing version is null rather than 0, and comparisons must handle null.
     */
    private Long versionId;

    public LanguageType(String id, String name, Long versionId) {
        this.id = id;
        this.name = name;
        this.versionId = versionId;
    }

    public LanguageType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getVersionId() {
        return versionId;
    }

    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }

}
