/*
 * Bean pairing a list of Language rows with the id of the text version they came from.
 */
package com.galvedex.teslayun.model.server.vo;

import com.galvedex.teslayun.model.database.bean.Language;
import java.util.List;

/**
 * Texts of one language and the version they belong to; the rows go into the LANGUAGE table.
 */
public class LanguageVO {

    /**
     * Null, not empty, when the reply carries no list, so check it before iterating.
     */
    private List<Language> list;
    /**
     * Boxed, so it is null when the reply has no version id.
     */
    private Long versionId;

    public List<Language> getList() {
        return list;
    }

    public void setList(List<Language> list) {
        this.list = list;
    }

    public Long getVersionId() {
        return versionId;
    }

    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }
}
