/*
 * Bean with three name strings that describe one controller model. Each starts null and is set
 * only through its setter, with no checks.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * Controller model row: model, brand (companyName) and series.
 */
public class ControllerVO {

    /**
     * These three fields line up with the three-argument GensetSelectTypeVO constructor, which
     * uses the model name as the option's shown text.
     */
    private String modelName;
    private String companyName;
    private String seriesName;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
