/*
 * Fixed option bean with three constructors for three kinds of option: a bare name, a name with an
 * index, or a controller whose shown name is its model.
 */
package com.galvedex.teslayun.model.server.vo.genset;

/**
 * An option of the genset edit picker: name is the text shown, code the option index. A
 * controller option also carries model, brand (companyName) and series; its name is the model.
 */
public class GensetSelectTypeVO {

    private String name;
    private Integer code;
    private String modelName;
    private String companyName;
    private String seriesName;

    /**
     * code stays null, as do the three controller fields.
     */
    public GensetSelectTypeVO(String name) {
        this.name = name;
    }

    /**
     * The controller fields stay null.
     */
    public GensetSelectTypeVO(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Copies modelName into name as well, so a picker that shows getName() lists controllers by
     * model; code stays null.
     */
    public GensetSelectTypeVO(String modelName, String companyName, String seriesName) {
        this.name = modelName;
        this.modelName = modelName;
        this.companyName = companyName;
        this.seriesName = seriesName;
    }

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSeriesName() {
        return seriesName;
    }
}
