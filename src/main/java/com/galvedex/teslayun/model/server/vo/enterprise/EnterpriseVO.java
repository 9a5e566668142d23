/*
 * Bean combining a wrapper record id, the Company that was found, and the caller's membership in
 * it.
 */
package com.galvedex.teslayun.model.server.vo.enterprise;

import com.galvedex.teslayun.model.database.bean.Company;

/**
 * Company found by id or invite code. id is the wrapper record's id; userCompany is the
 * user's membership in that company, null when the user is not a member (only tested for null).
 */
public class EnterpriseVO {

    /**
     * Not the company's own id, which is carried inside company.
     */
    private Long id;
    private Company company;
    /**
     * Declared as Object, so any JSON value lands here as a generic structure; rely only on
     * whether it is null.
     */
    private Object userCompany;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Object getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(Object userCompany) {
        this.userCompany = userCompany;
    }
}
