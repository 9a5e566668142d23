/*
 * Wrapper whose only field is named contros to match that key in the reply. The list is null, not
 * empty, when the key is absent.
 */
package com.galvedex.teslayun.model.server.vo;

import com.galvedex.teslayun.model.database.bean.RealTime;
import java.util.List;

/**
 * Real-time type definitions of a controller model (the "contros" rows).
 */
public class RealTimeTypeVO {

    private List<RealTime> contros;

    public List<RealTime> getContros() {
        return contros;
    }

    public void setContros(List<RealTime> contros) {
        this.contros = contros;
    }
}
